/*
 * Builds a page of random division-with-remainder drills and grades them in place. The constructor
 * fills equations with DivisionEquation items, and createView binds that list to a vertical
 * RecyclerView through EquationAdapter. The submit listener reads each row's quotient and
 * remainder back from the laid-out item views. It first checks that every row is filled, then
 * compares the entries with the expected texts shown in the same row. Finally it hides submit,
 * while next hands control to nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.equation.Utils;
import app.adapter.EquationAdapter;
import app.model.Problem;
import com.quateno.primarymath.R;

public class DivisionRemainderPage extends BaseExerciseFragment {


    /**
     * Bounds both generated numbers: with 10 the divisor is 2..10 and the quotient 1..10.
     */
    public int range = 10;//除数和商的上限

    public ArrayList<Problem> equations = new ArrayList<>();

    public DivisionRemainderPage(Context context) {
        super(context);
        // nextInt(3) yields 0..2, so three to five equations are generated before duplicates are
        // dropped.
        int count = random.nextInt(3) + 3;
        for(int i=0;i<count;++i){
            DivisionEquation divisionEquation = new DivisionEquation();
            equations.add(divisionEquation);
        }
        // The field is replaced by the list returned here, so the adapter and both submit passes
        // index this post-removeDuplicates list by row position.
        equations = (ArrayList<Problem>) Problem.removeDuplicates(equations).clone();
    }

    /**
     * Must run after the constructor has filled equations; the adapter and the submit listener
     * share that list and this layoutManager, so row n is always equations.get(n).
     */
    public LinearLayout createView(LayoutInflater layoutInflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_list,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = layout.findViewById(R.id.topic_text);
        textView.setText("完成除法等式");
        RecyclerView recyclerView = layout.findViewById(R.id.answerlist);
        //利用 LinearLayoutManager( ) 来建立一个 LayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecyclerView 添加 LayoutManager ，并配置
        recyclerView.setLayoutManager(layoutManager);
        //初始化 EquationAdapter ，并给 RecyclerView 适配器
        EquationAdapter adapter = new EquationAdapter(context, equations);
        //为 RecyclerView 添加适配器
        recyclerView.setAdapter(adapter);

        final Button submit = layout.findViewById(R.id.submit_button);
        final Button next = layout.findViewById(R.id.next_button);
        //提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation is a separate pass, so no row is marked until every row is known to
                // be filled; one blank answer or remainder anywhere stops submission with the
                // empty_answer hint.
                int n = 0;
                //判断是否有空缺答案，有空缺就跳出
                while (n < equations.size()) {
                    // findViewByPosition returns null for a row that is not currently laid out,
                    // such as one scrolled off screen, and the whole submit then ends with only a
                    // log entry.
                    View itemView = layoutManager.findViewByPosition(n);
                    if (itemView == null){
                        Log.e("DivisionWRemainder_3", "equationList,i="+n);
                        return;
                    }
                    EditText answer = itemView.findViewById(R.id.users_answer);
                    EditText remainder = itemView.findViewById(R.id.users_remainder);
                    String answerStr = answer.getText().toString().trim();
                    String remainderStr = remainder.getText().toString().trim();

                    if (answerStr.equals("") || remainderStr.equals("") ){
                        Log.e("DivisionWRemainder_3", "index = " + n + ",answerStr = " +answerStr+",remainderStr = " +remainderStr);
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                    ++n;
                }

                //判断正误
                for(int i=0;i<equations.size();++i){
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null){
                        Log.e("DivisionWRemainder_3", "equationList,i="+i);
                        return;
                    }
                    EditText answer = itemView.findViewById(R.id.users_answer);
                    EditText remainder = itemView.findViewById(R.id.users_remainder);
                    TextView right = itemView.findViewById(R.id.right);
                    TextView right_answer = itemView.findViewById(R.id.right_quotient);
                    TextView comma = itemView.findViewById(R.id.comma);
                    TextView right_remainder = itemView.findViewById(R.id.right_remainder);

                    String answerStr = answer.getText().toString().trim();
                    String remainderStr = remainder.getText().toString().trim();
                    // Expected values are read back from the row's right_quotient and
                    // right_remainder views rather than from the Problem, so grading depends on
                    // what the adapter put there.
                    String answerStr_right = right_answer.getText().toString().trim();
                    String remainderStr_right = right_remainder.getText().toString().trim();

                    // Both trimmed strings must match exactly, so ' 7' matches '7' but '07' does
                    // not.
                    if (answerStr.equals(answerStr_right) && remainderStr.equals(remainderStr_right)){
                        markCorrect(right);
                    }else{
                        // On a wrong answer the remainder and its comma are made visible beside
                        // the expected quotient, so the full expected result is shown.
                        right_remainder.setVisibility(View.VISIBLE);
                        comma.setVisibility(View.VISIBLE);
                        markWrongWithText(right, null, right_answer);
                    }

                    answer.setFocusable(false);
                    answer.setFocusableInTouchMode(false);
                }
                // Hiding submit prevents a second grading pass; showAddBonesDialog is given the
                // next button and the fragment manager.
                submit.setVisibility(View.GONE);
                showAddBonesDialog(next, host);
            }
        });
        //继续按钮
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is left only through nextListener; with none assigned the click does
                // nothing.
                if (nextListener!=null) {
                    nextListener.onNext();
                }
            }
        });
        return layout;
    }

    /**
     * Inner class, so it draws from the enclosing page's random and range and can only be created
     * through a page instance.
     */
    public class DivisionEquation extends Problem{

        /**
         * Reuses Problem's fields as dividend (index), divisor (answer), quotient (level) and
         * remainder (difficulty), as toString shows. The remainder comes from 1..divisor-1, so it
         * is never zero and always below the divisor; answer is at least 2, so nextInt(answer-1)
         * never receives 0. Example: answer 4, level 3, difficulty 2 gives index 3*4+2 = 14 and
         * the text 14÷4=3...2.
         */
        public DivisionEquation(){
            this.text = "÷";
            this.answer = random.nextInt(range-1)+2;
            this.level = random.nextInt(range)+1;
            this.difficulty = random.nextInt(answer-1)+1;
            this.index = level * answer + difficulty;
            Log.e("DivisionWRemainder_3", this.toString());
        }

        @Override
        public String toString() {
            return index + text + answer + "=" + level + "..." + difficulty;
        }

    }
}
