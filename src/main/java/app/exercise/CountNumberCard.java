/*
 * Builds a counting exercise: a grid of 6 to 10 random items from one category, plus two
 * questions. One asks how many items there are, the other which item sits at a given position when
 * counting from the left or the right. The constructor draws all random values. createView fills
 * the grid adapter, the question texts, a spinner of choices and the reference answers, then wires
 * Check to grade the typed count and the spinner choice. getTotalCount and getAnswerItem supply
 * the expected answers to both the reference texts and the grading, so overriding them changes
 * both.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.equation.Catalog;
import app.equation.Utils;
import app.adapter.FruitImageAdapter;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class CountNumberCard extends BaseExerciseFragment {


    public Catalog.ObjectCategory shapeType;
    /**
     * Placeholder words in both templates are swapped literally with String.replace.
     */
    public String countTemplate = "一共有多少个shape？";
    public String directionTemplate = "从direction往anti数，第countNum个是什么shape？";

    public Catalog.Side direction;
    /**
     * 1-based position, counted from the side named by direction.
     */
    public int position;
    public int totalCount;
    public ArrayList<String> shapeList;


    public CountNumberCard(Context context) {
        super(context);
        // 6 + nextInt(5) gives 6..10 items.
        totalCount = 6 + random.nextInt(5);
        shapeType = Catalog.ObjectCategory.values()[random.nextInt(Catalog.ObjectCategory.values().length)];
        direction = Catalog.Side.values()[random.nextInt(Catalog.Side.values().length)];
        // 1..totalCount, so the asked position always falls inside the row.
        position = 1 + random.nextInt(totalCount);
        // getAnswerItem indexes this list from 0 up to totalCount-1, so it must hold at least
        // totalCount items.
        shapeList = Catalog.randomItems(shapeType, totalCount);

    }

    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        //基于布局实现UI设置和绑定
        LinearLayout layout =
                (LinearLayout) inflater.inflate(R.layout.fruit_count_number, null);

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout content = layout.findViewById(R.id.content);
        applyThemeBackground(content);


        FruitImageAdapter adapter = new FruitImageAdapter(context, shapeList, shapeType);
        GridView arrangedFlow = layout.findViewById(R.id.arranged_flow);
        arrangedFlow.setAdapter(adapter);


        TextView tvCountText = layout.findViewById(R.id.tv_count_text);
        tvCountText.setText(getShapeText());

        TextView tvDirectionText = layout.findViewById(R.id.tv_direction_text);
        tvDirectionText.setText(getDirectionText());


        Spinner spinner = layout.findViewById(R.id.spinner);
        ArrayList<String> options = Catalog.getOptions(shapeType);
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, options);
        spinner.setAdapter(adapterType);
        // The last option starts selected.
        spinner.setSelection(options.size() - 1);

        TextView answerCount = layout.findViewById(R.id.tv_answer_1);
        TextView answerItem = layout.findViewById(R.id.tv_answer_2);
        answerCount.setText(String.valueOf(getTotalCount()));
        answerItem.setText(getAnswerItem());

        TextView cc_answer_count = layout.findViewById(R.id.cc_1);
        TextView cc_answer_item = layout.findViewById(R.id.cc_2);
        Button btnCheck = layout.findViewById(R.id.btnCheck);
        Button btnNext = layout.findViewById(R.id.btnNext);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取用户填空参数
                EditText et_count = layout.findViewById(R.id.et_answer);
                Spinner sp_item = layout.findViewById(R.id.spinner);
                String countText = et_count.getText().toString().trim();
                String itemText = sp_item.getSelectedItem().toString().trim();
                // An empty count shows the hint dialog and leaves the card ungraded, so the user
                // can retry.
                if (countText.equals("") || itemText.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                } else {
                    et_count.setFocusableInTouchMode(false);
                    et_count.setFocusable(false);
                    Log.e("COUNTNUMBER_1", "countText=" + countText + ",itemText=" + itemText);
                    Log.e("COUNTNUMBER_1", "standard countText=" + String.valueOf(getTotalCount()) + ",itemText=" + getAnswerItem());
                    // The count is compared through getTotalCount, so a subclass override changes
                    // what counts as correct.
                    if (Integer.parseInt(countText) == getTotalCount()) {
                        markCorrect(cc_answer_count);
                    } else {
                        markWrongWithText(cc_answer_count, null, answerCount);
                    }
                    // This is a substring match: the chosen option passes if its text contains the
                    // expected item name anywhere.
                    if (itemText.indexOf(getAnswerItem()) != -1) {
                        markCorrect(cc_answer_item);

                    } else {
                        markWrongWithText(cc_answer_item, null, answerItem);
                    }
                    btnCheck.setVisibility(View.GONE);
                    showAddBonesDialog(btnNext, host);
                }
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });
        return layout;
    }


//     公共方法，派生类可以重写
    public int getTotalCount(){
        return totalCount;
    }

    public String getShapeText(){
        return countTemplate.replace("shape",Catalog.getCategoryName(shapeType));
    }

    /**
     * 获取第position个物品名字
     */
    public String getAnswerItem(){
        // LEFT counts from index 0; any other side counts back from the end. With 8 items and
        // position 3, LEFT gives index 2 and the other side gives index 5, the third from the
        // right.
        int position_real = -1;
        if (direction == Catalog.Side.LEFT){
            position_real = position-1;
        }
        else {
            position_real = totalCount-position;
        }
        return shapeList.get(position_real);
    }
    public String getDirectionText(){
        // anti always receives the side opposite to direction, so the question names where
        // counting starts and the way it runs; countNum and shape are filled from position and the
        // category.
        return directionTemplate.replace("direction",direction== Catalog.Side.LEFT?"左":"右")
                .replace("anti",direction==Catalog.Side.LEFT?"右":"左")
                .replace("countNum",String.valueOf(position))
                .replace("shape",Catalog.getCategoryName(shapeType));
    }





    public void applyThemeBackground(LinearLayout content) {
        // The background is cast to GradientDrawable and recoloured in place; the night colour
        // applies only when the current theme is the night theme.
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
