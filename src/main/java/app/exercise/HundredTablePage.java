/*
 * Builds a hundred-table exercise. The constructor fills a pool of the numbers 11–100 and creates
 * three to five TableQuestions. Each question randomly asks either for the value hidden behind a
 * letter or for the number at a given row and column. createView feeds the same question list to a
 * GridView (NumberGridAdapter2) and to a RecyclerView (QuestionAdapter2). The check button first
 * rejects any blank answer, then compares each answer with its row's correct-answer text. After
 * that it hides itself and calls showAddBonesDialog.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import app.equation.Utils;
import app.adapter.NumberGridAdapter2;
import app.adapter.QuestionAdapter2;

import java.util.ArrayList;

public class HundredTablePage extends BaseExerciseFragment {

    /**
     * Read by both the grid adapter and the question-list adapter, so both views describe the same
     * questions.
     */
    public ArrayList<TableQuestion> tableQuestions = new ArrayList<>();

    /**
     * Letter questions take letters from the front and remove them, so A, B, C… are handed out in
     * order and never reused. Five letters cover the maximum of five questions.
     */
    public ArrayList letters = new ArrayList<String>() {{
        add("A");
        add("B");
        add("C");
        add("D");
        add("E");
    }};

    /**
     * Pool of candidate values for letter questions. Each drawn value is removed, so no two letter
     * questions share a number.
     */
    public ArrayList numbers = new ArrayList<>();

    public HundredTablePage(Context context) {
        super(context);

        // nextInt(3) + 3 gives 3 to 5 questions.
        int size = random.nextInt(3) + 3;

        // Fills 11 to 100 inclusive, 90 values. This must happen before the question loop, because
        // letter questions draw from the pool.
        for (int i = 11; i < 101; i++) {
            numbers.add(i);
        }

        for (int i = 0; i < size; i++) {
            // nextInt(2) picks kind 0 (letter) or 1 (position) for each question.
            tableQuestions.add(new TableQuestion(random.nextInt(2)));
        }
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // 连接布局 ***************************************************************************************************
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.number_hundred_iq, null);

        // 设置样式
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        // 设置百数表*************************************************************************************************
        GridView hundredTable = view.findViewById(R.id.hundred_table);
        NumberGridAdapter2 adapter = new NumberGridAdapter2(context, tableQuestions);
        hundredTable.setAdapter(adapter);

        // 设置列表 ***************************************************************************************************
        RecyclerView questionList = view.findViewById(R.id.qa_list);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        questionList.setLayoutManager(manager);
        questionList.setAdapter(new QuestionAdapter2(context, tableQuestions));

        Button checkButton = view.findViewById(R.id.check_button);
        Button nextButton = view.findViewById(R.id.next_button);
        // 校验按钮点击事件
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查输入是否为空
                for (int i = 0; i < tableQuestions.size(); i++) {
                    // A null row (not laid out) makes the handler log and return without checking
                    // anything.
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("HundredTable_2", "questionList,i=" + i);
                        return;
                    }

                    EditText answer = line.findViewById(R.id.answer_input);
                    String userAnswer = answer.getText().toString().trim();
                    // All rows are checked for blanks first, so marking only starts when every
                    // answer is filled in.
                    if (userAnswer.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                // 逐项检查答案
                for (int i = 0; i < tableQuestions.size(); i++) {
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("HundredTable_2", "questionList,i=" + i);
                        return;
                    }

                    TextView correctTag = line.findViewById(R.id.correct_tag);
                    TextView correctAnswerBox = line.findViewById(R.id.correct_answer);

                    EditText answer = line.findViewById(R.id.answer_input);
                    String userAnswer = answer.getText().toString().trim();
                    String correctAnswer = correctAnswerBox.getText().toString().trim();

                    // Exact text comparison after trimming, so "045" does not match "45".
                    if (userAnswer.equals(correctAnswer)) {
                        markCorrect(correctTag);
                    } else {
                        markWrongWithText(correctTag, answer, correctAnswerBox);
                    }
                }

                // Hiding the button limits the check to a single run.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        // 下一页按钮点击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a listener that was never set.
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });

        return view;
    }

    public class TableQuestion {
        /**
         * Only the fields for the chosen kind are filled: letter for kind 0, row and column for
         * kind 1. value is set for both.
         */
        public int kind;   // 0:字母题，1:位置题

        public int value;
        public String letter;
        public String prompt;
        public int row;
        public int column;

        public TableQuestion(int kind) {
            this.kind = kind;

            if (kind == 0) {
                // The cast to Integer makes remove() delete by value; remove(int) would delete by
                // index instead.
                value = (int) numbers.get(random.nextInt(numbers.size()));
                numbers.remove((Integer) value);

                // Always takes the first remaining letter.
                letter = (String) letters.get(0);
                letters.remove(letter);

                prompt = letter + "对应的数字是：";
            } else {
                // nextInt(90) + 11 gives 11 to 100. Position questions do not use the pool, so
                // they can repeat values.
                value = random.nextInt(90) + 11;

                // The table has ten columns with 1–10 in row 1. For example, 37 gives column 7 and
                // row 3 + 1 = 4, while 40 gives column 0, so it becomes row 4, column 10.
                column = value % 10;
                if (column == 0) {
                    row = value / 10;
                    column = 10;
                } else {
                    row = value / 10 + 1;
                }

                prompt = "第" + row + "行" + "第" + column + "列的数字是：";
            }

            Log.e("HundredTable_2", this.toString());
        }

        @Override
        public String toString() {
            // Text used for the log line in the constructor.
            if (kind == 0) {
                return letter + " = " + value;
            } else {
                return "第" + row + "行" + "第" + column + "列的数字是：" + value;
            }
        }
    }
}
