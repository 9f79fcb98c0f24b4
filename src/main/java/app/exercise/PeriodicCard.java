/*
 * Builds a repeating-pattern exercise. A short period of geometric shapes is drawn at random, a
 * few repetitions are shown in a grid, and two worked questions are answered for a longer run of
 * totalNumber shapes: how many of one shape it holds, and which shape sits at position
 * questionNumber. The constructor draws the sizes, builds the period and then computes both
 * answers as Record entries in analysisList, which createView lists through a QaAdapter. Check
 * grades no input; it hides itself and passes the record count and btnNext to
 * showAddBonesDialogFor.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.adapter.FruitImageAdapter;
import app.adapter.QaAdapter;
import app.model.Record;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class PeriodicCard extends BaseExerciseFragment {

    public Catalog.ObjectCategory shapeType;
    /**
     * The first showNumber shapes of the repeated period, as drawn in the grid.
     */
    public ArrayList<String> shownShapes;
    public ArrayList<String> periodicItems;//source of periodic units
    public String countTemplate = "shape一共有多少个？";
    public String orderTemplate = "从左往右数，第questionNumber个是什么形状？";
    public int showNumber;
    public int periodLength;
    public int totalNumber;


    /**
     * Position asked about; always beyond the shapes shown in the grid.
     */
    public int questionNumber;

    /**
     * Filled by the constructor with the count record first and the position record second.
     */
    public ArrayList<Record> analysisList = new ArrayList<>();
    public String introText = "观察上图,从左往右数，共有totalNumber个形状。";
    /**
     * Field initializers run before the constructor body, so buildPeriod can read this list.
     */
    public ArrayList<String> shapeOptions = Catalog.getShapes();
    public String selectedShape;

    public PeriodicCard(Context context) {
        super(context);
        // 50 + nextInt(200) gives 50..249 shapes.
        totalNumber = 50+random.nextInt(200);
        shapeType = Catalog.ObjectCategory.GEOMETRY;
        //周期长度
        periodLength = 3 + random.nextInt(3);
        if (periodLength == 4) {
            periodLength = random.nextBoolean() ? 3 : 5;
        }
        // Two or three full periods plus a partial one: for period 3 this is 6..11 shapes, for
        // period 5 it is 10..19.
        showNumber = periodLength * (2 + random.nextInt(2)) + random.nextInt(periodLength);
        // showNumber*2 is at most 38, below the smallest totalNumber of 50, so the bound stays
        // positive and questionNumber lies in 2*showNumber..totalNumber-1.
        questionNumber = showNumber * 2 + random.nextInt(totalNumber - showNumber * 2);

        //计算展示的背景图，使用周期图形
        periodicItems = buildPeriod(shapeOptions, periodLength);
        shownShapes = repeatToLength(periodicItems, showNumber);
        Log.e("PeriodicProblem_5", "periodicNumber = " + periodLength + ",showNumber = " + showNumber + ",questionNumber = " + questionNumber + ",shapeList = " + shownShapes.toString());
        addCountAnalysis();
        addQuestionAnalysis();
        // Done last; the analysis records do not use introText.
        introText = introText.replace("totalNumber", totalNumber + "");
    }

    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        //基于布局实现UI设置和绑定
        LinearLayout layout =
                (LinearLayout) inflater.inflate(R.layout.fruit_periodic, null);

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));


        LinearLayout content = layout.findViewById(R.id.content);
        applyThemeBackground(content);

        FruitImageAdapter adapter = new FruitImageAdapter(context, shownShapes, shapeType);

        GridView flow = layout.findViewById(R.id.arranged_flow);
        flow.setAdapter(adapter);

        TextView tv = layout.findViewById(R.id.tv_content);
        tv.setText(introText + "(点击问题看参考答案)");

        //分析部分
        RecyclerView rv = layout.findViewById(R.id.rv_qa);
        //创建LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置RecyclerView布局方式为竖向滚动，默认即为VERTICAL
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        QaAdapter qaAdapter = new QaAdapter(context, analysisList);
        rv.setAdapter(qaAdapter);


        Button btnNext = layout.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PeriodicCard.this.nextListener != null) {
                    PeriodicCard.this.nextListener.onNext();
                }
            }
        });


        Button btnCheck = layout.findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnCheck.setVisibility(View.GONE);
                // The number of analysis records, two here, goes along with btnNext.
                showAddBonesDialogFor(btnNext, analysisList.size(), host);

            }
        });

        return layout;

    }

    /**
     * Draws length shapes from source with repetition, then makes sure the period is not all one
     * shape.
     */
    public ArrayList<String> buildPeriod(ArrayList<String> source, int length) {
        ArrayList<String> period = new ArrayList<String>();
        ArrayList<String> temp = new ArrayList<String>();

        temp.addAll(source);
        for (int i = 0; i < length; i++) {
            period.add(temp.get(random.nextInt(temp.size())));
        }

        int itemType = 1;
        String flag = period.get(0);
        // itemType is 1 plus the number of entries that differ from the first; it is only tested
        // for 1, which means every entry equals the first.
        for (int i = 0; i < period.size(); i++) {
            String item = period.get(i);
            if (item.equals(flag) == false) {
                itemType++;
            }
        }
        if (itemType == 1) {
            //所有周期元素都一样，随机重选一个
            temp.remove(flag);
            int index = random.nextInt(period.size());
            String newItem = temp.get(random.nextInt(temp.size()));
            period.set(index, newItem);
        }
        return period;
    }

    public void addCountAnalysis() {
        Record record = new Record();
        // One shape from the period is picked to count; it always occurs at least once.
        selectedShape = periodicItems.get(random.nextInt(periodicItems.size()));
        record.subtitle = countTemplate.replace("shape", selectedShape);
        // For A, B, A and totalNumber 100: 100/3 gives 33 groups with remainder 1, partNumber is 2
        // and the leftover A adds 1, so the answer is 33×2+1 = 67.
        int groupCount = totalNumber / periodLength;
        int remainder = totalNumber % periodLength;
        int partNumber = 0;
        for (int i = 0; i < periodicItems.size(); i++) {
            String shape = periodicItems.get(i);
            if (shape.equals(selectedShape)) {
                partNumber++;
            }
        }

        int remainderNumber = 0;
        // The leftover shapes are the first remainder entries of a period; periodicItems has
        // periodLength entries, so remainder stays in range.
        for (int i = 0; i < remainder; i++) {
            String shape = periodicItems.get(i);
            if (shape.equals(selectedShape)) {
                remainderNumber++;
            }
        }

        int answerNumber = groupCount * partNumber + remainderNumber;
        //计算
        record.title = totalNumber + "÷" + periodLength
                + "=" + groupCount + "（组）" + (remainder == 0 ? "" : "..." + remainder + "（个）");
        record.title += "\n";
        record.title += groupCount + "×" + partNumber + (remainderNumber == 0 ? "" : "+" + remainderNumber) + "=" + answerNumber + "（个）";

        // The note is the question with the answer substituted and the closing mark swapped.
        record.note = record.subtitle.replace("多少", answerNumber + "").replace("？", "。");
        analysisList.add(record);
    }

    public void addQuestionAnalysis() {
        Record analysis = new Record();
        analysis.subtitle = orderTemplate.replace("questionNumber", questionNumber + "");
        //计算
        int groupCount = questionNumber / periodLength;
        int remainder = questionNumber % periodLength;
        // A remainder of 0 means the position ends a full period, so the last entry is taken;
        // otherwise the entry is remainder-1. With period 5, position 47 leaves 2, giving index 1;
        // position 45 gives index 4.
        int partNumber = remainder == 0 ? periodicItems.size() - 1 : remainder - 1;
        String shape = periodicItems.get(partNumber);
        analysis.title = questionNumber + "÷" + periodLength + "=" + groupCount
                + "（组）" + (remainder == 0 ? "" : "..." + remainder + "（个）");
        analysis.note = analysis.subtitle.replace("什么形状", shape).replace("？", "。");

        analysisList.add(analysis);
    }


    /**
     * list must not be empty, since indices are taken modulo its size; three items A, B, C
     * repeated to length 7 give A B C A B C A.
     */
    public ArrayList<String> repeatToLength(ArrayList<String> list, int length) {
        ArrayList<String> target = new ArrayList<>();
        int partNumber = list.size();
        for (int i = 0; i < length; i++) {
            target.add(list.get(i % partNumber));
        }
        return target;
    }

    public void applyThemeBackground(LinearLayout content) {
        // The background is cast to GradientDrawable and recoloured in place; the night colour
        // applies only when the current theme equals the night theme.
        GradientDrawable gradientDrawable = (GradientDrawable) content.getBackground();
        int colorId;
        int nightTheme = ThemeHelper.getNightTheme();
        int currentTheme = ThemeHelper.getCurrentTheme();
        if (currentTheme == nightTheme) {
            colorId = R.color.shared_popupDialogSecondColor;
        } else {
            colorId = R.color.orange_paper;
        }
        gradientDrawable.setColor(context.getResources().getColor(colorId, null));
        content.setBackground(gradientDrawable);
    }

}
