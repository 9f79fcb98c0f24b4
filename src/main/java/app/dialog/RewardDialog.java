package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.primarymath.R;

import androidx.lifecycle.ViewModelProvider;

/**
 * Reports the result for the current bones total, or a hint when an answer was left empty.
 * Message, button text and icon all branch on hintType first, then on the sign of boneChange.
 */
public class RewardDialog extends androidx.fragment.app.DialogFragment {
    public WordProblems viewModel;
    public int boneChange=0;
    /**
     * "*" is replaced with the count in getMessage.
     */
    public String foundMessage="\u5c0f\u5c0f\u5f97\u5230\u4e86*\u6839\u9aa8\u5934\uff0c\n\u8c22\u8c22\u4f60\uff01";
    public String lostMessage="\u5c0f\u5c0f\u5931\u53bb\u4e86*\u6839\u9aa8\u5934\uff0c\n\u8bf7\u4f60\u52a0\u52a0\u6cb9\u5427\uff01";
    public String noneMessage="\u5c0f\u5c0f\u4ec0\u4e48\u4e5f\u6ca1\u5f97\u5230\uff0c\n\u8bf7\u4f60\u52a0\u52a0\u6cb9\u5427\uff01";
    public View rootView;
    public DialogInterface.OnDismissListener dismissListener;
    public ConditionUpdateListener conditionListener;
    public String hintType="empty_answer";


    public RewardDialog() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel =new ViewModelProvider(getActivity()).get(WordProblems.class);
        // When getArguments() returns a bundle, it must contain "hint_type". Bundle.getString returns null
        // for a missing key, and the equals below would then throw.
        if (getArguments()!=null){
          hintType= getArguments().getString("hint_type");
        }
        // The pending total is added to the bones count and then reset, so the same total is not
        // added a second time. boneChange may be negative.
        if (!hintType.equals("empty_answer")){
            boneChange=viewModel.getTotalBones();
            viewModel.addBonesNumber(boneChange); //非空答案时加到总骨头数目
            viewModel.resetTotalBones();
        }


    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =layoutInflater.inflate(R.layout.fragment_reward_dialog,container,false);
        Button knownButton=rootView.findViewById(R.id.known_button);
        TextView messageTextView=rootView.findViewById(R.id.reward_text);
        ImageView dogImageView=rootView.findViewById(R.id.dog_image);
        messageTextView.setText(getMessage());
        knownButton.setText(getButtonText());
        dogImageView.setImageResource(getIconResId());
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
               if (conditionListener!=null){
                   // update runs before dismiss().
                   conditionListener.update();
               }
                RewardDialog.this.dismiss();

            }
        });


        return rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
    public interface ConditionUpdateListener {
        void update();
    }
    public void setOnUpdateConditionListener(ConditionUpdateListener listener){this.conditionListener=listener;}

    public int getIconResId() {
        int dogimageViewId;
        // For empty_answer, boneChange is never loaded and stays 0.
        if (hintType.equals("empty_answer")) {
            return  R.drawable.angry;
        }
        else {
            if (boneChange>0)
                dogimageViewId=R.drawable.smile;
            else dogimageViewId = R.drawable.sad;

            return dogimageViewId;
        }
    }

    public final String getMessage(){
        String message="";
        if (hintType.equals("empty_answer")){
            message="\u8fd8\u6709\u7b54\u6848\u6ca1\u586b\u5462\uff01";
        }
        else if (boneChange>0)
           message=foundMessage.replace("*",String.valueOf(boneChange));
        else if (boneChange==0)message=noneMessage;
        else
            message=lostMessage.replace("*",String.valueOf(boneChange).substring(1));
      return message;
    }

    public final String getButtonText(){
        if (hintType.equals("empty_answer")) {
            return "\u77e5\u9053\u5566";
        }
        else {
            if (boneChange>0)
                return "\u4e0d\u7528\u8c22";
            else  return "\u77e5\u9053\u5566";
        }
    }
}
