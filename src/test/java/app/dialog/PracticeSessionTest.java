/*
 * Runs the practice flow from the second home button: choosing a stage, working through its
 * exercise pages, and the bones counted on the WordProblems view model. startSession hands off to
 * PageTestBase, which returns the ExerciseListDialog whose container holds the current page.
 * Timing matters: the tests idle the main looper for given amounts of time, so sounds can complete
 * and delayed steps such as the bones popup and the page change can run. The last test builds
 * sessions directly, to check that every menu entry of grades 1 to 6 creates a page.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.ChoiceItem;
import app.exercise.PageTestBase;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The practice session: home button 2, a stage, its exercise pages one after another, the bones.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSessionTest {
    private MainActivity activity;
    private FragmentManager fm;
    private WordProblems model;

    @Before
    public void setUp() {
        // the success and fail sounds play for 0.1 s and then complete
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        model = new ViewModelProvider(activity).get(WordProblems.class);
    }

    private static void idle(int millis) {
        // This runs the main-looper tasks that fall due within the given time, moving the clock
        // forward by it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private ExerciseSelectDialog openStageChoice() {
        activity.findViewById(R.id.button2).performClick();
        idle(10);
        // The stage dialog is found by its tag once the show transaction has run.
        return (ExerciseSelectDialog) fm.findFragmentByTag("CphExerciseOptionsFragment");
    }

    /** Picks the stage in the given row, keeps only the named exercises of it, and submits. */
    private ExerciseListDialog startSession(int row, int... exercises) {
        // row is the stage's position in the stage list; exercises are the string resource ids of
        // the exercises to keep.
        return PageTestBase.startSession(activity, row, exercises);
    }

    private static View row(View page, int i) {
        // Rows exist only as laid-out children of the page's list.
        return ((RecyclerView) page.findViewById(R.id.list)).getChildAt(i);
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.list)).getChildCount();
    }

    @Test
    public void stageSessionRunsThroughItsPagesToTheCompletionHint() {
        // Stage row 1 sets the grade to 2, as the next assertion checks.
        ExerciseListDialog session = startSession(1, R.string.exercise_clock_drawing,
                R.string.exercise_addition_subtraction_hundred);
        assertEquals(2, model.getGrade());
        // This is the running bone total the view model must match after each page.
        int expected = 0;
        for (int page = 0; page < 2; page++) {
            // Each new page replaces the previous one as child 0 of the container.
            View view = session.exerciseContainer.getChildAt(0);
            assertTrue(session.progressText.getText().toString().startsWith("一年级下"));
            // Only the clock page has an hour field, so the branch is picked by content, and the
            // test does not depend on page order.
            if (view.findViewById(R.id.hour) != null) {
                // the clock page, every time right: +1 a clock, and it moves on by itself
                for (int i = 0; i < rows(view); i++) {
                    // The standard text is split on its colon into hour and minute answers; for
                    // example, "3:15" gives "3" and "15".
                    String[] time = ((TextView) row(view, i).findViewById(R.id.standard)).getText().toString().split(":");
                    ((EditText) row(view, i).findViewById(R.id.hour)).setText(time[0]);
                    ((EditText) row(view, i).findViewById(R.id.minute)).setText(time[1]);
                }
                // A right clock earns one bone.
                expected += rows(view);
                view.findViewById(R.id.btn_confirm).performClick();
                // The total is updated as soon as confirm is clicked, before the looper runs.
                assertEquals(expected, model.getTotalBones());
                idle(10);
                BoneTempDialog bones = (BoneTempDialog) fm.findFragmentByTag("AddBonesDialogFragment");
                // The popup shows the bones this page earned, for example "+5" for five rows.
                assertEquals("+" + rows(view), ((TextView) bones.rootView.findViewById(R.id.tempBone)).getText().toString());
                // 1500 ms lets the popup finish and the page advance on its own.
                idle(1500);
            } else {
                // the add/subtract page, first answer wrong: the next button takes the learner on
                for (int i = 0; i < rows(view); i++) {
                    String right = ((TextView) row(view, i).findViewById(R.id.content_text)).getText().toString();
                    ((EditText) row(view, i).findViewById(R.id.answer_input)).setText(i == 0 ? "-1" : right);
                }
                // One wrong row costs a bone and the others earn one each: with 10 rows, +9 - 1 =
                // +8, which is rows - 2.
                expected += rows(view) - 2;
                view.findViewById(R.id.btn_check).performClick();
                assertEquals(expected, model.getTotalBones());
                idle(1500);
                View next = view.findViewById(R.id.btn_next);
                // After a wrong answer, the learner moves on by pressing the next button, which
                // only then becomes visible.
                assertEquals(View.VISIBLE, next.getVisibility());
                next.performClick();
                idle(10);
            }
        }
        // After the last page the session dialog is gone, and the completion hint is shown.
        assertNull(fm.findFragmentByTag("ExerciseFragment"));
        DialogFragment hint = (DialogFragment) fm.findFragmentByTag("HintDialogFragment");
        assertEquals("exercises_completed", hint.getArguments().getString("hint_type"));
        // By then the session total has been moved into the bone stock.
        assertEquals(expected, model.getBonesNumber());
    }

    @Test
    public void submittingWithoutAStageShowsTheToast() {
        ExerciseSelectDialog select = openStageChoice();
        // Grade step 0 means no stage is chosen, so submitting shows the toast and opens no
        // session.
        model.setGradeStep(0);
        select.submitButton.performClick();
        idle(10);
        assertEquals("请先选择综合练习阶段", ShadowToast.getTextOfLatestToast());
        assertNull(fm.findFragmentByTag("ExerciseFragment"));
    }

    @Test
    public void emptyAnswerShowsTheHintAndGradesNothing() {
        ExerciseListDialog session = startSession(1, R.string.exercise_clock_drawing);
        View page = session.exerciseContainer.getChildAt(0);
        ((EditText) row(page, 0).findViewById(R.id.hour)).setText("3");
        page.findViewById(R.id.btn_confirm).performClick();
        idle(10);
        DialogFragment hint = (DialogFragment) fm.findFragmentByTag("HintDialogFragment");
        assertEquals("empty_answer", hint.getArguments().getString("hint_type"));
        assertNull(row(page, 0).findViewById(R.id.complete).getBackground());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_confirm).getVisibility());
        assertNull(fm.findFragmentByTag("AddBonesDialogFragment"));
        assertEquals(0, model.getTotalBones());
    }

    @Test
    public void everyMenuEntryOfEveryStageOpensItsPage() {
        model.setBaseColor(model.getExerciseButtonColor());
        for (int grade = 1; grade <= 6; grade++) {
            model.setGradeStep(grade);
            // The chosen list is cleared and refilled with every optionB entry of the grade, in
            // the order getExercisesForGrade returns them.
            model.getStringItems().clear();
            for (ChoiceItem item : model.getExercisesForGrade()) {
                if (item.optionB) model.getStringItems().add(item.text);
            }
            ExerciseListDialog session = new ExerciseListDialog();
            session.show(fm, "ExerciseFragment");
            idle(10);
            for (int i = 0; i < session.exerciseList.size(); i++) {
                // The message names the grade and the entry, so a failure shows which page was not
                // created.
                assertNotNull(grade + " " + session.exerciseList.get(i), session.createExerciseView(session.inflater, i));
            }
            // Dismissing and idling frees the tag before the next grade's session is shown.
            session.dismiss();
            idle(10);
        }
    }
}
