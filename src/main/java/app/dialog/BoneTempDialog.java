/*
 * Shows a small see-through panel on the left third of the screen with a signed bone count. The
 * count comes from the "temp_bone_number" argument in onCreate and is formatted in onCreateView.
 * The window is sized and placed in onStart, when the dialog's window exists. A listener set
 * through setOnDismissListener gets the dismiss event after the fragment's own handling.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quateno.primarymath.R;

public class BoneTempDialog extends androidx.fragment.app.DialogFragment {

    public View rootView;

    /**
     * Stays 0 when no arguments are given, which the panel then shows as "+0".
     */
    public int boneNumber = 0;


    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        // A fully transparent background, so only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.BoneTempAnimation);

        // left-aligned panel, a third of the screen wide, without dimming
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.LEFT;
        // Integer division: a 1080 px wide screen gives a 360 px panel.
        params.width = (getResources().getDisplayMetrics().widthPixels)/3;
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            getArguments().getString("hint");
            boneNumber = getArguments().getInt("temp_bone_number");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_bone_temp,container,false);
        TextView tv = rootView.findViewById(R.id.tempBone);
        // Values of zero or more get an explicit plus sign: 5 shows "+5" and 0 shows "+0".
        // Negative values already carry a minus from valueOf, so -3 shows "-3".
        tv.setText(boneNumber >= 0 ? "+"+boneNumber : String.valueOf(boneNumber));
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The fragment's own dismiss handling runs first, then the optional listener.
        super.onDismiss(dialog);
        if(dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.dismissListener = listener;
    }

    public void setOnUpdateConditionListener(OnUpdateConditionListener listener){

    }

    public interface OnUpdateConditionListener{

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
