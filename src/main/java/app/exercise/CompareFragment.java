/*
 * Builds a sign-comparison exercise. The constructor generates three to five random pairs of
 * numbers and drops any pair whose text repeats. Each number is shown as a sum, a difference or a
 * bare value, and the pair stores the true sign (<, > or =) between the values. buildLayout hands
 * the pairs to a SpinnerAnswerAdapter inside a RecyclerView. Confirm requires a choice in every
 * row's spinner, then compares each choice with the row's result text and marks it, swaps confirm
 * for next and opens the bonus dialog. Next only forwards to the inherited nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.equation.Utils;
import app.adapter.SpinnerAnswerAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class CompareFragment extends BaseExerciseFragment {

    /**
     * Exclusive upper bound for both values of every pair; randomExpression also reads this outer
     * field to size its subtraction case.
     */
    public int range=20;

    public ArrayList<NumberPair> pairs=new ArrayList<>();

    public CompareFragment(Context context,int range){
        super(context);
        // Must be set before any NumberPair is built, because randomExpression reads this field
        // rather than the constructor argument.
        this.range=range;
        // nextInt(3) yields 0..2, so three to five pairs are generated before duplicates are
        // removed.
        int count=3+random.nextInt(3);
        for(int i=0;i<count;i++){
            NumberPair pair=new NumberPair(this.range);
            pairs.add(pair);
        }
        // After deduplication the list follows HashSet iteration order, not generation order, and
        // may hold fewer than count pairs.
        pairs=(ArrayList<NumberPair>)uniqueList(pairs).clone();
    }


    /**
     * Relies on NumberPair's equals and hashCode, which compare the rendered text. Two pairs with
     * equal values but different expressions therefore both survive.
     */
    public static ArrayList<NumberPair> uniqueList(ArrayList<NumberPair> list){
        //remove duplicates
        HashSet<NumberPair> set = new HashSet<NumberPair>(list);
        return new ArrayList<NumberPair>(set);
    }

    /**
     * One comparison row: two random values, a text expression for each, and the sign that holds
     * between the values.
     */
    public class NumberPair{
        public int first,second;
        public String firstExpr,secondExpr,sign;

        public NumberPair(int range) {
            // The two values are drawn independently from 0..range-1, so equal values and the "="
            // sign can occur.
            first=random.nextInt(range);
            second=random.nextInt(range);
            firstExpr=randomExpression(first);
            secondExpr=randomExpression(second);

            if(first>second) sign=">";
            else if(first<second) sign="<";
            else sign="=";

            Log.e("ThanAndEqual_1_2",toString());
        }

        /**
         * Mode 0 splits target into two addends. Mode 1 builds a subtraction. Mode 2 shows the
         * number itself. Every mode evaluates back to target.
         */
        public String randomExpression(int target){
            int mode=random.nextInt(3);
            String result="";
            switch (mode) {
                case 0:
                    // first lies in 0..target, so both addends are non-negative; target 0 gives "0
                    // + 0".
                    int first = random.nextInt(target+1);
                    result = first + " + " + (target-first);
                    break;

                case 1:
                    // range-target is at least 1 because target < range, so the minuend lies in
                    // target+1..range and the subtrahend is positive. For example, target 7, range
                    // 20 and a draw of 4 give "12 - 5".
                    int second = target+1 + random.nextInt(range-target);
                    result = second + " - " + (second-target);
                    break;

                case 2:
                    result = String.valueOf(target);
                    break;
            }
            return result;
        }

        @Override
        public boolean equals(Object other){
            // Pairs are equal when their rendered text matches, for example "3 + 4<12 - 5".
            return this.toString().equals( ((NumberPair)other).toString() );
        }
        @Override
        public int hashCode(){
            return this.toString().hashCode();
        }

        @Override
        public String toString() {
            return  firstExpr + sign + secondExpr;
        }


    }


    /**
     * Inflates the question page, binds the pairs to the list and wires confirm and next. The
     * returned layout fills its parent.
     */
    public LinearLayout buildLayout(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        //------------创建试题页面布局对象-------------
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.slot_question_vertical, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );

        //------------创建试题标题-------------
        TextView hintText = layout.findViewById(R.id.tv_hint);
        hintText.setText( "比较下面几组数字的大小：" );


        RecyclerView numberList = layout.findViewById(R.id.recordlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);//创建布局管理
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        numberList.setLayoutManager(layoutManager); //设置布局管理器
        SpinnerAnswerAdapter adapter = new SpinnerAnswerAdapter(context, pairs);
        numberList.setAdapter(adapter);


        //---------------------初始化按钮及事件-------------------
        Button bt_confirm = layout.findViewById(R.id.bt_confirm);
        Button bt_next = layout.findViewById(R.id.bt_next);

        bt_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-----------检测是否已填充完毕---------------
                for(int i=0;i<pairs.size();i++){
                    // findViewByPosition returns null for rows that are not laid out, such as rows
                    // scrolled off screen; the click then only logs and stops without any dialog.
                    View slotView=layoutManager.findViewByPosition(i);
                    if(slotView==null) {Log.e("ThanAndEqual_1_2","numberList,i="+i); return;}

                    Spinner spinner=slotView.findViewById(R.id.sign);
                    String selection=spinner.getSelectedItem().toString().trim();
                    // A blank spinner choice in any row shows the empty-answer hint and stops
                    // before anything is graded.
                    if(selection.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                //-----------进行比对并标记正误--------------
                for(int i=0;i<pairs.size();i++){
                    View slotView=layoutManager.findViewByPosition(i);
                    if(slotView==null) {Log.e("ThanAndEqual_1_2","numberList,i="+i); return;}

                    TextView question=slotView.findViewById(R.id.questionId);
                    TextView result=slotView.findViewById(R.id.result);
                    Spinner spinner=slotView.findViewById(R.id.sign);
                    String selection=spinner.getSelectedItem().toString().trim();

                    // The row's result view holds the expected text; a choice that does not match
                    // it is marked wrong together with that result view.
                    if( selection.equals(result.getText().toString().trim()) ){
                        markCorrect(question);
                    }else{
                        markWrongWithText(question,null,result);
                    }
                }

                // Hiding confirm prevents a second grading pass; next is shown for moving on.
                bt_confirm.setVisibility(View.GONE);
                bt_next.setVisibility(View.VISIBLE);
                showAddBonesDialog(bt_next,host);

                }

        });


        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 事件处理代码
                OnNextListener nextListener= CompareFragment.this.nextListener;
                if(nextListener!=null)  nextListener.onNext();
            }
        });

        return layout;
    }
}
