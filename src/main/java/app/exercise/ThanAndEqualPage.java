/*
 * Builds 3..5 inequality puzzles of the form "a+?<b", "?-a<b" or "a-?>b", each asking for the
 * largest whole number that fits. Each EquationItem stores its parts in reused Problem fields:
 * text is the operator, index the left operand, answer the right operand and level the bound. hint
 * holds the sign, stage tells which operand is blank (0 left, 1 right) and timeLimit the expected
 * answer. On check, each row's input is compared with the row's tv_standard text.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

import app.equation.Utils;
import app.adapter.ResultAdapter2;
import app.model.Problem;

public class ThanAndEqualPage extends BaseExerciseFragment {
    public int maxNumber = 20;
    public ArrayList<Problem> items = new ArrayList<>();

    public ThanAndEqualPage(Context context) {
        super(context);
        // Three to five items are drawn; duplicates are then removed, so fewer may remain.
        int count = random.nextInt(3) + 3;
        for (int i = 0; i < count; i++) {
            EquationItem e = new EquationItem();
            items.add(e);
        }
        // The list is swapped for a deduplicated clone before createView hands it to the adapter.
        items= (ArrayList<Problem>) Problem.removeDuplicates(items).clone();
    }

    public class EquationItem extends Problem {
        public EquationItem() {
            if (random.nextBoolean()) {
                text = "+";
                // index is 0..10 and the right operand is 1..(20-index). For index+?<level, the
                // largest fit is answer-1, so 4+6=10 gives 4+?<10 with answer 5.
                index = random.nextInt(maxNumber / 2 + 1);
                answer = random.nextInt(20 - index)+1;
                level = index + answer;
                hint = "<";
                stage = 1;
                timeLimit = answer - 1;
            } else {
                text = "-";
                // index is 10..20, answer 1..10, and the difference level is 0..19.
                index = random.nextInt(maxNumber / 2 + 1) + 10;
                answer = random.nextInt(maxNumber / 2) + 1;
                level = index - answer;
                if (random.nextBoolean()) {
                    hint = "<";
                    stage = 0;

                    // For ?-answer<index-answer the blank must be below index, so the largest fit
                    // is index-1.
                    timeLimit = index - 1;
                } else {
                    hint = ">";
                    stage = 1;
                    // For index-?>level the blank must be below answer, so 15-6=9 gives 15-?>9
                    // with answer 5.
                    timeLimit = answer - 1;
                }
            }
            Log.e("ThanAndEqual_1",toString());
        }
        @Override
        public String toString() {
            // Builds the line the constructor logs: the underlying equation with the expected
            // answer, then a condition text.
            String summary = index + text + answer + "=" + timeLimit;
            String condition = "";

            if (text.equals("+")) {
                condition = index + text + "? <" + level + ",answer = " + timeLimit;
            } else if (text.equals("—")) {
                if (text.equals("<")) {
                    condition = "?" + text + level + "<" + level + ",answer = " + timeLimit;
                } else {
                    condition = index + text + "? > " + level + ",answer = " + timeLimit;
                }
            }
            summary = summary + ";" + condition;
            return summary;
        }
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.page_result2, null);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tv_question = lv.findViewById(R.id.tv_question);
        // Every row asks for the largest value that fits the blank.
        tv_question.setText("问号处最大可以填几？");

        RecyclerView rv_list = lv.findViewById(R.id.rv_list);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(new ResultAdapter2(context, items));

        Button btn_check = lv.findViewById(R.id.btn_check);
        Button btn_next = lv.findViewById(R.id.btn_next);
        btn_check.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                //检查是否输入，作答
                boolean empty = false;
                // findViewByPosition returns null for a row that is not laid out; the handler then
                // logs it and returns without scoring anything.
                for (int i = 0, len = items.size(); i < len; i++) {
                    View itemView =  manager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("ThanAndEqual_1", "numberList,i=" + i);
                        return;
                    }
                    EditText et;
                    Problem item = items.get(i);
                    // stage picks the input field: 0 is the left operand, any other value the
                    // right one.
                    if (item.stage == 0) {
                        et = itemView.findViewById(R.id.et_index);
                    } else {
                        et = itemView.findViewById(R.id.et_answer);
                    }
                    String userInput = et.getText().toString().trim();
                    if (userInput.equals("")) {
                        empty = true;
                        break;
                    }
                }
                // A single empty field stops the whole check with a hint dialog.
                if (empty) {
                    Utils.showHintDialog("empty_answer", host);
                } else {
                    for (int i = 0, len = items.size(); i < len; i++) {
                        View itemView =  manager.findViewByPosition(i);
                        if (itemView == null) {
                            Log.e("ThanAndEqual_1", "numberList,i=" + i);
                            return;
                        }
                        Problem item = items.get(i);
                        EditText et;
                        if (item.stage == 0) {
                            et = itemView.findViewById(R.id.et_index);
                        } else {
                            et = itemView.findViewById(R.id.et_answer);
                        }
                        TextView tv_result = itemView.findViewById(R.id.tv_result);
                        TextView tv_standard = itemView.findViewById(R.id.tv_standard);
                        // The comparison is on trimmed text, so it only succeeds when the input
                        // matches the shown answer exactly.
                        if (et.getText().toString().trim().equals(tv_standard.getText().toString().trim())) {
                            markCorrect(tv_result);
                        } else {
                            markWrongWithText(tv_result, et, tv_standard);
                        }
                        // Fields are locked after scoring, so answers cannot change once marked.
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(false);
                    }
                    // The check button is hidden before the bonus dialog, so the page is scored
                    // only once.
                    btn_check.setVisibility(View.GONE);
                    showAddBonesDialog(btn_next, host);
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                OnNextListener onNextListener = nextListener;
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }
        });
        return lv;
    }
}
