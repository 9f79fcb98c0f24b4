/*
 * Builds a fill-in-the-blank quiz of multiplication and division facts with numbers up to
 * maxNumber and grades the blank in each row. Each MultiplicationEquation stores the three numbers
 * of "index op answer = level" in Problem's fields, picks one of them as the blank through stage,
 * and keeps the hidden number in timeLimit. createView lists the problems through ReviewAdapter.
 * The check button first requires every blank to be filled. It then compares each blank with the
 * text of the row's content_text view, accepts any answer when a known zero factor leaves the
 * blank free, and locks the inputs.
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

import app.R;
import app.equation.Utils;
import app.adapter.ReviewAdapter;
import app.model.Problem;

import java.util.ArrayList;

public class MultiplicationQuizPage extends BaseExerciseFragment {

    //根据是否是除法，生成不同的equation
    public class MultiplicationEquation extends Problem {


        /**
         * Reads random and maxNumber from the enclosing page. It therefore has to be created after
         * the page's field initializers have run, as the page constructor does.
         */
        public MultiplicationEquation() {
            // Multiplication: both factors are 0..maxNumber and level is their product, e.g. 3 × 7
            // gives level 21.
            if (random.nextBoolean()) {//乘法
                text = "×";
                index = random.nextInt(maxNumber + 1);
                answer = random.nextInt(maxNumber + 1);
                level = index * answer;
            } else {
                // Division is built backwards from the quotient so that it is always exact. The
                // divisor answer is 1..maxNumber and never 0, the quotient level is 0..maxNumber,
                // and the dividend index is answer × level. For example, answer 4 and level 6 give
                // 24 ÷ 4 = 6.
                text = "÷";
                answer = random.nextInt(maxNumber) + 1;
                level = random.nextInt(maxNumber + 1);
                index = answer * level;
            }

            // stage picks the blank: 0 hides index, 1 hides answer and 2 hides level. timeLimit
            // receives the hidden number.
            stage = random.nextInt(3);
            switch (stage) {//answerPosition
                case 0:
                    timeLimit = index;
                    break;
                case 1:
                    timeLimit = answer;
                    break;
                case 2:
                    timeLimit = level;
                    break;
                default:
                    Log.e("MultiplicationTable_3", "answerPosition = " + stage);
            }

            Log.e("MultiplicationTable_3", toString());
        }

        @Override
        public String toString() {
            // The log form ends with timeLimit rather than level, e.g. 3×7=7 when stage 1 hides
            // the 7.
            return  index + text + answer + "=" + timeLimit;
        }
    }
    /**
     * Upper bound for factors and quotients. Every MultiplicationEquation reads it when it is
     * constructed.
     */
    public int maxNumber = 10;
    public ArrayList<Problem> equations = new ArrayList<>();


    public MultiplicationQuizPage(Context context) {
        super(context);
        //创建3～5个equation，并去除重复
        int count = random.nextInt(3)+3;
        for (int i = 0; i < count; i++) {
            MultiplicationEquation equation = new MultiplicationEquation();
            equations.add(equation);
        }
        // Duplicates are removed by Problem.removeDuplicates and the copy replaces the list, so
        // fewer than three problems may remain.
        equations = (ArrayList)Problem.removeDuplicates(equations).clone();
    }

    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.exercise_multiplication_table, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tip = view.findViewById(R.id.question);
        tip.setText("填空，完成等式");


        RecyclerView reviewList = view.findViewById(R.id.reviewList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reviewList.setLayoutManager(layoutManager);
        reviewList.setAdapter(new ReviewAdapter(context, equations));

        final Button checkButton = view.findViewById(R.id.checkButton);
        final Button nextButton = view.findViewById(R.id.nextButton);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < equations.size(); i++) {
                    View itemAt = layoutManager.findViewByPosition(i);
                    EditText answerInput;


                    if (itemAt != null) {
                        // The input checked follows stage: first_input for 0, second_input for 1
                        // and third_input for any other value. A row that is not laid out ends the
                        // check.
                        if (equations.get(i).stage == 0) {
                            answerInput = itemAt.findViewById(R.id.first_input);
                        } else if (equations.get(i).stage == 1) {
                            answerInput = itemAt.findViewById(R.id.second_input);
                        } else {
                            answerInput = itemAt.findViewById(R.id.third_input);
                        }
                    } else {
                        Log.e("MultiplicationTable_3", "equationList,i=" + i);
                        return;
                    }
                    // Trimmed input must be non-empty in every row before any row is graded.
                    String input = answerInput.getText().toString().trim();
                    if (input.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }
                EditText answerInput;
                TextView mark;
                TextView rightAnswer;

                for (int i = 0; i < equations.size(); i++) {
                    View itemAt = layoutManager.findViewByPosition(i);
                    if (itemAt != null) {
                        if (equations.get(i).stage == 0) {
                            answerInput = itemAt.findViewById(R.id.first_input);
                        } else if (equations.get(i).stage == 1) {
                            answerInput = itemAt.findViewById(R.id.second_input);
                        } else {
                            answerInput = itemAt.findViewById(R.id.third_input);
                        }
                        mark = itemAt.findViewById(R.id.index_text);
                        rightAnswer = itemAt.findViewById(R.id.content_text);
                    } else {
                        Log.e("MultiplicationTable_3", "equationList,i=" + i);
                        return;
                    }
                    String input = answerInput.getText().toString().trim();
                    // The key is the row's content_text text, not timeLimit, so whatever the
                    // adapter puts in that view decides what counts as correct.
                    String correct = rightAnswer.getText().toString().trim();

                    Problem equation = equations.get(i);
                    // 已知的因数为0时，未知的因数可以是任意值，直接判为正确
                    if (equation.text.equals("×") && (equation.stage == 0 ? equation.answer : equation.index) == 0 && equation.stage!=2 ||
                            equation.text.equals("÷") && equation.level==0 && equation.index==0 &&
                                    equation.stage==1) {
                        // Example: 0 × ? = 0, or 0 ÷ ? = 0, is accepted whatever is typed.
                        // ? × 9 = 0 and a blank result (stage 2) are still compared.
                        markCorrect(mark);
                        // This branch locks the input itself because continue skips the locking at
                        // the end of the loop.
                        answerInput.setFocusable(false);

                        answerInput.setFocusableInTouchMode(false);

                        continue;
                    }

                    // Trimmed exact string match against the row's content_text.
                    if (input.equals(correct))
                        markCorrect(mark);
                    else
                        markWrongWithText(mark, answerInput, rightAnswer);

                    answerInput.setFocusable(false);
                    answerInput.setFocusableInTouchMode(false);
                }
                // Hiding the check button stops any regrading. The next button then goes to the
                // base class's dialog.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards only when a listener is set.
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });


        return view;
    }
}
