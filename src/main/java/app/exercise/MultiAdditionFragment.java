/*
 * Builds one page of three to five equations of the form sum = multiplicand × multiplier + addend,
 * with fewer if duplicates are dropped, shown as cards through JudgeAdapter. Each equation
 * randomly chooses which of two input fields the user must fill. A middle answer is also required
 * when the addend is non-zero. The finish button checks that the required fields are filled and
 * then grades them against the text in the card's mul_first_p and mul_second_p views rather than
 * against the equation's fields. It then locks the inputs and passes the net score to the base
 * class's bones dialog and sound.
 */
package app.exercise;

import android.annotation.SuppressLint;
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

import app.R;
import app.equation.Utils;
import app.adapter.JudgeAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class MultiAdditionFragment extends BaseExerciseFragment {
    /**
     * Bounds the operands: the multiplicand is 1 to 9 and the multiplier 1 to 10.
     */
    public int max_number = 10;
    public ArrayList<MultiAdditionEquation> equations = new ArrayList<>();

    public MultiAdditionFragment(Context context) {
        super(context);

        int count = random.nextInt(3) + 3;
        for(int i = 0; i < count; i++) {
            MultiAdditionEquation equation = new MultiAdditionEquation();
            equations.add(equation);
        }

        ArrayList<MultiAdditionEquation> result_set = uniqueEquations(equations);
        equations = (ArrayList<MultiAdditionEquation>) result_set.clone();
    }

    public class MultiAdditionEquation {
        /**
         * This initializer runs before the constructor body and reads the outer instance's
         * max_number and random, which are already set when the outer constructor creates
         * equations.
         */
        public int multiplicand = random.nextInt(max_number - 1) + 1;
        public int multiplier;
        public int addend;
        public int sum;
        public int hasMissingFirst;

        @SuppressLint("LongLogTag")
        public MultiAdditionEquation() {
            multiplier = random.nextInt(max_number) + 1;
            // addend is 0 to min−1, for example multiplicand 4 and multiplier 7 allow 0 to 3,
            // giving sum 31 at most; when either operand is 1 the addend is always 0.
            addend = random.nextInt(Math.min(multiplicand, multiplier));
            sum = multiplicand * multiplier + addend;

            // 0 or 1; it chooses whether next_answer_edt_3 or prev_answer_edt_3 is the required
            // field.
            hasMissingFirst = random.nextInt(2);

            Log.e("Multi_Addition_3", this.toString());
        }

        /**
         * Equality is by the printed numbers only, so two equations that differ only in
         * hasMissingFirst are equal and just one is kept.
         */
        @Override
        public boolean equals(Object o) {
            MultiAdditionEquation equation = (MultiAdditionEquation) o;
            return this.toString().equals(equation.toString());
        }

        @Override
        public int hashCode() {
            // Matches equals so that HashSet deduplication works on the printed form.
            return this.toString().hashCode();
        }

        @Override
        public String toString() {
            return sum + " = " + multiplicand + " × " + multiplier + " + " + addend;
        }
    }

    /**
     * HashSet iteration does not keep insertion order, so the returned list may be reordered.
     */
    public static ArrayList<MultiAdditionEquation> uniqueEquations(ArrayList<MultiAdditionEquation> list) {
        HashSet<MultiAdditionEquation> set = new HashSet<>(list);
        return new ArrayList<MultiAdditionEquation>(set);
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout root_layout = (LinearLayout) inflater.inflate(R.layout.fragment_question, null);
        root_layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView instructions = root_layout.findViewById(R.id.instructions);
        instructions.setText("完成下列等式");

        // load items within each card
        RecyclerView equationList = root_layout.findViewById(R.id.equations_list);
        // 创建 layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //加入适配器
        equationList.setLayoutManager(layoutManager);
        equationList.setAdapter(new JudgeAdapter(context, equations));

        Button finishBtn = root_layout.findViewById(R.id.finish);
        Button nextQuestionBtn = root_layout.findViewById(R.id.next_question);

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // make sure every card has been answered
                for(int i = 0; i < equations.size(); i++) {
                    View card_view = layoutManager.findViewByPosition(i);
                    if(card_view == null) {
                        Log.e("Multi_Addition_3","equationList,i=" + i);
                        return;
                    }

                    MultiAdditionEquation equation = equations.get(i);
                    EditText prev_ans_edt = card_view.findViewById(R.id.prev_answer_edt_3);
                    EditText next_ans_edt = card_view.findViewById(R.id.next_answer_edt_3);
                    EditText second_step_edt = card_view.findViewById(R.id.mul_answer_edt_3);

                    String prev_ans = prev_ans_edt.getText().toString().trim();
                    String next_ans = next_ans_edt.getText().toString().trim();
                    String mid_answer = second_step_edt.getText().toString().trim();

                    // The required field depends on hasMissingFirst; the middle answer is required
                    // only when addend is non-zero, the same case that grading checks it in.
                    if(equations.get(i).hasMissingFirst == 0) {
                        if(next_ans.equals("") || (equation.addend != 0 && mid_answer.equals(""))) {
                            Log.e("Multi_Addition_3", "index = " + i + ",answer = " + next_ans + "," + mid_answer);
                            Utils.showHintDialog("empty_answer", host);
                            return;
                        }
                    } else {
                        if(prev_ans.equals("") || (equation.addend != 0 && mid_answer.equals(""))) {
                            Log.e("Multi_Addition_3", "index = " + i + ",answer = " + prev_ans + "," + mid_answer);
                            Utils.showHintDialog("empty_answer", host);
                            return;
                        }
                    }
                }

                // grade every card
                for(int i = 0; i < equations.size(); i++) {
                    View card_view = layoutManager.findViewByPosition(i);
                    if(card_view == null) {
                        Log.e("Multi_Addition_3","equationList,i=" + i);
                        return;
                    }

                    MultiAdditionEquation equation = equations.get(i);
                    EditText prev_ans_edt = card_view.findViewById(R.id.prev_answer_edt_3);
                    EditText next_ans_edt = card_view.findViewById(R.id.next_answer_edt_3);
                    EditText second_step_edt = card_view.findViewById(R.id.mul_answer_edt_3);

                    String prev_ans = prev_ans_edt.getText().toString().trim();
                    String next_ans = next_ans_edt.getText().toString().trim();
                    String mid_answer = second_step_edt.getText().toString().trim();

                    TextView result = card_view.findViewById(R.id.result);

                    TextView mul_first_p = card_view.findViewById(R.id.mul_first_p);
                    TextView mul_second_p = card_view.findViewById(R.id.mul_second_p);
                    TextView mid_answer_result = card_view.findViewById(R.id.mul_state_edt);
                    String first_p = mul_first_p.getText().toString().trim();
                    String second_p = mul_second_p.getText().toString().trim();
                    // Moving the next-field answer into prev_ans lets one comparison grade both
                    // card layouts.
                    if(equation.hasMissingFirst == 0) prev_ans = next_ans;
                    // Expected values are whatever text the mul_first_p and mul_second_p views
                    // hold, trimmed; a zero addend checks the first part only.
                    if(equation.addend != 0) {
                        if(prev_ans.equals(first_p) && mid_answer.equals(second_p)) {
                            markCorrect(result);
                        } else {
                            // A wrong two-part answer reveals the middle step and the second part
                            // as well as the first part that markWrongWithText shows.
                            mid_answer_result.setVisibility(View.VISIBLE);
                            mul_second_p.setVisibility(View.VISIBLE);
                            // null history, so no typed field turns red on this page.
                            markWrongWithText(result, null, mul_first_p);
                        }
                    } else {
                        if(prev_ans.equals(first_p)) {
                            markCorrect(result);
                        } else {
                            markWrongWithText(result, null, mul_first_p);
                        }
                    }

                    // All three fields are locked, including ones that were not required.
                    prev_ans_edt.setFocusable(false);
                    prev_ans_edt.setFocusableInTouchMode(false);
                    next_ans_edt.setFocusable(false);
                    next_ans_edt.setFocusableInTouchMode(false);
                    second_step_edt.setFocusable(false);
                    second_step_edt.setFocusableInTouchMode(false);
                }

                finishBtn.setVisibility(View.GONE);

                // The net score of this page goes to the bones total; the next button appears only
                // if some card was wrong.
                showAddBonesDialog(nextQuestionBtn, host);
            }
        });

        nextQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // host is this same object, so this calls the listener registered on the page.
                if(MultiAdditionFragment.this.host.nextListener != null) {
                    MultiAdditionFragment.this.host.nextListener.onNext();
                }
            }
        });

        return root_layout;
    }
}
