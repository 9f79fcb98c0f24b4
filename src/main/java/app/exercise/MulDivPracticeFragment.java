/*
 * Builds one practice page of three to five random two-operand multiplication or division
 * problems, with fewer if duplicates are dropped. The problems are shown in a RecyclerView through
 * ChoiceItemAdapter. The finish button first checks that every visible card has an answer and then
 * grades each card against timeLimit and difficulty. After grading it locks the inputs, hides
 * itself and hands the net score to the base class's bones dialog and sound. The next button calls
 * the shared nextListener directly.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.R;
import app.equation.Utils;
import app.adapter.ChoiceItemAdapter;
import app.model.Problem;

import java.util.ArrayList;
import java.util.HashSet;

public class MulDivPracticeFragment extends BaseExerciseFragment {
    public ArrayList<MulDivEquation> equations = new ArrayList<>();

    public MulDivPracticeFragment(Context context, Catalog.Operation mode, Catalog.ProductType productType) {
        super(context);

        // nextInt(3) yields 0 to 2, so 3 to 5 problems are generated.
        int count = random.nextInt(3) + 3;
        for(int i = 0; i < count; i++) {
            MulDivEquation equation = new MulDivEquation(mode, productType);
            equations.add(equation);
        }

        // Duplicates are removed only as far as Problem's equals and hashCode define them, and
        // HashSet iteration does not keep insertion order, so the list may be reordered.
        ArrayList<MulDivEquation> result_set = uniqueEquations(equations);
        // Shallow copy: the same MulDivEquation objects end up in the new list.
        equations = (ArrayList<MulDivEquation>) result_set.clone();
    }

    /**
     * index and answer are the two operands shown and level is the result. difficulty holds the
     * division remainder and is 0 for multiplication. timeLimit copies level and is what answers
     * are checked against.
     */
    public class MulDivEquation extends Problem {
        public String questionText;
        public String answerText;
        /**
         * The default is overwritten by the constructor's mode argument.
         */
        public Catalog.Operation mode = Catalog.Operation.MCL;

        public MulDivEquation(Catalog.Operation mode, Catalog.ProductType productType) {
            this.mode = mode;
            this.difficulty = 0;
            if(mode == Catalog.Operation.MCL) {
                this.text = "×";
                // In multiplication one operand is always two-digit, 10 to 99.
                this.index = 10 + random.nextInt(90);

                this.answer = randomOperand(productType);
                // The product is fixed before any swap, for example 47 × 300 gives level 14100.
                this.level = index * answer;

                // exchange here
                if(random.nextBoolean()) {
                    // About half the time the two operands swap places on screen; the product does
                    // not change.
                    int temp = index;
                    this.index = this.answer;
                    this.answer = temp;
                }
            } else if(mode == Catalog.Operation.DIV) {
                this.text = "÷";
                // Here index is the dividend and answer is the divisor.
                this.index = randomOperand(productType);

                // This product type uses a whole-ten divisor from 10 to 90; other division types
                // use any two-digit divisor.
                if(productType == Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS) {
                    this.answer = 10 * (random.nextInt(9) + 1);
                } else {
                    this.answer = 10 + random.nextInt(90);
                }

                // Integer division, for example 845 ÷ 23 gives level 36 and remainder 17, since 23
                // × 36 is 828; a dividend smaller than the divisor, such as 45 ÷ 67, gives 0
                // remainder 45.
                this.level = this.index / this.answer;
                this.difficulty = this.index % this.answer;
            } else {
                Log.e("MclDiv_6", "unknown cal_mode = " + this.mode);
                // Returning here leaves questionText, answerText, stage and timeLimit unset.
                return;
            }

            this.stage = 2;
            // Grading and answerText read timeLimit, not level.
            this.timeLimit = this.level;

            this.questionText = this.index + " " + this.text + " " + this.answer + " = ";
            // A remainder is shown only for division with a non-zero remainder, for example
            // "36...17"; otherwise just the number.
            if(this.mode == Catalog.Operation.MCL || this.difficulty == 0) {
                this.answerText = String.valueOf(this.timeLimit);
            } else {
                this.answerText = this.timeLimit + "..." + this.difficulty;
            }

            Log.e("MclDiv_6", this.toString());
        }

        /**
         * Ranges by type: single digit times 10 or 100 (10 to 900); 10 to 99; 100 to 999; an even
         * chance of two- or three-digit; 100 to 9999; anything else logs and uses 2 to 999.
         */
        public final int randomOperand(Catalog.ProductType type) {
            int operand;
            if(type == Catalog.ProductType.TEN_AND_THOUSANDS_M_DOUBLE) {
                operand = random.nextInt(9) + 1;
                operand = operand * (random.nextBoolean() ? 10 : 100);
            } else if(type == Catalog.ProductType.DOUBLE_M_DOUBLE) {
                operand = 10 + random.nextInt(90);
            } else if(type == Catalog.ProductType.THREE_M_DOUBLE) {
                operand = 100 + random.nextInt(900);
            } else if(type == Catalog.ProductType.DOUBLE_THREE_D_DOUBLE || type == Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS) {
                if(random.nextBoolean()) {
                    operand = 100 + random.nextInt(900);
                } else {
                    operand = 10 + random.nextInt(90);
                }
            } else if(type == Catalog.ProductType.MULTI_D_DOUBLE) {
                operand = 100 + random.nextInt(9900);
            } else {
                Log.e("MclDiv_6", "unknown mcl_mode = " + type);
                operand = 2 + random.nextInt(998);
            }

            return operand;
        }

        @Override
        public String toString() {
            // Compact form for logging, for example "845÷23=36...17", or "47×300=14100" with no
            // remainder.
            String detail_string = (this.difficulty == 0) ? "" : ("..." + this.difficulty);
            return this.index + this.text + this.answer + "=" + this.timeLimit + detail_string;
        }
    }

    public ArrayList<MulDivEquation> uniqueEquations(ArrayList<MulDivEquation> list) {
        HashSet<MulDivEquation> set = new HashSet<>(list);
        return new ArrayList<MulDivEquation>(set);
    }

    /**
     * Card positions in the adapter match indices in equations, which both loops in the finish
     * handler rely on.
     */
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout root_layout = (LinearLayout) inflater.inflate(R.layout.fragment_question, null);
        root_layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView instructions = root_layout.findViewById(R.id.instructions);
        instructions.setText("计算题");

        // load items within each card
        RecyclerView equationList = root_layout.findViewById(R.id.equations_list);
        // 创建 layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //加入适配器
        equationList.setLayoutManager(layoutManager);
        equationList.setAdapter(new ChoiceItemAdapter(context, equations));

        Button finishBtn = root_layout.findViewById(R.id.finish);
        Button nextQuestionBtn = root_layout.findViewById(R.id.next_question);

        // Validation runs over all cards before any grading, so an empty answer anywhere stops the
        // handler without marking any card.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // make sure every card has been answered
                for(int i = 0; i < equations.size(); i++) {
                    // findViewByPosition returns null for a card that is not laid out, and then
                    // the handler only logs and returns, with no grading and no hint.
                    View card_view = layoutManager.findViewByPosition(i);
                    if(card_view == null) {
                        Log.e("MclDiv_6","equationList,i=" + i);
                        return;
                    }

                    EditText first_ans_edt = card_view.findViewById(R.id.answer_input);
                    LinearLayout remainder_layout = card_view.findViewById(R.id.answer_2_layout);
                    EditText last_ans_edt = card_view.findViewById(R.id.answer_2);

                    String first_ans = first_ans_edt.getText().toString();
                    String last_ans = last_ans_edt.getText().toString();

                    // The remainder field is required only while its layout is visible.
                    if(first_ans.equals("") ||
                            (remainder_layout.getVisibility() == View.VISIBLE && last_ans.equals(""))) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                // grade every card
                for(int i = 0; i < equations.size(); i++) {
                    View card_view = layoutManager.findViewByPosition(i);
                    if(card_view == null) {
                        Log.e("MclDiv_6","equationList,i=" + i);
                        return;
                    }

                    EditText first_ans_edt = card_view.findViewById(R.id.answer_input);
                    LinearLayout remainder_layout = card_view.findViewById(R.id.answer_2_layout);
                    EditText last_ans_edt = card_view.findViewById(R.id.answer_2);

                    String first_ans = first_ans_edt.getText().toString();
                    String last_ans = last_ans_edt.getText().toString();
                    // A GONE remainder field counts as "0", which matches difficulty 0 for
                    // multiplication and for exact division.
                    if(remainder_layout.getVisibility() == View.GONE) {
                        last_ans = "0";
                    }

                    TextView result = card_view.findViewById(R.id.index_text);
                    TextView right_ans = card_view.findViewById(R.id.content_text);

                    MulDivEquation equation = equations.get(i);
                    // Exact string match, so 845 ÷ 23 needs "36" and "17"; text such as "036"
                    // fails.
                    if(first_ans.equals(String.valueOf(equation.timeLimit)) &&
                       last_ans.equals(String.valueOf(equation.difficulty))) {
                        markCorrect(result);
                    } else {
                        // A wrong card turns the typed field red and reveals right_ans. Each
                        // card moves score by +1 or −1.
                        markWrongWithText(result, first_ans_edt, right_ans);
                    }

                    // Inputs are locked so that graded answers cannot be edited.
                    first_ans_edt.setFocusable(false);
                    first_ans_edt.setFocusableInTouchMode(false);
                    last_ans_edt.setFocusable(false);
                    last_ans_edt.setFocusableInTouchMode(false);
                }

                // Hiding the button keeps the page from being graded twice and the score from
                // being added twice.
                finishBtn.setVisibility(View.GONE);

                // The next button becomes visible only on a failed page, through the sound's
                // completion step; a fully correct page advances on its own.
                showAddBonesDialog(nextQuestionBtn, host);
            }
        });

        nextQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // host is this same object, so this reaches the listener set through
                // setOnNextClickListener.
                if(MulDivPracticeFragment.this.host.nextListener != null) {
                    MulDivPracticeFragment.this.host.nextListener.onNext();
                }
            }
        });

        return root_layout;
    }
}
