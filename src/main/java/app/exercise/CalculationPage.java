/*
 * Builds a calculation-question page. The constructor draws five random operation templates, turns
 * each into a GeneralEquation and drops duplicates; buildView later shows those equations in a
 * list with a submit button and a next button. The equations field is shared between construction
 * and the click handlers, so it must be filled before buildView runs, and its order must match the
 * adapter's item positions. Submitting first checks every row for blanks, then grades each row
 * against the equation's result and remainder, locks the inputs and calls showAddBonesDialog. The
 * next button only forwards to the page's listener.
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

import java.util.ArrayList;
import java.util.HashSet;

import app.R;
import app.adapter.ResultAdapter3;
import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.equation.Utils;

public class CalculationPage extends BaseExerciseFragment {

    /**
     * Filled by the constructor and read by index in buildView. Grading pairs rows with equations
     * by position, so index i here must be the equation the adapter shows at position i.
     */
    public ArrayList<GeneralEquation> equations = new ArrayList<GeneralEquation>();

    public CalculationPage(Context context) {
        super(context);
        // 本页共有5道题

        // 结果未使用，仅推进随机数序列
        random.nextInt(3);

        ArrayList<ArrayList<GeneralEquation.SymbolRange>> templates =
                new ArrayList<ArrayList<GeneralEquation.SymbolRange>>();
        // Fills templates with 18 entries: 4 with one range and 14 with two ranges.
        addTemplates(templates);

        for (int i = 0; i < 5; i++) {
            // Templates are drawn with replacement and equal weight, so each question comes from a
            // one-range template with probability 4/18, and the same template can be drawn more
            // than once.
            ArrayList<GeneralEquation.SymbolRange> template = templates.get(random.nextInt(templates.size()));
            // 生成式子
            GeneralEquation equation = new GeneralEquation((Activity) this.context, template, Catalog.QuestionType.CALCULATION);
            equations.add(equation);
        }

        // removeDuplicates goes through a HashSet, so equality here is whatever GeneralEquation's
        // equals and hashCode define. Matching equations collapse into one, which leaves between
        // one and five questions. The order follows the set's iteration rather than the order of
        // generation, and clone gives a shallow copy of that new list.
        equations = (ArrayList<GeneralEquation>) (removeDuplicates(equations).clone());
    }

    /**
     * Appends to the caller's list without clearing it, so calling it twice on one list adds every
     * template twice. Each inner list is one template; each SymbolRange holds an operator symbol
     * plus four integer bounds, whose use is up to GeneralEquation.
     */
    public static void addTemplates(ArrayList<ArrayList<GeneralEquation.SymbolRange>> templates) {
        // 两位数 × 个位数
        GeneralEquation equation = new GeneralEquation();
        ArrayList<GeneralEquation.SymbolRange> range = new ArrayList<GeneralEquation.SymbolRange>();
        // equation.new is required because SymbolRange is an inner class. The single
        // GeneralEquation created above is the enclosing instance for every range here and is
        // never put into a template.
        range.add(equation.new SymbolRange("×", 1, 10, 10, 99));
        templates.add(range);
        // 三位数 × 个位数
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("×", 1, 10, 100, 999));
        templates.add(range);
        // 两位数 ÷ 个位数
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 10, 99, 1, 10));
        templates.add(range);
        // 三位数 ÷ 个位数
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 100, 999, 1, 10));
        templates.add(range);
        // Every template from here to the end holds two ranges, giving a question with two
        // operators.
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("×", 1, 10, 10, 99));
        range.add(equation.new SymbolRange("+", 1, 9000, 10, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("×", 1, 10, 10, 99));
        range.add(equation.new SymbolRange("-", 1, 10000, 10, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("×", 1, 10, 100, 999));
        range.add(equation.new SymbolRange("-", 1, 9000, 10, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("+", 1, 50, 1, 50));
        range.add(equation.new SymbolRange("×", 1, 10, 10, 99));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("+", 100, 500, 1, 500));
        range.add(equation.new SymbolRange("×", 1, 10, 100, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("-", 100, 1000, 1, 500));
        range.add(equation.new SymbolRange("×", 1, 10, 100, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("-", 11, 100, 1, 100));
        range.add(equation.new SymbolRange("×", 1, 10, 100, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 10, 99, 1, 10));
        range.add(equation.new SymbolRange("+", 1, 9000, 1, 99));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 100, 999, 1, 10));
        range.add(equation.new SymbolRange("+", 1, 9000, 100, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 10, 99, 1, 10));
        range.add(equation.new SymbolRange("-", 1, 10000, 1, 99));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 100, 999, 1, 10));
        range.add(equation.new SymbolRange("-", 1, 10000, 100, 999));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 100, 999, 2, 10));
        range.add(equation.new SymbolRange("×", 2, 10, 1, 1000));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("÷", 50, 82, 6, 10));
        range.add(equation.new SymbolRange("÷", 100, 1000, 2, 10));
        templates.add(range);
        range = new ArrayList<GeneralEquation.SymbolRange>();
        range.add(equation.new SymbolRange("×", 10, 100, 2, 10));
        range.add(equation.new SymbolRange("×", 2, 10, 2, 10));
        templates.add(range);
    }

    /**
     * Returns a new list rather than editing the argument, and an empty input gives an empty list.
     * Entries come out in HashSet iteration order, not input order.
     */
    public static ArrayList<GeneralEquation> removeDuplicates(ArrayList<GeneralEquation> equations) {
        HashSet<GeneralEquation> set = new HashSet<>(equations);
        ArrayList<GeneralEquation> equations2 = new ArrayList<>(set);
        return equations2;
    }

    /**
     * Inflates the page, binds equations to a ResultAdapter3 and wires both buttons. The submit
     * handler keeps host for showing dialogs.
     */
    public LinearLayout buildView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.page_four_mixed_operations, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView title = layout.findViewById(R.id.page_text_view);
        title.setText("计算题");
        RecyclerView recyclerView = layout.findViewById(R.id.page_qas);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ResultAdapter3(context, equations));

        final Button addBonesButton = layout.findViewById(R.id.page_add_dialog_button);
        final Button nextButton = layout.findViewById(R.id.page_next_button);
        addBonesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This first pass only validates, so a single blank answer stops the click before
                // any row is graded or locked.
                for (int i = 0; i < equations.size(); i++) {
                    // findViewByPosition returns null for a row the layout manager has not laid
                    // out, such as one scrolled off screen. The click is then abandoned with a log
                    // entry.
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("FourMixedOperations_5", "equationList,i=" + i);
                        return;
                    }
                    EditText answerInput = itemView.findViewById(R.id.et_answer);
                    LinearLayout remainderRow = itemView.findViewById(R.id.container);
                    EditText remainderInput = itemView.findViewById(R.id.et_remainder);
                    String answerText = answerInput.getText().toString();
                    String remainderText = remainderInput.getText().toString();

                    // An answer is always required, but the remainder is required only while its
                    // row is visible. For example, answer 12 with the remainder row shown and left
                    // empty brings up the empty_answer hint.
                    if (answerText.equals("") || (remainderRow.getVisibility() == View.VISIBLE && remainderText.equals(""))) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }
                // This grading pass is reached only after every row has passed the first pass.
                for (int i = 0; i < equations.size(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        Log.e("FourMixedOperations_5", "equationList,i=" + i);
                        return;
                    }
                    EditText answerInput = itemView.findViewById(R.id.et_answer);
                    LinearLayout remainderRow = itemView.findViewById(R.id.container);
                    EditText remainderInput = itemView.findViewById(R.id.et_remainder);
                    String answerText = answerInput.getText().toString();
                    String remainderText = remainderInput.getText().toString();
                    // A hidden remainder row counts as remainder 0, so such a question is marked
                    // correct only when equation.remainder.amount prints as 0.
                    if (remainderRow.getVisibility() == View.GONE) {
                        remainderText = "0";
                    }
                    TextView textView = itemView.findViewById(R.id.tv_index);
                    TextView indicator = itemView.findViewById(R.id.tv_remark);
                    GeneralEquation equation = equations.get(i);
                    // The input is compared as exact text against String.valueOf of the stored
                    // amounts. For result 42 and remainder 0, input "42" with remainder "0" is
                    // correct, while "042" or "42 " is marked wrong.
                    if (answerText.equals(String.valueOf(equation.result.amount)) && remainderText.equals(String.valueOf(equation.remainder.amount))) {
                        markCorrect(textView);
                    } else {
                        markWrongWithText(textView, null, indicator);
                    }
                    // Clearing both focus flags locks the row, so answers can't be edited after
                    // grading.
                    remainderInput.setFocusable(false);
                    remainderInput.setFocusableInTouchMode(false);
                    answerInput.setFocusable(false);
                    answerInput.setFocusableInTouchMode(false);
                }
                // Hiding the submit button stops the page from being graded a second time.
                addBonesButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one assigned after buildView still takes
                // effect. With no listener set, the click does nothing.
                OnNextListener nextListener = CalculationPage.this.nextListener;
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });

        return layout;
    }
}
