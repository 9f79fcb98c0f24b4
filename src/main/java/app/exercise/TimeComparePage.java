/*
 * Builds a page of time-unit conversion items and grades them. Some items are comparisons answered
 * with a spinner; others are equalities where the learner types the missing numbers. The
 * constructor creates TimeCompareEquation items and removes duplicates through a HashSet that
 * relies on the equation's string-based equals and hashCode. createView shows the items through
 * MixedAnswerAdapter. On submit, a first pass checks each row by its type. A second pass compares
 * type 0 inputs with the leftSecond and rightSecond amounts, and type 1 spinner choices with
 * operator. Submit is then hidden, and next forwards to nextListener.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import app.equation.AtomicQuantity;
import app.equation.Catalog;
import app.equation.Utils;
import app.adapter.MixedAnswerAdapter;
import com.quateno.primarymath.R;

public class TimeComparePage extends BaseExerciseFragment {
    public ArrayList<TimeCompareEquation> equations = new ArrayList<>();
    /**
     * Every AtomicQuantity built by the inner equations reads this field; field initializers run
     * before the constructor body, so it is already set when the equations are generated.
     */
    public Catalog.UnitCategory timeMode = Catalog.UnitCategory.TIME;

    /**
     * Collapses items whose toString output is equal, through TimeCompareEquation.equals and
     * hashCode. The returned list follows HashSet iteration order, which need not match generation
     * order.
     */
    public static ArrayList<TimeCompareEquation> removeDuplicates(ArrayList<TimeCompareEquation> equations){
        HashSet<TimeCompareEquation> set = new HashSet<>(equations);
        return new ArrayList<>(set);
    }

    public TimeComparePage(Context context) {
        super(context);
        int count = random.nextInt(3) + 3;// 生成3-5个题目
        for(int i=0; i<count; ++i){
            TimeCompareEquation cEquationNow = new TimeCompareEquation();
            equations.add(cEquationNow);
        }
        // The field is replaced by a copy of the deduplicated list, so fewer than the three to
        // five generated items may remain, and the adapter sees that list.
        equations = (ArrayList<TimeCompareEquation>) removeDuplicates(equations).clone();
        Log.e("Time_4","final cEquationList = "+equations.toString());
    }

    /**
     * Must run after the constructor; the submit listener indexes equations with the same
     * positions the layout manager uses for rows.
     */
    public LinearLayout createView(LayoutInflater layoutInflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_list,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = layout.findViewById(R.id.topic_text);
        textView.setText("完成下列等式与不等式");
        RecyclerView recyclerView = layout.findViewById(R.id.answerlist);
        //利用 LinearLayoutManager( ) 来建立一个 LayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecyclerView 添加 LayoutManager ，并配置
        recyclerView.setLayoutManager(layoutManager);
        //初始化 MixedAnswerAdapter ，并给 RecyclerView 适配器
        MixedAnswerAdapter adapter = new MixedAnswerAdapter(context, equations);
        //为 RecyclerView 添加适配器
        recyclerView.setAdapter(adapter);

        final Button submit = layout.findViewById(R.id.submit_button);
        final Button next = layout.findViewById(R.id.next_button);
        //提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pass only checks for missing answers, so no row is marked while any
                // row is incomplete.
                int n = 0;
                while(n < equations.size()){
                    View v1 = layoutManager.findViewByPosition(n);
                    // A row not currently laid out, such as one scrolled off screen, gives null
                    // and ends the submit with only a log entry.
                    if (v1 == null){
                        Log.e("Time_4", "cEquationList,i="+n);
                        return;
                    }
                    TimeCompareEquation cEquation = equations.get(n);
                    //判断比较式缺失答案
                    if(cEquation.type == 0){//空格填数字
                        EditText numRight1_type0 = v1.findViewById(R.id.numRight1_type0);
                        EditText numRight2_type0 = v1.findViewById(R.id.numRight2_type0);
                        Log.e("Time_4", "numRight1_type0 = "+numRight1_type0+",numRight2_type0 = "+numRight2_type0);
                        Log.e("Time_4", "childAt i = "+n+",cEquation = "+cEquation.toString());
                        // A blank box is an error only where its expected amount is nonzero; a box
                        // whose expected amount is 0 may stay empty, which pairs with the '0'
                        // substitution during grading.
                        if((cEquation.leftSecond.amount!= 0 && numRight1_type0.getText().toString().trim().equals(""))
                                ||(cEquation.rightSecond.amount!= 0 && numRight2_type0.getText().toString().trim().equals(""))){
                            Utils.showHintDialog("empty_answer", host);
                            return;
                        }
                    }else if(cEquation.type == 1){
                        Spinner spinner = v1.findViewById(R.id.spinner_compare);
                        //拿到选中的text
                        String symbol = spinner.getSelectedItem().toString().trim();
                        // An empty selected label counts as unanswered.
                        if (symbol.equals("")){
                            Utils.showHintDialog("empty_answer", host);
                            return;
                        }
                    }
                    ++n;
                }
                //判断正误
                for(int i=0;i<equations.size();++i){
                    View v1 = layoutManager.findViewByPosition(i);
                    if (v1 == null){
                        Log.e("Time_4", "cEquationList,i="+i);
                        return;
                    }
                    TimeCompareEquation cEquation = equations.get(i);
                    if(cEquation.type == 0){ // 空格填数字
                        TextView timeRight = v1.findViewById(R.id.timeRight_type0);
                        TextView timeRight_right = v1.findViewById(R.id.timeRight_right_type0);
                        EditText numRight1_type0 = v1.findViewById(R.id.numRight1_type0);
                        EditText numRight2_type0 = v1.findViewById(R.id.numRight2_type0);

                        String numRight1_type0_getText = numRight1_type0.getText().toString().trim();
                        String numRight2_type0_getText = numRight2_type0.getText().toString().trim();
                        // Blank inputs are read as '0' so they can match a zero expected amount.
                        // Example: 120 minutes split on the second side gives leftSecond 2 hours
                        // and rightSecond 0 minutes, so typing 2 and leaving the second box empty
                        // grades as correct.
                        numRight1_type0_getText = numRight1_type0_getText.equals("")?"0":numRight1_type0_getText;
                        numRight2_type0_getText = numRight2_type0_getText.equals("")?"0":numRight2_type0_getText;

                        // The expected answer is always the second side's two amounts. When the
                        // first side was split instead, leftSecond is 0 and rightSecond holds the
                        // whole count in the smaller unit.
                        if (numRight1_type0_getText.equals(String.valueOf(cEquation.leftSecond.amount)) && numRight2_type0_getText.equals(String.valueOf(cEquation.rightSecond.amount) )){
                            markCorrect(timeRight);
                        }else{
                            markWrongWithText(timeRight, null, timeRight_right);
                        }
                        // Both number boxes are locked after grading so the marked answer cannot
                        // be edited.
                        numRight1_type0.setFocusableInTouchMode(false);
                        numRight1_type0.setFocusable(false);
                        numRight2_type0.setFocusableInTouchMode(false);
                        numRight2_type0.setFocusable(false);

                    }else if(cEquation.type == 1){ // 下拉框比较大小
                        TextView wrong = v1.findViewById(R.id.wrong);
                        TextView wrong_right = v1.findViewById(R.id.wrong_right);
                        Spinner spinner = v1.findViewById(R.id.spinner_compare);
                        //拿到选中的text
                        String symbol = spinner.getSelectedItem().toString().trim();
                        // The selected label must equal operator exactly, which is one of '=', '>'
                        // or '<'.
                        if (symbol.equals(cEquation.operator)){
                            markCorrect(wrong);
                        }else{
                            markWrongWithText(wrong, null, wrong_right);
                        }
                    }
                }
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
     * One comparison of two time amounts. The first side is leftFirst plus rightFirst and the
     * second side is leftSecond plus rightSecond, each a larger-unit amount followed by a
     * smaller-unit amount.
     */
    public class TimeCompareEquation{
        /**
         * Stays 1 unless both sides are equal, in which case it becomes 0 half the time.
         */
        public int type = 1;//0为空格填数字；1为大小比较
        public AtomicQuantity leftFirst;
        public AtomicQuantity leftSecond;
        public String operator;//左右两边的大小关系
        public AtomicQuantity rightFirst;
        public AtomicQuantity rightSecond;

        public TimeCompareEquation(){
            // conversionFactor holds the factor between the larger and smaller unit: 24 for
            // day/hour, 60 for hour/minute and minute/second.
            int conversionFactor, maxMultiple;
            Catalog.AtomicUnit leftUnit, rightUnit;
            // nextInt(3) == 2 chooses day/hour with probability one third; the other two thirds
            // are split evenly between hour/minute and minute/second.
            if(random.nextInt(3) == 2){// 天与小时换算
                conversionFactor = 24;
                maxMultiple = 5;
                leftUnit = Catalog.AtomicUnit.DAY;
                rightUnit = Catalog.AtomicUnit.HOUR;
            }
            else{
                if (random.nextBoolean()){
                    conversionFactor = 60;
                    maxMultiple = 5;
                    leftUnit = Catalog.AtomicUnit.HOUR;
                    rightUnit = Catalog.AtomicUnit.MINUTE;
                }else{
                    conversionFactor = 60;
                    maxMultiple = 5;
                    leftUnit = Catalog.AtomicUnit.MINUTE;
                    rightUnit = Catalog.AtomicUnit.SECOND;
                }
            }

            // The range is factor+1 to factor*maxMultiple. With 60 that is 61..300, and with 24 it is
            // 25..120, so every count exceeds one larger unit.
            int leftNumber = random.nextInt(conversionFactor*maxMultiple-conversionFactor) + conversionFactor+1;
            int rightNumber = random.nextInt(conversionFactor*maxMultiple-conversionFactor) + conversionFactor+1;
            // Half the time rightNumber is forced to equal leftNumber, so '=' occurs at least that
            // often; type 0 can only arise in that case.
            if (random.nextBoolean()){
                rightNumber = leftNumber;
            }
            // The operator compares the raw counts in the smaller unit; the split below preserves
            // each side's total, so the operator stays valid afterwards.
            if (leftNumber== rightNumber) {
                operator = "=";
                if(random.nextBoolean()){
                    type = 0;//空格填数字，半数几率命中
                }
            } else {
                if (leftNumber > rightNumber) {
                    operator = ">";
                }else {
                    operator = "<";
                }
            }
            // Both sides start as 0 larger units plus the whole count in smaller units; exactly
            // one side is then rewritten into mixed form.
            leftFirst = new AtomicQuantity(0, timeMode, leftUnit);
            leftSecond = new AtomicQuantity(0,timeMode,leftUnit);
            rightFirst = new AtomicQuantity(leftNumber,timeMode,rightUnit);
            rightSecond = new AtomicQuantity(rightNumber,timeMode,rightUnit);
            // Splitting keeps the total. With factor 60, leftNumber 125 becomes leftFirst 2 hours
            // and rightFirst 5 minutes, since 2*60+5 = 125. Only one side is split, so a mixed
            // amount is compared with a plain smaller-unit count.
            if(random.nextBoolean()){
                leftFirst.amount = rightFirst.amount / conversionFactor;
                leftFirst.atomicUnit = leftUnit;
                rightFirst.amount = rightFirst.amount % conversionFactor;
                rightFirst.atomicUnit = rightUnit;
            }else{
                leftSecond.amount = rightSecond.amount / conversionFactor;
                leftSecond.atomicUnit = leftUnit;
                rightSecond.amount = rightSecond.amount % conversionFactor;
                rightSecond.atomicUnit = rightUnit;
            }
            Log.e("Time_4",this.toString());
        }

        /**
         * Two equations are equal when their toString texts match, that is, when all four
         * quantities and the operator render identically.
         */
        @Override
        public boolean equals(Object o) {
            TimeCompareEquation e2 = (TimeCompareEquation)o;
            return (this.toString().equals(e2.toString()));
        }

        /**
         * Hashes the same text that equals compares, so equal items land in the same HashSet
         * bucket in removeDuplicates.
         */
        @Override
        public int hashCode() {
            return (toString().hashCode());
        }

        /**
         * Order is first side, operator, second side, so identical content always yields identical
         * text.
         */
        @Override
        public String toString() {
            return ""+leftFirst.toString()+rightFirst.toString()+operator+leftSecond.toString()+rightSecond.toString();
        }
    }
}
