/*
 * Asks about one random two-digit number marked on a ruler: its two neighbours, the tens on either
 * side and its nearest ten. The constructor picks the target, and createView shows it and fills
 * three labels with the expected answers. On check, five typed integers are compared with values
 * worked out again from target. Labels of wrong rows are then shown through markWrongWithText.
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

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.RulerView;

import java.util.ArrayList;

import app.equation.Utils;

public class ConsecutiveNumbersPage extends BaseExerciseFragment {
    /**
     * A multiple of 5 is moved by one step up or down, so the final value never ends in 0 or 5.
     */
    public int target; //目标数，随机产生，11~48
    /**
     * Holds only the target; it is passed to the RulerView to mark it.
     */
    public ArrayList numbers = new ArrayList();

    public ConsecutiveNumbersPage(Context context) {
        super(context);
        target = random.nextInt(38) + 11;
        // Every multiple of 10 is also a multiple of 5, so the second test alone decides. For
        // example, 25 becomes 24 or 26.
        if (target % 10 == 0 || target % 5 == 0) {
            if (random.nextInt(2) == 1) {
                target--;
            } else {
                target++;
            }
        }
        numbers.add(target);
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // Builds the view; the three labels set below hold the expected answers that a wrong row
        // later reveals.
        LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.page_consecutive_numbers, null);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout layout_main = lv.findViewById(R.id.layout_main);
        applyBackground(layout_main);

        RulerView ruler = lv.findViewById(R.id.ruler);
        ruler.setNumbers(numbers);
        ruler.invalidate();
        TextView tv_neighbor = lv.findViewById(R.id.tv_neighbor);
        tv_neighbor.setText(getNeighborText());
        TextView tv_roundDown = lv.findViewById(R.id.tv_roundDown);
        tv_roundDown.setText(getRoundDownRange());
        TextView tv_roundTen = lv.findViewById(R.id.tv_roundTen);
        tv_roundTen.setText(getRoundedText());

        Button btn_check = lv.findViewById(R.id.btn_check);
        Button btn_next = lv.findViewById(R.id.btn_next);

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText left1 = lv.findViewById(R.id.et_left1);
                EditText right1 = lv.findViewById(R.id.et_right1);
                EditText left2 = lv.findViewById(R.id.et_left2);
                EditText right2 = lv.findViewById(R.id.et_right2);
                EditText round_ten = lv.findViewById(R.id.et_roundTen);

                String left1_value = left1.getText().toString().trim();
                String right1_value = right1.getText().toString().trim();
                String left2_value = left2.getText().toString().trim();
                String right2_value = right2.getText().toString().trim();
                String round_ten_value = round_ten.getText().toString().trim();
                // All five fields must be filled before any row is scored; otherwise a hint dialog
                // is shown and the button stays.
                if (left1_value.equals("") || right1_value.equals("") || left2_value.equals("") || right2_value.equals("") || round_ten_value.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                }else{
                    int left_1 = Integer.parseInt(left1_value);
                    int right_1 = Integer.parseInt(right1_value);
                    int left_2 = Integer.parseInt(left2_value);
                    int right_2 = Integer.parseInt(right2_value);
                    int round_ten_real = Integer.parseInt(round_ten_value);
                    Log.e("ConsecutiveNumbers_1","answer="+left_1+","+right_1+","+left_2+","+right_2+","+round_ten_real);
                    //正确答案
                    int standard_left1=target+1;
                    int standard_right1=target-1;
                    int standard_left2=(target/10)*10;
                    int standard_right2=(target/10+1)*10;
                    int standard_round_ten;
                    // Only units above 5 round up; since the target never ends in 5, this matches
                    // normal rounding, so 37 gives 40 and 34 gives 30.
                    if (target % 10 > 5) {
                        standard_round_ten = (target / 10 + 1) * 10;
                    } else {
                        standard_round_ten = target / 10 * 10;
                    }
                    Log.e("ConsecutiveNumbers_1","standard_answer="+standard_left1+","+standard_right1+","+standard_left2+","+standard_right2+","+standard_round_ten);

                    TextView tv_result1 = lv.findViewById(R.id.tv_result1);
                    TextView tv_result2 = lv.findViewById(R.id.tv_result2);
                    TextView tv_result_round_ten = lv.findViewById(R.id.tv_result_roundTen);
                    // These are the same labels createView filled, so a wrong row points to the
                    // expected text.
                    TextView tv_standard1 = lv.findViewById(R.id.tv_neighbor);
                    TextView tv_standard2 = lv.findViewById(R.id.tv_roundDown);
                    TextView tv_standard_round_ten = lv.findViewById(R.id.tv_roundTen);

                    // && binds tighter than ||, so a pair is correct in either order.
                    if(left_1==standard_left1&&right_1==standard_right1||left_1==standard_right1&&right_1==standard_left1){
                        markCorrect(tv_result1);
                    }else{
                        markWrongWithText(tv_result1,null,tv_standard1);
                    }
                    if(left_2==standard_left2&&right_2==standard_right2||left_2==standard_right2&&right_2==standard_left2){
                        markCorrect(tv_result2);
                    }else{
                        markWrongWithText(tv_result2,null,tv_standard2);
                    }
                    if(round_ten_real==standard_round_ten){
                        markCorrect(tv_result_round_ten);
                    }else{
                        markWrongWithText(tv_result_round_ten,null,tv_standard_round_ten);
                    }
                    // The check button is hidden before the bonus dialog, so the answers are
                    // scored only once.
                    btn_check.setVisibility(View.GONE);
                    showAddBonesDialog(btn_next, host);
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnNextListener onNextListener = nextListener;
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }
        });
        return lv;
    }
    /**
     * Joins the two neighbours with a comma, larger first, for example "38,36" for 37.
     */
    public final String getNeighborText(){
        return (target+1)+","+(target-1);
    }
    /**
     * Integer division drops the units, for example 37 gives "30,40".
     */
    public final String getRoundDownRange(){
        return (target/10)*10+","+(target/10+1)*10;
    }
    /**
     * Must give the same result as the check in the click handler, which repeats this rule.
     */
    public final String getRoundedText(){
        if(target%10>5){
            return String.valueOf((target/10+1)*10);
        }else{
            return String.valueOf((target/10)*10);
        }
    }
    /**
     * The layout's background must be a GradientDrawable for this cast; it is filled blue for the
     * pad theme and white for any other theme.
     */
    public void applyBackground(LinearLayout ll) {
        GradientDrawable shape = (GradientDrawable) ll.getBackground();
        int color = ThemeHelper.getCurrentTheme() == ThemeHelper.getPadTheme() ? R.color.blue_pad : R.color.white;
        shape.setColor(context.getResources().getColor(color, null));
        ll.setBackground(shape);
    }

}
