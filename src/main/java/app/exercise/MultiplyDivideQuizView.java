/*
 * Builds a drill of 3 to 5 multiplication or division problems and grades typed answers. Each
 * Equation stores its operands and result in fields inherited from Problem: index and answer are
 * the operands, timeLimit is the product or quotient, difficulty is the remainder. The constructor
 * creates the equations for one operation and one digit type, then removes duplicates. buildView
 * shows them with ChoiceAdapter3, checks that every input is filled, then compares the inputs with
 * timeLimit and difficulty.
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

import app.equation.Catalog;
import app.R;
import app.equation.Utils;
import app.adapter.ChoiceAdapter3;
import app.model.Problem;

import java.util.ArrayList;
import java.util.HashSet;

public class MultiplyDivideQuizView extends BaseExerciseFragment {
    /**
     * Replaced by a deduplicated copy at the end of the constructor. Row positions in the list
     * view follow this list.
     */
    public ArrayList<Equation> equations = new ArrayList<>();

    /**
     * One problem built from Problem's fields. expression and resultText are the display strings.
     */
    public class Equation extends Problem {
        public Catalog.Operation calcMode = Catalog.Operation.MCL;
        public String expression;
        public String resultText;

        /**
         * Only MCL and DIV produce a problem. For any other operation the constructor returns
         * early, leaving expression, resultText and stage unset.
         */
        public Equation(Catalog.Operation calc_mode,
                        Catalog.DigitType digitType) {
            calcMode = calc_mode;
            difficulty = 0;
            if (calcMode == Catalog.Operation.MCL) {
                text = "×";
                // One factor runs from 2 to 9 and the other comes from randomOperand. level keeps
                // the product.
                index = random.nextInt(8) + 2;
                answer = randomOperand(digitType);
                level = index * answer;

                // On half the draws the factors are swapped, so the small factor can appear on
                // either side of ×.
                if (random.nextBoolean()) {
                    int i = index;
                    index = answer;
                    answer = i;
                }
            } else if (calcMode == Catalog.Operation.DIV) {
                text = "÷";
                // Example: dividend 47 and divisor 5 give level 9 and difficulty 2, shown as
                // "9...2". An exact division leaves difficulty 0.
                index = randomOperand(digitType);
                answer = random.nextInt(8) + 2;
                level = index / answer;
                difficulty = index % answer;
            } else {
                // Logs the unknown operation and leaves the equation only partly set.
                Log.e("MclDiv_5", "unknown cal_mode = " + calcMode);
                return;
            }
            // timeLimit holds the expected main answer, and the grading code compares the typed
            // text against it.
            stage = 2;
            timeLimit = level;
            expression = index + " " + text + " " + answer + " = ";
            // The "..." remainder form appears only for division with a non-zero remainder.
            // Example: 12 ÷ 4 gives "3".
            resultText = (calcMode == Catalog.Operation.MCL || difficulty == 0) ? String.valueOf(timeLimit) : (timeLimit + "..." + difficulty);
            Log.e("MclDiv_5", toString());
        }

        /**
         * Ranges: SINGLE_DIGIT 2 to 10; TEN_AND_THOUSANDS a digit from 1 to 9 times 10 or 100;
         * DOUBLE_DIGIT 10 to 99; THREE_DIGITS 100 to 999; any other type 2 to 999.
         */
        public final int randomOperand(Catalog.DigitType digitType) {
            if (digitType == Catalog.DigitType.SINGLE_DIGIT) {
                return random.nextInt(9) + 2;// 个位数
            } else if (digitType == Catalog.DigitType.TEN_AND_THOUSANDS) {
                return (random.nextInt(9) + 1) * (random.nextBoolean() ? 10 : 100);//十位数 or 百位数
            } else if (digitType == Catalog.DigitType.DOUBLE_DIGIT) {
                return random.nextInt(90) + 10;// 两位数
            } else if (digitType == Catalog.DigitType.THREE_DIGITS) {
                return random.nextInt(900) + 100;// 三位数
            } else {
                Log.e("MclDiv_5", "unknown digitType = " + digitType);
                return random.nextInt(998) + 2;
            }
        }

        @Override
        public String toString() {
            // Example: "47÷5=9...2". With a zero remainder the "..." part is left out.
            return "" + index + text + answer + "=" + timeLimit + ((difficulty == 0) ? "" : "..." + difficulty);
        }
    }


    public MultiplyDivideQuizView(Context context,
                                  Catalog.Operation calc_mode,
                                  Catalog.DigitType digitType) {
        super(context);

        // nextInt(3) gives 0 to 2, so 3 to 5 equations are drawn, all with the same operation and
        // digit type.
        int quantity = random.nextInt(3) + 3;//3-5
        for (int i = 0; i < quantity; i++) { //题目数量3-5
            Equation e = new Equation(calc_mode, digitType);
            equations.add(e);
        }
        // Merging may leave fewer than 3 equations, and the order follows HashSet iteration.
        equations = (ArrayList<Equation>) removeDuplicates(equations).clone();
    }

    /**
     * Equation does not override equals or hashCode here, so which entries merge is decided by
     * what it inherits.
     */
    public ArrayList<Equation> removeDuplicates(ArrayList<Equation> list) {
        HashSet<Equation> set = new HashSet<Equation>(list);
        return new ArrayList<Equation>(set);
    }

    /**
     * Inflates the list layout, fills it with the equations, and wires the check and next buttons.
     * Rows are read back by position through the layout manager.
     */
    public LinearLayout buildView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.list_view, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        TextView title = view.findViewById(R.id.title);
        title.setText("计算题");

        /*** 设置内容 ***/
        RecyclerView questionList = view.findViewById(R.id.question_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(new ChoiceAdapter3(context, equations));

        /*** 检查按钮 ***/
        Button btnCheck = view.findViewById(R.id.btn_check);
        Button btnNext = view.findViewById(R.id.btn_next);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pass only checks for empty inputs. The second input is required only
                // while its layout is visible. Any row that is not laid out stops the check
                // without grading.
                for (int i = 0; i < equations.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("MclDiv_5", "equationList,i=" + i);
                        return;
                    }
                    EditText answer1 = itemView.findViewById(R.id.answer_input);
                    LinearLayout answer2Layout = itemView.findViewById(R.id.answer_2_layout);
                    EditText answer2 = itemView.findViewById(R.id.answer_2);

                    String ans1 = answer1.getText().toString();
                    String ans2 = answer2.getText().toString();
                    if (ans1.equals("") ||
                            (answer2Layout.getVisibility() == View.VISIBLE &&
                                    ans2.equals(""))) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }
                for (int i = 0; i < equations.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("MclDiv_5", "equationList,i=" + i);
                        return;
                    }
                    EditText answer1 = itemView.findViewById(R.id.answer_input);
                    LinearLayout answer2Layout = itemView.findViewById(R.id.answer_2_layout);
                    EditText answer2 = itemView.findViewById(R.id.answer_2);

                    String ans1 = answer1.getText().toString();
                    // A hidden remainder field counts as "0", so rows without one need difficulty
                    // 0. Example: 12 ÷ 4 is correct with input "3".
                    String ans2 = answer2Layout.getVisibility() == View.GONE ? "0" : answer2.getText().toString();

                    TextView isRight = itemView.findViewById(R.id.index_text);
                    TextView trueAnswer = itemView.findViewById(R.id.content_text);

                    Problem ep = equations.get(i);
                    // Raw strings are compared without trimming or parsing, so " 9" or "09" does
                    // not match 9.
                    if (ans1.equals(String.valueOf(ep.timeLimit)) &&
                            ans2.equals(String.valueOf(ep.difficulty))) {
                        markCorrect(isRight);
                    } else {
                        markWrongWithText(isRight, answer1, trueAnswer);
                    }

                    // Locks both inputs after grading so the answers cannot be changed.
                    answer1.setFocusable(false);
                    answer1.setFocusableInTouchMode(false);
                    answer2.setFocusable(false);
                    answer2.setFocusableInTouchMode(false);
                }
                // Hiding the button keeps the sheet from being graded twice.
                btnCheck.setVisibility(View.GONE);
                showAddBonesDialog(btnNext, host);
            }
        });

        /*** 下一题按钮 ***/
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on only when a next listener has been set.
                BaseExerciseFragment.OnNextListener listener = MultiplyDivideQuizView.this.nextListener;
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
        return view;
    }
}
