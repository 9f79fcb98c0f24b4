/*
 * Shows a bottom-anchored, full-width sheet with two buttons, each of which opens a further
 * selection dialog for printing. Each click first sets the base colour on the WordProblems view
 * model. It then passes a Bundle holding printFlag 1 and a title to the new dialog and shows it
 * through the activity's fragment manager. The view model is fetched in onCreate and fetched again
 * in onActivityCreated. The click handlers use whichever instance is stored when the button is
 * pressed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quateno.primarymath.R;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public class PrintOptionsDialogFragment extends DialogFragment {

    public View rootView;

    public Window window;


    public Button knowledgeButton;


    public WordProblems viewModel;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only by onStart, so its background, gravity and width are set
        // here rather than in onCreate.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.background_light);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The width is the full display width in pixels, so a 1080-pixel-wide screen gives a
        // 1080-pixel dialog, pinned to the bottom edge.
        attributes.width = (getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreate. It replaces the activity-scoped instance with one scoped to
        // this fragment, so later clicks use the fragment-scoped view model.
        viewModel = new ViewModelProvider(this).get(WordProblems.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);
        // Activity scope means other fragments that ask the same activity for WordProblems receive
        // this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_exercise, container, false);

        knowledgeButton = rootView.findViewById(R.id.add_exercise_button1);

        knowledgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KnowledgePointDialog knowledgeDialog = new KnowledgePointDialog();
                // Only the knowledge path calls refresh after setting the colour; the exercise
                // path sets the colour alone.
                viewModel.setBaseColor(viewModel.getKnowledgeButtonColor());
                viewModel.refresh();
                Bundle bundle = new Bundle();
                bundle.putInt("printFlag", 1);
                bundle.putString("title", "打印知识点练习");

                knowledgeDialog.setArguments(bundle);
                knowledgeDialog.show(getActivity().getSupportFragmentManager(), "KnowledgePointsFragment");


            }
        });


        final Button exerciseButton = rootView.findViewById(R.id.add_exercise_button2);

        exerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseSelectDialog exerciseDialog = new ExerciseSelectDialog();
                viewModel.setBaseColor(viewModel.getExerciseButtonColor());
                Bundle bundle = new Bundle();
                bundle.putInt("printFlag", 1);
                // The title is read from the button's current label when clicked, so any change to
                // that text carries into the opened dialog.
                bundle.putString("title", exerciseButton.getText().toString());
                exerciseDialog.setArguments(bundle);
                exerciseDialog.show(getActivity().getSupportFragmentManager(), "CphExerciseOptionsFragment");
            }
        });

        return rootView;
    }
}
