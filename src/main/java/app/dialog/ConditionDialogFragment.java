/*
 * Shows the condition-selection dialog from the dialog_select_condition layout and lets a caller
 * react when it closes. The caller registers a DialogInterface.OnDismissListener with
 * setOnDismissListener. onDismiss then runs the fragment's own dismissal first and passes the same
 * DialogInterface on to that listener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quateno.primarymath.R;
import androidx.fragment.app.DialogFragment;

/**
 * 条件查询选项；
 * 题目的条件
 */
public class ConditionDialogFragment extends DialogFragment {

    public DialogInterface.OnDismissListener dismissListener;
    public View rootView;


    public interface OnUpdateConditionListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("hint");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_select_condition, container, false);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A listener is optional; if none was set, the dialog still dismisses normally but no
        // callback runs.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnUpdateConditionListener(OnUpdateConditionListener listener){

    }

}
