/*
 * Generates random arithmetic exercises with +, -, × and ÷, either one two-operand expression or a
 * chain in which each step combines one new operand with the previous step's result, and can turn
 * the expression into a word problem. The public constructors draw a first step with
 * generateSingle or generateFirst, then chain steps with generateNext or generateCombined, and
 * copyFrom each returned equation into this instance, so this object becomes the newest step and
 * its previous field holds cloned earlier steps. toString renders that chain recursively, using
 * needsParentheses to place brackets. For WORD_PROBLEM, parseProblem splits the rendered text into
 * numbers and symbols and buildRegular turns them into a key such as numA*(numB+numC).
 * buildWordProblem matches that key against templates from a WordProblems ViewModel, fills in
 * numbers and answer, and finishProblem adjusts the wording; that step needs activity to be a
 * ViewModelStoreOwner.
 */
package app.equation;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.equation.Catalog.AtomicUnit;
import app.equation.Catalog.QuestionType;
import app.equation.Catalog.Side;
import app.dialog.WordProblems;
import app.model.Record;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

import static app.equation.Catalog.UnitCategory.PURE_NUMBER;
import static app.equation.Catalog.UnitCategory.RMB;

/**
 * 四则运算：加减乘除，混合运算
 *
 */
public class GeneralEquation implements Cloneable{

    /**
     * Only copyFrom reads or writes these two; the generators take their bounds from method
     * parameters or a SymbolRange instead.
     */
    public int maxNumber = 100;//题目数值上限
    public int minNumber = 10;//题目数值下限
    /**
     * For LEFT, leftOperand is printed first and is the minuend or dividend; for RIGHT the earlier
     * part (rightOperand or previous) comes first and takes that role.
     */
    public Side side;//运算式子左边还是右边
    public AtomicQuantity result;//最终结果
    /**
     * Starts at 0 and is set only by the ÷ branches; a nonzero value is shown as "...r" after the
     * result in logs and the word-problem title.
     */
    public AtomicQuantity remainder = new AtomicQuantity(0, PURE_NUMBER, AtomicUnit.NULL);//余数
    public Activity activity;//activity 传入
    public String symbol;//加减乘除依次对应 + - × ÷
    /**
     * Every step has this operand; the earlier part is rightOperand on the first step and previous
     * on chained steps.
     */
    public AtomicQuantity leftOperand;//新操作数，side 为 LEFT 时在运算符左边
    public AtomicQuantity rightOperand;//另一个操作数（没有上一个式子时使用）
    /**
     * Inner class, so it is built as equation.new Problem(...); title holds the expression with
     * its result, subtitle the question text and note the answer sentence.
     */
    public class Problem extends Record{
        public Problem(String title, String subtitle, String note) {
            this.title = title;
            this.subtitle = subtitle;
            this.note = note;
            Log.e("GeneralEquation", this.toString());
        }
        @Override
        public String toString() {
            return subtitle + " " + title + "答:" + note;
        }
    }
    public Problem problem;//题目
    public GeneralEquation previous;//上一个式子(四则混合)
    /**
     * Shared by every generator and by the template and wording choices, so all randomness in one
     * equation comes from this one source.
     */
    public Random random = new Random();

    public GeneralEquation() {
    }

    /**
     * Builds a chain from a list of operators: the first symbol makes a two-operand step and each
     * later symbol folds a new operand onto the current result.
     */
    public GeneralEquation(Activity activity, ArrayList<String> symbollist, int max, int min, QuestionType questionType) {
        // If any symbol is not one of the four operators, the constructor returns before setting
        // anything and the fields keep their defaults.
        if(!allOperators(symbollist)) return;
        this.activity = activity;
        for (int i = 0; i < symbollist.size(); i++) {
            if (i == 0 ) {
                copyFrom(generateSingle(symbollist.get(i), max, min, questionType));
            } else {
                // generateNext receives this, whose current content is the chain so far; copyFrom
                // then overwrites this with the new step, whose previous is a clone of the old
                // content. For example, ["+","×"] might give 3+4, then 5×(3+4) with result 35.
                copyFrom(generateNext(symbollist.get(i), this, max, min, questionType));
            }
        }
        Log.e("GeneralEquation", "second:" + toString() + " = " + result.amount);
        parseProblem(questionType);
    }

