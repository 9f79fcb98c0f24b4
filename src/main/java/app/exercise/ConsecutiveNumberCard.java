/*
 * Builds a number-line exercise around one random target between base+1 and base+99 that never
 * ends in 0 or 5. It grades six typed answers in four groups against values computed from that
 * target: the number itself, its two neighbours, the tens on either side, and the nearest ten. The
 * constructor fixes base and target. createView inflates the layout, passes base and the target to
 * the ruler, fills four reference TextViews from the getter methods, and wires Check and Next.
 * Check recomputes the expected values with the same arithmetic as the getters, so the two must be
 * changed together.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.equation.Utils;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.RulerView;

import java.util.ArrayList;

public class ConsecutiveNumberCard extends BaseExerciseFragment {
    /**
     * Holds only the target, added in the constructor; it is handed to the ruler as the list of
     * numbers to mark.
     */
    public ArrayList<Integer> numberList = new ArrayList<>();

    /**
     * Start of the hundred the target is drawn from: 0, 100, 200 up to 900.
     */
    public int base = 0;
    /**
     * Width of the interval the target is drawn from; the ruler receives range/10, which is 10.
     */
    public int range = 100;
    public int target;


    public ConsecutiveNumberCard(Context context) {
        super(context);
        base = random.nextInt(10)*100;
        // nextInt(range-1) yields 0..98, so target lands in base+1..base+99; with base 300 that is
        // 301..399, never a hundred boundary.
        target = random.nextInt(range-1)+base+1;
        // Multiples of 5 are moved one step down or up, so 345 becomes 344 or 346 and 310 becomes
        // 309 or 311. This keeps the nearest-ten rounding free of a tie at 5. The interval ends,
        // ending in 1 and 9, are never multiples of 5, so the move keeps target inside
        // base+1..base+99.
        if (target%10==0 || target%5==0){
            if (random.nextInt(2)==1){
                target--;
            }
            else {
                target++;
            }
        }
        numberList.add(target);
        Log.e("ConsecutiveNumbers_4", "numberList = "+numberList.toString());
    }

    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {

        LinearLayout layout =
                (LinearLayout) inflater.inflate(R.layout.fruit_consecutive_number, null);

        layout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout content = layout.findViewById(R.id.content);
        applyThemeBackground(content);


        //实现数尺的主要代码
        RulerView ruler = layout.findViewById(R.id.ruler);
        // The ruler starts at base and gets range/10 as its second argument.
        ruler.setRulerRange(base,range/10);
        ruler.setNumbers(numberList);
        ruler.invalidate();


        //分析部分 文字说明
        TextView tv_number_text = layout.findViewById(R.id.tv_answer_1);
        // The reference answers are filled in now and are later passed to markWrongWithText for
        // each group answered wrongly.
        tv_number_text.setText(getNumberText());
        TextView tv_neighbor_text = layout.findViewById(R.id.tv_answer_2);
        tv_neighbor_text.setText(getNeighborText());
        TextView tv_tens_range_text = layout.findViewById(R.id.tv_answer_3);
        tv_tens_range_text.setText(getTensRangeText());
        TextView tv_nearest_ten_text = layout.findViewById(R.id.tv_answer_4);
        tv_nearest_ten_text.setText(getNearestTenText());


        Button btnCheck = layout.findViewById(R.id.btnCheck);
        Button btnNext = layout.findViewById(R.id.btnNext);

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取用户填空参数
                EditText et_number = layout.findViewById(R.id.et_answer);
                EditText et_neighbor_1 = layout.findViewById(R.id.et_neighbor_1);
                EditText et_tens_range_1 = layout.findViewById(R.id.et_tens_range_1);
                EditText et_tens_range_2 = layout.findViewById(R.id.et_tens_range_2);
                EditText et_neighbor_2 = layout.findViewById(R.id.et_neighbor_2);
                EditText et_nearest_ten = layout.findViewById(R.id.et_nearest_ten);
                String s_number = et_number.getText().toString().trim();
                String s_neighbor_1 = et_neighbor_1.getText().toString().trim();
                String s_neighbor_2 = et_neighbor_2.getText().toString().trim();
                String s_tens_range_1 = et_tens_range_1.getText().toString().trim();
                String s_tens_range_2 = et_tens_range_2.getText().toString().trim();
                String s_nearest_ten = et_nearest_ten.getText().toString().trim();

                // All six fields must be filled; otherwise only the hint dialog appears and
                // nothing is graded, so the user can complete the entries and press Check again.
                if (s_neighbor_1.equals("")||s_tens_range_1.equals("")||s_neighbor_2.equals("")||s_tens_range_2.equals("")
                        ||s_nearest_ten.equals("")||s_number.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                } else {
                    int answer = Integer.parseInt(s_number);
                    int i_neighbor_1 = Integer.parseInt(s_neighbor_1);
                    int i_tens_range_1 = Integer.parseInt(s_tens_range_1);
                    int i_neighbor_2 = Integer.parseInt(s_neighbor_2);
                    int i_tens_range_2 = Integer.parseInt(s_tens_range_2);
                    int i_nearest_ten = Integer.parseInt(s_nearest_ten);
                    Log.e("ConsecutiveNumbers_4", "answer=" + answer+","+i_neighbor_1+","+i_neighbor_2+","+i_tens_range_1+","+i_tens_range_2+","+i_nearest_ten);

                    //定义标准参数
                    int standard_answer = target;
                    // These mirror getNeighborText and getTensRangeText: target 347 gives
                    // neighbours 348 and 346, and tens 340 and 350.
                    int standard_neighbor_1 = target + 1;
                    int standard_neighbor_2 = target - 1;
                    int standard_tens_range_1 = target / 10 * 10;
                    int standard_tens_range_2 = (target / 10 + 1) * 10;
                    int standard_nearest_ten;
                    // A units digit above 5 rounds up, otherwise down; since target never ends in
                    // 5, this is ordinary rounding: 347 gives 350, 343 gives 340.
                    if (standard_answer % 10 > 5) {
                        standard_nearest_ten = (standard_answer / 10 + 1) * 10;
                    }
                    else{
                        standard_nearest_ten = standard_answer/10*10;
                    }
                    Log.e("ConsecutiveNumbers_4","standard_answer="+standard_answer+","+standard_neighbor_1+","+standard_neighbor_2+","+standard_tens_range_1+","+standard_tens_range_2+","+standard_nearest_ten);

                    TextView cc_number = layout.findViewById(R.id.cc_1);
                    TextView cc_neighbor = layout.findViewById(R.id.cc_2);
                    TextView cc_tens_range = layout.findViewById(R.id.cc_3);
                    TextView cc_nearest_ten= layout.findViewById(R.id.cc_4);
                    if (answer==standard_answer){
                        markCorrect(cc_number);
                    }
                    else{
                        markWrongWithText(cc_number,null,tv_number_text);
                    }
                    // Neighbours are accepted in either order, so 346,348 passes as well as
                    // 348,346.
                    if ((i_neighbor_1==standard_neighbor_1 && i_neighbor_2==standard_neighbor_2)||(i_neighbor_1==standard_neighbor_2 && i_neighbor_2==standard_neighbor_1)){
                        markCorrect(cc_neighbor);
                    }
                    else{
                        markWrongWithText(cc_neighbor,null,tv_neighbor_text);
                    }
                    // The two tens are likewise accepted in either order.
                    if ((i_tens_range_1 == standard_tens_range_1 && i_tens_range_2 == standard_tens_range_2)||(i_tens_range_1 == standard_tens_range_2 && i_tens_range_2 == standard_tens_range_1)){
                        markCorrect(cc_tens_range);
                    }
                    else{
                        markWrongWithText(cc_tens_range,null,tv_tens_range_text);
                    }
                    if (i_nearest_ten == standard_nearest_ten){
                        markCorrect(cc_nearest_ten);
                    }
                    else{
                        markWrongWithText(cc_nearest_ten,null,tv_nearest_ten_text);
                    }
                    et_number.setFocusableInTouchMode(false);
                    et_number.setFocusable(false);
                    et_neighbor_1.setFocusableInTouchMode(false);
                    et_neighbor_2.setFocusable(false);
                    et_tens_range_1.setFocusableInTouchMode(false);
                    et_tens_range_2.setFocusable(false);
                    et_nearest_ten.setFocusableInTouchMode(false);
                    et_nearest_ten.setFocusable(false);
                    // Hiding Check stops the card from being graded a second time;
                    // showAddBonesDialog receives btnNext together with the host.
                    btnCheck.setVisibility(View.GONE);
                    showAddBonesDialog(btnNext,host);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing.
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });
        return layout;
    }


    //返回数字文字叙述
    public final String getNumberText(){
        return target +"";
    }
    //返回前后两数字符串文字叙述
    public final String getNeighborText(){
        // For 347 this yields "348,346", the larger neighbour first, matching the check's
        // standard_neighbor_1 and standard_neighbor_2.
        String neighbor_1 = target+1+",";
        String neighbor_2 = target-1+"";
        return neighbor_1+neighbor_2;
    }

    //获取最接近的两个十
    public final String getTensRangeText(){
        // Integer division drops the units digit: 347 gives "340,350".
        String tens_range_1 = target/10*10+",";
        String tens_range_2 = (target/10+1)*10+"";
        return tens_range_1 + tens_range_2;
    }

    //获取最接近的十
    public final String getNearestTenText(){
        // Same rounding rule as the check in createView, so the reference text and the graded
        // value agree.
        if (target%10 > 5){
            return (target/10+1)*10+"";
        }
        else {
            return target/10*10+"";
        }

    }

    public void applyThemeBackground(LinearLayout content) {
        // The content view's background must be a GradientDrawable, because it is cast and
        // recoloured in place.
        GradientDrawable gradientDrawable = (GradientDrawable) content.getBackground();
        int colorId;
        int nightTheme = ThemeHelper.getNightTheme();
        int currentTheme = ThemeHelper.getCurrentTheme();
        // The dark colour is used only when the current theme equals the night theme; every other
        // theme gets the paper colour.
        if (currentTheme == nightTheme) {
            colorId = R.color.shared_popupDialogSecondColor;
        } else {
            colorId = R.color.orange_paper;
        }
        gradientDrawable.setColor(context.getResources().getColor(colorId, null));
        content.setBackground(gradientDrawable);
    }

}
