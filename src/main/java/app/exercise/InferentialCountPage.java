/*
 * Builds a "one example, infer the rest" exercise. A random base equation (addition or
 * subtraction) is shown with its result. Each following equation keeps the first operand and the
 * operator and shifts the second operand by the same step, +1 or −1, from the equation before it.
 * The equations are listed through ChoiceAdapter2. The check button rejects any blank answer,
 * compares each answer with its row's correct-answer text, locks the inputs, hides itself and
 * calls showAddBonesDialog.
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
import app.adapter.ChoiceAdapter2;

import java.util.ArrayList;

public class InferentialCountPage extends BaseExerciseFragment {

    public ArrayList<CountEquation> equations = new ArrayList<>();
    /**
     * Lets the anonymous next-button listener reach this page's nextListener.
     */
    public InferentialCountPage self = this;
    /**
     * Field initializers run after super(context) returns and before the constructor body, so the
     * base equation exists before the loop below chains from it.
     */
    public CountEquation baseEquation = new CountEquation();

    public InferentialCountPage(Context context) {
        super(context);

        // 随机生成变化方向：+1 或 -1
        int dir;
        if (random.nextBoolean()) {
            dir = 1;
        } else {
            dir = -1;
        }

        // 依次生成举一反三的问题，每轮重新随机上限（3~5）
        for (int i = 0; i < 3 + random.nextInt(3); i++) {
            if (i == 0) {
                // Each equation is derived from the previous one. For example, a base second
                // operand of 7 with dir +1 gives 8, 9, 10, …
                equations.add(new CountEquation(baseEquation, dir));
            } else {
                equations.add(new CountEquation(equations.get(equations.size() - 1), dir));
            }
        }
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // 连接布局 ***************************************************************************************************
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.one_transformation_one, null);

        // 设置样式
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        // 设置题目 ****************************************************************************************************
        TextView baseLine = view.findViewById(R.id.base_line);
        // Shows the full base equation including its result as the worked example.
        baseLine.setText(baseEquation.toString());

        // 设置列表 ***************************************************************************************************
        RecyclerView numberList = view.findViewById(R.id.qa_list);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        numberList.setLayoutManager(manager);
        numberList.setAdapter(new ChoiceAdapter2(context, equations));

        Button checkButton = view.findViewById(R.id.check_button);
        Button nextButton = view.findViewById(R.id.next_button);
        // 校验按钮点击事件
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查输入是否为空
                for (int i = 0; i < equations.size(); i++) {
                    // A row that is not laid out makes the check log and stop without marking.
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("Inferential_Count_1", "numberList,i=" + i);
                        return;
                    }

                    EditText subAnswer = line.findViewById(R.id.answer_input);
                    String userAnswer = subAnswer.getText().toString().trim();
                    if (userAnswer.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                // 逐项检查答案
                for (int i = 0; i < equations.size(); i++) {
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("Inferential_Count_1", "numberList,i=" + i);
                        return;
                    }

                    TextView correctTag = line.findViewById(R.id.correct_tag);

                    EditText subAnswer = line.findViewById(R.id.answer_input);
                    String userAnswer = subAnswer.getText().toString().trim();
                    TextView correctAnswerBox = line.findViewById(R.id.correct_answer);
                    String correctAnswer = correctAnswerBox.getText().toString().trim();

                    // Exact text match after trimming.
                    if (userAnswer.equals(correctAnswer)) {
                        markCorrect(correctTag);
                    } else {
                        markWrongWithText(correctTag, subAnswer, correctAnswerBox);
                    }

                    // Locks the answer field so it cannot be edited after marking.
                    subAnswer.setFocusable(false);
                    subAnswer.setFocusableInTouchMode(false);
                }

                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        // 下一页按钮点击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextListener may be unset, so it is null-checked.
                if (self.nextListener != null) {
                    self.nextListener.onNext();
                }
            }
        });

        return view;
    }

    public class CountEquation {
        /**
         * Stored with surrounding spaces (" + " / " - ") for display, so comparisons trim it
         * first.
         */
        public String operator;    // 符号
        public int secondOperand;
        public int firstOperand;
        public int result;  // 结果

        public String text;   // 打印要显示的文字

        /**
         * Builds the base equation. The spaced operator chosen by the second coin flip is the one
         * stored when the constructor finishes.
         */
        public CountEquation() {
            // 1. 随机选算符
            if (random.nextBoolean()) {
                operator = "+";
            } else {
                operator = "-";
            }

            // 2. 随机数字
            secondOperand = 5 + random.nextInt(6);

            //集合随机选择
            if (random.nextBoolean()) {
                // Addition uses a first operand of 1–10 and a second of 5–10, giving a result of
                // 6–20.
                operator = " + ";
                firstOperand = 1 + random.nextInt(10);
                result = firstOperand + secondOperand;
            } else {
                // Subtraction uses a first operand of 15–20 and a second of 5–10, giving a result
                // of 5–15, so the base result is never negative.
                operator = " - ";
                firstOperand = 15 + random.nextInt(6);
                result = firstOperand - secondOperand;
            }

            // The text holds the equation without its result; toString appends the result.
            text = firstOperand + operator + secondOperand + " = ";

            Log.e("Inferential_Count_1", "base = " + this.toString());
        }

        /**
         * Copies the operator and first operand and steps the second operand by dir. At most five
         * steps keep results non-negative: for example, 15 − 10 stepped +1 five times reaches 15 −
         * 15 = 0, and a second operand of 5 stepped −1 five times reaches 0.
         */
        public CountEquation(CountEquation old, int dir) {
            // 继承运算符和第一个数，第二个数按方向变化
            operator = old.operator;
            firstOperand = old.firstOperand;

            // trim() is needed because the operator is stored with spaces.
            if (operator.trim().equals("+")) {
                secondOperand = old.secondOperand + dir;
                result = firstOperand + secondOperand;
            } else if (operator.trim().equals("-")) {
                secondOperand = old.secondOperand + dir;
                result = firstOperand - secondOperand;
            }

            text = firstOperand + operator + secondOperand + " = ";

            Log.e("Inferential_Count_1", "equation = " + this.toString());
        }

        @Override
        public String toString() {
            // Used for the base line on screen and for logging.
            return text + result;
        }
    }
}