    //生成单个运算式子
    public GeneralEquation(Activity activity, String symbol, int max, int min, QuestionType questionType) {
        if(!isOperator(symbol)) return;
        this.activity = activity;
        copyFrom(generateSingle(symbol, max, min, questionType));
        parseProblem(questionType);
    }

    //按取值范围随机生成运算式子
    public GeneralEquation(Activity activity, ArrayList<SymbolRange> symbolRanges, QuestionType questionType, boolean isInteger) {
        this.activity = activity;
        if (symbolRanges.size() == 1) {
            copyFrom(generateFirst(symbolRanges.get(0), questionType, isInteger));
            parseProblem(questionType);
        } else {
            for (int i = 0; i < symbolRanges.size(); i++) {
                // left aliases this, which holds the chain built so far, so generateCombined
                // extends the current result.
                GeneralEquation left = this;
                GeneralEquation right;
                if (i == 0) {
                    right = generateFirst(symbolRanges.get(0), questionType, false);
                } else {
                    right = generateCombined(left, symbolRanges.get(i), questionType, isInteger);
                }
                // After copyFrom this is the newest step, and its previous holds the earlier
                // steps.
                copyFrom(right);
            }
            Log.e("GeneralEquation", "second:" + toString() + " = " + result.amount);
            parseProblem(questionType);
        }
    }

    //按取值范围随机生成运算式子，除法不强制整除
    public GeneralEquation(Activity activity, ArrayList<SymbolRange> symbolRanges, QuestionType questionType) {
        this.activity = activity;
        if (symbolRanges.size() == 1) {
            copyFrom(generateFirst(symbolRanges.get(0), questionType, true));
            parseProblem(questionType);
        } else {
            for (int i = 0; i < symbolRanges.size(); i++) {
                GeneralEquation left = this;
                GeneralEquation right;
                if (i == 0) {
                    right = generateFirst(symbolRanges.get(0), questionType, false);
                } else {
                    right = generateCombined(left, symbolRanges.get(i), questionType, true);
                }
                copyFrom(right);
            }
            Log.e("GeneralEquation", "second:" + toString() + " = " + result.amount);
            parseProblem(questionType);
        }
    }

    //两个操作数的运算式子
    public GeneralEquation(AtomicQuantity leftOperand, AtomicQuantity rightOperand, String symbol, Side side) {
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        this.symbol = symbol;
        this.side = side;
        switch (symbol){
            case "+":
                result = (AtomicQuantity) this.leftOperand.add(this.rightOperand).clone();
                break;
            case "-":
                if(side == Side.LEFT){
                    result = (AtomicQuantity) this.leftOperand.subtract(this.rightOperand).clone();
                }else{
                    result = (AtomicQuantity) this.rightOperand.subtract(this.leftOperand).clone();
                }
                break;
            case "×":
                result = (AtomicQuantity) this.leftOperand.multiply(this.rightOperand).clone();
                break;
            case "÷":
                // Example: 17 and 5 with side LEFT give 17÷5, and rest = 17 % 5 = 2 is stored as
                // the remainder.
                int rest;
                if(side == Side.LEFT){
                    result = (AtomicQuantity) this.leftOperand.divide(this.rightOperand).clone();
                    rest = this.leftOperand.amount % this.rightOperand.amount;
                }else{
                    result = (AtomicQuantity) this.rightOperand.divide(this.leftOperand).clone();
                    rest = this.rightOperand.amount % this.leftOperand.amount;
                }
                remainder.amount = rest;
                break;
        }
        Log.e("GeneralEquation", "first:" + toString() + " = " + result.amount
                + (remainder.amount == 0 ? "" : "..." + remainder.amount));
    }

