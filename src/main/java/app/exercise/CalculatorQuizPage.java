/*
 * Builds a calculator-practice page of randomly generated arithmetic problems and grades the
 * answers typed into its list rows. The constructor fills a fresh table of operation templates,
 * creates a GeneralEquation from a randomly chosen template for each problem, then drops
 * duplicates. createView binds the problems to a RecyclerView through ResultAdapter3 and wires two
 * buttons. The check button first confirms that every row has its required boxes filled, then
 * grades each row against the problem's result and remainder and locks the inputs. The next button
 * forwards to the listener held by the base class.
 */
package app.exercise;

import android.app.Activity;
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
import app.equation.GeneralEquation;
import app.R;
import app.equation.Utils;
import app.adapter.ResultAdapter3;

import java.util.ArrayList;
import java.util.HashSet;

public class CalculatorQuizPage extends BaseExerciseFragment {

    /**
     * Problems in display order. The adapter and both grading passes index this list by the same
     * position i, so row i of the RecyclerView has to show problems.get(i).
     */
    public ArrayList<GeneralEquation> problems = new ArrayList<>();
    public CalculatorQuizPage(Context context){
        super(context);
        // nextInt(3) yields 0..2, so 3 to 5 problems are generated before duplicates are removed.
        int count = random.nextInt(3)+3;
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> problemTemplates = new ArrayList<>();
        // A new template list is filled on each construction. fillProblemTemplates only appends,
        // and on an empty list it yields 11 templates.
        fillProblemTemplates(problemTemplates);
        for (int i = 0; i < count; i++) {
            // Each problem uses one template chosen uniformly. The cast requires the context to be
            // an Activity; any other Context throws ClassCastException here.
            GeneralEquation equation = new GeneralEquation((Activity) context,
                    problemTemplates.get(
                            random.nextInt(problemTemplates.size())
                    ),
                    Catalog.QuestionType.CALCULATION,false);
            problems.add(equation);
        }
        // distinct builds a new list from a HashSet, so equal problems collapse to one and
        // generation order is not kept. The final count can drop below three when duplicates
        // occur.
        problems = (ArrayList)distinct(problems).clone();
    }

