/*
 * Shows a message with yes and no buttons. The message starts as a built-in text and is replaced
 * in onCreate by the "hint" argument. Yes runs the confirm callback and then dismisses; no only
 * dismisses. Both paths reach onDismiss, so a dismiss listener hears every close, while the
 * confirm callback runs only for yes.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quateno.primarymath.R;

public class ConfirmDialog extends androidx.fragment.app.DialogFragment {

    public View rootView;
    /**
     * Shown when the dialog is created without arguments.
     */
    public String message = "这是一个确认对话框！";
    public DialogInterface.OnDismissListener dismissListener;
    public OnConfirmListener confirmListener;

    /**
     * The framework recreates fragments through a public no-argument constructor, so any setup
     * must come from arguments or setters.
     */
    public ConfirmDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // If arguments exist but have no "hint" key, getString returns null and replaces the
            // default text.
            this.message = getArguments().getString("hint");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_confirm, container,false);
        Button no = rootView.findViewById(R.id.no);
        Button yes = rootView.findViewById(R.id.yes);
        TextView tv = rootView.findViewById(R.id.title);
        tv.setText(message);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss(), and dismiss() runs whether or not a callback is set.
                if(confirmListener != null){
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No callback here, but the dismiss listener is still called through onDismiss.
                dismiss();
            }
        });
        return rootView;
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the fragment's own handling, for either button and for any other way the
        // dialog closes.
        if(dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.dismissListener = listener;
    }

    /**
     * Stores the callback run by the yes button. Passing null disables it.
     */
    public void setOnConfirmListener(OnConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * Single-method callback that only the yes button runs.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
