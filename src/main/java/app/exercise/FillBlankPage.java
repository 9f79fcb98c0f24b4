/*
 * Builds a page of addition and subtraction equations within 100 with one number left blank, and
 * grades the learner's entries. The constructor creates FillBlankEquation items and passes them
 * through Problem.removeDuplicates, and createView shows them through AnswerAdapter2. The submit
 * listener uses each equation's stage to choose the blank at the start or the end of the row.
 * Every blank must be filled before any row is marked. Each entry is then compared with the row's
 * expected text and locked, and next forwards to nextListener.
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
import app.adapter.AnswerAdapter2;
import app.model.Problem;
import com.quateno.primarymath.R;

public class FillBlankPage extends BaseExerciseFragment {

    /**
     * Caps the generated numbers: addition sums and subtraction minuends never exceed this value.
     */
    public int range = 100;  //100以内加减法
    public ArrayList<Problem> equations = new ArrayList<>();

    public FillBlankPage(Context context) {
        super(context);

        int count = random.nextInt(3) + 3;// 生成3-5个题目
        for(int i=0;i<count;++i){
            FillBlankEquation fillBlankEquation = new FillBlankEquation();
            equations.add(fillBlankEquation);
        }
        // The field is replaced by this post-removeDuplicates list, and both submit passes index
        // it by row position.
        equations = (ArrayList<Problem>) Problem.removeDuplicates(equations).clone();
    }

    /**
     * Must run after the constructor; the adapter and the submit listener share equations and
     * layoutManager, so a row's position is its index in equations.
     */
    public LinearLayout createView(LayoutInflater layoutInflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_list,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = layout.findViewById(R.id.topic_text);
        textView.setText("填空，完成等式");
        RecyclerView recyclerView = layout.findViewById(R.id.answerlist);
        //利用 LinearLayoutManager( ) 来建立一个 LayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecyclerView 添加 LayoutManager ，并配置
        recyclerView.setLayoutManager(layoutManager);
        //初始化 AnswerAdapter2 ，并给 RecyclerView 适配器
        AnswerAdapter2 adapter = new AnswerAdapter2(context, equations);
        //为 RecyclerView 添加适配器
        recyclerView.setAdapter(adapter);

        final Button submit = layout.findViewById(R.id.submit_button);
        final Button next = layout.findViewById(R.id.next_button);
        //提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every blank is checked before any row is marked, so one empty entry stops the
                // submit with the empty_answer hint and nothing graded.
                int n = 0;
                while(n < equations.size()){
                    View itemView = layoutManager.findViewByPosition(n);
                    // A row that is not currently laid out gives null, and the whole submit then
                    // ends with only a log entry.
                    if (itemView == null){
                        Log.e("fill_blank_3", "equationList,i="+n);
                        return;
                    }
                    EditText answer;
                    if(equations.get(n).stage == 0){//0是在前面填，1是在后面填
                        answer = itemView.findViewById(R.id.blank_start);
                    }else{
                        answer = itemView.findViewById(R.id.blank_end);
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
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null){
                        Log.e("fill_blank_3", "equationList,i="+i);
                        return;
                    }
                    EditText answer;
                    if(equations.get(i).stage == 0){
                        answer = itemView.findViewById(R.id.blank_start);
                    }else{
                        answer = itemView.findViewById(R.id.blank_end);
                    }
                    TextView right = itemView.findViewById(R.id.right);
                    TextView right_answer = itemView.findViewById(R.id.right_answer);

                    String answerStr = answer.getText().toString().trim();
                    String answerStr_right = right_answer.getText().toString().trim();
                    // Comparison is on trimmed strings against the row's right_answer text, so '
                    // 7' matches '7' but '07' does not.
                    if (answerStr.equals(answerStr_right)){
                        markCorrect(right);
                    }else{
                        markWrongWithText(right, answer, right_answer);
                    }
                    answer.setFocusable(false);
                    answer.setFocusableInTouchMode(false);
                }
                // Hiding submit prevents a second grading pass before showAddBonesDialog is shown
                // with the next button.
                submit.setVisibility(View.GONE);
                showAddBonesDialog(next, host);
            }
        });
        //继续按钮
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextListener!=null) {
                    nextListener.onNext();
                }
            }
        });
        return layout;
    }



    /**
     * Reuses Problem's fields: index and answer are the two operands, level is the result, stage
     * selects which blank is shown, and timeLimit holds the number that belongs in that blank,
     * which toString logs after the equals sign.
     */
    public class FillBlankEquation extends Problem{

        public FillBlankEquation(){
            // Addition: index is 0..50 and answer 1..(100-index), so level = index+answer never
            // exceeds 100. The blank is always at the end (stage 1) and holds answer. Example:
            // index 30 and answer 45 give level 75 and blank value 45.
            if(random.nextBoolean()){//加法
                this.text = "+";
                this.index = random.nextInt(range/2+1);
                this.answer = random.nextInt(range-this.index)+1;
                this.level = this.index + this.answer;
                this.stage = 1;
                this.timeLimit = this.answer;
            }else{
                this.text = "-";
                // Subtraction: index is 10..100 and answer 1..index, so level = index-answer is
                // never negative and is 0 when answer equals index.
                this.index = random.nextInt(range-10+1)+10;
                this.answer = random.nextInt(index)+1;
                this.level = this.index - this.answer;
                // Half the subtractions blank the minuend (stage 0, timeLimit = index) and half
                // the subtrahend (stage 1, timeLimit = answer). For 45-17=28 with stage 0, the
                // start blank expects 45.
                if(random.nextBoolean()){
                    this.stage=0;
                    this.timeLimit = index;
                }else{
                    this.stage=1;
                    this.timeLimit = answer;
                }
            }
            Log.e("fill_blank_3", toString());
        }

        @Override
        public String toString() {
            return index + text + answer + "=" + timeLimit;
        }

    }
}
