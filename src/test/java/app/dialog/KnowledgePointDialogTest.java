/*
 * Drives the knowledge-point dialog opened from the home screen's first button: choosing rows,
 * switching to the second grade's points, and pressing the practice button with and without a
 * choice. openFromHome clicks the button and idles the main looper before looking the dialog up by
 * its tag. row forces a measure and layout so the list's rows exist as children. The practice
 * button writes the chosen texts into the shared WordProblems view model, and the tests compare
 * the opened exercise list against them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KnowledgePointDialogTest {
    private MainActivity activity;
    private WordProblems viewModel;
    private KnowledgePointDialog dialog;

    @Before
    public void openFromHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(WordProblems.class);
        activity.findViewById(R.id.button1).performClick();
        // Without idling, the show transaction is still pending and the tag lookup returns null.
        ShadowLooper.idleMainLooper();
        dialog = (KnowledgePointDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("KnowledgePointsFragment");
    }

    private View row(int position) {
        RecyclerView list = dialog.recyclerView;
        // An exact size of 720 by 4000 pixels is tall enough that the first rows are laid out.
        // getChildAt counts laid-out children, so a child index equals an adapter position only
        // while the list is unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position);
    }

    private ArrayList<String> texts(ArrayList<app.equation.ChoiceItem> items) {
        ArrayList<String> names = new ArrayList<>();
        for (app.equation.ChoiceItem item : items) names.add(item.text);
        return names;
    }

    @Test
    public void twoPointsChosenStartAPracticeOfThosePoints() {
        View first = row(0);
        View third = row(2);
        first.performClick();
        // Clicking the third row toggles it: after two clicks its ic1 mark is INVISIBLE again, and
        // the third click chooses it once more, leaving rows 0 and 2 chosen.
        third.performClick();
        third.performClick();
        assertEquals(View.INVISIBLE, third.findViewById(R.id.ic1).getVisibility());
        third.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ic1).getVisibility());

        dialog.practice.performClick();
        ShadowLooper.idleMainLooper();

        ExerciseListDialog practice = (ExerciseListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("ExerciseFragment");
        ArrayList<String> grade1 = texts(viewModel.grade1MenuItems);
        // The chosen texts are kept in list order: grade-one items 0 and 2.
        assertEquals(Arrays.asList(grade1.get(0), grade1.get(2)), viewModel.getStringItems());
        // The opened session may list only exercises taken from the chosen points.
        assertTrue(viewModel.getStringItems().containsAll(practice.exerciseList));
    }

    @Test
    public void aSecondGradeButtonListsThatGradesPoints() {
        dialog.rootView.findViewById(R.id.grade).performClick();
        // The grade button replaces the adapter's items with the texts of the second grade's menu.
        assertEquals(texts(viewModel.grade2MenuItems), dialog.adapter.items);
        assertEquals(viewModel.grade2MenuItems.get(1).text,
                ((TextView) row(1).findViewById(R.id.txv1)).getText().toString());
    }

    @Test
    public void okWithNothingChosenShowsTheToastAndOpensNothing() {
        dialog.practice.performClick();
        ShadowLooper.idleMainLooper();
        // With nothing chosen, the practice button only shows this toast; no exercise dialog is
        // added, and the point dialog stays open.
        assertEquals("请先选择知识点", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExerciseFragment"));
        assertTrue(dialog.isAdded());
    }
}
