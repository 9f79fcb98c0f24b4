/*
 * Builds a single shape-identification question. The constructor reads the grade from a
 * WordProblems ViewModel held by the context. It then takes a slice of the AngleType values, the
 * first eight for grade 4 and otherwise positions 8 and 9, turns them into Chinese option names
 * with a trailing blank, and picks one target from the same slice. createView draws the target in
 * a ShapeView and shows the options in a Spinner preset to the blank. On check, the selected name
 * is compared with the target's name.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.ShapeView;

import app.equation.Catalog;
import app.equation.Utils;
import app.dialog.WordProblems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShapePage extends BaseExerciseFragment {

    /**
     * Display names for the candidate shapes, followed by an empty entry that stands for "nothing
     * chosen".
     */
    public List<String> options = new ArrayList<>();
    public Catalog.AngleType shape;

    public ShapePage(Context context) {
        super(context);

        List<Catalog.AngleType> shapes = new ArrayList<>();
        // The context must be a ViewModelStoreOwner; otherwise this cast throws.
        int grade = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) this.context).get(WordProblems.class).getGrade();

        Catalog.AngleType[] shapeArray = Catalog.AngleType.values();
        Catalog.AngleType[] targetShapeArray;

        if (grade == 4) {
            // copyOfRange excludes its end index, so this takes declaration positions 0–7.
            targetShapeArray = Arrays.copyOfRange(shapeArray, 0, 8);
            addShapeOptions(targetShapeArray);
        } else {
            // Takes positions 8 and 9, so the enum must declare at least ten constants.
            targetShapeArray = Arrays.copyOfRange(shapeArray, 8, 10);
            addShapeOptions(targetShapeArray);
        }

        Log.e("geometry_4", "aimArray = " + Arrays.toString(targetShapeArray));
        // The target is drawn from the same slice that supplied the options, so its name is always
        // one of the choices.
        shape = targetShapeArray[random.nextInt(targetShapeArray.length)];
    }

    public void addShapeOptions(Catalog.AngleType[] shapeArray) {
        for (Catalog.AngleType s : shapeArray) {
            options.add(shapeName(s));
        }

        // The blank entry goes last; createView preselects it, and the check treats it as
        // unanswered.
        options.add("");

        Log.e("geometry_4", "shapeSelectionList = " + options);
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.shape_selection_gem, null);

        // 设置样式
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        LinearLayout bgLayout = view.findViewById(R.id.clock_hour);
        applyBackground(bgLayout);

        // 绘制图形
        ShapeView shapeView = view.findViewById(R.id.shape_view);
        shapeView.setShape(shape);

        Spinner selection = view.findViewById(R.id.answer_input);
        TextView answer = view.findViewById(R.id.correct_answer);
        TextView correctTag = view.findViewById(R.id.correct_tag);

        // 设置图形选择列表
        ArrayAdapter<String> options = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, this.options);
        selection.setAdapter(options);
        // getCount() − 1 selects the trailing blank entry.
        selection.setSelection(options.getCount() - 1);
        // Fills the hidden correct-answer text that markWrongWithText reveals on a wrong answer.
        answer.setText(shapeName(shape));

        Button checkButton = view.findViewById(R.id.check_button);
        Button nextButton = view.findViewById(R.id.next_button);

        // 校验按钮点击事件
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectShape = selection.getSelectedItem().toString();

                // The blank placeholder means no choice was made, so a hint dialog is shown and
                // the page is not marked.
                if (selectShape.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                    return;
                }

                // Compares display names, which works because every listed AngleType has a
                // distinct name.
                if (selectShape.equals(shapeName(shape))) {
                    markCorrect(correctTag);
                } else {
                    // null is passed because a Spinner has no text field to mark.
                    markWrongWithText(correctTag, null, answer);
                }

                // Hiding the button makes the check run only once.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        // 下一题按钮点击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });

        return view;
    }

    /**
     * Maps each shape to its Chinese display name; any constant not listed falls through to
     * "未知形状".
     */
    public String shapeName(Catalog.AngleType shape) {
        if (shape == Catalog.AngleType.PENTAGON) {
            return "五边形";
        } else if (shape == Catalog.AngleType.QUADRANGLE) {
            return "四边形";
        } else if (shape == Catalog.AngleType.RIGHT_TRIANGLE) {
            return "直角三角形";
        } else if (shape == Catalog.AngleType.ACUTE_TRIANGLE) {
            return "锐角三角形";
        } else if (shape == Catalog.AngleType.OBTUSE_TRIANGLE) {
            return  "钝角三角形";
        } else if (shape == Catalog.AngleType.RIGHT_ANGLE) {
            return  "直角";
        } else if (shape == Catalog.AngleType.ACUTE_ANGLE) {
            return  "锐角";
        } else if (shape == Catalog.AngleType.OBTUSE_ANGLE) {
            return  "钝角";
        } else if (shape == Catalog.AngleType.ISOSCELES_TRIANGLE) {
            return  "等腰三角形";
        } else if (shape == Catalog.AngleType.EQUILATERAL_TRIANGLE) {
            return  "等边三角形";
        } else {
            return "未知形状";
        }
    }

    /**
     * Assumes the layout's background is a GradientDrawable. It recolors that drawable with the
     * light card color when the current theme equals the default theme, and the dark card color
     * otherwise.
     */
    public void applyBackground(LinearLayout background) {
        // 得到连接页面的背景
        GradientDrawable gd = (GradientDrawable) background.getBackground();
        // 根据主题设置背景
        int colorId;
        if (ThemeHelper.getCurrentTheme() == ThemeHelper.getDefaultTheme()) {
            colorId = R.color.light_card;
        } else {
            colorId = R.color.dark_card;
        }
        // getColor(int, Theme) with a null theme resolves the color resource without theme
        // attributes.
        gd.setColor(context.getResources().getColor(colorId,null));
        background.setBackground(gd);
    }
}
