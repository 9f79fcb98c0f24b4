/*
 * Builds up to three generated word-problem records when constructed and lists them through
 * QaAdapter. Confirming does no checking here: it hides the confirm button and opens the base
 * class's bonus dialog sized by the number of records, while next calls the registered listener if
 * one exists.
 */
package app.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.equation.Utils;
import app.adapter.QaAdapter;
import app.model.Record;

public class ExercisePage extends BaseExerciseFragment{
    /**
     * Passed on to each WordProblemGenerator; the default of 20 is always replaced by the
     * constructor argument.
     */
    public int questionCount=20;

    public ArrayList<Record> items = new ArrayList<>();

    public ArrayList<String[]> data;

    public ExercisePage(Context context,int questionCount,ArrayList<String[]> data){
        super(context);
        this.data=data;
        this.questionCount=questionCount;

        // 随机生成三组题目
        for (int i = 0; i <3; i++) {
            // WordProblemGenerator is a Record subtype, which is why it can be added to items
            // directly.
            Utils.WordProblemGenerator problem=new Utils.WordProblemGenerator(random,this.questionCount,data);
            items.add(problem);
        }
        // The list handed to the adapter is the cleaned copy, so items.size() can differ from the
        // three generated.
        items = (ArrayList<Record>) Record.removeDuplicates(items).clone();
    }

    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host){
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.equation_page, null);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        //RecyclerView装载数据
        //获取控件
        RecyclerView equationList=linearLayout.findViewById(R.id.equation_list);

        //设置LinearLayoutManager
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        //设置列表的显示方向
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        equationList.setLayoutManager(layoutManager);
        //为RecyclerView设置适配器Adapter
        QaAdapter adapter=new QaAdapter(context,items);
        equationList.setAdapter(adapter);


        Button next = linearLayout.findViewById(R.id.next_button);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseExerciseFragment.OnNextListener listener = nextListener;
                if(listener != null) {
                    listener.onNext();
                };
            }
        });

        Button confirmButton = linearLayout.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmButton.setVisibility(View.GONE);
                // items.size() is read at click time and tells the dialog how many problems were
                // on the page.
                showAddBonesDialogFor(next,items.size(),host);
            }
        });

        return linearLayout;
    }
}
