/*
 * Generates a short set of arithmetic exercises and builds the screen where a learner answers and
 * checks them. The constructor draws three to five equations, each from an operation pattern
 * picked at random out of the table that buildOperationLists fills, then drops duplicates.
 * createCalculationView binds the resulting equations list to a vertical RecyclerView. The check
 * button reads each row's answer and remainder back from the laid-out row views, marks rows right
 * or wrong, locks them, and then calls the base class's showAddBonesDialog. The next button
 * forwards to the base class's listener.
 */
package app.exercise;

import android.annotation.SuppressLint;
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
import java.util.Set;

import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.R;
import app.equation.Utils;
import app.adapter.ResultAdapter3;
import androidx.fragment.app.FragmentManager;

public class FourMixedOperationsFragment extends BaseExerciseFragment {
    /**
     * Row i of the adapter shows equations.get(i), and the check handler relies on this positional
     * match when comparing answers, so the list must not be reordered after the view is built.
     */
    public ArrayList<GeneralEquation> equations = new ArrayList<>();

    public FourMixedOperationsFragment(Context context) {
        super(context);

        // nextInt(3) yields 0..2, so 3 to 5 equations are drawn before duplicates are removed.
        int length = random.nextInt(3) + 3;//创建式子数量
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> lists = new ArrayList<>();

        // Fills the fresh list with the whole pattern table. Each draw below picks one pattern
        // uniformly, so a two-operator pattern is as likely as a single-operator one.
        buildOperationLists(lists);
        for (int i = 0; i < length; i++) {//创建计算式列表
            // The context is cast to Activity here, so this fragment can only be constructed with
            // an Activity context; any other Context throws ClassCastException.
            GeneralEquation equation = new GeneralEquation((Activity) this.context, (lists.get(random.nextInt(lists.size()))), Catalog.QuestionType.CALCULATION);
            equations.add(equation);
        }

        // HashSet drops equations that are equal under GeneralEquation's equals and hashCode. The
        // list can therefore end up shorter than length, but never empty, since at least three
        // were added. Its order follows the set's iteration rather than the draw order, and
        // clone() gives a shallow copy of the new list.
        equations = (ArrayList<GeneralEquation>) removeDuplicates(equations).clone();

    }

