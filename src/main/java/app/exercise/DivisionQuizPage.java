/*
 * Generates three to five chained multiplication or division exercises, drops duplicates and
 * grades typed answers in a vertical list. Each DivisionItem builds its expression text and answer
 * when constructed. Equality and hashing use that text, which removeDuplicates relies on. On
 * submit every row must be laid out and filled before any row is graded, and graded rows are
 * locked.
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

import com.quateno.primarymath.R;
import app.equation.Utils;
import app.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class DivisionQuizPage extends BaseExerciseFragment {
    public ArrayList<DivisionItem> divisions = new ArrayList<>();

    public DivisionQuizPage(Context context) {
        super(context);

        // Draws 3..5 items; after duplicate removal the list can be shorter and its order is
        // whatever the HashSet yields.
        int size = random.nextInt(3) + 3;
        for (int i = 0; i < size; i++) {
            DivisionItem item = new DivisionItem();
            divisions.add(item);
        }
        divisions = (ArrayList<DivisionItem>) removeDuplicates(divisions).clone();
    }

    /**
     * 去除List中重复数据
     */
    public static ArrayList<DivisionItem> removeDuplicates(ArrayList<DivisionItem> list) {
        // Relies on DivisionItem's string-based equals and hashCode, so items with the same
        // expression and answer collapse into one.
        HashSet<DivisionItem> h = new HashSet<DivisionItem>(list);
        return new ArrayList<>(h);
    }

    public class DivisionItem {

        public String operator = "×";
        public int first = 0;
        public int second = 0;
        public int third = 0;

        public int result = 0;

        public String expression = "";
        public String answerText = "";

        public DivisionItem() {
            boolean multiply = random.nextBoolean();
            if (multiply) {
                operator = "×";
                // Factors are 2..4, 2..4 and 2..9, e.g. 3 × 2 × 5 = 30.
                first = random.nextInt(3) + 2;
                second = random.nextInt(3) + 2;
                third = random.nextInt(8) + 2;

                result = first * second * third;
            } else {

                operator = "÷";

                // Dividing second² by second leaves second, so the third divisor is chosen to
                // divide it: second/2 or 2 for even values, second or 1 for odd ones. For example
                // 6 gives 36 ÷ 6 ÷ 3 = 2 or 36 ÷ 6 ÷ 2 = 3, and 5 gives 25 ÷ 5 ÷ 5 = 1 or 25 ÷ 5 ÷
                // 1 = 5.
                second = random.nextInt(8) + 1;
                first = second * second;

                if (second % 2 == 0) {
                    third = !random.nextBoolean() ? second / 2 : 2;
                } else {
                    if(second==9){
                        third=(int)Math.pow(3,random.nextInt(3));
                    }else{
                        third = random.nextBoolean() ? second : 1;
                    }

                }

                // second ends at 8, so integer division is exact for each divisor chosen above.
                result = second / third;
            }
            // Numbers and operators are separated by spaces and the string ends in " = "; toString
            // appends answerText to form the identity string.
            expression = first + " " + operator + " " + second + " " + operator + " " + third + " = ";
            answerText = String.valueOf(result);

            Log.e("MclDivContinuous_5", toString());
        }

        @Override
        public boolean equals(Object obj) {
            DivisionItem item = (DivisionItem) obj;
            return toString().equals(item.toString());
        }

        // 比较两个对象都是为了 去除重复的题
        // 比较的是 哈希值
        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return expression + answerText;
        }
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.content_continuous_division, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tv = layout.findViewById(R.id.topic);
        tv.setText("计算题：");
        RecyclerView list = layout.findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(manager);


        // ChoiceAdapter receives the deduplicated list.
        list.setAdapter(new ChoiceAdapter(context, divisions));

        Button btnSubmit = layout.findViewById(R.id.btn_check);
        Button btnNext = layout.findViewById(R.id.btn_next);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < divisions.size(); i++) {
                    // findViewByPosition returns null for rows not currently laid out, such as
                    // rows scrolled off screen; the check then stops without grading anything.
                    View itemView = manager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("MclDivContinuous_5", "equationList,i=" + i);
                        return;
                    }
                    EditText etAnswer = itemView.findViewById(R.id.answer);
                    String inputAnswer = etAnswer.getText().toString().trim();
                    // This first pass only validates, so one empty row stops submission before any
                    // row is marked.
                    if (inputAnswer.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                for (int i = 0; i < divisions.size(); i++) {
                    View itemView = manager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("MclDivContinuous_5", "equationList,i=" + i);
                        return;
                    }

                    TextView tvResult = itemView.findViewById(R.id.result);
                    TextView tvExpected = itemView.findViewById(R.id.answer_expected);
                    EditText etAnswer = itemView.findViewById(R.id.answer);

                    String inputAnswer = etAnswer.getText().toString().trim();
                    // The expected value is read from the row's answer_expected view rather than
                    // from the item, and compared as trimmed text.
                    String targetAnswer = tvExpected.getText().toString().trim();

                    if (inputAnswer.equals(targetAnswer)) {
                        markCorrect(tvResult);
                    } else {
                        // 显示错误结果的文字
                        markWrongWithText(tvResult, etAnswer, tvExpected);
                    }
                    // Locking the field keeps a graded answer from being edited.
                    etAnswer.setFocusable(false);
                    etAnswer.setFocusableInTouchMode(false);
                }
                // Submit is hidden only after every row has passed both loops.
                btnSubmit.setVisibility(View.GONE);
                showAddBonesDialog(btnNext, host);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances only if a listener was registered.
                if (DivisionQuizPage.this.nextListener != null) {
                    DivisionQuizPage.this.nextListener.onNext();
                }
            }
        });

        return layout;
    }


}