    //在上一个式子的结果上接着运算
    public GeneralEquation(AtomicQuantity leftOperand, GeneralEquation previous, String symbol, Side side) {
        this.leftOperand = leftOperand;
        this.previous = (GeneralEquation) previous.clone();
        this.symbol = symbol;
        this.side = side;
        // The same side rule as the two-operand case applies; previousResult plays the part that
        // rightOperand plays there.
        AtomicQuantity previousResult = (AtomicQuantity) this.previous.result.clone();
        switch (this.symbol){
            case "+":
                result = (AtomicQuantity) this.leftOperand.add(previousResult).clone();
                break;
            case "-":
                if(side == Side.LEFT){
                    result = (AtomicQuantity) this.leftOperand.subtract(previousResult).clone();
                }else{
                    result = (AtomicQuantity) previousResult.subtract(this.leftOperand).clone();
                }
                break;
            case "×":
                result = (AtomicQuantity) this.leftOperand.multiply(previousResult).clone();
                break;
            case "÷":
                if(side == Side.LEFT){
                    result = (AtomicQuantity) this.leftOperand.divide(previousResult).clone();
                    remainder.amount = this.leftOperand.amount % previousResult.amount;
                }else{
                    result = (AtomicQuantity) previousResult.divide(this.leftOperand).clone();
                    remainder.amount = previousResult.amount % this.leftOperand.amount;
                }
                break;
        }
    }

    ArrayList<String> symbolSet = new ArrayList<String>(){
        {
            add("+");
            add("-");
            add("×");
            add("÷");
        }
    };

    /**
     * Exact string match against the four display symbols, so "*" or "/" are rejected.
     */
    public boolean isOperator(String symbol){
        ArrayList<String> operators = new ArrayList<String>(){
            {
                add("+");
                add("-");
                add("×");
                add("÷");
            }
        };
        int i = operators.indexOf(symbol);
        return i != -1;
    }

    /**
     * Returns true for an empty list, since no element fails the check.
     */
    public boolean allOperators(ArrayList<String> symbols){
        ArrayList<String> operators = new ArrayList<String>(){
            {
                add("+");
                add("-");
                add("×");
                add("÷");
            }
        };
        for (int i = 0; i < symbols.size(); i++) {
            int index = operators.indexOf(symbols.get(i));
            if (index == -1) return false;
        }
        return true;
    }

    /**
     * Bounds for one operator step. The generators draw values as nextInt(max - min) + min, so
     * most results fall between min and max - 1; + uses only half of the span.
     */
    public class SymbolRange{
        public String symbol = "+";
        public int leftMax = 100;
        public int rightMax = 100;
        public int leftMin = 0;
        public int rightMin = 0;
        public SymbolRange(String symbol,int leftMin, int leftMax, int rightMin, int rightMax){
            this.symbol = symbol;
            this.leftMax = leftMax;
            this.leftMin = leftMin;
            this.rightMax = rightMax;
            this.rightMin = rightMin;
        }

        @Override
        public String toString() {
            return "symbol = " +symbol+
                    ",leftMax = " + leftMax +
                    ",leftMin = " + leftMin +
                    ",rightMax = " + rightMax +
                    ",rightMin = " + rightMin;
        }
    }

    //生成应用题
    public void parseProblem(QuestionType questionType){
        if(questionType == QuestionType.WORD_PROBLEM){
            String expression = toString();
            // Every non-digit becomes a comma, so "5×(3+4)" becomes "5,,3,4,"; splitting and
            // dropping empty pieces gives the numbers [5, 3, 4] in printed order.
            String pure = Pattern.compile("[^0-9]").matcher(expression).replaceAll(",").trim();
            String[] strArr = pure.split(",");
            ArrayList<String> pureNumber = new ArrayList<>();
            for (int i = 0; i < strArr.length; i++) {
                if(!strArr[i].equals("")){
                    pureNumber.add(strArr[i]);
                }
            }
            Log.e("GeneralEquation","pureNumber = " + pureNumber.toString());

            // Removing digits leaves "×(+)"; split("") gives single characters, and empty pieces
            // are filtered because some Java versions return a leading empty string.
            pure = Pattern.compile("[0-9]").matcher(expression).replaceAll("").trim();
            strArr = pure.split("");
            ArrayList<String> puresymbol = new ArrayList<>();
            for (int i = 0; i < strArr.length; i++) {
                if(!strArr[i].equals("")){
                    puresymbol.add(strArr[i]);
                }
            }
            Log.e("GeneralEquation","puresymbol = " + puresymbol.toString());

            // The numbers keep printed order, so the i-th number fills the placeholder
            // getVariableName(i) in the key and in the template.
            String regular = buildRegular(puresymbol, pureNumber);
            buildWordProblem(pureNumber, regular);
        }

    }