    /**
     * Appends one template per kind of problem. Each template is an ordered list of SymbolRange
     * steps: one step for a single operation, two or three for chained ones. The operator symbol
     * and four numbers of each step are passed unchanged to SymbolRange. The list is not cleared
     * first, so repeated calls on the same list accumulate templates.
     */
    public static void fillProblemTemplates(ArrayList<ArrayList<GeneralEquation.SymbolRange>> templates) {

        // This instance only supplies the enclosing object that the inner class SymbolRange needs
        // for the generalEquation.new syntax.
        GeneralEquation generalEquation = new GeneralEquation();

        // 这是两个简单的数字相加

        {
            // The first four templates are single-step, one SymbolRange each, for +, -, × and ÷ in
            // that order.
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            template.add(generalEquation.new SymbolRange("+", 10000, 100000, 10000, 100000));
            templates.add(template);
        }

        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            template.add(generalEquation.new SymbolRange("-", 10000, 100000, 10000, 100000));
            templates.add(template);
        }

        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            template.add(generalEquation.new SymbolRange("×", 100, 10000, 100, 10000));
            templates.add(template);
        }

        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            template.add(generalEquation.new SymbolRange("÷",
                    1000, 10000, 10, 1000));
            templates.add(template);
        }

        //#--------------------------上面是单步运算--------------------------#

        //#--------------------------下面是多步运算--------------------------#
        // 加加
        {
            // Multi-step templates start here. The number of SymbolRange entries sets how many
            // operations the generated problem chains.
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "+", 10000, 100000, 10000, 100000
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "+", 10000, 100000, 10000, 100000
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }

        // 加加加
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "+", 10000, 100000, 10000, 100000
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "+", 10000, 100000, 10000, 100000
            );
            GeneralEquation.SymbolRange symbolRange2 = generalEquation.new SymbolRange(
                    "+", 10000, 100000, 10000, 100000
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            template.add(symbolRange2);
            templates.add(template);
        }

        // 减减
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "-", 10000, 100000, 10000, 100000
            );
            // This second subtraction step is the only entry whose first numeric argument is 0
            // rather than a power of ten.
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "-", 0, 100000, 10000, 100000
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }

        // 乘乘
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "×", 10, 100, 10, 100
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "×", 10, 1000, 100, 1000
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }

        // 除除
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "÷", 100, 1000, 1, 10
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "÷",
                    1000, 100000, 1, 10
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }

        // 乘除
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "×", 10, 100, 10, 100
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "÷",
                    10000, 100000, 10, 999
            );
            // Entries are added in list order, so this template gives the × step before the ÷
            // step; the next block reverses the two.
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }

        // 除乘
        {
            ArrayList<GeneralEquation.SymbolRange> template = new ArrayList<>();
            GeneralEquation.SymbolRange symbolRange0 = generalEquation.new SymbolRange(
                    "÷",
                    1000, 100000, 100, 1000
            );
            GeneralEquation.SymbolRange symbolRange1 = generalEquation.new SymbolRange(
                    "×", 10, 100, 10, 999
            );
            template.add(symbolRange0);
            template.add(symbolRange1);
            templates.add(template);
        }
    }

    /**
     * Equality is decided by GeneralEquation's equals and hashCode through the HashSet. The result
     * follows the set's iteration order, not the input order. An empty input gives an empty list.
     */
    public static ArrayList<GeneralEquation> distinct(ArrayList<GeneralEquation> list){
        HashSet h = new HashSet(list);
        ArrayList<GeneralEquation> result = new ArrayList(h);
        return result;
    }


    /**
     * Inflates the shared exercise_multiplication_table layout, sets the prompt and binds problems
     * to reviewList. The listeners capture layoutManager and host, so grading reads whichever rows
     * the manager has laid out at click time.
     */
    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.exercise_multiplication_table, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tip = view.findViewById(R.id.question);
        tip.setText("使用计算器计算：");

        RecyclerView reviewList = view.findViewById(R.id.reviewList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reviewList.setLayoutManager(layoutManager);
        reviewList.setAdapter(new ResultAdapter3(context, problems));

        final Button checkButton = view.findViewById(R.id.checkButton);
        final Button nextButton = view.findViewById(R.id.nextButton);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First pass only validates. A row that is not laid out makes findViewByPosition
                // return null, which logs and ends the click without grading. Any empty required
                // box shows the empty_answer hint and stops, so no row is graded until every row
                // is filled.
                for (int i = 0; i < problems.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    EditText answerInput, remainderInput;
                    LinearLayout remainderRow;
                    if (itemView != null) {
                        answerInput = itemView.findViewById(R.id.et_answer);
                        remainderRow = itemView.findViewById(R.id.container);
                        remainderInput = itemView.findViewById(R.id.et_remainder);
                    } else {
                        Log.e("Calculator_6", "equationList,i=" + i);
                        return;
                    }
                    String answerText = answerInput.getText().toString();
                    String remainderText = remainderInput.getText().toString();
                    // The remainder box is required only when remainderRow is VISIBLE.
                    if (answerText.equals("") ||
                            ( remainderRow.getVisibility() == View.VISIBLE &&
                                    remainderText.equals("")
                            )
                    ) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }
                EditText answerInput, remainderInput;
                TextView indexLabel;
                TextView expectedLabel;
                LinearLayout remainderRow;

                // Second pass grades. It runs only after every row passed validation, and it looks
                // up each row's views again by position.
                for (int i = 0; i < problems.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView != null) {
                        answerInput = itemView.findViewById(R.id.et_answer);
                        remainderInput = itemView.findViewById(R.id.et_remainder);
                        remainderRow = itemView.findViewById(R.id.container);
                        indexLabel = itemView.findViewById(R.id.tv_index);
                        expectedLabel = itemView.findViewById(R.id.tv_remark);
                    } else {
                        Log.e("Calculator_6", "equationList,i=" + i);
                        return;
                    }

                    String answerText = answerInput.getText().toString();
                    //检查第二个：
                    String remainderText;
                    remainderText = remainderInput.getText().toString();
                    // Example: the answer box holds 12 and the remainder row is hidden.
                    // remainderText becomes "0", so the row is marked correct only if
                    // result.amount prints as 12 and remainder.amount prints as 0.
                    if (remainderRow.getVisibility() == LinearLayout.GONE) {
                        // 没有第二个输入框时按0处理
                        remainderText = "0";
                    }
                    GeneralEquation equation = problems.get(i);


                    String expectedRemainder = equation.remainder.amount + "";

                    // Strings are compared exactly without trimming, so the typed text must match
                    // the amount's string form character for character. A wrong row passes null as
                    // the input argument and tv_remark as the third argument.
                    if (
                        !answerText.equals(equation.result.amount + "") // 两个回答都要正确才能获得总分
                        || !remainderText.equals(expectedRemainder)
                    ) markWrongWithText(indexLabel, null, expectedLabel);
                    else
                        markCorrect(indexLabel);

                    // Every row's boxes stop taking focus after grading, whether the row was right
                    // or wrong, so answers can no longer be edited.
                    answerInput.setFocusable(false);
                    answerInput.setFocusableInTouchMode(false);

                    remainderInput.setFocusable(false);
                    remainderInput.setFocusableInTouchMode(false);
                }
                // Hiding the check button prevents a second grading pass. The next button is then
                // handed to the base class's showAddBonesDialog.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances only when a listener has been set; otherwise the click does nothing.
                if (CalculatorQuizPage.this.nextListener != null) {
                    CalculatorQuizPage.this.nextListener.onNext();
                }
            }
        });


        return view;

    }
}
