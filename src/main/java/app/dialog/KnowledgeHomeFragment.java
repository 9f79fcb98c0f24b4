/*
 * Home screen fragment with four entry points, each opening a dialog on the activity's fragment
 * manager: a knowledge point list, an exercise selector, a worksheet PDF list and the mascot's
 * food status. The two list buttons pass mode flag 0 and their own label as the dialog title. They
 * also store their base color in the shared WordProblems model for the dialog to read. Once the
 * activity exists, it asks the HMS app update client for a newer version, and the result arrives
 * through UpdateCallback.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import app.R;

import java.io.Serializable;

public class KnowledgeHomeFragment extends Fragment {
    public Button button1;
    public WordProblems viewModel;
    public View rootView;
    public static KnowledgeHomeFragment newInstance() {
        return new KnowledgeHomeFragment();
    }

    /**
     * Receives update check results from the HMS update SDK and holds the activity on which the
     * update dialog is shown.
     */
    public static class UpdateCallback implements CheckUpdateCallBack {
        public FragmentActivity activity;
        public UpdateCallback(FragmentActivity fragmentActivity) {
            activity = fragmentActivity;
        }
        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // 更新状态码
                int status = intent.getIntExtra("status", 447799);
                // 错误码
                int rtnCode = intent.getIntExtra("failcause", 447799);
                // 错误描述信息
                String rtnMessage = intent.getStringExtra("failreason");
                // 版本更新信息实体类
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // Only a Serializable that is an ApkUpgradeInfo brings up the update dialog on the
                // stored activity. A missing or other-typed extra goes straight to the log line,
                // where an absent status or failcause appears as the 447799 default.
                if (info instanceof ApkUpgradeInfo) {
                    JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
                    Log.e("GifHeaderParser", "checkUpdatePop success");
                }
                Log.e("GifHeaderParser", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    /**
     * Called from onActivityCreated, so getActivity() is non-null for both the client lookup and
     * the callback.
     */
    public final void checkForUpdate(){
        // The callback keeps the activity from getActivity() so the update dialog can later be shown on it.
        JosApps.getAppUpdateClient(getActivity()).checkAppUpdate(getActivity(), new UpdateCallback(getActivity()));
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched here, after onCreateView has run, so the click handlers read it only when
        // tapped. It is the same activity-scoped instance that the dialogs obtain.
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        checkForUpdate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_knowledge_home, container, false);
        ImageView mascot = rootView.findViewById(R.id.mascot);
        // 显示知识点
        button1 = rootView.findViewById(R.id.button1);
        button1.setBackgroundColor(getResources().getColor(R.color.knowledge_button));
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // printFlag 0 puts KnowledgePointDialog in exercise mode: it keeps items with
                // optionA set, and its OK button opens the exercise list rather than the print
                // preview.
                final KnowledgePointDialog knowledgePointsDialog = new KnowledgePointDialog();
                Bundle args = new Bundle();
                args.putInt("printFlag", 0);
                int colorRes = viewModel.getKnowledgeButtonColor();
                // Must happen before the dialog is shown. KnowledgePointDialog copies
                // getBaseColor() into its colorRes in onCreate and never reads it again.
                viewModel.setBaseColor(colorRes);
                // The button's visible text becomes the dialog's title through the "title"
                // argument.
                args.putString("title", button1.getText().toString());
                //fragment传值
                knowledgePointsDialog.setArguments(args);
                knowledgePointsDialog.show(getActivity().getSupportFragmentManager(), "KnowledgePointsFragment");
            }
        });

        // 选习题
        Button button2 = rootView.findViewById(R.id.button2);
        button2.setBackgroundColor(getResources().getColor(R.color.exercise_button));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gets the same printFlag 0 and label-as-title arguments as the knowledge point
                // dialog.
                final ExerciseSelectDialog qualityExercisesFragment =
                        new ExerciseSelectDialog();
                Bundle args = new Bundle();
                args.putInt("printFlag", 0);
                int colorRes = viewModel.getExerciseButtonColor();
                // Same order as above, but the base color comes from getExerciseButtonColor.
                viewModel.setBaseColor(colorRes);
                args.putString("title", button2.getText().toString());
                //fragment传值
                qualityExercisesFragment.setArguments(args);
                qualityExercisesFragment.show(getActivity().getSupportFragmentManager(), "CphExerciseOptionsFragment");
            }
        });

        // pdf 头
        LinearLayout button3 = rootView.findViewById(R.id.button3);
        button3.setBackgroundColor(getResources().getColor(R.color.worksheet_button));
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PdfListDialog pdfDialog = new PdfListDialog();
                pdfDialog.show(getActivity().getSupportFragmentManager(), "PdfListFragment");
            }
        });

        // 吉祥物
        mascot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, so its onCreate recomputes the food decay
                // every time the mascot is pressed.
                FoodStatusDialog petStatus = new FoodStatusDialog();
                petStatus.show(getActivity().getSupportFragmentManager(), "MascotFragment");
            }
        });

        return rootView;
    }
}
