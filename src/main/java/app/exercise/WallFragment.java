/*
 * Builds a three- or four-row number wall puzzle in which each brick holds the sum of the two
 * bricks beneath it. WallGenerator draws all values in its constructor. generate fills the top
 * three rows and, for four floors, splits the third row into the bottom row; pickKeySet then
 * chooses which bricks are shown as givens. Bricks are keyed by the letters a to j, which match
 * the EditText ids and the requiredKeys entries. buildLayout shows the givens locked, and confirm
 * requires every other box to be filled before grading each one and opening the bonus dialog.
 */
package app.exercise;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.R;
import app.equation.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class WallFragment extends BaseExerciseFragment {

    /**
     * Built with the fragment, so the puzzle values exist before buildLayout reads them.
     */
    public WallGenerator wall=new WallGenerator();

    public WallFragment(Context context){super(context);}



    /**
     * Row layout: a sits on b and c; b on d and e; c on e and f; with four floors, d on g and h, e
     * on h and i, f on i and j.
     */
    public class WallGenerator{

        /**
         * The values always satisfy total = leftCount + rightCount, leftCount = leftRest +
         * sharedCount and rightCount = sharedCount + rightRest.
         */
        public int total,leftCount,rightCount,leftRest,sharedCount,rightRest; //上行共有大砖总数，左、右总数，左、右剩余数，公共部分
        /**
         * Only four-floor walls overwrite these; three-floor walls keep 1000, and those boxes are
         * never shown or graded.
         */
        public int bottomLeft=1000,bottomMiddle=1000,bottomRight=1000,bottomEnd=1000; //底层从左至右
        public String[] requiredKeys; //谜题中直接给出数值的键，如 {"a","b","c"} 表示上层a，b，c的数值已给出
        /**
         * Either 3 or 4. Field initializers run before the constructor body, so generate and
         * pickKeySet already see this value.
         */
        public int floors=3+random.nextInt(2);
        /**
         * Each entry is one candidate set of given bricks for a three-floor wall, using only keys
         * a to f.
         */
        public ArrayList<String[]> threeFloorSets=new ArrayList<String[]>() {{
            add(new String[]{ "d", "e", "f" });
            add(new String[]{ "a", "b", "f" });
            add(new String[]{ "a", "c", "d" });
            add(new String[]{"a", "b", "e"});
            add(new String[]{"a", "c", "e"});
        }};

        /**
         * Candidate given sets for four floors; entries hold four or five keys from a to j.
         */
        public ArrayList<String[]> fourFloorSets=new ArrayList<String[]>() {{
            add(new String[]{ "g", "h", "i", "j" });
            add(new String[]{ "a", "b", "f", "g" });
            add(new String[]{ "a", "b", "f", "h" });
            add(new String[]{ "a", "b", "f", "i" });
            add(new String[]{ "a", "b", "f", "j" });
            add(new String[]{ "a", "b", "i", "j" });

            add(new String[]{ "a", "d", "e", "i", "j" });
            add(new String[]{ "a", "c", "d", "g" });
            add(new String[]{ "a", "c", "d", "h" });
            add(new String[]{ "a", "c", "d", "i" });
            add(new String[]{ "a", "c", "d", "j" });
            add(new String[]{ "a", "c", "h", "i" });

            add(new String[]{ "a", "e", "f", "h", "i" });
            add(new String[]{ "a", "b", "e", "g" });
            add(new String[]{ "a", "b", "e", "h" });
            add(new String[]{ "a", "b", "e", "i" });
            add(new String[]{ "a", "b", "e", "j" });
            add(new String[]{"a", "b", "h", "i"});

            add(new String[]{"a", "d", "e", "h", "i"});
            add(new String[]{"a", "c", "e", "g"});
            add(new String[]{"a", "c", "e", "h"});
            add(new String[]{"a", "c", "e", "i"});
            add(new String[]{"a", "c", "e", "j"});
            add(new String[]{"a", "c", "h", "i"});

            add(new String[]{"a", "e", "f", "h", "i"});

            add(new String[]{"a", "b", "g", "h"});
            add(new String[]{"a", "b", "i", "j"});
            add(new String[]{"a", "c", "g", "h"});
            add(new String[]{"a", "c", "i", "j"});
            add(new String[]{"a", "b", "i", "h"});
            add(new String[]{"a", "c", "i", "h"});

        }};



        public WallGenerator(){
            generate();
            pickKeySet();
            Log.e("CountWall_1",toString());
        }

        public final void generate(){
            if(floors==3){
                // Example: total 12 and a draw of 2 give leftCount 5 and rightCount 7; sharedCount
                // 3 then leaves leftRest 2 and rightRest 4.
                total =10+random.nextInt(11);  //[10,20]
                leftCount =3+random.nextInt(total -5); //[3,总数-3]，不超出边界
                rightCount = total - leftCount; //[3,总数-3]
                sharedCount = 1+random.nextInt(Math.min(leftCount, rightCount)); //[1,左右总数中较小者]
                leftRest = leftCount -sharedCount;
                rightRest = rightCount -sharedCount;
            }else{
                total =15+random.nextInt(6);  //[15,20]
                // nextInt(total-9) keeps both sides in 5..total-5.
                leftCount =5+random.nextInt(total -9); //[5,总数-5]，不超出边界
                rightCount = total - leftCount; //[5,总数-5]

                // Example: leftCount 7 and rightCount 10 give 7/2 = 3, so sharedCount is 4 or 2.
                sharedCount = Math.min(leftCount,rightCount)/2 + ( (random.nextInt(2)==1)?1:-1 ); //左右总数较小者的一半，随机加减1
                // The bottom row needs sharedCount <= leftRest+rightRest-2; both sides 8 and +1 break it.
                if (3*sharedCount > total-2) sharedCount -= 2;
                leftRest = leftCount -sharedCount;
                rightRest = rightCount -sharedCount;


                //剩余值中左侧最少时按第一种情形分配底层，否则按第二种
                Log.e("CountWall_1",toString());
                ArrayList<Integer> temp=new ArrayList<Integer>(){{
                    add(leftRest); add(sharedCount); add(rightRest);
                }};
                Collections.sort(temp);
                Log.e("CountWall_1","temp:"+temp);

                // Ties count as smallest: if leftRest equals the smallest of the three values, the
                // bottom row is split from the left, otherwise from the right.
                if(temp.get(0)==leftRest){
                    assignFirstCase();
                }else{
                    assignSecondCase();
                }




            }
        }

        /**
         * Picks one candidate set uniformly; the chosen keys are shown as givens and all other
         * keys become boxes to fill.
         */
        public void pickKeySet(){
            if(floors==3) {
                requiredKeys = threeFloorSets.get(random.nextInt(threeFloorSets.size()));
            }else{
                requiredKeys = fourFloorSets.get(random.nextInt(fourFloorSets.size()));
            }
        }

        //左侧剩余最少时的底层分配
        public void assignFirstCase(){
            // Example: leftRest 4, sharedCount 5 and rightRest 6 give temp 3 and a floor of 0, so
            // bottomMiddle is 1..3. A value of 2 yields bottomLeft 2, bottomRight 3 and bottomEnd
            // 3.
            int temp= Math.min(leftRest, sharedCount)-1;
            // When the smaller of leftRest and sharedCount is 1, temp is 0 and bottomMiddle is set
            // to 0, because nextInt(0) throws.
            // bottomMiddle stays above sharedCount-rightRest, so bottomEnd is at least 1.
            bottomMiddle = (temp==0? 0 : Math.max(sharedCount-rightRest+1, 1+random.nextInt(temp)));
            bottomLeft=leftRest-bottomMiddle;
            bottomRight= sharedCount-bottomMiddle;
            bottomEnd= rightRest-bottomRight;
        }

        //左侧剩余不是最少时的底层分配
        public void assignSecondCase(){
            // This splits from the right instead. bottomRight is 1..min(rightRest,sharedCount)-1,
            // or 0 when that bound is 0, and above sharedCount-leftRest, so bottomLeft is at least
            // 1. For example, leftRest 5, sharedCount 2 and rightRest 6
            // give bottomRight 1, bottomEnd 5, bottomMiddle 1 and bottomLeft 4.
            int temp= Math.min(rightRest, sharedCount)-1;
            bottomRight = (temp==0? 0 : Math.max(sharedCount-leftRest+1, 1+random.nextInt(temp)));
            bottomEnd=rightRest-bottomRight;
            bottomMiddle=sharedCount-bottomRight;
            bottomLeft=leftRest-bottomMiddle;
        }


        @Override
        public String toString() {
            // The letters a to j printed here are the same keys used by requiredKeys and the
            // EditText ids.
            return "the wall floor is"+floors+",bricks are a="+total+",b="+leftCount+",c="+rightCount+",d="+leftRest+ ",e="+sharedCount+",f="+ rightRest+",g="+bottomLeft+",h="+bottomMiddle+",i="+bottomRight+",j="+bottomEnd;
        }
    }


    /**
     * Static wrappers that only delegate to the instance methods of the given page.
     */
    public static boolean checkFilled(WallFragment page, EditText editText){return page.hasText(editText);}
    public static void checkAnswer(WallFragment page, EditText editText, int answer){page.verifyAnswer(editText,answer);}

    /**
     * Keeps a's order, drops repeats in a, then removes every element found in b. Example: a..f
     * minus {a, c, d} gives {b, e, f}.
     */
    public static String[] subtractArrays(String[] a,String[] b) {
        LinkedList<String> result=new LinkedList<String>();
        for(String x:a){if(!result.contains(x))result.add(x);}
        for(String y:b){if(result.contains(y))result.remove(y);}
        return result.toArray(new String[0]);
    }

    public final boolean hasText(EditText editText) {
        // Text that is only whitespace counts as empty.
        return !editText.getText().toString().trim().equals("");
    }

    public final Spanned toHtmlText(String answerText) {
        // The black font colour overrides the red text colour that verifyAnswer sets for the
        // appended part only.
        String text=String.format("<font color='#000000'>%1$s</font>",answerText);
        return Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Shows a given value in a box the user cannot focus or edit, using the question background.
     */
    public final void showAnswer(EditText editText,int answer) {
        editText.setText(String.valueOf(answer));
        editText.setTextColor( context.getResources().getColor(R.color.side_white,null) );
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        setBoxState(editText,"question");
    }

    public final void verifyAnswer(EditText editText,int answer) {
        // Compares the trimmed input with the decimal text of the answer, so "09" for 9 counts as
        // wrong.
        if( !editText.getText().toString().trim().equals(String.valueOf(answer))){
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextColor( Color.RED );
            String value=","+answer;
            Log.e("CountWall_1", "value = "+value);
            // The box is switched to plain text input before the comma and correct value are
            // appended. For example, input 7 with answer 9 becomes "7,9", with "7" red and ",9"
            // black.
            editText.append( toHtmlText(value) );
            setBoxState(editText,"error_answer");
            Log.e("CountWall_1", "setCorrectFlagToError" );
            setFailed();
        }else {
            setBoxState(editText, "right_answer");
            // setPerfectScore is called only while the inherited correct flag is true.
            if (correct) setPerfectScore();
            Log.e("CountWall_1", "setCorrectFlagToCorrect" );
        }
        // Every graded box is locked, whether right or wrong.
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
    }

    public void setBoxState(EditText editText,String state){
        // The box background must be a GradientDrawable, otherwise this cast throws; its fill
        // colour is changed in place.
        GradientDrawable drawable = (GradientDrawable) editText.getBackground();
        // "question" and "right_answer" pick a night or day colour from the current theme,
        // "error_answer" is red, and any other state, such as "normal", uses side_white.
        drawable.setColor( context.getResources().getColor( (state.equals("question"))? (ThemeHelper.getCurrentTheme()==ThemeHelper.getNightTheme() ? R.color.hint_black : R.color.hint_white): (state.equals("right_answer")? (ThemeHelper.getCurrentTheme()==ThemeHelper.getNightTheme() ? R.color.answer_black : R.color.answer_white) : (state.equals("error_answer")? R.color.red: R.color.side_white) ),null ));
        editText.setBackground(drawable);
    }

    public LinearLayout buildLayout(LayoutInflater inflater, androidx.fragment.app.FragmentManager host){ //生成UI界面
        //------------创建试题页面布局对象-------------
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.slot_wall, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );

        //------------创建文字对象-------------
        EditText a = layout.findViewById(R.id.a);
        // All ten boxes start in the neutral state before the givens are filled in.
        setBoxState(a,"normal");
        EditText b = layout.findViewById(R.id.b);
        setBoxState(b,"normal");
        EditText c = layout.findViewById(R.id.c);
        setBoxState(c,"normal");
        EditText d = layout.findViewById(R.id.d);
        setBoxState(d,"normal");
        EditText e = layout.findViewById(R.id.e);
        setBoxState(e,"normal");
        EditText f = layout.findViewById(R.id.f);
        setBoxState(f,"normal");
        EditText g = layout.findViewById(R.id.g);
        setBoxState(g,"normal");
        EditText h = layout.findViewById(R.id.h);
        setBoxState(h,"normal");
        EditText i = layout.findViewById(R.id.i);
        setBoxState(i,"normal");
        EditText j = layout.findViewById(R.id.j);
        setBoxState(j,"normal");

        LinearLayout row3 = layout.findViewById(R.id.row3);
        // Three-floor walls hide the row3 container.
        if(wall.floors==3) row3.setVisibility(View.GONE);

        //------------显示已给出键对应的数值-------------
        for(int k=0;k<wall.requiredKeys.length;k++){
            switch (wall.requiredKeys[k]){
                case "a": showAnswer(a,wall.total); break;
                case "b": showAnswer(b,wall.leftCount); break;
                case "c": showAnswer(c,wall.rightCount); break;
                case "d": showAnswer(d,wall.leftRest); break;
                case "e": showAnswer(e,wall.sharedCount); break;
                case "f": showAnswer(f,wall.rightRest); break;
                case "g": showAnswer(g,wall.bottomLeft); break;
                case "h": showAnswer(h,wall.bottomMiddle); break;
                case "i": showAnswer(i,wall.bottomRight); break;
                case "j": showAnswer(j,wall.bottomEnd); break;
                default: Log.e("CountWall_1","unsupport position:"+wall.requiredKeys[k]);
            }
        }

        //---------------------初始化按钮及事件-------------------
        Button bt_confirm = layout.findViewById(R.id.bt_confirm);
        Button bt_next = layout.findViewById(R.id.bt_next);

        bt_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //----------首先检测所有输入框是否已填充，否则弹窗并终止----------------
                String[] targetKeys;
                // The boxes to check are every key of the wall's size minus the givens.
                if(wall.floors==4) {
                    targetKeys = subtractArrays(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"},  wall.requiredKeys);
                }else{
                    targetKeys = subtractArrays(new String[]{"a", "b", "c", "d", "e", "f"},  wall.requiredKeys);
                }

                boolean allTextfilled=true;
                for(int k=0;k<targetKeys.length;k++){
                    boolean textFilled;
                    switch (targetKeys[k]){
                        case "a": textFilled = checkFilled( WallFragment.this, a); break;
                        case "b": textFilled = checkFilled( WallFragment.this, b); break;
                        case "c": textFilled = checkFilled( WallFragment.this, c); break;
                        case "d": textFilled = checkFilled( WallFragment.this, d); break;
                        case "e": textFilled = checkFilled( WallFragment.this, e); break;
                        case "f": textFilled = checkFilled( WallFragment.this, f); break;
                        case "g":
                            // continue skips the &= below, so such keys never count as unfilled.
                            if(wall.floors==3) continue;
                            textFilled = checkFilled( WallFragment.this, g); break;
                        case "h":
                            if(wall.floors==3) continue;
                            textFilled = checkFilled( WallFragment.this, h); break;
                        case "i":
                            if(wall.floors==3) continue;
                            textFilled = checkFilled( WallFragment.this, i); break;
                        case "j":
                            if(wall.floors==3) continue;
                            textFilled = checkFilled( WallFragment.this, j); break;
                        default:  Log.e("CountWall_1","unsupport position:"+targetKeys[k]); continue;
                    }
                    allTextfilled &= textFilled;
                }
                // If any required box is empty, a hint is shown and nothing is graded, so the user
                // can finish and confirm again.
                if(!allTextfilled) {Utils.showHintDialog("empty_answer", host); return;}

                //------------依次核对各个未知项答案，不正确的附上正确答案------------
                for(int k=0;k<targetKeys.length;k++){
                    switch (targetKeys[k]){
                        case "a": checkAnswer( WallFragment.this, a, wall.total);  break;
                        case "b": checkAnswer( WallFragment.this, b, wall.leftCount); break;
                        case "c": checkAnswer( WallFragment.this, c, wall.rightCount); break;
                        case "d": checkAnswer( WallFragment.this, d, wall.leftRest); break;
                        case "e": checkAnswer( WallFragment.this, e, wall.sharedCount); break;
                        case "f": checkAnswer( WallFragment.this, f, wall.rightRest); break;
                        case "g": checkAnswer( WallFragment.this, g, wall.bottomLeft); break;
                        case "h": checkAnswer( WallFragment.this, h, wall.bottomMiddle); break;
                        case "i": checkAnswer( WallFragment.this, i, wall.bottomRight); break;
                        case "j": checkAnswer( WallFragment.this, j, wall.bottomEnd); break;
                        default:  Log.e("CountWall_1","unsupport position:"+targetKeys[k]); break;
                    }
                }

                //------------显示加分对话框-------------
                bt_confirm.setVisibility(View.GONE);
                showAddBonesDialog(bt_next,host);

            }
        });


        // Next only forwards to the inherited listener when one is set.
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 事件处理代码
                OnNextListener nextListener= WallFragment.this.nextListener;
                if(nextListener!=null)  nextListener.onNext();
            }
        });


        return layout;
    }
}