    /**
     * A null field in copy leaves the current value in place; a chained step has no rightOperand,
     * so the first step's rightOperand survives, and toString ignores it because previous is
     * checked first. problem and activity are not copied.
     */
    public void copyFrom(GeneralEquation copy) {
        maxNumber = copy.maxNumber;
        minNumber = copy.minNumber;
        if(copy.leftOperand != null) {
            leftOperand = (AtomicQuantity) copy.leftOperand.clone();
        }
        symbol = copy.symbol;
        if(copy.rightOperand != null) {
            rightOperand = (AtomicQuantity) copy.rightOperand.clone();
        }
        if(copy.previous != null) {
            previous = (GeneralEquation) copy.previous.clone();
        }
        if(copy.result != null) {
            result = (AtomicQuantity) copy.result.clone();
        }
        if(copy.remainder != null) {
            remainder = (AtomicQuantity) copy.remainder.clone();
        }
        side = copy.side;
    }

//    生成第一个运算式子(普通方程)
    public GeneralEquation generateFirst(SymbolRange symbolRange, QuestionType questionType, boolean isInteger){
        AtomicQuantity leftOperand;
        AtomicQuantity rightOperand;

        Side calSide;
        int ranLeftMax = symbolRange.leftMax - symbolRange.leftMin;
        int ranRightMax = symbolRange.rightMax - symbolRange.rightMin;
        switch (symbolRange.symbol){
            case "+":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                // Each addend comes from the lower half of its range: leftMin 10 and leftMax 50
                // give span 40 and values 10 to 29. A span below 2 makes nextInt get a bound of
                // zero, which Random rejects.
                leftOperand = new AtomicQuantity(random.nextInt(ranLeftMax / 2) + symbolRange.leftMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(ranRightMax / 2) + symbolRange.rightMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "-":
                calSide = Side.LEFT;
                ranLeftMax = symbolRange.leftMax - symbolRange.leftMin;
                // The minuend comes from the upper two thirds of the range: min 10, max 100 gives
                // span 90 and values 40 to 99. The subtrahend is drawn from rightMin to minuend -
                // 1, so the difference is at least 1.
                leftOperand = new AtomicQuantity(random.nextInt(ranLeftMax - (ranLeftMax / 3)) + (ranLeftMax / 3) +
                        symbolRange.leftMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(leftOperand.amount - symbolRange.rightMin)+
                        symbolRange.rightMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "×":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                ranLeftMax = symbolRange.leftMax - symbolRange.leftMin;
                leftOperand = new AtomicQuantity(random.nextInt(ranLeftMax) + symbolRange.leftMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(ranRightMax) +  symbolRange.rightMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                break;

//减法：被减数、减数、差        除法：被除数、除数、商
//也就是说，在有余数除法中：被除数=除数×商+余数
            case "÷":
                calSide = Side.LEFT;
                ranLeftMax = symbolRange.leftMax - symbolRange.leftMin;
                ranRightMax = symbolRange.rightMax - symbolRange.rightMin;

                // Rounding down makes the division exact: a dividend of 47 with divisor 6 becomes
                // 42, so 42÷6 has no remainder. The divisor feeds %, so this branch needs rightMin
                // of at least 1.
                int dividend = random.nextInt(ranLeftMax) + symbolRange.leftMin;
                rightOperand = new AtomicQuantity(random.nextInt(ranRightMax) +  symbolRange.rightMin,
                        PURE_NUMBER, AtomicUnit.NULL);
                if(!isInteger){
                    dividend = dividend - dividend % rightOperand.amount;
                }
                leftOperand = new AtomicQuantity(dividend,
                        PURE_NUMBER, AtomicUnit.NULL);
                break;
            default:
                Log.e("GeneralEquation", "unknown calSymbol = " + symbolRange.symbol);
                return null;
        }
        return new GeneralEquation(leftOperand, rightOperand, symbolRange.symbol, calSide);
    }

    /**
     * Uses basic problems for grade 6 and templates otherwise, keeping only entries whose
     * expression equals the key exactly. One match is used directly, several are picked at random,
     * and none logs and returns with problem left null.
     */
    public void buildWordProblem(ArrayList<String> pureNumber, String expression){
        ArrayList<WordProblems.Problem> candidates = new ArrayList<>();
        GeneralEquation equation = this;
        // The cast throws ClassCastException unless activity implements ViewModelStoreOwner.
        WordProblems wordProblems = new ViewModelProvider((ViewModelStoreOwner)activity).get(WordProblems.class);
        ArrayList<WordProblems.Problem> source = new ArrayList<>();
        if (wordProblems.getGrade() == 6){
            source = wordProblems.getBasicProblems();
        }else {
            source = wordProblems.getTemplates();
        }

        for (int i = 0; i < source.size(); i++) {
            if(source.get(i).expression.equals(expression)){
                candidates.add(source.get(i));
            }
        }
        WordProblems.Problem problem;
        if(candidates.size() == 1){
            problem = candidates.get(0);
        }else if(candidates.size() > 1){//针对某一种类型准备多个文字模板提供随机选择
            problem = candidates.get(random.nextInt(candidates.size()));
        }else{
            Log.e("GeneralEquation","unsupport Regular:" + expression + ", no wordProblem exist.");
            return;
        }
        String question = problem.question;
        for (int i = 0; i < pureNumber.size(); i++) {
            // Replaces numA, numB and so on in order with the printed numbers; the answer
            // placeholder stays in question until applyAnswerWording.
            question = question.replace(getVariableName(i), String.valueOf(pureNumber.get(i)));
        }
        // The answer sentence is the last clause after a full-width comma. If it contains 至少 and
        // there is a remainder, the result is rounded up: 17 people in boats of 5 give 3 remainder
        // 2, so the answer is 4.
        String[] clauses = question.split("，");
        String answer = clauses[clauses.length - 1]
                .replace("answer", String.valueOf(clauses[clauses.length - 1].contains("至少") && equation.remainder.amount > 0 ? equation.result.amount + 1 : equation.result.amount))
                .replace("?","。").replace("？","。");
        // The title shows the full equation, for example "17÷5=3...2".
        String title = equation.toString() + "=" + equation.result.amount + (equation.remainder.amount == 0? "" : "..."+equation.remainder.amount);
        equation.problem = equation.new Problem(title, question, answer);
        finishProblem(expression, pureNumber, problem);
    }

    //初始化多位运算的后续运算数
    public GeneralEquation generateNext(String calSymbol, GeneralEquation resultEquation, int max, int min, QuestionType questionType){

        Side calSide;
        AtomicQuantity leftOperand;
        AtomicQuantity previousResult = (AtomicQuantity) resultEquation.result.clone();
        int fix = 0;
        if(questionType == QuestionType.WORD_PROBLEM){
            max--;
            min--;
            fix = 1;
        }
        switch (calSymbol){
            case "+":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                leftOperand = new AtomicQuantity(random.nextInt(max / 2) + fix, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "-":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                // LEFT means the new operand minus the earlier result, which needs room above it.
                // An earlier result at or above max forces RIGHT, so the earlier result becomes
                // the minuend.
                if(previousResult.amount >= max){
                    calSide = Side.RIGHT;
                }
                int value = 0;
                if(calSide == Side.LEFT){
                    // The new operand ranges from previousResult to max: with a result of 30 and
                    // max 100, the bound is 71 and the operand is 30 to 100, so the difference is
                    // never negative.
                    int bound = max - previousResult.amount + 1;
                    if (bound <= 0) {
                        Log.e("GeneralEquation", "mRandom bound = " + bound);
                        bound = 1;
                    }
                    value = random.nextInt(bound) + previousResult.amount + fix;
                }else if(previousResult.amount != 0){
                    // For RIGHT the operand stays below or at the earlier result, so
                    // previousResult minus it is at least 0; an earlier result of 0 keeps the
                    // operand at 0.
                    value = random.nextInt(previousResult.amount) + fix;
                }
                leftOperand = new AtomicQuantity(value, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "×":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                // The factor comes from 0 to min, so a small min keeps products in the times-table
                // range.
                leftOperand = new AtomicQuantity(random.nextInt(min + 1) + fix, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "÷":
                // Example: an earlier result of 7 and min 10 give a dividend of 7 to 70, for
                // instance 42÷(…)=6.
                calSide = previousResult.amount == 0 ? Side.RIGHT : Side.LEFT;
                // Division always divides a multiple of the earlier result by it, which is exact. An
                // earlier result of 0 (a zero factor) cannot divide, so it is divided instead: 0÷a.
                leftOperand = new AtomicQuantity((random.nextInt(min) + 1 + fix) * (previousResult.amount == 0 ? 1 : previousResult.amount), PURE_NUMBER, AtomicUnit.NULL);
                break;
            default:
                leftOperand = new AtomicQuantity();
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                break;
        }
        return new GeneralEquation(leftOperand, resultEquation, calSymbol, calSide);
    }

//    生成单个运算式
    public GeneralEquation generateSingle(String calSymbol, int max, int min, QuestionType questionType){
        Side calSide;
        AtomicQuantity leftOperand;
        AtomicQuantity rightOperand;
        int fix = 0;
        if(questionType == QuestionType.WORD_PROBLEM){
            max -= 2;
            min -= 2;
            fix = 2;
        }
        switch (calSymbol){
            case "+":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                // Each addend is below max/2: with max 100 they are 0 to 49, so the sum stays
                // under 100; in word mode they are 2 to 50 and the sum is at most 100.
                leftOperand = new AtomicQuantity(random.nextInt(max / 2) + fix, PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(max / 2) + fix, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "-":
                calSide = Side.LEFT;
                // The minuend comes from max/3 to max: with max 100, nextInt(68) + 33 gives 33 to
                // 100. The subtrahend comes from fix to minuend - 1, so the difference is at least
                // 1.
                leftOperand = new AtomicQuantity(random.nextInt(max - (max / 3) + 1) + (max / 3) + fix, PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(leftOperand.amount - fix) + fix, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "×":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                leftOperand = new AtomicQuantity(random.nextInt(min + 1) + fix, PURE_NUMBER, AtomicUnit.NULL);
                rightOperand = new AtomicQuantity(random.nextInt(min + 1) + fix, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "÷":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                int divisor;
                // The dividend is always a multiple of the divisor, so the quotient is exact; min
                // 9 might give divisor 6 and multiplier 7, so 42÷6. For RIGHT the roles swap and
                // the dividend goes in rightOperand, which toString prints first.
                if(calSide == Side.LEFT){
                    divisor = 1 + random.nextInt(min) + fix;
                    leftOperand = new AtomicQuantity((random.nextInt(min + 1) + fix) * divisor, PURE_NUMBER, AtomicUnit.NULL);
                    rightOperand = new AtomicQuantity(divisor, PURE_NUMBER, AtomicUnit.NULL);
                }else{
                    divisor = 1 + random.nextInt(min) + fix;
                    leftOperand = new AtomicQuantity(divisor, PURE_NUMBER, AtomicUnit.NULL);
                    rightOperand = new AtomicQuantity((random.nextInt(min + 1) + fix) * divisor, PURE_NUMBER, AtomicUnit.NULL);
                }
                break;
            default:
                Log.e("GeneralEquation", "unknown calsymbol = " + calSymbol);
                return null;
        }
        return new GeneralEquation(leftOperand, rightOperand, calSymbol, calSide);
    }

    //在已有式子上按取值范围接着生成一个运算，用于出组合题
    public GeneralEquation generateCombined(GeneralEquation left, SymbolRange symbolRange, QuestionType questionType, boolean isInteger) {
        Side calSide;
        AtomicQuantity leftOperand;
        AtomicQuantity previousResult = (AtomicQuantity) left.result.clone();
        int randomBound = symbolRange.leftMax - symbolRange.leftMin;
        switch (symbolRange.symbol) {
            case "+":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                leftOperand = new AtomicQuantity(random.nextInt(symbolRange.leftMax / 2) + symbolRange.leftMin, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "-":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                if(previousResult.amount >= symbolRange.leftMax){
                    calSide = Side.RIGHT;
                }
                int value = 0;
                if(calSide == Side.LEFT){
                    int bound = randomBound - previousResult.amount + 1;
                    if (bound <= 0) {
                        Log.e("GeneralEquation", "mRandom boundary = " + bound);
                        bound = 1;
                    }
                    // For LEFT the operand is at least the earlier result plus leftMin, so the
                    // difference is not negative.
                    value = random.nextInt(bound) + previousResult.amount + symbolRange.leftMin;
                }else if(previousResult.amount != 0){
                    // For RIGHT the operand is drawn from leftMin up to the earlier result; when
                    // the result is at or below leftMin, the operand equals the result and the
                    // difference is 0.
                    int span = previousResult.amount - symbolRange.leftMin;
                    if(span <= 0){
                        value = previousResult.amount;
                    }else{
                        value = random.nextInt(span) + symbolRange.leftMin;
                    }
                }
                leftOperand = new AtomicQuantity(value, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "×":
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                leftOperand = new AtomicQuantity(random.nextInt(randomBound) + symbolRange.leftMin, PURE_NUMBER, AtomicUnit.NULL);
                break;
            case "÷":
                calSide = Side.LEFT;
                // The dividend is drawn from previousResult + leftMin upward and needs a span
                // greater than the earlier result. With a result of 6, leftMin 0 and leftMax 60,
                // values are 6 to 59; rounding down turns 45 into 42, giving 42÷6.
                int dividend = random.nextInt(randomBound - previousResult.amount) + previousResult.amount + symbolRange.leftMin;
                if(!isInteger){
                    dividend = dividend - dividend % previousResult.amount;
                }
                leftOperand = new AtomicQuantity(dividend, PURE_NUMBER, AtomicUnit.NULL);
                break;
            default:
                leftOperand = new AtomicQuantity();
                calSide = random.nextBoolean() ? Side.LEFT : Side.RIGHT;
                break;
        }
        return new GeneralEquation(leftOperand, left, symbolRange.symbol, calSide);
    }

    //生成第 index 个变量名：numA, numB, ...
    public String getVariableName(int index){
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String variable = "num";
        String letters[] = alphabet.split("");
        ArrayList<String> letterList = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            if(!letters[i].equals("")){
                letterList.add(letters[i]);
            }
        }
        variable = variable + letterList.get(index);
        return variable;
    }



    //检查上一个式子是否要加括号
    public boolean needsParentheses(){
        String previousSymbol = previous.symbol;
        String symbol = this.symbol;
        Side side = this.side;
        boolean needsParentheses;
        // Examples: + never brackets (3+4+5); - with LEFT brackets a sum or difference, as in
        // 20-(3+4); × brackets unless the earlier step is multiplicative, as in 5×(3+4); ÷ with
        // LEFT always brackets, as in 60÷(3×4). An unrecognised symbol returns true.
        if(symbol.equals("+")){
            needsParentheses = false;
        }else if(symbol.equals("-")){
            if(side == Side.LEFT){
                if(previousSymbol.equals("+") || previousSymbol.equals("-")){
                    needsParentheses = true;
                }else{
                    needsParentheses = false;
                }
            }else{
                needsParentheses = false;
            }
        }else if(symbol.equals("×")){
            if(side == Side.LEFT){
                if(previousSymbol.equals("×") || previousSymbol.equals("÷")){
                    needsParentheses = false;
                }else{
                    needsParentheses = true;
                }
            }else{
                if(previousSymbol.equals("×")){
                    needsParentheses = false;
                }else{
                    needsParentheses = true;
                }
            }
        }else if(symbol.equals("÷")){
            if(side == Side.LEFT){
                needsParentheses = true;
            }else{
                if(previousSymbol.equals("×")){
                    needsParentheses = false;
                }else{
                    needsParentheses = true;
                }
            }
        }else{
            needsParentheses = true;
        }
        return needsParentheses;
    }

    @Override
    public String toString() {

        // Recursive and without spaces or result: LEFT prints leftOperand, symbol and the earlier
        // part, while RIGHT prints the earlier part, symbol and leftOperand. For example, 3+4
        // followed by × with 5 on the LEFT prints 5×(3+4).
        String expression = "";
        if(side == Side.LEFT){

            expression = expression + leftOperand.amount + symbol;
            if(previous != null){
                if(needsParentheses())
                    expression = expression + "(" + previous.toString() + ")";
                else
                    expression = expression + previous.toString();
            }else if(rightOperand != null){
                expression = expression + rightOperand.amount;
            }

        }else{
            if(previous != null){
                if(needsParentheses())
                    expression = expression + "(" + previous.toString() + ")";
                else
                    expression = expression + previous.toString();
            }else if(rightOperand != null){
                expression = expression + rightOperand.amount;
            }
            expression = expression + symbol + leftOperand.amount;

        }
        return expression;
    }

    /**
     * Trace for "5×(3+4)": the symbols [×, (, +, )] print as "[×,(,+,)]", the brackets turn it
     * into ",×,(,+,),", and merging commas next to parentheses gives ",×(,+,)".
     */
    public String buildRegular(ArrayList<String> symbList, ArrayList<String> pureNumber){
        String symListString = symbList.toString()
                .replace(" ", "")
                .replace("[", ",")
                .replace("]", ",")
                .replace(",(", "(")
                .replace("),", ")");
        Log.e("GeneralEquation","symListString = " + symListString);
        int i = 0;
        boolean flag = true;
        // Each remaining comma becomes the next variable in turn, so ",×(,+,)" becomes
        // "numA×(numB+numC)" and a plain "8-3" becomes "numA-numB".
        while(flag){
            if(symListString.indexOf(",") != -1){
                symListString = symListString.replaceFirst(",", getVariableName(i));
                i++;
                continue;
            }
            flag = false;
        }
        Log.e("GeneralEquation","symListString = " + symListString);
        //× ÷ 换成 * /
        String regular = symListString.replace("×", "*").replace("÷", "/");
        Log.e("GeneralEquation","regular = " + regular);
        return regular;
    }

    /**
     * Shallow copy: operands, remainder and previous are shared with the original, which is why
     * the constructors and copyFrom clone those fields explicitly. Because the class implements
     * Cloneable, the catch branch is not reached.
     */
    @Override
    public Object clone() {
        GeneralEquation equation = null;
        try {
            equation = (GeneralEquation) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return equation;
    }

    /**
     * Hash and equality use the rendered text, so two equations print-equal as "3+4" are equal
     * even when built with different sides or structure.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        GeneralEquation o = (GeneralEquation) obj;
        return toString().equals(o.toString());
    }

    /**
     * Applies only to the key "numA*numB,numC" and compares the third number with the product:
     * 3*8=24 against 20 turns 够吗 into 够了; against 30 it becomes 不够, or 能 becomes 不能. Both cases
     * drop 吗.
     */
    public void fixModalWording(String expression, ArrayList<String> pureNumber,
                                WordProblems.Problem problem){
        String answer = this.problem.note;

        if(expression.equals("numA*numB,numC")){
            if(Integer.parseInt(pureNumber.get(2)) <= result.amount){
                if(answer.contains("够吗")){
                    answer = answer.replace("够吗", "够了");
                }else if(answer.contains("能") || answer.contains("够")){
                    answer = answer.replace("吗", "");
                }
            }else{
                if(answer.contains("够吗")){
                    answer = answer.replace("够吗", "不够");
                }else if(answer.contains("能")){
                    answer = answer.replace("能", "不能");
                    answer = answer.replace("吗", "");
                }
            }
        }
        this.problem.note = answer;
    }

    /**
     * For the same key, appends how the product compares with the third number, so "3×8=24"
     * against 20 becomes "3×8=24 > 20".
     */
    public void appendComparison(String expression, ArrayList<String> pureNumber){
        String title = this.problem.title;

        if(expression.equals("numA*numB,numC")){
            if(Integer.parseInt(pureNumber.get(2)) == result.amount){
                title = title + " = " + Integer.parseInt(pureNumber.get(2));
            }else if(Integer.parseInt(pureNumber.get(2)) < result.amount){
                title = title + " > " + Integer.parseInt(pureNumber.get(2));
            }else{
                title = title + " < " + Integer.parseInt(pureNumber.get(2));
            }
        }
        this.problem.title = title;
    }


    /**
     * Runs after buildWordProblem has set this.problem. The general wording is applied first, then
     * the adjustments for the comparison key.
     */
    public void finishProblem(String expression, ArrayList<String> pureNumber, WordProblems.Problem problem){
        applyAnswerWording(problem);
        if(expression.equals("numA*numB,numC")){
            fixModalWording(expression, pureNumber, problem);
            appendComparison(expression, pureNumber);
        }
    }

    /**
     * The question text still holds the answer placeholder: money answers turn answer角 into 多少,
     * while others randomly use 几 or 多少. Afterwards 张1人 and 张2人 become 张单人 and 张双人.
     */
    public void applyAnswerWording(WordProblems.Problem problem){
        if(problem.answerKind == RMB){
            this.problem.subtitle = this.problem.subtitle.replace("answer角", "多少");
        }else{

            this.problem.subtitle = this.problem.subtitle.replace("answer", random.nextInt(2) == 1 ? "几" : "多少");
        }
        this.problem.subtitle = this.problem.subtitle.replace("张1人","张单人");
        this.problem.subtitle = this.problem.subtitle.replace("张2人","张双人");

    }
}
