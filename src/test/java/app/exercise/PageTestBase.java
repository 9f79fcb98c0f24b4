/*
 * Helpers for Robolectric page tests on MainActivity. setUp builds a fresh activity and zeroes the
 * bone total kept in the activity-scoped WordProblems model. show records that total in
 * bonesBefore before putting a page on screen, and assertGraded measures the score against it, so
 * show must run before a page is graded. The remaining helpers find rows, fill inputs, click and
 * then drain the main looper, so the effects of each click are in place before the next assertion.
 */
package app.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.ExerciseListDialog;
import app.dialog.ExerciseSelectDialog;
import app.dialog.WordProblems;

/** Shared steps of the page tests: show a page on MainActivity, answer its rows, check marks. */
public abstract class PageTestBase {
    /**
     * Ordered so that otherSign can cycle through them by index.
     */
    static final List<String> SIGNS = Arrays.asList(">", "<", "=");
    MainActivity a;
    int bonesBefore;

    @Before
    public void setUp() {
        // Every MediaPlayer data source reports a 100 ms length and no preparation delay, so any
        // sound the app plays has known media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewModelProvider(a) returns the same activity-scoped instance that the pages use, so
        // each test starts counting bones from zero.
        new ViewModelProvider(a).get(WordProblems.class).resetTotalBones();
    }

    int bones() {
        return new ViewModelProvider(a).get(WordProblems.class).getTotalBones();
    }

    LinearLayout show(LinearLayout page) {
        // Snapshot that assertGraded subtracts to get the bones earned on this page.
        bonesBefore = bones();
        a.setContentView(page);
        // Runs the tasks posted while the page was attached, so its lists are laid out before rows
        // are read.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Home, practice, the stage in the given row with only the named exercises of it: the session. */
    public static ExerciseListDialog startSession(MainActivity a, int stageRow, int... exercises) {
        a.findViewById(R.id.button2).performClick();
        // Advances the clock 10 ms so the practice dialog's fragment is added before it is looked
        // up by tag.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        ExerciseSelectDialog select = (ExerciseSelectDialog) a.getSupportFragmentManager().findFragmentByTag("CphExerciseOptionsFragment");
        select.recyclerView.getChildAt(stageRow).performClick();
        List<String> keep = new ArrayList<>();
        for (int id : exercises) keep.add(a.getString(id));
        WordProblems model = new ViewModelProvider(a).get(WordProblems.class);
        // Keeps only the grade's exercises whose text equals one of the given string resources; an
        // id that matches no item simply drops out.
        model.getExercisesForGrade().removeIf(item -> !keep.contains(item.text));
        // The count is taken from the ids passed in, not from the trimmed list.
        model.exerciseCount = keep.size();
        select.submitButton.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // Null if no fragment carries this tag; casting null does not throw.
        return (ExerciseListDialog) a.getSupportFragmentManager().findFragmentByTag("ExerciseFragment");
    }

    View row(View page, int list, int i) {
        // findViewByPosition gives null for a position that is not laid out.
        return ((RecyclerView) page.findViewById(list)).getLayoutManager().findViewByPosition(i);
    }

    void type(View v, int id, Object text) {
        ((EditText) v.findViewById(id)).setText(String.valueOf(text));
    }

    void pick(View v, int id, String item) {
        Spinner s = v.findViewById(id);
        // Selects the last item whose text matches; if none matches, the selection is unchanged
        // and the assertion fails.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
        assertEquals(item, s.getSelectedItem().toString());
    }

    String otherSign(String sign) {
        // Steps one place along SIGNS: ">" goes to "<", "<" to "=", and "=" (index 2, (2+1)%3=0)
        // back to ">". A sign not in the list has index -1, giving 0 and thus ">".
        return SIGNS.get((SIGNS.indexOf(sign) + 1) % 3);
    }

    void click(View page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the check button with nothing answered: the hint shows and nothing is graded. */
    void checkEmpty(BaseExerciseFragment p, View page, int check) {
        click(page, check);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("HintDialogFragment"));
        assertEquals(0, p.score);
        assertEquals(View.VISIBLE, page.findViewById(check).getVisibility());
    }

    /** The mark carries ic_check (right) or ic_error, and a wrong row shows its answer view. */
    void assertMark(View v, int mark, int answer, boolean right) {
        int icon = right ? R.drawable.ic_check : R.drawable.ic_error;
        // Drawable instances differ on every load, so the comparison is made on the constant state
        // shared by drawables from the same resource.
        assertEquals(a.getDrawable(icon).getConstantState(), v.findViewById(mark).getBackground().getConstantState());
        assertEquals(right ? View.GONE : View.VISIBLE, v.findViewById(answer).getVisibility());
    }

    /** After grading: the check button is gone, the bones dialog is up and the score is given. */
    void assertGraded(BaseExerciseFragment p, View page, int check, int score) {
        assertEquals(View.GONE, page.findViewById(check).getVisibility());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("AddBonesDialogFragment"));
        assertEquals(score, p.score);
        // The global bone total must have grown by exactly the page score since show.
        assertEquals(score, bones() - bonesBefore);
    }
}
