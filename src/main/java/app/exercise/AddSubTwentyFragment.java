/*
 * Builds a practice page of Utils.Equation items that the child answers in a RecyclerView, then
 * grades those answers in place. The constructor generates the equations from the inherited random
 * source and removes duplicates. createView inflates the page, lists the equations through
 * ResultAdapter and wires two buttons. The check button first makes sure every row has an answer,
 * then compares each typed answer with the row's content_text, marks the index label and locks the
 * input. The next button hands control to nextListener.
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

import app.equation.Utils;
import app.adapter.ResultAdapter;
import com.quateno.primarymath.R;

import java.util.ArrayList;

public class AddSubTwentyFragment extends BaseExerciseFragment {

    public int rangeLimit = 21;
    public ArrayList<Utils.Equation> numbers = new ArrayList<>();

    public AddSubTwentyFragment self = this;

    public AddSubTwentyFragment(Context context,int rangeLimit) {
        super(context);

        // The stored limit is one above the argument, so passing 20 gives rangeLimit 21, the same
        // as the field's default.
        this.rangeLimit = rangeLimit+1;
        int amount = 5;
        for (int i = 0; i < amount; ++i) {
            Utils.Equation eq = new Utils.Equation(random,this.rangeLimit);
            Log.e("AddAndSubIn20","equation = "+ eq.toString()+eq.result);
            numbers.add(eq);
        }
        // numbers becomes a copy of the list returned by removeDuplicates, so its size, not the
        // loop count, decides how many rows appear.
        numbers = (ArrayList<Utils.Equation>) Utils.Equation.removeDuplicates(numbers).clone();
    }

    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {

        // Inflated without a parent, so the layout params are set explicitly to fill the host.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.page_title_list, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView taskLabel = layout.findViewById(R.id.title);
        taskLabel.setText("计算题：");

        final RecyclerView recyclerView = layout.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ResultAdapter adapter = new ResultAdapter(context,numbers);
        recyclerView.setAdapter(adapter);

        final Button checkButton = layout.findViewById(R.id.btn_check);
        final Button nextButton = layout.findViewById(R.id.btn_next);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < numbers.size(); ++i) {
                    // findViewByPosition returns null for a row that is not currently laid out,
                    // and the check then logs and stops, leaving every row ungraded.
                    View item = layoutManager.findViewByPosition(i);
                    if (item == null) {
                        Log.e("AddAndSubIn20", "numberList,i=" + i);
                        return;
                    }

                    //做完整性检查

                    EditText answerInput = item.findViewById(R.id.answer_input);
                    // A blank answer aborts before the grading loop, so grading happens only when
                    // every row is filled.
                    if (answerInput.getText().toString().trim().equals(""))//未填答案
                    {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }


                for (int i = 0; i < numbers.size(); ++i) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item == null) {
                        Log.e("AddAndSubIn20", "numberList,i=" + i);
                        return;
                    }

                    //批改作业
                    TextView indexLabel = item.findViewById(R.id.index_text);
                    TextView correctLabel = item.findViewById(R.id.content_text);
                    EditText answerInput = item.findViewById(R.id.answer_input);
                    // Both sides are trimmed, so a typed " 12 " matches a correct label of "12".
                    if (answerInput.getText().toString().trim().equals(correctLabel.getText().toString().trim())) {
                        markCorrect(indexLabel);
                    } else {
                        markWrongWithText(indexLabel, answerInput, correctLabel);
                    }


                    // Graded inputs stop taking focus, so answers cannot be changed after marking.
                    answerInput.setFocusable(false);
                    answerInput.setFocusableInTouchMode(false);

                }

                // The check button is hidden once grading finishes, and showAddBonesDialog
                // receives the next button.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // self is used because inside the anonymous listener this refers to the listener,
                // not the fragment.
                if (self.nextListener != null) {
                    self.nextListener.onNext();
                }
            }
        });

        return layout;
    }
}
