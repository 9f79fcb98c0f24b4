/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one of six grade
 * stages from a two-column grid and then starts a practice. It shares state with the activity
 * through a WordProblems view model scoped to the activity. onCreate resets the grade step and
 * takes the theme color from it, item clicks store the chosen grade by its shown name, and the
 * submit button reads that grade's exercises. The "printFlag" argument picks the path: 0 opens an
 * exercise list, any other value opens a print preview. Both paths get the chosen item names
 * through the view model's string list.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.ChoiceItem;
import com.quateno.primarymath.R;
import app.equation.Utils;
import app.adapter.SelectableListAdapter;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

public class ExerciseSelectDialog extends androidx.fragment.app.DialogFragment implements SelectableListAdapter.OnItemClickListener{

    public final String tag = ExerciseSelectDialog.class.getSimpleName();

    public RecyclerView recyclerView;
    /**
     * Filled through an instance initializer of an anonymous subclass. Each label is shown in the
     * grid, and onItemClick passes the clicked label's text to setGradeByName.
     */
    public ArrayList<String> options = new ArrayList<String>(){
        {
            add("一年级上");
            add("一年级下");
            add("二年级上");
            add("二年级下");
            add("三年级上");
            add("三年级下");
        }
    };
    public Button submitButton;
    public View rootView;
    public DialogInterface.OnDismissListener dismissListener;
    public WordProblems viewModel;
    public SelectableListAdapter adapter;

    public Window window;
    /**
     * With 0, items flagged optionB are kept and an exercise list opens. With 1, items flagged
     * optionD are kept and a print preview opens. Any other value keeps no items and still opens
     * the print preview.
     */
    public int printFlag = 0;
    public String title;
    /**
     * A color resource id, replaced in onCreate by the view model's base color.
     */
    public int themeColor = R.color.exercise_button;

    public ExerciseSelectDialog() {
        new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        // Sets a light window background so the dialog draws an opaque area.
        window.setBackgroundDrawableResource(android.R.color.background_light);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    public final void startPractice(ArrayList<ChoiceItem> multiSelectItems){
        // The shared list is cleared first, so repeated submits replace the names instead of
        // adding to them.
        viewModel.getStringItems().clear();

        ArrayList<String> list = new ArrayList<>();

        // keep the names of the items that are flagged for the current mode
        for(int i = 0; i< multiSelectItems.size(); i++){
            // && binds tighter than ||, so this reads (printFlag 0 and optionB) or (printFlag 1
            // and optionD). For example, an item with optionB true and optionD false is kept only
            // when printFlag is 0.
            if (printFlag == 0 && multiSelectItems.get(i).optionB || printFlag==1 && multiSelectItems.get(i).optionD) {
                list.add(multiSelectItems.get(i).text);
            }
        }

        viewModel.getStringItems().addAll(list);

        Log.e(tag, "getKPointsList" + viewModel.getStringItems());

        // The next dialog is shown on the activity's fragment manager, and this dialog is not
        // dismissed here, so it stays open underneath.
        if (printFlag == 0) {
            ExerciseListDialog exerciseListDialog = new ExerciseListDialog();
            exerciseListDialog.show(getActivity().getSupportFragmentManager(), "ExerciseFragment");
        } else {
            PrintPreviewFragment printPreviewFragment = new PrintPreviewFragment();
            Bundle b = new Bundle();
            b.putString("subTitle", "综合练习");
            printPreviewFragment.setArguments(b);
            printPreviewFragment.show(getActivity().getSupportFragmentManager(), "TestPaperFragment");
        }

    }

    public void tintButton(Button button){
        getResources().getColor(R.color.default_background,null);
        getResources().getColor(themeColor,null);
        // The cast needs the button's background to be a GradientDrawable; any other drawable
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        drawable.setColor(getContext().getResources().getColor(themeColor,null));
        button.setBackground(drawable);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why this call is in
        // onCreate.
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);

        // Getting the model from the activity's provider gives the instance that the activity's
        // other fragments share.
        this.viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        themeColor = viewModel.getBaseColor();

        if (getArguments() != null) {
            this.printFlag = getArguments().getInt("printFlag");
            this.title = getArguments().getString("title");
        }
        // Done on each creation, so reopening the dialog resets the step in the shared model.
        viewModel.setGradeStep(1);

    }

    @Override
    public void onItemClick(int position, View view) {
        Log.e(tag,"onItemClick: "+position);
        // The grade comes from the clicked view's text; position is used only for the highlight.
        TextView tvItem = view.findViewById(R.id.item_text);
        String gradeName = tvItem.getText().toString();
        viewModel.setGradeByName(gradeName);
        adapter.setSelectedPosition(position);
        // A full refresh, so the highlight on the previous selection is cleared too.
        adapter.notifyDataSetChanged();

        Log.e(tag,"onItemClick: "+position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_exercise_select, container, false);
        TextView titleTextView = rootView.findViewById(R.id.subTitle);
        titleTextView.setText(title);
        titleTextView.setTextColor(getResources().getColor(themeColor,null));

        View divider = rootView.findViewById(R.id.divider);
        divider.setBackgroundColor(getResources().getColor(themeColor,null));

        recyclerView = rootView.findViewById(R.id.rv_items);

        submitButton = rootView.findViewById(R.id.submit_button);
        tintButton(submitButton);

        // GridLayoutManager is a LinearLayoutManager with columns: two columns for the six options
        // gives three rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectableListAdapter(getContext(), options,themeColor);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A grade of 0 counts as nothing chosen; a toast is shown and the dialog stays
                // open.
                if (viewModel.getGrade() == 0) {
                    Utils.showToast(getContext(), "请先选择综合练习阶段");
                    return;
                }

                startPractice(viewModel.getExercisesForGrade());


            }
        });

        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismiss handling; with no listener set, nothing else
        // happens.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
