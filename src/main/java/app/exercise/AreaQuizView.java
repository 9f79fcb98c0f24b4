/*
 * Builds a short quiz of area unit conversions, where each question compares an amount in one
 * square unit with an amount in a neighbouring unit, and grades what the learner enters. The
 * constructor reads the grade from the WordProblems view model, makes 3 to 5 AreaQuestion objects,
 * and merges questions whose text and relation match. AreaQuestion draws its units from
 * squareUnitNames or squareUnitSymbols and writes to the outer scale field. buildView shows the
 * questions through QuestionAdapter. Its check button first requires every row to be filled, then
 * compares each answer with the row's true-answer text, and then offers the next button.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.R;
import app.equation.Utils;
import app.adapter.QuestionAdapter;
import app.dialog.WordProblems;

import java.util.ArrayList;
import java.util.HashSet;

public class AreaQuizView extends BaseExerciseFragment {

    /**
     * One generated question: two amounts in neighbouring square units, the relation between them,
     * and the display text built from per-unit counts. Variant 1 asks the learner to pick the
     * relation; variant 0 asks for an amount written with units.
     */
    public class AreaQuestion {
        // 0: 带单位式 1: 比较大小
        public int variant = 1;

        /**
         * Filled once at the end of the constructor from the count fields, so changing counts
         * later does not change these texts or toString.
         */
        public String leftText = "", rightText = "", relation;

        // 左 leftUnit 右 rightUnit
        public int leftUnit0Count = 0, leftUnit1Count = 0, leftUnit2Count = 0, leftUnit3Count = 0, leftUnit4Count = 0;
        // 左 leftSubUnit 右 rightSubUnit
        public int leftSubUnit0Count = 0, leftSubUnit1Count = 0, leftSubUnit2Count = 0, leftSubUnit3Count = 0, leftSubUnit4Count = 0;
        /**
         * Each count is the number shown for one unit slot, indexed like unitNames (0 km², 1 m², 2
         * dm², 3 cm², 4 mm²). A zero count leaves that unit out of the text, and the SubUnit
         * counts are never set here, so they stay zero.
         */
        public int rightUnit0Count = 0, rightUnit1Count = 0, rightUnit2Count = 0, rightUnit3Count = 0, rightUnit4Count = 0;
        public int rightSubUnit0Count = 0, rightSubUnit1Count = 0, rightSubUnit2Count = 0, rightSubUnit3Count = 0, rightSubUnit4Count = 0;
        /**
         * Both values are measured in the smaller unit of the chosen pair, so comparing them
         * compares the two areas directly.
         */
        public int leftValue, rightValue;
        /**
         * Points at one of the outer lists, either the Chinese names or the symbols, so every unit
         * in one question is written in the same style.
         */
        public ArrayList<String> unitNames;
        /**
         * The unit of the left-hand amount. The right-hand amount always uses the other unit of
         * the pair.
         */
        public String mainUnit;

        /**
         * These getters only index unitNames, so each depends on that list holding at least five
         * entries in km², m², dm², cm², mm² order.
         */
        public String getUnit3Name() {
            return unitNames.get(3);
        }

        public String getUnit2Name() {
            return unitNames.get(2);
        }

        public String getUnit0Name() {
            return unitNames.get(0);
        }

        public String getUnit1Name() {
            return unitNames.get(1);
        }

        public String getUnit4Name() {
            return unitNames.get(4);
        }

        /**
         * Only DM_CM and M_DM set values. Any other type leaves both sides empty and relation
         * null.
         */
        public AreaQuestion(Catalog.ConversionType unit_conversion) {
            // Chooses between written names and symbols with a 50/50 draw for each question.
            unitNames = random.nextBoolean() ? squareUnitNames : squareUnitSymbols;
            if (unit_conversion == Catalog.ConversionType.DM_CM) {
                // Writes the outer field: 1 dm² = 100 cm², so amounts in dm² are multiples of 100
                // cm². Every question built later sees this value too.
                scale = 100;
                mainUnit = random.nextBoolean() ? getUnit3Name() : getUnit2Name();
                String mainSubUnitName = mainUnit.equals(getUnit3Name()) ? getUnit2Name() : getUnit3Name();
                // Gives whole multiples of 100 from 100 to 1900 in cm², so the dm² side is always
                // a whole number from 1 to 19.
                leftValue = (random.nextInt(19) + 1) * scale;
                rightValue = (random.nextInt(19) + 1) * scale;
                // On half the draws the right side gets the same area as the left, so "=" comes up
                // far more often than a second independent draw would allow.
                rightValue = random.nextBoolean()?leftValue:rightValue;

                // Example: left 300, right 500 with mainUnit dm² gives "3dm²" against "500cm²".
                // With mainUnit cm², the same values give "300cm²" against "5dm²".
                if (mainUnit.equals(getUnit2Name())) {
                    leftUnit2Count = leftValue / scale;
                    rightUnit3Count = rightValue;
                } else {
                    leftUnit3Count = leftValue;
                    rightUnit2Count = rightValue / scale;
                }
                // Compares both areas in cm², whichever side holds which unit.
                if (leftValue > rightValue) {
                    relation = ">";
                } else if (leftValue < rightValue) {
                    relation = "<";
                } else {
                    relation = "=";
                    // Only equal pairs can become variant 0; unequal pairs stay with variant 1,
                    // the relation picker.
                    variant = random.nextBoolean() ? 0 : 1;
                }
            } else if (unit_conversion == Catalog.ConversionType.M_DM) {
                // Same scheme one unit step larger: 1 m² = 100 dm², values in dm², and the m² side
                // is 1 to 19.
                scale = 100;

                mainUnit = random.nextBoolean() ? getUnit1Name() : getUnit2Name();
                String mainSubUnitName = mainUnit.equals(getUnit1Name()) ? getUnit2Name() : getUnit1Name();
                leftValue = (random.nextInt(19) + 1) * scale;
                rightValue = (random.nextInt(19) + 1) * scale;
                rightValue = random.nextBoolean()?leftValue:rightValue;

                if (mainUnit.equals(getUnit1Name())) {
                    leftUnit1Count = leftValue / scale;
                    rightUnit2Count = rightValue;
                } else {
                    leftUnit2Count = leftValue;
                    rightUnit1Count = rightValue / scale;
                }

                if (leftValue > rightValue) {
                    relation = ">";
                } else if (leftValue < rightValue) {
                    relation = "<";
                } else {
                    relation = "=";
                    variant = random.nextBoolean() ? 0 : 1;
                }
            }
            // Must run after the counts are set, because both texts are built from them.
            leftText = leftExpression();
            rightText = rightExpression();
            Log.e("Area_6", this.toString());
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is decided by the combined text, so two questions with the same text and
            // relation are equal even if their variants differ.
            AreaQuestion q = (AreaQuestion) obj;
            return this.toString().equals(q.toString());
        }

        /**
         * Joins each non-zero count with its unit name, from largest to smallest unit, with no
         * separator. Example: leftUnit2Count 3 gives "3dm²".
         */
        public String leftExpression() {
            String mainStr = "";

            mainStr += "" +
                    (leftUnit0Count == 0 ? "" : "" + leftUnit0Count + getUnit0Name()) +
                    (leftUnit1Count == 0 ? "" : "" + leftUnit1Count + getUnit1Name()) +
                    (leftUnit2Count == 0 ? "" : "" + leftUnit2Count + getUnit2Name()) +
                    (leftUnit3Count == 0 ? "" : "" + leftUnit3Count + getUnit3Name()) +
                    (leftUnit4Count == 0 ? "" : "" + leftUnit4Count + getUnit4Name());

            String subStr = "";
            subStr += "" +
                    (leftSubUnit0Count == 0 ? "" : "" + leftSubUnit0Count + getUnit0Name()) +
                    (leftSubUnit1Count == 0 ? "" : "" + leftSubUnit1Count + getUnit1Name()) +
                    (leftSubUnit2Count == 0 ? "" : "" + leftSubUnit2Count + getUnit2Name()) +
                    (leftSubUnit3Count == 0 ? "" : "" + leftSubUnit3Count + getUnit3Name()) +
                    (leftSubUnit4Count == 0 ? "" : "" + leftSubUnit4Count + getUnit1Name());
            // A "+" joins the sub-unit part only when it is non-empty. Because the constructor
            // never sets the SubUnit counts, questions made here have no "+".
            mainStr += (subStr.equals("") ? "" : ("+" + subStr));
            return mainStr;
        }

        /**
         * Builds the right side the same way as leftExpression, from the right count fields.
         */
        public String rightExpression() {
            String mainStr = "";
            mainStr += "" +
                    (rightUnit0Count == 0 ? "" : "" + rightUnit0Count + getUnit0Name()) +
                    (rightUnit1Count == 0 ? "" : "" + rightUnit1Count + getUnit1Name()) +
                    (rightUnit2Count == 0 ? "" : "" + rightUnit2Count + getUnit2Name()) +
                    (rightUnit3Count == 0 ? "" : "" + rightUnit3Count + getUnit3Name()) +
                    (rightUnit4Count == 0 ? "" : "" + rightUnit4Count + getUnit4Name());
            String subStr = "";
            subStr += "" +
                    (rightSubUnit0Count == 0 ? "" : "" + rightSubUnit0Count + getUnit0Name()) +
                    (rightSubUnit1Count == 0 ? "" : "" + rightSubUnit1Count + getUnit1Name()) +
                    (rightSubUnit2Count == 0 ? "" : "" + rightSubUnit2Count + getUnit2Name()) +
                    (rightSubUnit3Count == 0 ? "" : "" + rightSubUnit3Count + getUnit3Name()) +
                    (rightSubUnit4Count == 0 ? "" : "" + rightSubUnit4Count + getUnit4Name());
            mainStr += (subStr.equals("") ? "" : ("+" + subStr));
            return mainStr;
        }

        @Override
        public int hashCode() {
            // Uses the same string as equals, so HashSet in removeDuplicates groups questions by
            // their displayed text.
            return this.toString().hashCode();
        }

        @Override
        public String toString() {
            // Example: "3dm² < 500cm²". equals, hashCode and the debug log all depend on this
            // string.
            return leftText + " " + relation + " " + rightText;
        }
    }

    /**
     * Shared by every AreaQuestion of this view. The question constructors overwrite it with 100
     * before they use it.
     */
    public int scale = 10;
    /**
     * Replaced by a deduplicated copy at the end of the constructor, so the adapter gets the list
     * after merging.
     */
    public ArrayList<AreaQuestion> questions = new ArrayList<>();
    /**
     * The index order is what the AreaQuestion getters and the five answer fields rely on: 0
     * largest unit, 4 smallest.
     */
    public ArrayList<String> squareUnitNames = new ArrayList<String>() {{
        add("平方千米");
        add("平方米");
        add("平方分米");
        add("平方厘米");
        add("平方毫米");
    }};
    /**
     * Same order as squareUnitNames, so a question can switch style without changing any index.
     */
    public ArrayList<String> squareUnitSymbols = new ArrayList<String>() {{
        add("km²");
        add("m²");
        add("dm²");
        add("cm²");
        add("mm²");
    }};

    /**
     * The context passed in must also be a ViewModelStoreOwner, or the cast below throws
     * ClassCastException.
     */
    public AreaQuizView(Context context) {
        super(context);
        // Reads the grade from the WordProblems view model held by the context's store.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) this.context);
        WordProblems wordProblems = provider.get(WordProblems.class);
        int gradeStep = wordProblems.getGrade();

        // nextInt(3) gives 0 to 2, so 3 to 5 questions are drawn before duplicates are merged.
        int quantity = random.nextInt(3) + 3;//3-5
        ArrayList<Catalog.ConversionType> unit_conversion_mode = new ArrayList<>();
        Log.e("Area_6", "gradeStep = " + gradeStep);
        // Only grade 6 fills the mode list. The loop below draws from this list, and
        // Random.nextInt(0) throws IllegalArgumentException when the list is empty.
        if (gradeStep == 6) {
            unit_conversion_mode.add(Catalog.ConversionType.DM_CM);
            unit_conversion_mode.add(Catalog.ConversionType.M_DM);
        }

        for (int i = 0; i < quantity; i++) {
            // Draws DM_CM or M_DM with equal chance for each question.
            Catalog.ConversionType mode = unit_conversion_mode.get(random.nextInt(unit_conversion_mode.size()));
            AreaQuestion q = new AreaQuestion(mode); //题目数量3-5
            questions.add(q);
        }
        // After merging, fewer than 3 questions may remain, and their order follows HashSet
        // iteration rather than the order they were drawn.
        questions = (ArrayList<AreaQuestion>) removeDuplicates(questions).clone();
    }

    /**
     * Copies the list into a HashSet and back, so the result keeps one question for each distinct
     * toString text.
     */
    public static ArrayList<AreaQuestion> removeDuplicates(ArrayList<AreaQuestion> list) {
        HashSet<AreaQuestion> set = new HashSet<AreaQuestion>(list);
        return new ArrayList<AreaQuestion>(set);
    }

    /**
     * Inflates the list layout, fills it with the questions, and wires the check and next buttons.
     * The buttons read the rows through the layout manager, so they only see rows that are
     * currently laid out.
     */
    public LinearLayout buildView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.list_view, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        TextView title = view.findViewById(R.id.title);
        title.setText("完成下面的等式或不等式：");

        /*** 设置内容 ***/
        RecyclerView list = view.findViewById(R.id.question_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutManager(layoutManager);
        // The adapter receives the deduplicated list. Rows are later read back by the same
        // positions used in questions.
        list.setAdapter(new QuestionAdapter(context, questions));
        Button btnCheck = view.findViewById(R.id.btn_check);
        Button btnNext = view.findViewById(R.id.btn_next);
        // Grading takes two passes. The first pass stops at the first empty answer, before any row
        // is marked, so an incomplete sheet leaves no partial marks.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < questions.size(); i++) {
                    // findViewByPosition returns null for rows that are not laid out, such as rows
                    // scrolled off screen. The handler then logs and returns without grading.
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("Area_6", "numberList,i=" + i);
                        return;
                    }
                    String answerString = "";
                    if (questions.get(i).variant == 0) {
                        EditText edtUnit1 = itemView.findViewById(R.id.edt_unit_1);
                        EditText edtUnit2 = itemView.findViewById(R.id.edt_unit_2);
                        EditText edtUnit3 = itemView.findViewById(R.id.edt_unit_3);
                        EditText edtUnit4 = itemView.findViewById(R.id.edt_unit_4);
                        EditText edtUnit5 = itemView.findViewById(R.id.edt_unit_5);
                        // The answer counts as empty if any visible unit field is blank. The first
                        // test sets "1" or "", and each later blank visible field resets it to "".
                        if((edtUnit1.getVisibility() == View.VISIBLE && edtUnit1.getText().toString().trim().equals("")) ){
                            answerString = "";
                        }else{
                            answerString = "1";
                        }
                        if((edtUnit2.getVisibility() == View.VISIBLE && edtUnit2.getText().toString().trim().equals("")) ){
                            answerString = "";
                        }
                        if((edtUnit3.getVisibility() == View.VISIBLE && edtUnit3.getText().toString().trim().equals("")) ){
                            answerString = "";
                        }
                        if((edtUnit4.getVisibility() == View.VISIBLE && edtUnit4.getText().toString().trim().equals("")) ){
                            answerString = "";
                        }
                        if((edtUnit5.getVisibility() == View.VISIBLE && edtUnit5.getText().toString().trim().equals("")) ){
                            answerString = "";
                        }
                    } else {
                        Spinner item = itemView.findViewById(R.id.answer_1);
                        // For variant 1 the spinner's selected text is the answer, and an empty
                        // selection stops the check.
                        answerString = item.getSelectedItem().toString().trim();
                    }
                    if (answerString.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }
                // The second pass grades every row. It runs only when the first pass found no
                // empty answers.
                for (int i = 0; i < questions.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("Area_6", "numberList,i=" + i);
                        return;
                    }

                    AreaQuestion p = questions.get(i);
                    String answer = "";
                    TextView isRight, trueAnswer;
                    if (p.variant == 0) {
                        EditText edtUnit1 = itemView.findViewById(R.id.edt_unit_1);
                        EditText edtUnit2 = itemView.findViewById(R.id.edt_unit_2);
                        EditText edtUnit3 = itemView.findViewById(R.id.edt_unit_3);
                        EditText edtUnit4 = itemView.findViewById(R.id.edt_unit_4);
                        EditText edtUnit5 = itemView.findViewById(R.id.edt_unit_5);
                        // Joins each visible, non-empty field with its unit, in the same order as
                        // leftExpression. Example: "500" typed in edt_unit_4 gives "500cm²" or
                        // "500平方厘米", following the question's unitNames.
                        if (edtUnit1.getVisibility() != View.GONE && !edtUnit1.getText().toString().trim().equals("")) {
                            answer = answer + edtUnit1.getText().toString().trim() + p.getUnit0Name();
                        }
                        if (edtUnit2.getVisibility() != View.GONE && !edtUnit2.getText().toString().trim().equals("")) {
                            answer = answer + edtUnit2.getText().toString().trim() + p.getUnit1Name();
                        }
                        if (edtUnit3.getVisibility() != View.GONE && !edtUnit3.getText().toString().trim().equals("")) {
                            answer = answer + edtUnit3.getText().toString().trim() + p.getUnit2Name();
                        }
                        if (edtUnit4.getVisibility() != View.GONE && !edtUnit4.getText().toString().trim().equals("")) {
                            answer = answer + edtUnit4.getText().toString().trim() + p.getUnit3Name();
                        }
                        if (edtUnit5.getVisibility() != View.GONE && !edtUnit5.getText().toString().trim().equals("")) {
                            answer = answer + edtUnit5.getText().toString().trim() + p.getUnit4Name();
                        }
                        isRight = itemView.findViewById(R.id.is_right_1);
                        trueAnswer = itemView.findViewById(R.id.true_answer_1);

                        // Stops further typing in the second, fourth and fifth unit fields once
                        // the row is graded.
                        edtUnit4.setFocusableInTouchMode(false);
                        edtUnit4.setFocusable(false);
                        edtUnit5.setFocusableInTouchMode(false);
                        edtUnit5.setFocusable(false);
                        edtUnit2.setFocusableInTouchMode(false);
                        edtUnit2.setFocusable(false);
                    } else {
                        Spinner item = itemView.findViewById(R.id.answer_1);
                        answer = item.getSelectedItem().toString().trim();
                        isRight = itemView.findViewById(R.id.is_right_2);
                        trueAnswer = itemView.findViewById(R.id.true_answer_2);
                    }

                    // A correct answer must match the row's true-answer text exactly after
                    // trimming, units included.
                    if (answer.equals(trueAnswer.getText().toString().trim())) {
                        markCorrect(isRight);
                    } else {
                        markWrongWithText(isRight, null, trueAnswer);
                    }
                }
                // Hiding the button keeps the sheet from being graded twice.
                btnCheck.setVisibility(View.GONE);

                showAddBonesDialog(btnNext, host);
            }
        });
        // Moves on only when a next listener has been set; otherwise the tap does nothing.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseExerciseFragment.OnNextListener listener = AreaQuizView.this.nextListener;
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
        return view;
    }
}
