/*
 * Shows a bottom-anchored, full-width dialog with the pet's food count and a status message that
 * depends on it. Each time the dialog is created, onCreate reads the stored count and timestamp
 * from the activity-scoped WordProblems model. It takes off one portion per whole five minutes
 * elapsed, floors the result at zero and writes it back. onCreateView then shows that count and
 * the text from getStatusMessage, while onItemClick toggles names in the model's shared string
 * list.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.R;
import app.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class FoodStatusDialog extends DialogFragment implements StringListAdapter.OnItemClickListener {
    public View rootView;
    public Window window;
    public WordProblems viewModel;
    public DialogInterface.OnDismissListener dismissListener;
    public final String TAG = FoodStatusDialog.class.getSimpleName();
    public int themeRes = R.color.exercise_button;
    public int foodNum = 0;

    public FoodStatusDialog() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists only once the dialog is built;
        // gravity BOTTOM plus the display's pixel width stretch it along the bottom edge of the
        // screen.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.background_light); // 背景全屏化
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(windowParams);
    }

    @Override
    public void onItemClick(int position, View itemView, String itemName) {
        Log.e(TAG, "onItemClick: " + position + "," + itemName);
        TextView textView = itemView.findViewById(R.id.txv1);
        ImageView imageView = itemView.findViewById(R.id.ic1);
        // Acts as a toggle on the shared list. A name not yet in it is added, and its row takes
        // the theme color with the check icon shown. A name already there loses its first
        // occurrence, and its row goes back to the default text color with the icon hidden but
        // still taking up space.
        if (viewModel.getStringItems().indexOf(itemName) == -1) { // 将item加到list
            textView.setTextColor(getResources().getColor(themeRes, null));
            imageView.setVisibility(View.VISIBLE);
            viewModel.getStringItems().add(itemName);
        } else {  // 反之删除
            textView.setTextColor(getResources().getColor(R.color.app_text_1, null));
            imageView.setVisibility(View.INVISIBLE);
            viewModel.getStringItems().remove(itemName);
        }
        Log.e(TAG, "onItemClick: " + position + "," + itemName + "," + viewModel.getStringItems());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);
        // Scoped to the activity, so the food count, timestamp and string list are the same
        // instance that the home fragment and the knowledge point dialog use.
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        Long lastTime = viewModel.getLastTime();
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        int reducedNum;
        foodNum = viewModel.getBonesNumber();
        long remainTime = 0L;
        // A lastTime of 0 applies no decay, and 0 is passed to setLastTime.
        if(lastTime!=0){
            // 每 5 分钟减少一份食物
            reducedNum = (int) ((currentTime-lastTime)/300000);
            remainTime = (currentTime-lastTime)%300000;
            // Example: an elapsed 1,000,000 ms gives reducedNum 3 and remainTime 100,000; 10
            // portions become 7, while 2 portions become 0 rather than -1.
            foodNum = foodNum>=reducedNum? foodNum-reducedNum:0;
            viewModel.setBonesNumber(foodNum);
        }
        // Stores remainTime, the milliseconds past the last whole five-minute step (100,000 in the
        // example above); the next onCreate reads this stored value back as lastTime.
        viewModel.setLastTime(remainTime);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_food_status, container, false);
        TextView textView = rootView.findViewById(R.id.food);
        // foodNum was computed in onCreate, so this shows the amount after decay.
        textView.setText(String.valueOf(foodNum));
        TextView textView2 = rootView.findViewById(R.id.status);
        textView2.setText(getStatusMessage());
        return rootView;
    }

    /**
     * 实时关闭
     *
     * @param dialog 弹出的dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    /**
     * 对于DialogFragment来说，一般不能像普通AlertDialog一样调用setOnDismissListener
     * 来改变关闭时行为
     * 我们可以采用回调处理
     *
     * @param dismissListener 关闭时的回调
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final String getStatusMessage() {
        String message;
        // There are three bands: 50 or more gives the well-fed message, 1 through 49 the
        // running-low message, and 0 or any negative count the out-of-food message that asks the
        // user to finish exercises.
        if (foodNum >= 50) {
            message = "小小还有很多食物，先休息一下吧！";
        } else if (foodNum < 50 && foodNum > 0) {
            message = "小小的食物快要吃完了，完成练习题就可以帮它得到好吃的肉骨头。\n\n请你帮助小小好吗？";
        } else {
            message = "小小没有食物了，完成练习题就可以帮它得到好吃的肉骨头。\n\n请你帮助小小好吗？";
        }
        return message;
    }

}
