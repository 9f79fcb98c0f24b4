/*
 * Checks that the sheet adapters reset every view a row kind can change when one holder is bound
 * to items of different kinds in turn. Each test builds its own items, creates a single holder
 * from the adapter, and binds it position after position through bind. It then asserts on what the
 * last item needs: either rows that must be visible again, or text cells that must show the
 * layout's own colour and background again. setUp must run first, because every holder is inflated
 * into the list attached to the started activity.
 */
package app.adapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.WordProblems;

import app.equation.Catalog;
import app.exercise.AreaQuizView;
import app.exercise.InequalityQuiz;
import app.exercise.MultiAdditionFragment;
import app.exercise.WallFragment;
import app.model.Problem;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The question sheets reuse one holder for rows of another kind: each row must show what its own
 * item needs, whatever the holder showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledSheetRowsTest {
    private MainActivity activity;
    private RecyclerView parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before the list is added to it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real parent is needed because onCreateViewHolder inflates each row against it.
        parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(parent);
    }

    /** The exercise pages that make the items pick their conversion types by the grade. */
    private void grade(int step) {
        // ViewModelProvider(activity) hands back the activity-scoped instance, so the step set
        // here is seen by pages built later with the same activity; it must be called before the
        // items are constructed.
        new ViewModelProvider(activity).get(WordProblems.class).setGradeStep(step);
    }

    /**
     * The raw Adapter type lets one helper bind the holders of every adapter, at the cost of an
     * unchecked call. Calling onBindViewHolder directly rebinds the same holder the way recycling
     * would, without a layout pass.
     */
    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    private static void assertShown(View... views) {
        // Any view that an earlier bind left INVISIBLE or GONE fails here.
        for (View view : views) assertEquals(View.VISIBLE, view.getVisibility());
    }

    /** The layout's own look: dark text, and the given background (0: none). */
    private void assertPlain(int background, TextView... cells) {
        for (TextView cell : cells) {
            // The colour is compared as the resolved ARGB value, so a highlight colour left over
            // from an earlier bind fails.
            assertEquals(ContextCompat.getColor(activity, R.color.sheet_text), cell.getCurrentTextColor());
            // getCreatedFromResId gives the resource the background was loaded from, and a null
            // background maps to 0. So assertPlain(0, ...) demands no background at all, and any
            // background an earlier bind set fails.
            assertEquals(background, cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId());
        }
    }

    private static ArrayList<Problem> stages(int... stages) {
        // Makes one Problem per argument, with only its stage set; stages(0, 1, 0) gives three
        // items whose stages are 0, 1 and 0.
        ArrayList<Problem> items = new ArrayList<>();
        for (int stage : stages) {
            Problem problem = new Problem();
            problem.stage = stage;
            items.add(problem);
        }
        return items;
    }

    @Test
    public void lengthCard_showsTheRowsAndPairsOfEachInputMode() {
        ArrayList<InequalityQuiz.Question> items = new ArrayList<>();
        grade(2);
        InequalityQuiz quiz = new InequalityQuiz(activity);
        // Modes 0, 1, 0 move the holder from mode 0 to mode 1 and back again, so both directions
        // of the switch get checked.
        for (int mode : new int[]{0, 1, 0}) {
            InequalityQuiz.Question question = quiz.new Question(Catalog.ConversionType.CM_MM);
            question.inputMode = mode;
            // Each item's right amounts equal its position in the list: 0, 1 and 2.
            int amount = items.size();
            question.rightAmount0 = question.rightAmount1 = question.rightAmount2 = amount;
            question.rightAmount3 = question.rightAmount4 = amount;
            items.add(question);
        }
        DualRowAdapter adapter = new DualRowAdapter(activity, items, 0);
        DualRowAdapter.DualRowHolder holder = (DualRowAdapter.DualRowHolder) adapter.onCreateViewHolder(parent, 0);
        // Binding position 0 first puts the holder in its mode-0 state before the mode-1 item
        // rebinds it.
        bind(adapter, holder, 0);
        bind(adapter, holder, 1);
        assertShown(holder.altRow);
        bind(adapter, holder, 2);
        // After the mode-1 bind, the mode-0 header and all five unit boxes and texts must be shown
        // again.
        assertShown(holder.headerRow, holder.unit0Box, holder.unit0Text, holder.unit1Box, holder.unit1Text,
                holder.unit2Box, holder.unit2Text, holder.unit3Box, holder.unit3Text, holder.unit4Box, holder.unit4Text);
    }

    @Test
    public void areaUnitRow_showsTheRowsAndSlotsOfEachVariant() {
        ArrayList<AreaQuizView.AreaQuestion> items = new ArrayList<>();
        grade(6);
        AreaQuizView view = new AreaQuizView(activity);
        // Variants 0, 1, 0 exercise the switch both ways, as in the length card test.
        for (int variant : new int[]{0, 1, 0}) {
            AreaQuizView.AreaQuestion question = view.new AreaQuestion(Catalog.ConversionType.DM_CM);
            question.variant = variant;
            int count = items.size();
            // Each item's right unit counts equal its position: 0, 1 and 2.
            question.rightUnit0Count = question.rightUnit1Count = question.rightUnit2Count = count;
            question.rightUnit3Count = question.rightUnit4Count = count;
            items.add(question);
        }
        ExerciseAdapter adapter = new ExerciseAdapter(activity, items, 0);
        ExerciseAdapter.ViewHolder holder = (ExerciseAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        bind(adapter, holder, 0);
        bind(adapter, holder, 1);
        assertShown(holder.comparisonRow);
        bind(adapter, holder, 2);
        // The units layout and all five unit slots of variant 0 must be visible again after
        // variant 1 was bound.
        assertShown(holder.unitsLayout, holder.unit0Box, holder.unit0Text, holder.unit1Box, holder.unit1Text,
                holder.unit2Box, holder.unit2Text, holder.unit3Box, holder.unit3Text, holder.unit4Box, holder.unit4Text);
    }

    @Test
    public void wallRow_fourFloorWallAfterThreeFloorWallShowsItsBottomRow() {
        WallFragment page = new WallFragment(activity);
        ArrayList<WallFragment.WallGenerator> walls = new ArrayList<>(Arrays.asList(page.new WallGenerator(), page.new WallGenerator()));
        // A three-floor wall is bound first, then a four-floor wall reuses its holder, so the
        // extra bottom row must come back into view.
        walls.get(0).floors = 3;
        walls.get(1).floors = 4;
        GridAdapter adapter = new GridAdapter(activity, walls, 0);
        GridAdapter.ViewHolder holder = (GridAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        bind(adapter, holder, 0);
        bind(adapter, holder, 1);
        assertShown(holder.rowLayout);
    }

    @Test
    public void mixedCard_onlyTheUnknownFactorKeepsTheBlankBox() {
        MultiAdditionFragment page = new MultiAdditionFragment(activity);
        ArrayList<MultiAdditionFragment.MultiAdditionEquation> items = new ArrayList<>();
        // The items alternate hasMissingFirst between 0 and 1, so the blank box moves from one
        // factor cell to the other and back.
        for (int missing : new int[]{0, 1, 0}) {
            MultiAdditionFragment.MultiAdditionEquation equation = page.new MultiAdditionEquation();
            equation.hasMissingFirst = missing;
            items.add(equation);
        }
        ChoiceAdapter adapter = new ChoiceAdapter(activity, items, 0);
        ChoiceAdapter.ChoiceHolder holder = (ChoiceAdapter.ChoiceHolder) adapter.onCreateViewHolder(parent, 0);
        bind(adapter, holder, 0);
        bind(adapter, holder, 1);
        // After the item with hasMissingFirst 1, the multiplier cell must show dark text on the
        // layout's bg_summary_item_title background.
        assertPlain(R.drawable.bg_summary_item_title, holder.multiplierText);
        bind(adapter, holder, 2);
        // Back on a 0 item, the multiplicand cell must show that same plain look again.
        assertPlain(R.drawable.bg_summary_item_title, holder.multiplicandText);
    }

    /** ScoreAdapter and ColoredItemAdapter highlight the cell of stage 0 or of any other stage. */
    @Test
    public void twoStageRows_dropTheHighlightOfTheStageBefore() {
        ScoreAdapter score = new ScoreAdapter(activity, stages(0, 1, 0), 0);
        ScoreAdapter.ViewHolder scoreRow = (ScoreAdapter.ViewHolder) score.onCreateViewHolder(parent, 0);
        ColoredItemAdapter colored = new ColoredItemAdapter(activity, stages(0, 1, 0), 0);
        ColoredItemAdapter.ColoredItemHolder coloredRow = (ColoredItemAdapter.ColoredItemHolder) colored.onCreateViewHolder(parent, 0);
        // Binding stage 0 and then stage 1 leaves any highlight from stage 0 to be cleared by the
        // stage-1 bind.
        for (int position = 0; position < 2; position++) {
            bind(score, scoreRow, position);
            bind(colored, coloredRow, position);
        }
        assertPlain(0, scoreRow.indexView, coloredRow.leftValue);
        bind(score, scoreRow, 2);
        bind(colored, coloredRow, 2);
        // Rebinding stage 0 must clear what the stage-1 bind set on the other cells.
        assertPlain(0, scoreRow.answerView, coloredRow.rightValue);
    }

    /** ScoreAdapter2 and ColorCodedAdapter highlight one cell for stage 0, 1 or any other stage. */
    @Test
    public void threeStageRows_dropTheHighlightOfTheStageBefore() {
        ScoreAdapter2 score = new ScoreAdapter2(activity, stages(0, 1, 2, 0), 0);
        ScoreAdapter2.ScoreHolder scoreRow = (ScoreAdapter2.ScoreHolder) score.onCreateViewHolder(parent, 0);
        ColorCodedAdapter coded = new ColorCodedAdapter(activity, stages(0, 1, 2, 0), 0);
        ColorCodedAdapter.ColorCodedHolder codedRow = (ColorCodedAdapter.ColorCodedHolder) coded.onCreateViewHolder(parent, 0);
        // As in the two-stage test, stage 0 is bound before stage 1.
        for (int position = 0; position < 2; position++) {
            bind(score, scoreRow, position);
            bind(coded, codedRow, position);
        }
        assertPlain(0, scoreRow.firstValueText, codedRow.leftValue);
        bind(score, scoreRow, 2);
        bind(coded, codedRow, 2);
        // After the stage-2 item, the third cell and the right cell must be plain again.
        assertPlain(0, scoreRow.thirdValueText, codedRow.rightValue);
        bind(score, scoreRow, 3);
        bind(coded, codedRow, 3);
        assertPlain(0, scoreRow.totalText);
        // The result cell's plain look includes its layout background, unlike the total cell,
        // which has none.
        assertPlain(R.drawable.bg_summary_item_title, codedRow.resultValue);
    }
}
