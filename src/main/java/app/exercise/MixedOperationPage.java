/*
 * Builds a mixed-operation word-problem page. The constructor fills a bank of operation/range
 * combinations and draws five of them without replacement. For each draw, GeneralEquation builds a
 * Record problem, which is kept if it is non-null. Duplicate problems are then removed. createView
 * lists the questions through QaAdapter. The check button compares no answers in this file: it
 * hides itself and calls showAddBonesDialogFor with the final question count.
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

import com.quateno.primarymath.R;

import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.adapter.QaAdapter;
import app.model.Record;

import java.util.ArrayList;

public class MixedOperationPage extends BaseExerciseFragment {
    /**
     * Replaced by a deduplicated copy at the end of the constructor, so it may end up with fewer
     * than five entries.
     */
    public ArrayList<Record> questions = new ArrayList<>();

    public MixedOperationPage(Context context) {
        super(context);

        // 初始化问题库bank
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> bank = new ArrayList<>();

        // Filled fresh on each construction, because draws remove entries from it.
        buildOperationBank(bank);

        // 随机从问题库中抽取若干问题
        int size = 5;
        // Five draws from a bank of eight entries, so the bank never runs empty during this loop.
        for (int i = 0; i < size; i++) {
            // 1.随机抽取运算类型
            int index = random.nextInt(bank.size());
            // GeneralEquation is given this.context cast to Activity, so the page must be created
            // with an Activity context.
            ArrayList<GeneralEquation.SymbolRange> ranges = bank.get(index);

            // 2.新建问题并填入题库
            GeneralEquation equation = new GeneralEquation((Activity) this.context, ranges, Catalog.QuestionType.WORD_PROBLEM);
            // Removes the chosen combination so a later draw cannot pick it again.
            bank.remove(ranges);    // 保证无重复
            // Draws that produce no problem are skipped, which is another reason the count can
            // fall below five.
            if (equation.problem != null) {
                questions.add(equation.problem);
            }
        }

        // Record.removeDuplicates returns a new list, which is cloned and cast back to ArrayList.
        questions = (ArrayList<Record>) Record.removeDuplicates(questions).clone();
    }

    /**
     * Appends eight entries. The first two hold one SymbolRange each and the rest hold two,
     * combining ×, ÷, + and − with their numeric bounds.
     */
    public static void buildOperationBank(ArrayList<ArrayList<GeneralEquation.SymbolRange>> bank) {
        // 初始化 generalEquation ，只是为了调用内部类创建 symbolRanges -----------------------------
        GeneralEquation equation = new GeneralEquation();

        // 所有算术类型 -------------------------------------------------------------------------
        // 有重复也没关系，重复越多的权重越大~
        ArrayList<GeneralEquation.SymbolRange> ranges0 = new ArrayList<>();
        ranges0.add(equation.new SymbolRange("×", 10, 80, 10, 30));
        bank.add(ranges0);

        ArrayList<GeneralEquation.SymbolRange> ranges1 = new ArrayList<>();
        ranges1.add(equation.new SymbolRange("÷", 100, 1000, 10, 50));
        bank.add(ranges1);

        ArrayList<GeneralEquation.SymbolRange> ranges2 = new ArrayList<>();
        ranges2.add(equation.new SymbolRange("÷", 1000, 2000, 30, 100));
        ranges2.add(equation.new SymbolRange("-", 2, 100, 100, 999));
        bank.add(ranges2);

        ArrayList<GeneralEquation.SymbolRange> ranges3 = new ArrayList<>();
        ranges3.add(equation.new SymbolRange("×", 10, 80, 10, 100));
        ranges3.add(equation.new SymbolRange("+", 1, 100, 10, 999));
        bank.add(ranges3);

        ArrayList<GeneralEquation.SymbolRange> ranges4 = new ArrayList<>();
        ranges4.add(equation.new SymbolRange("+", 10, 50, 10, 50));
        ranges4.add(equation.new SymbolRange("×", 10, 99, 100, 999));
        bank.add(ranges4);

        ArrayList<GeneralEquation.SymbolRange> ranges5 = new ArrayList<>();
        ranges5.add(equation.new SymbolRange("-", 100, 1000, 10, 200));
        ranges5.add(equation.new SymbolRange("×", 10, 100, 100, 999));
        bank.add(ranges5);

        ArrayList<GeneralEquation.SymbolRange> ranges6 = new ArrayList<>();
        ranges6.add(equation.new SymbolRange("×", 10, 50, 10, 99));
        ranges6.add(equation.new SymbolRange("-", 100, 1000, 10, 999));
        bank.add(ranges6);

        ArrayList<GeneralEquation.SymbolRange> ranges7 = new ArrayList<>();
        ranges7.add(equation.new SymbolRange("÷", 100, 999, 10, 50));
        ranges7.add(equation.new SymbolRange("+", 2, 10, 100, 999));
        bank.add(ranges7);


    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // Inflated without a parent, so the layout params are set explicitly below.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.template_complex, null);

        // 设置样式
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        
        // 设置列表
        RecyclerView qaList = view.findViewById(R.id.qa_list);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        qaList.setLayoutManager(manager);//这里qaList就是recyclerview
        qaList.setAdapter(new QaAdapter(context, questions));

        Button checkButton = view.findViewById(R.id.check_button);
        Button nextButton = view.findViewById(R.id.next_button);
        // 校验按钮点击事件
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answers are not compared in this handler; it only hides the button so it cannot
                // be pressed again.
                checkButton.setVisibility(View.GONE);

                // 得到最终的单元个数
                int finalSize = questions.size();
                // Passes the real question count, because nulls and duplicates may have reduced it
                // below five.
                showAddBonesDialogFor(nextButton, finalSize, host);
            }
        });

        // 下一页按钮点击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a listener that was never set.
                if (MixedOperationPage.this.nextListener != null) {
                    MixedOperationPage.this.nextListener.onNext();
                }
            }
        }); 
        return view;
    }
}
