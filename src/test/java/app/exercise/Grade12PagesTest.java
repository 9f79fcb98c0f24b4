/*
 * Each test builds one exercise page, inflates its view through that page's own builder method and
 * fills in answers taken from the page's generated data, making one answer wrong on purpose. It
 * then checks the marks and the score with the helpers inherited from PageTestBase. Where a page
 * draws its rows at random, a loop rebuilds it until it has at least two rows, so row 0 can be
 * answered right and row 1 wrong. Each expected score equals right answers less wrong ones, so a
 * list with one wrong row expects its size minus two. Other tests check generators over seeds, and
 * views made in code.
 */
package app.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.FractionView;
import com.quateno.primarymath.customView.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import app.dialog.WordProblems;
import app.equation.Catalog;

/**
 * The grade 1 and 2 pages, each built through its own view method with its real layout: an empty
 * check shows the hint and grades nothing, then one row is answered right and one wrong from the
 * page's own questions and the marks and the score are checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class Grade12PagesTest extends PageTestBase {
    // ---- grade 1 ----

    @Test
    public void countNumberCard() {
        CountNumberCard p = new CountNumberCard(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btnCheck);
        type(page, R.id.et_answer, p.totalCount);
        // Whichever of the first two options is not the answer item is picked, so the second
        // question is wrong whatever was drawn.
        String wrong = Catalog.getOptions(p.shapeType).get(0).equals(p.getAnswerItem())
                ? Catalog.getOptions(p.shapeType).get(1) : Catalog.getOptions(p.shapeType).get(0);
        pick(page, R.id.spinner, wrong);
        click(page, R.id.btnCheck);
        assertMark(page, R.id.cc_1, R.id.tv_answer_1, true);
        assertMark(page, R.id.cc_2, R.id.tv_answer_2, false);
        // One right and one wrong give 0.
        assertGraded(p, page, R.id.btnCheck, 0);
    }

    ShapeCompareExercise shapeCompare(boolean equal) {
        ShapeCompareExercise p = new ShapeCompareExercise(a);
        while ((p.firstCount == p.secondCount) != equal) p = new ShapeCompareExercise(a);
        return p;
    }

    @Test
    public void shapeCompareExercise() {
        ShapeCompareExercise p = shapeCompare(false);
        LinearLayout page = show(p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_confirm);
        // Picking the text shown in standard1 answers the comparison right; the difference is then
        // typed one too high, so it is marked wrong.
        pick(page, R.id.spinner, ((TextView) page.findViewById(R.id.standard1)).getText().toString());
        type(page, R.id.answer_et, p.difference() + 1);
        click(page, R.id.btn_confirm);
        assertMark(page, R.id.complete1, R.id.standard1, true);
        assertMark(page, R.id.complete2, R.id.standard2, false);
        assertGraded(p, page, R.id.btn_confirm, 0);
    }

    @Test
    public void shapeCompareEqualCountsNeedNoDifference() {
        ShapeCompareExercise p = shapeCompare(true);
        LinearLayout page = show(p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // With equal counts, choosing the equal sign hides the difference field, leaving only the
        // comparison to grade.
        pick(page, R.id.spinner, "相等");
        assertEquals(View.GONE, page.findViewById(R.id.answer_et_layout).getVisibility());
        click(page, R.id.btn_confirm);
        assertMark(page, R.id.complete1, R.id.standard1, true);
        // The difference has no mark at all, and the score is the comparison's 1 alone.
        assertNull(page.findViewById(R.id.complete2).getBackground());
        assertEquals(1, p.score);
    }

    @Test
    public void rulerOrderPage() {
        RulerOrderPage p = new RulerOrderPage(a);
        LinearLayout page = show(p.buildRulerView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.item_btn);
        // Every row first gets its right number; row 1 is then overwritten with a value 100
        // higher.
        for (int i = 0; i < p.numbers.size(); i++) type(row(page, R.id.item_list, i), R.id.item_spinner, p.numbers.get(i));
        type(row(page, R.id.item_list, 1), R.id.item_spinner, (int) p.numbers.get(1) + 100);
        click(page, R.id.item_btn);
        assertMark(row(page, R.id.item_list, 0), R.id.ruler_result, R.id.ruler_result_source, true);
        assertMark(row(page, R.id.item_list, 1), R.id.ruler_result, R.id.ruler_result_source, false);
        // All rows but row 1 are right and row 1 is wrong, so the score is size minus two.
        assertGraded(p, page, R.id.item_btn, p.numbers.size() - 2);
    }

    @Test
    public void consecutiveNumbersPageTakesNeighboursInEitherOrder() {
        ConsecutiveNumbersPage p = new ConsecutiveNumbersPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_check);
        // The neighbours are typed as target-1 and target+1, and the first mark shows them
        // accepted.
        type(page, R.id.et_left1, p.target - 1);
        type(page, R.id.et_right1, p.target + 1);
        // The tens below and the tens 20 above are typed, for example 30 and 50 for target 37,
        // which is marked wrong.
        type(page, R.id.et_left2, p.target / 10 * 10);
        type(page, R.id.et_right2, p.target / 10 * 10 + 20);
        // Nearest ten by rounding: 37/10.0 is 3.7, which rounds to 4, giving 40.
        type(page, R.id.et_roundTen, Math.round(p.target / 10.0) * 10);
        click(page, R.id.btn_check);
        assertMark(page, R.id.tv_result1, R.id.tv_neighbor, true);
        assertMark(page, R.id.tv_result2, R.id.tv_roundDown, false);
        assertMark(page, R.id.tv_result_roundTen, R.id.tv_roundTen, true);
        // Two right and one wrong give 1.
        assertGraded(p, page, R.id.btn_check, 1);
    }

    @Test
    public void compareFragment() {
        CompareFragment p = new CompareFragment(a, 20);
        while (p.pairs.size() < 2) p = new CompareFragment(a, 20);
        LinearLayout page = show(p.buildLayout(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.bt_confirm);
        for (int i = 0; i < p.pairs.size(); i++) pick(row(page, R.id.recordlist, i), R.id.sign, p.pairs.get(i).sign);
        // Row 1's sign is replaced with a different one.
        pick(row(page, R.id.recordlist, 1), R.id.sign, otherSign(p.pairs.get(1).sign));
        // Row 0 shows pair 0's firstExpr, so rows follow the order of pairs.
        assertEquals(p.pairs.get(0).firstExpr, ((TextView) row(page, R.id.recordlist, 0).findViewById(R.id.compare_left)).getText().toString());
        click(page, R.id.bt_confirm);
        assertMark(row(page, R.id.recordlist, 0), R.id.questionId, R.id.result, true);
        assertMark(row(page, R.id.recordlist, 1), R.id.questionId, R.id.result, false);
        assertGraded(p, page, R.id.bt_confirm, p.pairs.size() - 2);
    }

    @Test
    public void addSubTwentyFragment() {
        AddSubTwentyFragment p = new AddSubTwentyFragment(a, 20);
        while (p.numbers.size() < 2) p = new AddSubTwentyFragment(a, 20);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_check);
        for (int i = 0; i < p.numbers.size(); i++) type(row(page, R.id.list, i), R.id.answer_input, p.numbers.get(i).result);
        // Row 1 is overwritten with its result plus one.
        type(row(page, R.id.list, 1), R.id.answer_input, p.numbers.get(1).result + 1);
        click(page, R.id.btn_check);
        assertMark(row(page, R.id.list, 0), R.id.index_text, R.id.content_text, true);
        assertMark(row(page, R.id.list, 1), R.id.index_text, R.id.content_text, false);
        assertGraded(p, page, R.id.btn_check, p.numbers.size() - 2);
    }

    @Test
    public void exercisePageRevealsAnswersAndGrantsOneBoneAProblem() {
        // The page's problems come from the templates of the WordProblems view model.
        ExercisePage p = new ExercisePage(a, 20, new ViewModelProvider(a).get(WordProblems.class).getProblemTemplates());
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        View first = row(page, R.id.equation_list, 0);
        assertEquals(p.items.get(0).subtitle, ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        // Answers start hidden, and tapping a row's title shows them.
        assertEquals(View.GONE, first.findViewById(R.id.answer_input).getVisibility());
        first.findViewById(R.id.title_text).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer_input).getVisibility());
        click(page, R.id.confirm_button);
        assertEquals(View.GONE, page.findViewById(R.id.confirm_button).getVisibility());
        // Confirming hides the button and grants one bone for each item, so the count rises by
        // items.size().
        assertEquals(p.items.size(), bones() - bonesBefore);
    }

    int brick(WallFragment.WallGenerator w, String key) {
        // The letters a to j index these fields in order, so a letter names both a brick's value
        // and its EditText id; "d", for example, gives leftRest.
        return new int[]{w.total, w.leftCount, w.rightCount, w.leftRest, w.sharedCount, w.rightRest,
                w.bottomLeft, w.bottomMiddle, w.bottomRight, w.bottomEnd}["abcdefghij".indexOf(key)];
    }

    @Test
    public void wallFragmentFailsOnAnyWrongBrickEvenIfTheLastIsRight() {
        WallFragment p = new WallFragment(a);
        LinearLayout page = show(p.buildLayout(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.bt_confirm);
        // Three floors use the first six letters and four floors all ten. Taking away requiredKeys
        // leaves the bricks the user fills in.
        String[] open = WallFragment.subtractArrays(Arrays.copyOf(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"}, p.wall.floors == 3 ? 6 : 10), p.wall.requiredKeys);
        for (String k : open) type(page, a.getResources().getIdentifier(k, "id", a.getPackageName()), brick(p.wall, k));
        int firstId = a.getResources().getIdentifier(open[0], "id", a.getPackageName());
        // Only the first open brick is then made one too high.
        type(page, firstId, brick(p.wall, open[0]) + 1);
        click(page, R.id.bt_confirm);
        // After checking, the wrong brick shows the typed value, a comma, then the right one, for
        // example "8,7".
        assertEquals((brick(p.wall, open[0]) + 1) + "," + brick(p.wall, open[0]), ((EditText) page.findViewById(firstId)).getText().toString());
        // A single wrong brick fails the whole wall, giving -1.
        assertGraded(p, page, R.id.bt_confirm, -1);
    }

    @Test
    public void wallFragmentAllRightScoresOne() {
        WallFragment p = new WallFragment(a);
        LinearLayout page = show(p.buildLayout(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // Every letter is typed with its right value, so the whole wall is right and scores 1.
        for (String k : "abcdefghij".split("")) type(page, a.getResources().getIdentifier(k, "id", a.getPackageName()), brick(p.wall, k));
        click(page, R.id.bt_confirm);
        assertEquals(1, p.score);
    }

    /** Both sides 8 with a shared 5 leave no bottom row; a shared count above a rest made one negative. */
    @Test
    public void fourFloorWallsKeepEveryBottomBrickAboveZero() {
        WallFragment p = new WallFragment(a);
        // The fixed seed makes the 400 walls repeatable. Three-floor walls are skipped because
        // they have no bottom row.
        p.random = new Random(3);
        for (int i = 0; i < 400; i++) {
            WallFragment.WallGenerator w = p.new WallGenerator();
            if (w.floors == 3) continue;
            assertTrue(w.toString(), w.bottomLeft > 0 && w.bottomEnd > 0 && w.bottomMiddle >= 0 && w.bottomRight >= 0);
            // The bottom right and end bricks together must make up rightRest.
            assertEquals(w.rightRest, w.bottomRight + w.bottomEnd);
        }
    }

    /** Views made in code, with one or three arguments, have their paints and draw. */
    @Test
    public void rulerAndFractionViewsMadeInCodeDraw() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // RulerView is made with its one- and three-argument constructors and FractionView with
        // one argument; each must measure, lay out and draw at 200×100 without throwing.
        for (View v : new View[]{new RulerView(a), new RulerView(a, null, 0), new FractionView(a)}) {
            v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 200, 100);
            v.draw(canvas);
        }
    }

    @Test
    public void objectMatchExercise() {
        ObjectMatchExercise p = new ObjectMatchExercise(a);
        LinearLayout page = show(p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_confirm);
        for (int i = 0; i < p.imagePairs.size(); i++) {
            Spinner s = row(page, R.id.list, i).findViewById(R.id.image_spinner);
            int answer = p.imagePairs.get(i)[1];
            for (int j = 0; j < 4; j++)
                if ((int) ((Map<String, Object>) s.getItemAtPosition(j)).get("image") == answer) s.setSelection(i == 1 ? (j + 1) % 4 : j);
        }
        click(page, R.id.btn_confirm);
        assertMark(row(page, R.id.list, 0), R.id.complete, R.id.standard, true);
        assertMark(row(page, R.id.list, 1), R.id.complete, R.id.standard, false);
        assertGraded(p, page, R.id.btn_confirm, p.imagePairs.size() - 2);
    }

    @Test
    public void shapeQuizPage() {
        ShapeQuizPage p = new ShapeQuizPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // The shape list shows questionCount shapes.
        assertEquals(p.questionCount, ((RecyclerView) page.findViewById(R.id.shapeList)).getAdapter().getItemCount());
        checkEmpty(p, page, R.id.checkButton);
        // Only the first three rows are answered, and row 1 gets "1" appended to its answer, which
        // makes it wrong.
        for (int i = 0; i < 3; i++) type(row(page, R.id.questionList, i), R.id.answerInput, p.questionPairs.get(i)[1] + (i == 1 ? "1" : ""));
        click(page, R.id.checkButton);
        assertMark(row(page, R.id.questionList, 0), R.id.solve_mark, R.id.solve_check, true);
        assertMark(row(page, R.id.questionList, 1), R.id.solve_mark, R.id.solve_check, false);
        // Two right and one wrong give 1.
        assertGraded(p, page, R.id.checkButton, 1);
    }

    @Test
    public void inferentialCountPage() {
        InferentialCountPage p = new InferentialCountPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.check_button);
        // Row 1 is answered one above its result.
        for (int i = 0; i < p.equations.size(); i++) type(row(page, R.id.qa_list, i), R.id.answer_input, p.equations.get(i).result + (i == 1 ? 1 : 0));
        click(page, R.id.check_button);
        assertMark(row(page, R.id.qa_list, 0), R.id.correct_tag, R.id.correct_answer, true);
        assertMark(row(page, R.id.qa_list, 1), R.id.correct_tag, R.id.correct_answer, false);
        assertGraded(p, page, R.id.check_button, p.equations.size() - 2);
    }

    @Test
    public void doubleHalfPage() {
        DoubleHalfPage p = new DoubleHalfPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.submit_button);
        for (int i = 0; i < p.equations.size(); i++) {
            DoubleHalfPage.DoubleHalfEquation e = p.equations.get(i);
            // The side decides which value is blank: LEFT asks for firstValue in left_input,
            // otherwise secondValue goes in users_answer.
            boolean left = e.side == Catalog.Side.LEFT;
            type(row(page, R.id.answerlist, i), left ? R.id.left_input : R.id.users_answer, (left ? e.firstValue : e.secondValue) + (i == 1 ? 1 : 0));
        }
        click(page, R.id.submit_button);
        assertMark(row(page, R.id.answerlist, 0), R.id.right, R.id.right_answer, true);
        assertMark(row(page, R.id.answerlist, 1), R.id.right, R.id.right_answer, false);
        assertGraded(p, page, R.id.submit_button, p.equations.size() - 2);
    }

    // ---- grade 2 ----

    @Test
    public void thanAndEqualPage() {
        ThanAndEqualPage p = new ThanAndEqualPage(a);
        while (p.items.size() < 2) p = new ThanAndEqualPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_check);
        for (int i = 0; i < p.items.size(); i++)
            type(row(page, R.id.rv_list, i), p.items.get(i).stage == 0 ? R.id.et_index : R.id.et_answer, p.items.get(i).timeLimit + (i == 1 ? 1 : 0));
        click(page, R.id.btn_check);
        assertMark(row(page, R.id.rv_list, 0), R.id.tv_result, R.id.tv_standard, true);
        assertMark(row(page, R.id.rv_list, 1), R.id.tv_result, R.id.tv_standard, false);
        assertGraded(p, page, R.id.btn_check, p.items.size() - 2);
    }

    void answerMoney(View r, EquationQuizPage.EquationCard c, boolean right) {
        // Type 1 cards are answered with a sign, and a wrong answer picks another sign.
        if (c.type == 1) {
            pick(r, R.id.item_spinner, right ? c.operator : otherSign(c.operator));
            return;
        }
        // Fill cards take yuan, jiao and fen in three fields. Zero parts are left blank, and a
        // wrong answer adds one only to the first non-zero part.
        int[] parts = {c.rightHundreds, c.rightTens, c.rightOnes};
        int[] ids = {R.id.et_yuan, R.id.et_jiao, R.id.et_fen};
        boolean first = true;
        for (int k = 0; k < 3; k++)
            if (parts[k] != 0) {
                type(r, ids[k], parts[k] + (!right && first ? 1 : 0));
                first = false;
            }
    }

    @Test
    public void equationQuizPage() {
        EquationQuizPage p = new EquationQuizPage(a);
        while (p.cards.size() < 2) p = new EquationQuizPage(a);
        LinearLayout page = show(p.buildQuizView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.item_btn);
        // Only row 1 is answered wrong.
        for (int i = 0; i < p.cards.size(); i++) answerMoney(row(page, R.id.item_list, i), p.cards.get(i), i != 1);
        click(page, R.id.item_btn);
        for (int i = 0; i < 2; i++) {
            boolean fill = p.cards.get(i).type == 0;
            // The mark views depend on the card type, so each row is checked with the ids of its
            // own kind.
            assertMark(row(page, R.id.item_list, i), fill ? R.id.answer : R.id.item_result, fill ? R.id.answer_source : R.id.item_result_source, i == 0);
        }
        assertGraded(p, page, R.id.item_btn, p.cards.size() - 2);
    }

    void answerLength(View r, InequalityQuiz.Question q, boolean right) {
        // inputMode 1 questions take a sign from a spinner.
        if (q.inputMode == 1) {
            pick(r, R.id.answer_input, right ? q.operator : otherSign(q.operator));
            return;
        }
        // Five amount fields; as with money, zero amounts stay blank and only the first non-zero
        // one is made wrong.
        int[] amounts = {q.rightAmount0, q.rightAmount1, q.rightAmount2, q.rightAmount3, q.rightAmount4};
        int[] ids = {R.id.inputTenKM, R.id.input1, R.id.input2, R.id.input3, R.id.input4};
        boolean first = true;
        for (int k = 0; k < 5; k++)
            if (amounts[k] != 0) {
                type(r, ids[k], amounts[k] + (!right && first ? 1 : 0));
                first = false;
            }
    }

    @Test
    public void inequalityQuiz() {
        // The grade step is set on the view model before the quiz is built, so the quiz is made
        // with step 2 in place.
        new ViewModelProvider(a).get(WordProblems.class).setGradeStep(2);
        InequalityQuiz p = new InequalityQuiz(a);
        while (p.questions.size() < 2) p = new InequalityQuiz(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.checkBtn);
        for (int i = 0; i < p.questions.size(); i++) answerLength(row(page, R.id.list, i), p.questions.get(i), i != 1);
        click(page, R.id.checkBtn);
        for (int i = 0; i < 2; i++) {
            boolean fill = p.questions.get(i).inputMode == 0;
            assertMark(row(page, R.id.list, i), fill ? R.id.studentAnswer : R.id.studentAnswer_2, fill ? R.id.realAnswer : R.id.realAnswer_2, i == 0);
        }
        assertGraded(p, page, R.id.checkBtn, p.questions.size() - 2);
    }

    @Test
    public void clockExerciseAcceptsLeadingZeros() {
        ClockExercise p = new ClockExercise(a, 2);
        while (p.clocks.size() < 2) p = new ClockExercise(a, 2);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_confirm);
        for (int i = 0; i < p.clocks.size(); i++) {
            View r = row(page, R.id.list, i);
            // Hours and minutes are typed with two digits, for example 3 as "03", and row 0 must
            // still be marked right.
            type(r, R.id.hour, String.format("%02d", p.clocks.get(i).hour));
            // Row 1's minute is one too high, making that row wrong.
            type(r, R.id.minute, String.format("%02d", p.clocks.get(i).minute + (i == 1 ? 1 : 0)));
        }
        click(page, R.id.btn_confirm);
        assertMark(row(page, R.id.list, 0), R.id.complete, R.id.standard, true);
        assertMark(row(page, R.id.list, 1), R.id.complete, R.id.standard, false);
        assertGraded(p, page, R.id.btn_confirm, p.clocks.size() - 2);
    }

    @Test
    public void hundredTablePage() {
        HundredTablePage p = new HundredTablePage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.check_button);
        for (int i = 0; i < p.tableQuestions.size(); i++) type(row(page, R.id.qa_list, i), R.id.answer_input, p.tableQuestions.get(i).value + (i == 1 ? 1 : 0));
        click(page, R.id.check_button);
        assertMark(row(page, R.id.qa_list, 0), R.id.correct_tag, R.id.correct_answer, true);
        assertMark(row(page, R.id.qa_list, 1), R.id.correct_tag, R.id.correct_answer, false);
        assertGraded(p, page, R.id.check_button, p.tableQuestions.size() - 2);
    }

    @Test
    public void hundredTableShowsAllItsCellsInTheSession() {
        // Opens a whole session for the hundred table instead of a single page, then finds its
        // grid.
        GridView table = startSession(a, 1, R.string.exercise_hundred_table).exerciseContainer.findViewById(R.id.hundred_table);
        // The grid holds all 100 cells as child views at once.
        assertEquals(100, table.getChildCount());
    }
}
