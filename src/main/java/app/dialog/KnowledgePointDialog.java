/*
 * Bottom-anchored dialog that lists knowledge points for one grade, lets the user pick several,
 * and then opens either an exercise list or a print preview. onCreate reads the base color and
 * mode flag, sets grade 1 and fills selectedPoints from the view model's exercises. It keeps only
 * items whose optionA (mode 0) or optionC (mode 1) is set. onCreateView binds that list to a
 * StringListAdapter and wires six grade buttons that each repeat the same refill. Row taps toggle
 * names in the activity-scoped string list, which the OK button checks and which is cleared
 * whenever the grade changes.
 */
package app.dialog;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.R;
import app.adapter.StringListAdapter;
import app.equation.ChoiceItem;
import app.equation.Utils;

import java.util.ArrayList;

public class KnowledgePointDialog extends DialogFragment implements StringListAdapter.OnItemClickListener {
    public View rootView;
    public Window window;
    public WordProblems viewModel;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * The adapter gets this same list object, and filterKPList clears and refills it in place, so
     * the adapter shows the new contents after notifyDataSetChanged.
     */
    public ArrayList<String> selectedPoints = new ArrayList<>();
    /**
     * Holds the six grade buttons in the order onCreateView finds them; changeTextColor and
     * setAlpha loop over it, so calling them before then acts on nothing.
     */
    public ArrayList<Button> buttons = new ArrayList<>();
    public RecyclerView recyclerView;
    public StringListAdapter adapter;
    public Button practice;
    public Button button1, button2, button3, button4, button5, button6;
    public String subtitle;
    public final String TAG = KnowledgePointDialog.class.getSimpleName();
    public int useFlag = 0; // 0: create exercises; 1: print kps
    /**
     * Always overwritten in onCreate with viewModel.getBaseColor(). The title, dividers, grade buttons,
     * OK button and picked rows all take this color.
     */
    public int colorRes = R.color.exercise_button;

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.background_light); // 背景全屏化
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(windowParams);
    }

    /**
     * Because && binds tighter than ||, an item is kept when the mode is 0 and optionA is true, or
     * when the mode is 1 and optionC is true. Any other mode keeps nothing and leaves the list
     * empty, and kept items stay in input order.
     */
    public void filterKPList(ArrayList<ChoiceItem> choiceItems) {
        selectedPoints.clear();
        for (int i = 0; i < choiceItems.size(); i++) {
            if (useFlag == 0 && choiceItems.get(i).optionA || useFlag == 1 && choiceItems.get(i).optionC)
                selectedPoints.add(choiceItems.get(i).text);
        }
        Log.e(TAG, "getKPointsList" + viewModel.getStringItems());
    }

    public void changeTextColor() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Casts the button's background to GradientDrawable, so the btnOK background must be a shape
     * drawable or this throws ClassCastException; its fill becomes colorRes.
     */
    public void changeBackColor(Button button) {
        @ColorInt int fillColor = getResources().getColor(R.color.default_background, null); // 默认背景色
        @ColorInt int strokeColor = getResources().getColor(colorRes, null); // 默认文字颜色
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(getContext().getResources().getColor(colorRes, null));
        button.setBackground(gradientDrawable);
    }

    /**
     * Marks the active grade: every button drops to 40% opacity, then the tapped one is restored
     * to full.
     */
    public void setAlpha(Button button) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setAlpha(0.4f);
        }
        button.setAlpha(1);
    }

    public KnowledgePointDialog() {
    }

    @Override
    public void onItemClick(int position, View itemView, String itemName) {
        Log.e(TAG, "onItemClick: " + position + "," + itemName);
        TextView textView = itemView.findViewById(R.id.txv1);
        ImageView imageView = itemView.findViewById(R.id.ic1);
        // Toggles membership in the shared selection. An absent name is added, tinted with
        // colorRes and shown with the check icon. A present name is removed and reset to the
        // default color with the icon hidden.
        if (viewModel.getStringItems().indexOf(itemName) == -1) { // 将item加到list
            textView.setTextColor(getResources().getColor(colorRes, null));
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
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        // Read before any view is built, so the caller must call setBaseColor before show, as
        // KnowledgeHomeFragment does.
        colorRes = viewModel.getBaseColor();
        // Without arguments, useFlag stays 0 (exercise mode) and subtitle stays null.
        if (getArguments() != null) {
            useFlag = getArguments().getInt("printFlag"); // 区分是自己做还是打印
            subtitle = getArguments().getString("title");
        }
        // The grade must be set before getExercisesForGrade so that the first list is grade 1.
        // Clearing the shared selection afterward drops names picked in an earlier dialog.
        viewModel.setGradeStep(1); // 默认一年级
        filterKPList(viewModel.getExercisesForGrade());
        viewModel.getStringItems().clear();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_knowledge_points, container, false);
        TextView title = rootView.findViewById(R.id.textView);
        title.setText(subtitle);
        title.setTextColor(getResources().getColor(colorRes));
        View divider = rootView.findViewById(R.id.view3);
        View divider2 = rootView.findViewById(R.id.view4);
        View divider3 = rootView.findViewById(R.id.view5);
        divider.setBackgroundColor(getResources().getColor(colorRes));
        divider2.setBackgroundColor(getResources().getColor(colorRes));
        divider3.setBackgroundColor(getResources().getColor(colorRes));
        recyclerView = rootView.findViewById(R.id.recyclerView);
        practice = rootView.findViewById(R.id.btnOK);
        changeBackColor(practice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // colorRes is passed so that picked rows use the same color; the adapter keeps the
        // selectedPoints reference that the grade buttons later refill.
        adapter = new StringListAdapter(getContext(), selectedPoints, colorRes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection shows a toast asking the user to pick knowledge points first,
                // and nothing else opens.
                if (viewModel.getStringItems().size() == 0) {
                    Utils.showToast(getContext(), "请先选择知识点");
                    return;
                }
                // Mode 0 opens the exercise list, and any other mode opens the print preview with
                // a fixed subTitle argument. Neither dialog receives the picked names as
                // arguments; they stay in the shared view model list.
                if (useFlag == 0) {
                    final ExerciseListDialog exercisesListDialog = new ExerciseListDialog();
                    exercisesListDialog.show(getActivity().getSupportFragmentManager(), "ExerciseFragment");
                } else {
                    PrintPreviewFragment printPreviewFragment = new PrintPreviewFragment();
                    androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Bundle args = new Bundle();
                    args.putString("subTitle", "知识点练习");
                    printPreviewFragment.setArguments(args);
                    printPreviewFragment.show(fragmentManager, "TestPaperFragment");
                }
            }
        });

        // The ids are topic, grade, date, customize, author and type, but the handlers below bind
        // them to grades 1 through 6 in this order.
        button1 = rootView.findViewById(R.id.topic);
        buttons.add(button1);
        button2 = rootView.findViewById(R.id.grade);
        buttons.add(button2);
        button3 = rootView.findViewById(R.id.date);
        buttons.add(button3);
        button4 = rootView.findViewById(R.id.customize);
        buttons.add(button4);
        button5 = rootView.findViewById(R.id.author);
        buttons.add(button5);
        button6 = rootView.findViewById(R.id.type);
        buttons.add(button6);

        // Runs after all six buttons are in the list, so each one gets colorRes as its text color.
        changeTextColor();
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each grade handler follows the same order: set the grade, refilter, clear the
                // shared selection so that picks hidden with the previous grade never reach the OK
                // button, refresh the adapter, then dim the other buttons. For example, tapping
                // button3 selects grade 3.
                viewModel.setGradeStep(1);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button1);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setGradeStep(2);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button2);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setGradeStep(3);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button3);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setGradeStep(4);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button4);
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setGradeStep(5);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button5);
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setGradeStep(6);
                filterKPList(viewModel.getExercisesForGrade());
                viewModel.getStringItems().clear();
                adapter.setItems(selectedPoints);
                adapter.notifyDataSetChanged();
                setAlpha(button6);
            }
        });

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
        // The listener is null unless setOnDismissListener was called, so by default a dismissal
        // runs only the superclass behavior.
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
}
