/*
 * Builds a metric length-comparison exercise and grades it. The constructor reads the grade from a
 * shared ViewModel, draws three to five random Question objects of the conversion types allowed
 * for that grade, and drops any whose rendered text repeats. Each Question picks Chinese or
 * English unit names, fills per-unit amounts for both sides and derives the relational operator
 * from the two totals, then renders its text once. createView lists the questions through
 * DetailAdapter and wires a check button that first requires every row to be answered and then
 * grades each row by text match against the row's real answer. After grading, the check button
 * hides and a reward dialog follows; the next button forwards to nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import app.equation.Utils;
import app.adapter.DetailAdapter;
import app.dialog.WordProblems;
import app.equation.Catalog.ConversionType;

import java.util.ArrayList;
import java.util.HashSet;

public class InequalityQuiz extends BaseExerciseFragment {
    /**
     * Unit names indexed 0 to 4 from kilometre down to millimetre; Question reads them only by
     * index, so the order must match englishUnits and the amount fields numbered 0 to 4.
     */
    public ArrayList<String> chineseUnits = new ArrayList<String>() {
        {
            add("千米");
            add("米");
            add("分米");
            add("厘米");
            add("毫米");
        }
    };
    /**
     * English symbols in the same order as chineseUnits; the list a Question picks supplies the
     * unit text both in its question and in the answer string built when grading.
     */
    public ArrayList<String> englishUnits = new ArrayList<String>() {
        {
            add("km");
            add("m");
            add("dm");
            add("cm");
            add("mm");
        }
    };
    /**
     * 最大
     */
    public int maxValue = 100;
    /**
     * Shared by all questions: each Question constructor overwrites it with the ratio between its
     * two units (10, 100 or 1000), so it only has meaning inside one constructor and afterwards
     * holds the last question's value.
     */
    public int conversionFactor = 1;
    /**
     * Handed to DetailAdapter; the check handler treats RecyclerView position i as
     * questions.get(i), so the list must keep its order once the view exists.
     */
    public ArrayList<Question> questions = new ArrayList<>();

    // Questions with the same text are merged into one
    public static ArrayList<Question> removeDuplicates(ArrayList<Question> source) {
        // The set relies on Question.equals and hashCode, both built from toString, so questions
        // with identical rendered text, unit language included, collapse to one; the result
        // follows the set's order, not the input order.
        HashSet uniqueSet = new HashSet(source);
        return new ArrayList<>(uniqueSet);
    }


    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // Inflating with a null parent drops the root's layout params, which is why they are set
        // explicitly just below.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.f_inequality_quiz, null);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams1);
        TextView ewTitle = view.findViewById(R.id.ewTitle);
        ewTitle.setText("完成下面的等式和不等式");
        RecyclerView list = view.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        DetailAdapter adapter = new DetailAdapter(context, questions);
        list.setAdapter(adapter);
        Button checkBtn = view.findViewById(R.id.checkBtn);
        Button nextBtn = view.findViewById(R.id.nextBtn);
        // Grading runs in two passes so no row is marked until all rows are answered; either pass
        // aborts the whole check when findViewByPosition gives null, which it does for a position
        // with no attached view.
        checkBtn.setOnClickListener(v -> {
            //检测空
            for (int i = 0; i < questions.size(); i++) {
                View viewChild = layoutManager.findViewByPosition(i);
                if (viewChild == null) {
                    Log.e("Length_2", "numberList,i=" + i);
                    return;
                }

                String inputStr;
                // Typing mode: any visible unit field left blank counts as unanswered; the "1" is
                // only a non-empty marker so the shared check below passes when every visible
                // field holds text.
                if (questions.get(i).inputMode == 0) {

                    EditText inputKm = viewChild.findViewById(R.id.inputTenKM);
                    EditText inputM = viewChild.findViewById(R.id.input1);
                    EditText inputDm = viewChild.findViewById(R.id.input2);
                    EditText inputCm = viewChild.findViewById(R.id.input3);
                    EditText inputMm = viewChild.findViewById(R.id.input4);
                    inputStr = "1";
                    if (inputKm.getVisibility() == View.VISIBLE && inputKm.getText().toString().trim().equals("")) {
                        inputStr = "";
                    }
                    if (inputM.getVisibility() == View.VISIBLE && inputM.getText().toString().trim().equals("")) {
                        inputStr = "";
                    }
                    if (inputDm.getVisibility() == View.VISIBLE && inputDm.getText().toString().trim().equals("")) {
                        inputStr = "";
                    }
                    if (inputCm.getVisibility() == View.VISIBLE && inputCm.getText().toString().trim().equals("")) {
                        inputStr = "";
                    }
                    if (inputMm.getVisibility() == View.VISIBLE && inputMm.getText().toString().trim().equals("")) {
                        inputStr = "";
                    }
                } else {
                    Spinner inputSpinner = viewChild.findViewById(R.id.answer_input);
                    inputStr = inputSpinner.getSelectedItem().toString().trim();

                }
                // A single empty row shows the hint dialog and stops before any row is graded.
                if (inputStr.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                    return;
                }

            }
            for (int i = 0; i < questions.size(); i++) {
                View viewChild = layoutManager.findViewByPosition(i);
                if (viewChild == null) {
                    Log.e("Length_2", "numberList,i=" + i);
                    return;
                }
                Question question = questions.get(i);
                String inputStr;
                TextView correctView;
                TextView realAnswerView;
                if (question.inputMode == 0) {

                    EditText inputKm = viewChild.findViewById(R.id.inputTenKM);
                    EditText inputM = viewChild.findViewById(R.id.input1);
                    EditText inputDm = viewChild.findViewById(R.id.input2);
                    EditText inputCm = viewChild.findViewById(R.id.input3);
                    EditText inputMm = viewChild.findViewById(R.id.input4);
                    // Rebuilds the typed answer as number-plus-unit pairs in order km to mm,
                    // skipping blank or GONE fields, e.g. 4 in the cm field and 7 in the mm field
                    // with English units give "4cm7mm".
                    inputStr = "";
                    if (inputKm.getVisibility() != View.GONE && !inputKm.getText().toString().trim().equals("")) {
                        inputStr = inputStr + inputKm.getText().toString().trim() + question.units.get(0);
                    }
                    if (inputM.getVisibility() != View.GONE && !inputM.getText().toString().trim().equals("")) {
                        inputStr = inputStr + inputM.getText().toString().trim() + question.units.get(1);
                    }
                    if (inputDm.getVisibility() != View.GONE && !inputDm.getText().toString().trim().equals("")) {
                        inputStr = inputStr + inputDm.getText().toString().trim() + question.units.get(2);
                    }
                    if (inputCm.getVisibility() != View.GONE && !inputCm.getText().toString().trim().equals("")) {
                        inputStr = inputStr + inputCm.getText().toString().trim() + question.units.get(3);
                    }
                    if (inputMm.getVisibility() != View.GONE && !inputMm.getText().toString().trim().equals("")) {
                        inputStr = inputStr + inputMm.getText().toString().trim() + question.units.get(4);
                    }
                    // Each input mode has its own result and real-answer views in the row layout.
                    correctView = viewChild.findViewById(R.id.studentAnswer);
                    realAnswerView = viewChild.findViewById(R.id.realAnswer);
                    // Once graded, the m, cm and mm fields stop taking touch focus.
                    inputCm.setFocusableInTouchMode(false);
                    inputCm.setFocusable(false);
                    inputMm.setFocusableInTouchMode(false);
                    inputMm.setFocusable(false);
                    inputM.setFocusableInTouchMode(false);
                    inputM.setFocusable(false);

                } else {
                    Spinner inputSpinner = viewChild.findViewById(R.id.answer_input);
                    inputStr = inputSpinner.getSelectedItem().toString().trim();
                    correctView = viewChild.findViewById(R.id.studentAnswer_2);
                    realAnswerView = viewChild.findViewById(R.id.realAnswer_2);
                }

                // The match is exact text after trimming, so the built answer must use the same
                // unit order and language as the real-answer view.
                if (inputStr.equals(realAnswerView.getText().toString().trim())) {
                    markCorrect(correctView);
                } else {
                    markWrongWithText(correctView, null, realAnswerView);
                }
            }
            // Hiding the check button makes grading one-shot; the reward dialog is given nextBtn
            // for moving on.
            checkBtn.setVisibility(View.GONE);
            showAddBonesDialog(nextBtn, host);
        });
        nextBtn.setOnClickListener(v -> {
            // The listener is read at click time, so one assigned after createView still applies;
            // with none set the button does nothing.
            OnNextListener listener = InequalityQuiz.this.nextListener;

            if (listener != null) {
                listener.onNext();
            }
        });
        return view;
    }

    public InequalityQuiz(Context host) {
        super(host);
        // The grade comes from the WordProblems ViewModel scoped to the host, so the context
        // passed in must also be a ViewModelStoreOwner for this cast to succeed.
        int grade = new ViewModelProvider((ViewModelStoreOwner) context).get(WordProblems.class).getGrade();
        // Gives 3, 4 or 5 draws before duplicates are removed.
        int questionNum = random.nextInt(3) + 3;
        ArrayList<ConversionType> compareTypes = new ArrayList<>();
        Log.e("Length_2", "grade = " + grade);
        // Only grades 2 and 5 add conversion types, and the pick below indexes this list, so it
        // needs at least one entry.
        if (grade == 2) {


            compareTypes.add(ConversionType.CM_MM);
            compareTypes.add(ConversionType.M_CM);

        } else if (grade == 5) {

            compareTypes.add(ConversionType.KM_M);
            compareTypes.add(ConversionType.M_DM_CM);
        }
        for (int i = 0; i < questionNum; i++) {
            ConversionType type = compareTypes.get(random.nextInt(compareTypes.size()));

            Question question = new Question(type);

            questions.add(question);
        }
        // Repeated draws vanish here, so the final count is anywhere from 1 to 5; clone yields a
        // new list holding the same Question objects.
        questions = (ArrayList<Question>) removeDuplicates(questions).clone();


    }

    /**
     * Each side of a comparison is stored as amounts per unit index 0 to 4 plus extra amounts
     * rendered after a plus sign, and zero amounts are not shown; the constructor fills these, the
     * operator and the input mode, then renders leftSide and rightSide, which toString, equals and
     * hashCode all use.
     */
    public class Question {
        public String leftSide = "";
        public String rightSide = "";
        public String operator;
        public ArrayList<String> units;
        public int leftAmount0 = 0;
        public int leftAmount1 = 0;
        public int leftAmount2 = 0;
        public int leftAmount3 = 0;
        public int leftAmount4 = 0;
        public int leftExtra0 = 0;
        public int leftExtra1 = 0;
        public int leftExtra2 = 0;
        public int leftExtra3 = 0;
        public int leftExtra4 = 0;
        public int rightAmount0 = 0;
        public int rightAmount1 = 0;
        public int rightAmount2 = 0;
        public int rightAmount3 = 0;
        public int rightAmount4 = 0;
        public int rightExtra0 = 0;
        public int rightExtra1 = 0;
        public int rightExtra2 = 0;
        public int rightExtra3 = 0;
        public int rightExtra4 = 0;
        /**
         * Typing mode is chosen only, and then at random, for questions whose operator is "=", and
         * never for KM_M.
         */
        public int inputMode = 1;//0是输入 ，1是选择
        /**
         * In CM_MM, M_DM_CM and KM_M these hold the left and right totals in the branch's smaller
         * unit, and the operator comes from comparing them.
         */
        public int baseValue;

        public int otherValue;
        public String unitFirst;
        public String unitSecond;

        public Question(ConversionType type) {
            // Language is picked per question, so one quiz can mix Chinese and English units.
            units = random.nextBoolean() ? chineseUnits : englishUnits;
            if (type == ConversionType.M_CM) {
                // M_CM always sets one side to exactly 1 m against a cm amount.
                conversionFactor = 100;


                unitFirst = random.nextBoolean() ? unit3() : unit1();
                unitSecond = unitFirst.equals(unit3()) ? unit1() : unit3();

                // cm first: 1 to 100 cm against 1 m, e.g. a draw of 37 gives "37cm < 1m", and only
                // 100 gives "=".
                if (unitFirst.equals(unit3())) {

                    leftAmount3 = random.nextInt(conversionFactor) + 1;
                    rightAmount1 = 1;

                    if (leftAmount3 == conversionFactor) {
                        operator = "=";
                        inputMode = random.nextBoolean() ? 0 : 1;
                    } else {
                        operator = "<";
                    }

                } else {

                    // m first: 1 m against 1 to maxValue cm; with maxValue at 100, a draw of 45
                    // gives "1m > 45cm" and 100 gives "=".
                    leftAmount1 = 1;
                    rightAmount3 = random.nextInt(maxValue) + 1;

                    if (rightAmount3 == conversionFactor) {
                        operator = "=";
                        inputMode = random.nextBoolean() ? 0 : 1;
                    } else {
                        operator = ">";
                    }

                }


            } else if (type == ConversionType.CM_MM) {
                conversionFactor = 10;


                unitFirst = random.nextBoolean() ? unit3() : unit4();
                unitSecond = unitFirst.equals(unit3()) ? unit4() : unit3();
                // Both totals lie in 10 to maxValue mm, and half the time otherValue copies
                // baseValue to force an "=" question.
                baseValue = random.nextInt(maxValue - 9) + 10;
                otherValue = random.nextInt(maxValue - 9) + 10;
                otherValue = random.nextBoolean() ? baseValue : otherValue;

                if (unitFirst.equals(unit3())) {

                    // The cm side is split by division and remainder, e.g. 47 becomes 4 cm 7 mm
                    // against 52 mm and, since 47 < 52, the operator is "<"; a remainder of 0
                    // leaves the mm part out of the text.
                    leftAmount3 = baseValue / conversionFactor;
                    leftAmount4 = baseValue % conversionFactor;
                    rightAmount4 = otherValue;


                } else {

                    // mm first mirrors this: the left is the raw mm count and the right is split
                    // into cm and mm.
                    leftAmount4 = baseValue;
                    rightAmount3 = otherValue / conversionFactor;
                    rightAmount4 = otherValue % conversionFactor;


                }

                if (baseValue > otherValue) {
                    operator = ">";
                } else if (baseValue < otherValue) {
                    operator = "<";
                } else {
                    operator = "=";
                    inputMode = random.nextBoolean() ? 0 : 1;
                }


            } else if (type == ConversionType.M_DM_CM) {

                // Yields 1, 2 or 3 (m, dm or cm) for the first unit, so the default branch is
                // never taken.
                int unitIndex = random.nextInt(3) + 1;
                unitFirst = units.get(unitIndex);
                switch (unitIndex) {
                    case 1: // m
                        unitSecond = random.nextBoolean() ? unit2() : unit3();
                        if (unitSecond.equals(unit2())) {
                            conversionFactor = 10;
                            // Left total 10 to 999 dm, e.g. 235 renders "23m5dm" and is compared
                            // with a raw dm count such as "240dm", giving "<".
                            baseValue = random.nextInt(990) + 10;
                            otherValue = random.nextInt(1000) + 1;
                            otherValue = random.nextBoolean() ? otherValue : baseValue;
                            leftAmount1 = baseValue / conversionFactor;
                            leftAmount2 = baseValue % conversionFactor;
                            rightAmount2 = otherValue;

                            Log.e("Length_2", "baseNumLeft = " + baseValue + ",conversionFactor=" + conversionFactor + ",numLeft_m = " + leftAmount1 + ",numLeft_dm = " + leftAmount2);

                        } else if (unitSecond.equals(unit3())) {
                            conversionFactor = 100;
                            // Left total 100 to 999 cm split into m and cm, e.g. 305 renders
                            // "3m5cm".
                            baseValue = random.nextInt(900) + 100;
                            otherValue = random.nextInt(1000) + 1;
                            otherValue = random.nextBoolean() ? otherValue : baseValue;
                            leftAmount1 = baseValue / conversionFactor;
                            leftAmount3 = baseValue % conversionFactor;
                            rightAmount3 = otherValue;
                            Log.e("Length_2", "baseNumLeft = " + baseValue + ",conversionFactor=" + conversionFactor + ",numLeft_m = " + leftAmount1 + ",numLeft_dm = " + leftAmount3);

                        }
                        break;
                    case 2:// dm
                        unitSecond = random.nextBoolean() ? unit3() : unit1();
                        if (unitSecond.equals(unit1())) {
                            conversionFactor = 10;
                            // Left is a raw dm count of 1 to 1000; the right total of 10 to 999 dm
                            // is split into m and dm, e.g. 58 renders "5m8dm".
                            baseValue = random.nextInt(1000) + 1;

                            otherValue = random.nextInt(990) + 10;

                            otherValue = random.nextBoolean() ? otherValue : baseValue;
                            leftAmount2 = baseValue;
                            rightAmount1 = otherValue / conversionFactor;
                            rightAmount2 = otherValue % conversionFactor;
                        } else if (unitSecond.equals(unit3())) {
                            conversionFactor = 10;

                            // baseValue of 10 to 99 cm is split into dm and cm, e.g. 47 renders
                            // "4dm7cm"; otherValue is 1 to 100 cm or ten times baseValue.
                            baseValue = random.nextInt(90) + 10;

                            otherValue = random.nextInt(100) + 1;
                            otherValue = random.nextBoolean() ? otherValue : baseValue * conversionFactor;

                            leftAmount2 = baseValue / conversionFactor;
                            leftAmount3 = baseValue % conversionFactor;
                            rightAmount3 = otherValue;

                        }

                        break;
                    case 3://cm

                        unitSecond = random.nextBoolean() ? unit2() : unit1();
                        if (unitSecond.equals(unit1())) {
                            conversionFactor = 100;
                            // Raw cm count of 1 to 1000 against a total of 100 to 999 cm split
                            // into m and cm, e.g. 250 renders "2m50cm".
                            baseValue = random.nextInt(1000) + 1;
                            otherValue = random.nextInt(900) + 100;
                            otherValue = random.nextBoolean() ? otherValue : baseValue;
                            leftAmount3 = baseValue;

                            rightAmount1 = otherValue / conversionFactor;
                            rightAmount3 = otherValue % conversionFactor;
                        } else if (unitSecond.equals(unit2())) {
                            conversionFactor = 10;
                            // Raw cm count of 1 to 100 against a total of 10 to 99 cm split into
                            // dm and cm.
                            baseValue = random.nextInt(100) + 1;
                            otherValue = random.nextInt(90) + 10;
                            otherValue = random.nextBoolean() ? otherValue : baseValue;

                            leftAmount3 = baseValue;

                            rightAmount2 = otherValue / conversionFactor;
                            rightAmount3 = otherValue % conversionFactor;
                        }
                        break;
                    default:
                        Log.e("Length_2", "unSupport unit = " + unitSecond);
                        break;

                }

                // Only an "=" outcome may switch the question into typing mode.
                if (baseValue > otherValue) {
                    operator = ">";
                } else if (baseValue < otherValue) {
                    operator = "<";
                } else {
                    operator = "=";
                    inputMode = random.nextBoolean() ? 0 : 1;
                }


            } else if (type == ConversionType.KM_M) {


                unitFirst = random.nextBoolean() ? unit0() : unit1();

                unitSecond = unitFirst.equals(unit0()) ? unit1() : unit0();
                // Totals here are in metres, and the metre-only side is written as two metre terms
                // adding up to its total.
                conversionFactor = 1000;
                if (unitFirst.equals(unit0())) {
                    // km first: 1000 to 9999 m split into km and m, e.g. 2500 renders "2km500m",
                    // against a right total of 100 to 9999 m or a copy of baseValue.
                    baseValue = random.nextInt(9000) + 1000;

                    otherValue = random.nextInt(9900) + 100;
                    otherValue = random.nextBoolean() ? otherValue : baseValue;
                    leftAmount0 = baseValue / conversionFactor;
                    leftAmount1 = baseValue % conversionFactor;

                    // otherValue minus 80 is at least 20, so the bound stays positive; e.g. a
                    // total of 1300 and a draw of 400 give 400 and 900, rendered "400m+900m".
                    rightAmount1 = random.nextInt(otherValue - 80);
                    rightExtra1 = otherValue - rightAmount1;
                } else {

                    // m first mirrors this: the left total of 100 to 9999 m becomes two metre
                    // terms and the right total is split into km and m.
                    baseValue = random.nextInt(9900) + 100;
                    otherValue = random.nextInt(9000) + 1000;
                    otherValue = random.nextBoolean() ? otherValue : baseValue;
                    leftAmount1 = random.nextInt(baseValue - 80);
                    leftExtra1 = baseValue - leftAmount1;
                    rightAmount0 = otherValue / conversionFactor;
                    rightAmount1 = otherValue % conversionFactor;

                }

                if (baseValue > otherValue) {
                    operator = ">";
                } else if (baseValue < otherValue) {
                    operator = "<";
                } else {
                    operator = "=";
                    // Equal KM_M questions always stay in selection mode.
                    inputMode = 1;
                }


            }

            // Text is rendered once here; later changes to the amount fields do not reach
            // leftSide, rightSide or toString.
            leftSide = leftText();
            rightSide = rightText();
            Log.e("Length_2", toString());
        }

        /**
         * unit0 to unit4 return km, m, dm, cm, mm from the chosen list; the branch tests compare
         * these strings with equals, which works because each list's five entries differ.
         */
        public String unit3() {
            return units.get(3);
        }

        public String unit2() {
            return units.get(2);
        }

        public String unit0() {
            return units.get(0);
        }

        public String unit1() {
            return units.get(1);
        }

        public String unit4() {
            return units.get(4);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is by rendered text alone, matching hashCode, which the HashSet in
            // removeDuplicates depends on.
            Question q2 = (Question) obj;
            return this.toString().equals(q2.toString());
        }

        /**
         * Appends each nonzero amount with its unit in index order with no separator, then any
         * nonzero extras after one plus sign, e.g. amounts 2 at index 0 and 500 at index 1 give
         * "2km500m", and amount 300 with extra 900 at index 1 gives "300m+900m".
         */
        public String leftText() {
            String str = "";
            str += leftAmount0 != 0 ? (leftAmount0 + unit0()) : "";
            str += leftAmount1 != 0 ? (leftAmount1 + unit1()) : "";
            str += leftAmount2 != 0 ? (leftAmount2 + unit2()) : "";
            str += leftAmount3 != 0 ? (leftAmount3 + unit3()) : "";
            str += leftAmount4 != 0 ? (leftAmount4 + unit4()) : "";
            String extra = "";
            extra += leftExtra0 != 0 ? (leftExtra0 + unit0()) : "";
            extra += leftExtra1 != 0 ? (leftExtra1 + unit1()) : "";
            extra += leftExtra2 != 0 ? (leftExtra2 + unit2()) : "";
            extra += leftExtra3 != 0 ? (leftExtra3 + unit3()) : "";
            extra += leftExtra4 != 0 ? (leftExtra4 + unit1()) : "";
            str += extra.equals("") ? "" : ("+" + extra);
            return str;
        }

        /**
         * Same layout for the right side, using the right-hand amount and extra fields.
         */
        public String rightText() {
            String str = "";
            str += rightAmount0 != 0 ? (rightAmount0 + unit0()) : "";
            str += rightAmount1 != 0 ? (rightAmount1 + unit1()) : "";
            str += rightAmount2 != 0 ? (rightAmount2 + unit2()) : "";
            str += rightAmount3 != 0 ? (rightAmount3 + unit3()) : "";
            str += rightAmount4 != 0 ? (rightAmount4 + unit4()) : "";
            String extra = "";
            extra += rightExtra0 != 0 ? (rightExtra0 + unit0()) : "";
            extra += rightExtra1 != 0 ? (rightExtra1 + unit1()) : "";
            extra += rightExtra2 != 0 ? (rightExtra2 + unit2()) : "";
            extra += rightExtra3 != 0 ? (rightExtra3 + unit3()) : "";
            extra += rightExtra4 != 0 ? (rightExtra4 + unit4()) : "";
            str += extra.equals("") ? "" : ("+" + extra);
            return str;
        }

        @Override
        public int hashCode() {
            // Hashing the rendered text keeps questions that are equal by equals in the same
            // HashSet bucket.
            return toString().hashCode();
        }

        @Override
        public String toString() {
            // Text such as "4cm7mm < 52mm" serves as both the duplicate key and the logged line.
            return leftSide + " " + operator + " " + rightSide;
        }
    }
}
