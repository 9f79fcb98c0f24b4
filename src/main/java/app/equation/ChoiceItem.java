/*
 * Holds one question text with four Boolean flags, one per option A to D, stored as given; since
 * they are boxed, each flag may also be null.
 */
package app.equation;

public class ChoiceItem {
    public Boolean optionA;
    public Boolean optionB;
    public Boolean optionC;
    public Boolean optionD;
    public String text;
    public ChoiceItem(String text, Boolean optionA, Boolean optionB, Boolean optionC, Boolean optionD){
        this.text = text;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
    }

}
