/*
 * Builds a page of generated word problems and hands them to QaAdapter for display. The
 * constructor creates four GeneralEquation items, each from one of three operator sets, keeps each
 * item's problem Record, and drops duplicates with Record.removeDuplicates. createView wires the
 * list into a vertical RecyclerView. Submit does no per-row checking in this class; it hides
 * itself and passes the item count to showAddBonesDialogFor, and next forwards to nextListener.
 */
package app.exercise;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.adapter.QaAdapter;
import app.dialog.WordProblems;
import app.model.Record;
import com.quateno.primarymath.R;

public class WordProblemPage2 extends BaseExerciseFragment {
    public ArrayList<Record> wordProblems = new ArrayList<>();

    /**
     * this.context is cast to Activity for every GeneralEquation, so the page must be built with
     * an Activity context or construction throws ClassCastException.
     */
    public WordProblemPage2(Context context, int age, ArrayList<WordProblems.Problem> existing) {
        super(context);
        //create some equations
        ArrayList<String> multiplySubtract = new ArrayList<String>(){
            {
                add("×");
                add("-");

            }
        };
        ArrayList<String> multiplyAdd = new ArrayList<String>(){
            {
                add("×");
                add("+");

            }
        };

        // Four items are requested; after removeDuplicates fewer may remain.
        int n = 4;
        for(int i=0;i<n;++i){
            GeneralEquation equationNow;
            int randomNum = random.nextInt(3);//0:减与乘，1:乘，2:加与乘。
            if(randomNum == 0){
                equationNow = new GeneralEquation((Activity)this.context,multiplySubtract,100,10, Catalog.QuestionType.WORD_PROBLEM);
            } else if(randomNum == 1){
                equationNow = new GeneralEquation((Activity)this.context,"×",100,10, Catalog.QuestionType.WORD_PROBLEM);
            } else {
                equationNow = new GeneralEquation((Activity)this.context,multiplyAdd,100,10, Catalog.QuestionType.WORD_PROBLEM);
            }
            // Only the Record in equationNow.problem is kept; the GeneralEquation object itself is
            // not stored.
            wordProblems.add(equationNow.problem);
        }
        // The field is replaced by a copy of the deduplicated list, which is what QaAdapter and
        // the submit count use.
        wordProblems = (ArrayList<Record>) Record.removeDuplicates(wordProblems).clone();
    }

    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_word_problem_2,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = layout.findViewById(R.id.answerlist);

        // 利用 LinearLayoutManager( ) 来建立一个 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 初始化 QaAdapter
        QaAdapter adapter = new QaAdapter(context, wordProblems);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // RecyclerView 添加 LayoutManager ，并配置
        recyclerView.setLayoutManager(layoutManager);
        // 为 RecyclerView 添加适配器
        recyclerView.setAdapter(adapter);

        final Button next = layout.findViewById(R.id.next_button);
        // Leaving the page depends on nextListener; with none assigned the click is ignored.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextListener!=null) {
                    nextListener.onNext();
                }
            }
        });
        final Button submit = layout.findViewById(R.id.submit_button);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit.setVisibility(View.GONE);
                // The count passed is the size of the deduplicated list, not the four items
                // requested.
                showAddBonesDialogFor(next, wordProblems.size(), host);
            }
        });
        return layout;
    }

}
