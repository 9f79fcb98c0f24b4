/*
 * Builds a page of doubling and halving fill-ins, each a pair of numbers where one is twice the
 * other, and grades them. The constructor fills equations with DoubleHalfEquation items, and
 * createView shows them through SideAnswerAdapter. The submit listener picks each row's input
 * field by the equation's side, then compares the entry with the expected text in that row. Every
 * row must be filled before any row is marked. Afterwards the inputs are locked, submit is hidden,
 * and next forwards to nextListener.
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

import app.equation.Catalog;
import app.equation.Utils;
import app.adapter.SideAnswerAdapter;
import com.quateno.primarymath.R;

public class DoubleHalfPage extends BaseExerciseFragment {

    /**
     * One doubling or halving fact; side decides which of the row's two input fields the learner
     * fills.
     */
    public class DoubleHalfEquation{
        public int firstValue, secondValue;
        public String connector;
        public Catalog.Side side;

        public DoubleHalfEquation(){
            // Each value of Catalog.Side is equally likely.
            side = Catalog.Side.values()[(random.nextInt(Catalog.Side.values().length))];
            // Doubling draws firstValue 1..10 and sets secondValue to twice it, for example 7 加一倍是
            // 14. Halving draws secondValue 1..10 and sets firstValue to twice it, for example 14
            // 的一半是 7. Both values therefore stay within 1..20.
            if(random.nextBoolean()){
                this.connector = " 加一倍是 ";
                firstValue = random.nextInt(10) + 1;
                secondValue = firstValue * 2;
            }else{
                this.connector = " 的一半是 ";
                secondValue = random.nextInt(10) + 1;
                firstValue = secondValue * 2;
            }
            Log.e("Doule_Half_1", toString());
        }

        @Override
        public String toString() {
            return firstValue + connector + secondValue;
        }
    }

    /**
     * Shared by the adapter and the submit listener by row position; no duplicate removal is
     * applied, so the same fact can appear twice.
     */
    public ArrayList<DoubleHalfEquation> equations = new ArrayList<>();

    public DoubleHalfPage(Context context) {
        super(context);
        DoubleHalfEquation equationNow = new DoubleHalfEquation();
        // 题目数量在每次循环判断时重新随机
        for(int i=0;i<random.nextInt(3)+3;++i){
            // Every fresh draw in the loop condition is 3..5, so this body runs at least three and
            // at most five times. At i = 3 a draw of 3 ends the loop with three rows, while draws
            // of 4 and then 5 at i = 3 and 4 give five.
            DoubleHalfEquation equation = new DoubleHalfEquation();
            equations.add(equation);
        }
    }

    /**
     * Must run after the constructor; the adapter and the submit listener share equations and
     * layoutManager, so row n in the view is equations.get(n).
     */
    public LinearLayout createView(LayoutInflater layoutInflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_list,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = layout.findViewById(R.id.topic_text);
        textView.setText("填写数字");
        RecyclerView recyclerView = layout.findViewById(R.id.answerlist);
        //利用 LinearLayoutManager( ) 来建立一个 LayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecyclerView 添加 LayoutManager ，并配置
        recyclerView.setLayoutManager(layoutManager);
        //初始化 SideAnswerAdapter ，并给 RecyclerView 适配器
        SideAnswerAdapter adapter = new SideAnswerAdapter(context, equations);
        //为 RecyclerView 添加适配器
        recyclerView.setAdapter(adapter);

        final Button submit = layout.findViewById(R.id.submit_button);
        final Button next = layout.findViewById(R.id.next_button);
        //提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All rows are checked for a non-blank entry before any row is graded, so one
                // blank shows the empty_answer hint and leaves every row unmarked.
                int n = 0;
                while(n < equations.size()){
                    DoubleHalfEquation dhEquation = equations.get(n);
                    View itemView = layoutManager.findViewByPosition(n);
                    // A row not currently laid out, for example one scrolled off screen, yields
                    // null and aborts the submit with only a log entry.
                    if (itemView == null){
                        Log.e("Doule_Half_1", "equationList,i="+n);
                        return;
                    }
                    EditText answer;
                    // LEFT means the blank is the row's left_input; every other side uses
                    // users_answer.
                    if(dhEquation.side == Catalog.Side.LEFT){
                        answer = itemView.findViewById(R.id.left_input);
                    }else{
                        answer = itemView.findViewById(R.id.users_answer);
                    }
                    String answerStr = answer.getText().toString().trim();
                    if(answerStr.equals("")){
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }

                    ++n;
                }
                //判断正误
                for(int i=0;i<equations.size();++i){
                    DoubleHalfEquation dhEquation = equations.get(i);
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null){
                        Log.e("Doule_Half_1", "equationList,i="+i);
                        return;
                    }
                    TextView right = itemView.findViewById(R.id.right);
                    EditText answer;
                    TextView right_answer;
                    // Both branches read the expected text from right_answer; only the input field
                    // depends on side.
                    if(dhEquation.side == Catalog.Side.LEFT){
                        answer = itemView.findViewById(R.id.left_input);
                        right_answer = itemView.findViewById(R.id.right_answer);
                    }else{
                        answer = itemView.findViewById(R.id.users_answer);
                        right_answer = itemView.findViewById(R.id.right_answer);
                    }

                    String answerStr = answer.getText().toString().trim();
                    String answerStr_right = right_answer.getText().toString().trim();

                    // Matching is on trimmed strings, so '14 ' matches '14' but '014' does not.
                    if (answerStr.equals(answerStr_right)){
                        markCorrect(right);
                    }else{
                        markWrongWithText(right, answer, right_answer);
                    }
                    answer.setFocusable(false);
                    answer.setFocusableInTouchMode(false);
                }
                // Hiding submit prevents grading twice; showAddBonesDialog then receives the next
                // button and the fragment manager.
                submit.setVisibility(View.GONE);
                showAddBonesDialog(next, host);
            }
        });
        //继续按钮
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the page depends on nextListener; with none assigned the click is
                // ignored.
                if (nextListener!=null) {
                    nextListener.onNext();
                }
            }
        });
        return layout;
    }
}