    /**
     * Appends twenty operation patterns to the caller's list without clearing it, so calling it
     * twice on the same list doubles every entry. Each pattern is a list of SymbolRange, one per
     * operator: five patterns hold a single × or ÷, and fifteen pair two operators. The four
     * numbers are passed to SymbolRange unchanged; how they bound the operands is decided inside
     * GeneralEquation.
     */
    public static void buildOperationLists(ArrayList<ArrayList<GeneralEquation.SymbolRange>> lists) {
        // SymbolRange is an inner class, so the qualified form generalEquation.new SymbolRange
        // needs an enclosing instance; this object exists only to supply it.
        GeneralEquation generalEquation = new GeneralEquation();
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("×", 10, 99, 10, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("×", 10, 99, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 10, 99, 10, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 100, 999, 10, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 1000, 9999, 10, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("×", 2, 80, 10, 100));
            list.add(generalEquation.new SymbolRange("+", 1, 2000, 10, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("×", 2, 99, 10, 99));
            list.add(generalEquation.new SymbolRange("-", 1, 10000, 10, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("+", 1, 50, 1, 50));
            list.add(generalEquation.new SymbolRange("×", 2, 100, 10, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("+", 1, 50, 1, 50));
            list.add(generalEquation.new SymbolRange("×", 100, 999, 100, 999));
            lists.add(list);
        }

        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("-", 100, 1000, 1, 500));

            list.add(generalEquation.new SymbolRange("×", 10, 100, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("-", 11, 100, 1, 100));
            list.add(generalEquation.new SymbolRange("×", 10, 100, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 10, 99, 1, 10));
            list.add(generalEquation.new SymbolRange("+", 1, 9900, 1, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 100, 999, 10, 100));
            list.add(generalEquation.new SymbolRange("+", 1, 9900, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 1000, 9999, 10, 100));
            list.add(generalEquation.new SymbolRange("+", 1, 9000, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 10, 99, 10, 100));
            list.add(generalEquation.new SymbolRange("-", 2, 10000, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 1000, 9999, 10, 100));
            list.add(generalEquation.new SymbolRange("-", 1000, 10000, 1, 99));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 100, 999, 10, 100));
            list.add(generalEquation.new SymbolRange("-", 100, 10000, 100, 999));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 10, 999, 10, 100));
            list.add(generalEquation.new SymbolRange("×", 10, 100, 1, 1000));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("÷", 100, 999, 10, 100));
            list.add(generalEquation.new SymbolRange("÷", 2, 10000, 2, 10));
            lists.add(list);
        }
        {
            ArrayList<GeneralEquation.SymbolRange> list = new ArrayList<>();
            list.add(generalEquation.new SymbolRange("×", 10, 100, 10, 100));
            list.add(generalEquation.new SymbolRange("×", 10, 100, 2, 10));
            lists.add(list);
        }

    }

    /**
     * Returns a new list of distinct equations, where equality is whatever GeneralEquation's
     * equals and hashCode define. The result order follows HashSet iteration, not the input order,
     * and the input list is left as it was.
     */
    public static ArrayList<GeneralEquation> removeDuplicates(ArrayList<GeneralEquation> generalEquations) {
        Set<GeneralEquation> set = new HashSet<>(generalEquations);
        return new ArrayList<>(set);
    }

    public LinearLayout createCalculationView(LayoutInflater inflater, FragmentManager host) {
        // Inflating with a null root means the layout parameters of the XML root are not applied,
        // which is why full-size parameters are set on the next line.
        @SuppressLint("InflateParams") LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.result_layout3, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView textView = layout.findViewById(R.id.title);
        textView.setText("计算题");

        RecyclerView recyclerView = layout.findViewById(R.id.questions);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same equations list that the click handlers read, so
        // RecyclerView positions index straight into equations.
        ResultAdapter3 customAdapter = new ResultAdapter3(context, equations);
        recyclerView.setAdapter(customAdapter);
        Button checkButton = layout.findViewById(R.id.check);
        Button nextButton = layout.findViewById(R.id.next);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first pass only validates. If any row lacks an answer, or lacks a remainder
                // while its remainder container is visible, a hint dialog is shown and nothing is
                // marked or locked.
                for (int i = 0; i < equations.size(); i++) {
                    // findViewByPosition returns null for a row that is not currently laid out,
                    // such as one scrolled off screen; the check then stops after logging the
                    // index.
                    View viewByPosition = ((LinearLayoutManager) layoutManager).findViewByPosition(i);
                    if (viewByPosition == null) {
                        Log.e("FourMixedOperations_6", "equationList,i=" + i);
                        return;
                    }

                    EditText editText = viewByPosition.findViewById(R.id.et_answer);
                    LinearLayout showRemainder = viewByPosition.findViewById(R.id.container);
                    EditText remainder = viewByPosition.findViewById(R.id.et_remainder);
                    String result = editText.getText().toString();
                    String remainderString = remainder.getText().toString();

                    if (result.equals("") || ((showRemainder.getVisibility() == View.VISIBLE) && remainderString.equals(""))) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }

                }

                // The second pass grades every row. It runs only when the first pass found all
                // required fields filled.
                for (int i = 0; i < equations.size(); i++) {
                    View viewByPosition = ((LinearLayoutManager) layoutManager).findViewByPosition(i);
                    if (viewByPosition == null) {
                        // Returning here leaves earlier rows already marked and locked, while the
                        // check button stays visible.
                        Log.e("FourMixedOperations_6", "equationList,i=" + i);
                        return;
                    }

                    EditText editText = viewByPosition.findViewById(R.id.et_answer);
                    LinearLayout showRemainder = viewByPosition.findViewById(R.id.container);
                    EditText remainder = viewByPosition.findViewById(R.id.et_remainder);
                    String result = editText.getText().toString();
                    String remainderString = remainder.getText().toString();
                    // Only GONE forces the remainder to "0"; an INVISIBLE container keeps whatever
                    // text the field holds. Such a row then matches only when
                    // equation.remainder.amount prints as 0.
                    if (showRemainder.getVisibility() == View.GONE) {
                        remainderString = "0";
                    }
                    TextView mark = viewByPosition.findViewById(R.id.tv_index);
                    TextView rightAnswer = viewByPosition.findViewById(R.id.tv_remark);

                    GeneralEquation equation = equations.get(i);
                    // Both comparisons are on exact text: the typed value must equal
                    // String.valueOf of the stored amount. So 12 matches, but 012 or 12 with a
                    // trailing space does not.
                    if (result.equals(String.valueOf(equation.result.amount)) && remainderString.equals(String.valueOf(equation.remainder.amount))) {
                        markCorrect(mark);
                    } else markWrongWithText(mark, editText, rightAnswer);
                    // Both fields are made unfocusable so a graded row can no longer be edited.
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    remainder.setFocusable(false);
                    remainder.setFocusableInTouchMode(false);
                }
                // Hiding the check button prevents a second grading pass; the flow then continues
                // through the base class's showAddBonesDialog, which receives the next button.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read from the fragment at click time, so one assigned after this
                // view was built is still used; with none set, the click does nothing.
                OnNextListener nextListener = FourMixedOperationsFragment.this.nextListener;
                if (nextListener != null) nextListener.onNext();
            }
        });

        return layout;
    }

}
