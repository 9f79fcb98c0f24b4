/*
 * Builds a word-problem page. The constructor picks four different operator groups at random, has
 * GeneralEquation generate a word problem for each, and keeps the non-null problems after
 * deduplication. buildView lists those problems through a QaAdapter and wires two buttons: one
 * forwards to the page's next listener, and the other hides itself and calls showAddBonesDialogFor
 * with the number of problems. No answer checking happens in this file.
 */
package app.exercise;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.adapter.QaAdapter;
import app.dialog.WordProblems;
import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.model.Record;

public class WordProblemPage3 extends BaseExerciseFragment {
    /**
     * Holds the generated problems as Records. Its size at click time is the count passed to
     * showAddBonesDialogFor.
     */
    public ArrayList<Record> equations = new ArrayList<>();

    public WordProblemPage3(Context context, int grade, ArrayList<WordProblems.Problem> problems) {
        super(context);
        // 可选的运算符组合，每题随机抽取一组且不重复
        ArrayList<ArrayList<String>> operatorGroups = new ArrayList<ArrayList<String>>();
        // Nine groups in all: four single operators followed by five two-operator pairs.
        ArrayList<String> temp = new ArrayList<String>() { {add("÷");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("×");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("+");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("-");} };
        operatorGroups.add(temp);

        temp = new ArrayList<String>() { {add("×"); add("-");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("×"); add("+");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("+"); add("+");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("-"); add("-");} };
        operatorGroups.add(temp);
        temp = new ArrayList<String>() { {add("-"); add("+");} };
        operatorGroups.add(temp);

        for (int i = 0; i < 4; i++) {
            // Each drawn group is removed, so the four picks are always distinct, and the list of
            // nine never runs out. remove(Object) matches lists by content, and every group's
            // content differs here.
            int index = random.nextInt(operatorGroups.size());
            temp = operatorGroups.get(index);
            operatorGroups.remove(temp);

            GeneralEquation equation = null;
            // A one-operator group goes through the constructor that takes one symbol string, and
            // a pair goes through the list constructor. Both get the same 100 and 10 arguments.
            if (temp.size() == 1) {
                equation = new GeneralEquation((Activity) this.context,
                        temp.get(0), 100, 10,
                        Catalog.QuestionType.WORD_PROBLEM);
            } else {
                equation = new GeneralEquation((Activity) this.context,
                        temp, 100, 10,
                        Catalog.QuestionType.WORD_PROBLEM);
            }

            GeneralEquation.Problem problem = equation.problem;
            // A null problem is skipped, so the page can show fewer than four problems.
            if (problem != null) {
                this.equations.add(problem);
            }
        }
        // Record.removeDuplicates can shrink the list further, and clone gives a shallow copy of
        // its result.
        this.equations = (ArrayList<Record>) (Record.removeDuplicates(this.equations).clone());
    }

    public LinearLayout buildView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.page_word_problems, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = layout.findViewById(R.id.page_qas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new QaAdapter(context, equations));
        final Button nextButton = layout.findViewById(R.id.page_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a listener set after buildView is used. When it is null,
                // the click does nothing.
                OnNextListener nextListener = WordProblemPage3.this.nextListener;
                if (nextListener != null) nextListener.onNext();
            }
        });
        final Button addBonesButton = layout.findViewById(R.id.page_add_dialog_button);
        addBonesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden before the dialog opens, so each built view can open it
                // only once.
                addBonesButton.setVisibility(View.GONE);
                showAddBonesDialogFor(nextButton, equations.size(), host);
            }
        });

        return layout;
    }
}
