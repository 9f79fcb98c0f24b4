/*
 * Builds grade 3 and 4 exercise pages and answers them. Each test makes a page object, inflates
 * its view, mounts it with show, and fills rows from the page's own generated lists, so item i of
 * equations, problems or questions is row i of the list view. It then clicks the check button and
 * reads back the marks and the score. The usual pattern is row 0 right and row 1 off by one, so n
 * rows net n-1 right minus 1 wrong, which is n-2. Pages are random: some tests rebuild a page
 * until it has the shape they need, and others overwrite the generated rows before the view is
 * built so the marks are known in advance.
 */
package app.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.ShapeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.dialog.WordProblems;
import app.equation.Catalog;
import app.model.Problem;

/**
 * The grade 3 and 4 pages, each built through its own view method with its real layout: an empty
 * check shows the hint and grades nothing, then rows are answered right and wrong from the page's
 * own questions and the marks and the score are checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class Grade34PagesTest extends PageTestBase {

    // ---- grade 3 ----

    @Test
    public void fillBlankPage() {
        FillBlankPage p = new FillBlankPage(a);
        // The view must be built and mounted before checkEmpty, because the empty check clicks the
        // real button in the inflated layout.
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.submit_button);
        // Stage 0 puts the blank at the start of the row and any other stage puts it at the end.
        // timeLimit holds the expected number, and row 1 gets one more so that it grades wrong.
        for (int i = 0; i < p.equations.size(); i++) {
            Problem e = p.equations.get(i);
            type(row(page, R.id.answerlist, i), e.stage == 0 ? R.id.blank_start : R.id.blank_end, e.timeLimit + (i == 1 ? 1 : 0));
        }
        click(page, R.id.submit_button);
        assertMark(row(page, R.id.answerlist, 0), R.id.right, R.id.right_answer, true);
        assertMark(row(page, R.id.answerlist, 1), R.id.right, R.id.right_answer, false);
        // With 10 rows there are 9 right (+9) and 1 wrong (-1), which nets 8, that is size() - 2.
        assertGraded(p, page, R.id.submit_button, p.equations.size() - 2);
    }

    /**
     * True when any number typed into the blank would grade right. For × this means the factor
     * that is shown is 0: the answer when stage 0 blanks the first factor, the index when stage 1
     * blanks the second, and never for stage 2. For ÷ it is the listed level 0, index 0, stage 1
     * case. Such a row cannot be made wrong by adding 1.
     */
    boolean anyValue(Problem e) {
        return e.text.equals("×") && (e.stage == 0 ? e.answer : e.index) == 0 && e.stage != 2 || e.text.equals("÷") && e.level == 0 && e.index == 0 && e.stage == 1;
    }

    /**
     * Indexed by Problem.stage, so stage 0, 1 and 2 type into the first, second and third input of
     * a row.
     */
    int[] blanks = {R.id.first_input, R.id.second_input, R.id.third_input};

    @Test
    public void multiplicationQuizPage() {
        MultiplicationQuizPage p = new MultiplicationQuizPage(a);
        while (p.equations.size() < 2 || anyValue(p.equations.get(1))) p = new MultiplicationQuizPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.checkButton);
        for (int i = 0; i < p.equations.size(); i++) {
            Problem e = p.equations.get(i);
            // Rows whose blank accepts any number are allowed at positions other than 1, since any
            // typed value still counts right there.
            type(row(page, R.id.reviewList, i), blanks[e.stage], e.timeLimit + (i == 1 ? 1 : 0));
        }
        click(page, R.id.checkButton);
        assertMark(row(page, R.id.reviewList, 0), R.id.index_text, R.id.content_text, true);
        assertMark(row(page, R.id.reviewList, 1), R.id.index_text, R.id.content_text, false);
        assertGraded(p, page, R.id.checkButton, p.equations.size() - 2);
    }

    /** Makes e the row index × answer = 0, with the factor that stage names blank. */
    void zeroProduct(Problem e, int index, int answer, int stage) {
        e.text = "×";
        e.index = index;
        e.answer = answer;
        e.level = 0;
        e.stage = stage;
        // timeLimit is set to the factor that the stage blanks, which keeps it as the expected
        // answer the other tests type.
        e.timeLimit = stage == 0 ? index : answer;
    }

    @Test
    public void onlyAShownZeroFactorTakesAnyNumber() {
        // Only two rows are needed; the rest are cut so the score depends on these two alone.
        MultiplicationQuizPage p = new MultiplicationQuizPage(a);
        while (p.equations.size() < 2) p = new MultiplicationQuizPage(a);
        p.equations.subList(2, p.equations.size()).clear();
        zeroProduct(p.equations.get(0), 0, 7, 1); // 0 × ? = 0
        zeroProduct(p.equations.get(1), 0, 9, 0); // ? × 9 = 0
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // Row 0 is 0 × ? = 0 with the shown factor 0, so 3 grades right even though the stored
        // answer is 7.
        type(row(page, R.id.reviewList, 0), R.id.second_input, 3);
        // Row 1 is ? × 9 = 0, where only 0 fits; 5 × 9 = 45, so 5 grades wrong.
        type(row(page, R.id.reviewList, 1), R.id.first_input, 5);
        click(page, R.id.checkButton);
        assertMark(row(page, R.id.reviewList, 0), R.id.index_text, R.id.content_text, true);
        assertMark(row(page, R.id.reviewList, 1), R.id.index_text, R.id.content_text, false);
        // One right (+1) and one wrong (-1) net 0.
        assertEquals(0, p.score);
    }

    @Test
    public void divisionRemainderPageNeedsBothParts() {
        DivisionRemainderPage p = new DivisionRemainderPage(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // Each quotient is filled in from level first, so the empty check that follows proves that
        // a missing remainder alone still counts as no answer.
        for (int i = 0; i < p.equations.size(); i++) type(row(page, R.id.answerlist, i), R.id.users_answer, p.equations.get(i).level);
        // A quotient without its remainder is still an empty answer.
        checkEmpty(p, page, R.id.submit_button);
        for (int i = 0; i < p.equations.size(); i++) {
            // difficulty holds the expected remainder; row 1's remainder is one too high, so it
            // grades wrong even though its quotient is right.
            type(row(page, R.id.answerlist, i), R.id.users_remainder, p.equations.get(i).difficulty + (i == 1 ? 1 : 0));
        }
        click(page, R.id.submit_button);
        View wrong = row(page, R.id.answerlist, 1);
        assertMark(row(page, R.id.answerlist, 0), R.id.right, R.id.right_quotient, true);
        assertMark(wrong, R.id.right, R.id.right_quotient, false);
        // A wrong row shows the full correct answer, quotient, comma and remainder, not just the
        // quotient.
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.right_remainder).getVisibility());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.comma).getVisibility());
        assertGraded(p, page, R.id.submit_button, p.equations.size() - 2);
    }

    /**
     * hasMissingFirst 0 means the multiplier is the blank, which goes in the next field; otherwise
     * the multiplicand goes in the previous field. The addend always goes in its own field.
     */
    void answer(View v, MultiAdditionFragment.MultiAdditionEquation e, int main, Object addend) {
        type(v, e.hasMissingFirst == 0 ? R.id.next_answer_edt_3 : R.id.prev_answer_edt_3, main);
        type(v, R.id.mul_answer_edt_3, addend);
    }

    @Test
    public void multiAdditionFragment() {
        MultiAdditionFragment p = new MultiAdditionFragment(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.finish);
        for (int i = 0; i < p.equations.size(); i++) {
            MultiAdditionFragment.MultiAdditionEquation e = p.equations.get(i);
            // Picks the factor that the row leaves blank, matching the field that answer() types
            // into.
            int main = e.hasMissingFirst == 0 ? e.multiplier : e.multiplicand;
            // A row with no addend gets an empty string rather than "0", matching a blank addend
            // input.
            answer(row(page, R.id.equations_list, i), e, main + (i == 1 ? 1 : 0), e.addend == 0 ? "" : e.addend);
        }
        click(page, R.id.finish);
        assertMark(row(page, R.id.equations_list, 0), R.id.result, R.id.mul_first_p, true);
        assertMark(row(page, R.id.equations_list, 1), R.id.result, R.id.mul_first_p, false);
        assertGraded(p, page, R.id.finish, p.equations.size() - 2);
    }

    @Test
    public void aWrongAddendShowsItAndNoAddendNeedsNoInput() {
        MultiAdditionFragment p = new MultiAdditionFragment(a);
        // Two rows are kept and overwritten with fixed numbers, so the marks and the score are
        // known before the view is built.
        p.equations.subList(2, p.equations.size()).clear();
        // Each entry is multiplicand, multiplier, addend and hasMissingFirst: 3 × 4 + 0 with the
        // multiplier blank, and 5 × 6 + 2 with the multiplicand blank.
        int[][] sums = {{3, 4, 0, 0}, {5, 6, 2, 1}};
        for (int i = 0; i < 2; i++) {
            MultiAdditionFragment.MultiAdditionEquation e = p.equations.get(i);
            e.multiplicand = sums[i][0];
            e.multiplier = sums[i][1];
            e.addend = sums[i][2];
            e.hasMissingFirst = sums[i][3];
            // sum is recomputed so that it agrees with the replaced parts: 12 and 32.
            e.sum = e.multiplicand * e.multiplier + e.addend;
        }
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        View noAddend = row(page, R.id.equations_list, 0), withAddend = row(page, R.id.equations_list, 1);
        assertEquals(View.GONE, noAddend.findViewById(R.id.mul_answer_edt_3).getVisibility());
        // 4 is the missing multiplier and the addend is left blank, so row 0 is right.
        answer(noAddend, p.equations.get(0), 4, "");
        // 5 is the right multiplicand, but the addend 3 is not 2, so row 1 is wrong on the addend
        // alone.
        answer(withAddend, p.equations.get(1), 5, 3);
        click(page, R.id.finish);
        assertMark(noAddend, R.id.result, R.id.mul_first_p, true);
        assertMark(withAddend, R.id.result, R.id.mul_first_p, false);
        // The wrong row reveals the expected addend 2 in its second answer slot.
        assertEquals("2", ((TextView) withAddend.findViewById(R.id.mul_second_p)).getText().toString());
        assertEquals(View.VISIBLE, withAddend.findViewById(R.id.mul_second_p).getVisibility());
        assertEquals(0, p.score);
    }

    /** A word-problem page lists its problems, a tap on a question shows its answer, and the check
     * awards one bone a problem. */
    void wordProblems(BaseExerciseFragment p, LinearLayout page, int list, int count, int check) {
        // Mounting happens here, so callers pass the freshly built view straight in.
        show(page);
        assertTrue(count > 0);
        // The list must hold exactly one row per generated problem.
        assertEquals(count, ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount());
        View first = row(page, list, 0);
        assertFalse(((TextView) first.findViewById(R.id.title_text)).getText().toString().isEmpty());
        // Tapping the question title is what reveals that row's answer input.
        first.findViewById(R.id.title_text).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer_input).getVisibility());
        click(page, check);
        assertEquals(View.GONE, page.findViewById(check).getVisibility());
        // Only bones() is checked after the click, so the page's count must equal the whole award:
        // one per problem.
        assertEquals(count, bones());
    }

    @Test
    public void wordProblemPage2() {
        WordProblems vm = new ViewModelProvider(a).get(WordProblems.class);
        // The 100 is passed to the page unchanged; the test relies only on the wordProblems list
        // the page builds.
        WordProblemPage2 p = new WordProblemPage2(a, 100, vm.getTemplates());
        wordProblems(p, p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()), R.id.answerlist, p.wordProblems.size(), R.id.submit_button);
    }

    OddEvenPage oddEven() {
        OddEvenPage p = new OddEvenPage(a, 100);
        while (p.gridState.answers.size() == p.gridState.table.size()) p = new OddEvenPage(a, 100);
        return p;
    }

    /**
     * Taps every answer cell. When extra is true it also taps the first non-answer cell and then
     * clears the flag, so at most one extra cell is selected. With table [1,2,3,4] and answers
     * {2,4}, the taps are 1, 2 and 4.
     */
    void tapCells(View page, OddEvenPage p, boolean extra) {
        for (int i = 0; i < p.gridState.table.size(); i++) {
            boolean answer = p.gridState.answers.contains(p.gridState.table.get(i));
            if (answer || extra) row(page, R.id.rv_list, i).performClick();
            if (!answer) extra = false;
        }
    }

    @Test
    public void oddEvenPageWantsExactlyTheAnswers() {
        OddEvenPage p = oddEven();
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_check);
        // Tapping exactly the answer cells makes the single grid one right item, which scores 1.
        tapCells(page, p, false);
        click(page, R.id.btn_check);
        assertMark(page, R.id.tv_result, R.id.rv_answer, true);
        assertGraded(p, page, R.id.btn_check, 1);

        // One cell too many is wrong, and the answer grid is shown.
        OddEvenPage q = oddEven();
        LinearLayout page2 = show(q.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        tapCells(page2, q, true);
        // The page records the extra tap in its selection, one more than the answers.
        assertEquals(q.gridState.answers.size() + 1, q.gridState.selected.size());
        click(page2, R.id.btn_check);
        assertMark(page2, R.id.tv_result, R.id.rv_answer, false);
        // The single grid graded wrong scores -1.
        assertEquals(-1, q.score);
    }

    // ---- grade 4 ----

    @Test
    public void multiplicationExercise() {
        MultiplicationExercise p = new MultiplicationExercise(a);
        // This page builds its view through buildView rather than createView.
        LinearLayout page = show(p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_confirm);
        for (int i = 0; i < p.problems.size(); i++) {
            // level is used as the expected product for the third input; row 1 is one too high.
            type(row(page, R.id.list, i), R.id.third_input, p.problems.get(i).level + (i == 1 ? 1 : 0));
        }
        click(page, R.id.btn_confirm);
        assertMark(row(page, R.id.list, 0), R.id.index_text, R.id.content_text, true);
        assertMark(row(page, R.id.list, 1), R.id.index_text, R.id.content_text, false);
        assertGraded(p, page, R.id.btn_confirm, p.problems.size() - 2);
    }

    @Test
    public void compareTenThousandFragment() {
        CompareTenThousandFragment p = new CompareTenThousandFragment(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btn_check);
        for (int i = 0; i < p.questions.size(); i++) {
            // The list is typed more broadly, so each entry is cast to CompareQuestion to read its
            // expected operator.
            String sign = ((CompareTenThousandFragment.CompareQuestion) p.questions.get(i)).operator;
            // otherSign gives a sign different from the right one, making row 1 wrong.
            pick(row(page, R.id.list, i), R.id.answer_input, i == 1 ? otherSign(sign) : sign);
        }
        click(page, R.id.btn_check);
        assertMark(row(page, R.id.list, 0), R.id.index_text, R.id.content_text, true);
        assertMark(row(page, R.id.list, 1), R.id.index_text, R.id.content_text, false);
        assertGraded(p, page, R.id.btn_check, p.questions.size() - 2);
    }

    @Test
    public void numbersAreReadInChineseWords() {
        // An inner-class instance needs an outer page, so one is built just to reach toChinese.
        CompareTenThousandFragment.CompareQuestion q = new CompareTenThousandFragment(a).new CompareQuestion();
        // The cases cover trailing zeros (100, 110, 2300) and zeros inside a number (1005, 1010,
        // 9099), where a single zero word must appear once between digits.
        assertEquals("一百", q.toChinese(100));
        assertEquals("一百一十", q.toChinese(110));
        assertEquals("一千零五", q.toChinese(1005));
        assertEquals("一千零一十", q.toChinese(1010));
        assertEquals("二千三百", q.toChinese(2300));
        assertEquals("九千零九十九", q.toChinese(9099));
    }

    @Test
    public void timeComparePageGradesConversionsAndComparisons() {
        TimeComparePage p = new TimeComparePage(a);
        // Rebuild until there are at least three rows and both types, conversion (type 0) and
        // comparison, so that each type has its own wrong row.
        while (p.equations.size() < 3 || p.equations.stream().allMatch(e -> e.type == 0) || p.equations.stream().noneMatch(e -> e.type == 0)) {
            p = new TimeComparePage(a);
        }
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.submit_button);
        // The first row of each kind is answered wrong, the others right.
        boolean[] wrong = new boolean[p.equations.size()], seen = new boolean[2];
        for (int i = 0; i < p.equations.size(); i++) {
            TimeComparePage.TimeCompareEquation e = p.equations.get(i);
            View v = row(page, R.id.answerlist, i);
            // seen is indexed by type, so only the first row of each type is answered wrong.
            wrong[i] = !seen[e.type];
            seen[e.type] = true;
            if (e.type == 0) {
                // A part whose amount is 0 has no input, and its blank counts as 0.
                int first = e.leftSecond.amount, second = e.rightSecond.amount;
                // When the first part has an amount, the extra 1 goes there.
                if (first != 0) type(v, R.id.numRight1_type0, first + (wrong[i] ? 1 : 0));
                // When the first part is empty, the second part carries the error instead.
                if (second != 0) type(v, R.id.numRight2_type0, second + (wrong[i] && first == 0 ? 1 : 0));
            } else {
                pick(v, R.id.spinner_compare, wrong[i] ? otherSign(e.operator) : e.operator);
            }
        }
        click(page, R.id.submit_button);
        for (int i = 0; i < p.equations.size(); i++) {
            View v = row(page, R.id.answerlist, i);
            // The two types put their marks and revealed answers in different views.
            if (p.equations.get(i).type == 0) assertMark(v, R.id.timeRight_type0, R.id.timeRight_right_type0, !wrong[i]);
            else assertMark(v, R.id.wrong, R.id.wrong_right, !wrong[i]);
        }
        // Two rows are wrong, one per type, so n rows net (n-2) - 2: with 6 rows, 4 - 2 = 2.
        assertGraded(p, page, R.id.submit_button, p.equations.size() - 4);
    }

    @Test
    public void timeWordProblemPage() {
        WordProblems vm = new ViewModelProvider(a).get(WordProblems.class);
        TimeWordProblemPage p = new TimeWordProblemPage(a, vm.getTimeProblems());
        // Exactly four time problems are expected, and the check button here has the id addCubes.
        wordProblems(p, p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()), R.id.rv, 4, R.id.addCubes);
    }

    @Test
    public void timeWordProblemsWorkOutTheirAnswers() {
        WordProblems vm = new ViewModelProvider(a).get(WordProblems.class);
        TimeWordProblemPage p = new TimeWordProblemPage(a, vm.getTimeProblems());
        for (WordProblems.Problem t : vm.getTimeProblems()) {
            // Items draw random numbers, so each template is built 20 times to hit different
            // values, including wrap-around ones.
            for (int k = 0; k < 20; k++) {
                TimeWordProblemPage.ProblemItem item = p.new ProblemItem(t);
                for (String s : new String[]{item.title, item.subtitle, item.note}) {
                    // No placeholder token may be left in the text, and no doubled unit word.
                    assertFalse(t.expression + ": " + s, s.matches(".*(num[ABC]|clock[ABC]|hour[AB]|minute[AB]|answer|分钟分钟).*"));
                }
                String e = t.expression;
                // Declared after the item is built: from here on, a in this loop is this int, not
                // the field passed to the page constructor. A missing number counts as 0.
                int a = item.numA == null ? 0 : item.numA.amount, b = item.numB == null ? 0 : item.numB.amount;
                // A hand that passes 12 goes round once more.
                if (e.equals("(numB-numA)×5")) assertEquals((b > a ? b - a : b - a + 12) * 5, item.answer.amount);
                if (e.equals("numB-numA")) assertEquals(b > a ? b - a : b - a + 12, item.answer.amount);
                // Clock differences and sums are compared in seconds, so carries between hours and
                // minutes do not matter.
                if (e.equals("clockB-clockA")) assertEquals(item.timeB.getInSeconds() - item.timeA.getInSeconds(), item.resultTime.getInSeconds());
                if (e.startsWith("clockA+")) assertEquals(item.timeA.getInSeconds() + item.timeB.getInSeconds(), item.resultTime.getInSeconds());
                if (e.equals("hourB-hourA")) assertTrue(item.resultTime.getInSeconds() > 0);
                // Each worked title must include an equation.
                assertTrue(e + " " + item.title, item.title.contains("="));
            }
        }
    }

    @Test
    public void consecutiveNumberCard() {
        ConsecutiveNumberCard p = new ConsecutiveNumberCard(a);
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.btnCheck);
        // The neighbours and the tens range are derived from target. With t = 47 they are 46 and
        // 48, and 50 and 40.
        int t = p.target;
        type(page, R.id.et_answer, t);
        // Neighbours and tens may come in either order.
        type(page, R.id.et_neighbor_1, t - 1);
        type(page, R.id.et_neighbor_2, t + 1);
        type(page, R.id.et_tens_range_1, t / 10 * 10 + 10);
        type(page, R.id.et_tens_range_2, t / 10 * 10);
        // The nearest ten given is the other one.
        type(page, R.id.et_nearest_ten, t % 10 > 5 ? t / 10 * 10 : t / 10 * 10 + 10);
        click(page, R.id.btnCheck);
        assertMark(page, R.id.cc_1, R.id.tv_answer_1, true);
        assertMark(page, R.id.cc_2, R.id.tv_answer_2, true);
        assertMark(page, R.id.cc_3, R.id.tv_answer_3, true);
        assertMark(page, R.id.cc_4, R.id.tv_answer_4, false);
        // Three right marks and one wrong mark net 2.
        assertGraded(p, page, R.id.btnCheck, 2);
    }

    @Test
    public void shapePage() {
        // The grade step must be set before ShapePage is built, because the options list depends
        // on it; grade 4 gives nine options.
        new ViewModelProvider(a).get(WordProblems.class).setGradeStep(4);
        ShapePage p = new ShapePage(a);
        assertEquals(9, p.options.size());
        LinearLayout page = show(p.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        checkEmpty(p, page, R.id.check_button);
        // shapeName turns the drawn shape into the option text to pick.
        pick(page, R.id.answer_input, p.shapeName(p.shape));
        click(page, R.id.check_button);
        assertMark(page, R.id.correct_tag, R.id.correct_answer, true);
        assertGraded(p, page, R.id.check_button, 1);

        ShapePage q = new ShapePage(a);
        LinearLayout page2 = show(q.createView(a.getLayoutInflater(), a.getSupportFragmentManager()));
        // Chooses option 0 unless it is the right name, in which case option 1 is chosen, so the
        // pick is always wrong.
        pick(page2, R.id.answer_input, q.options.get(q.options.get(0).equals(q.shapeName(q.shape)) ? 1 : 0));
        click(page2, R.id.check_button);
        assertMark(page2, R.id.correct_tag, R.id.correct_answer, false);
        assertEquals(-1, q.score);
    }

    @Test
    public void otherGradesNameOnlyIsoscelesAndEquilateralTriangles() {
        new ViewModelProvider(a).get(WordProblems.class).setGradeStep(5);
        assertEquals(Arrays.asList("等腰三角形", "等边三角形", ""), new ShapePage(a).options);
    }

    @Test
    public void wordProblemPage3() {
        WordProblems vm = new ViewModelProvider(a).get(WordProblems.class);
        WordProblemPage3 p = new WordProblemPage3(a, 100, vm.getTemplates());
        // The check button here is page_add_dialog_button, and the row count comes from equations.
        wordProblems(p, p.buildView(a.getLayoutInflater(), a.getSupportFragmentManager()), R.id.page_qas, p.equations.size(), R.id.page_add_dialog_button);
    }

    /** Angles in degrees at each corner of a drawn triangle, and its side lengths. */
    double[][] triangle(Catalog.AngleType kind) {
        ShapeView v = new ShapeView(a);
        v.setShape(kind);
        // outline is read as flat x,y pairs, one pair per corner.
        float[] p = v.outline();
        double[][] r = new double[2][3];
        for (int i = 0; i < 3; i++) {
            // j and k are the other two corners, taken cyclically: for i = 2 they are 0 and 1.
            int j = (i + 1) % 3, k = (i + 2) % 3;
            double ux = p[2 * j] - p[2 * i], uy = p[2 * j + 1] - p[2 * i + 1];
            double wx = p[2 * k] - p[2 * i], wy = p[2 * k + 1] - p[2 * i + 1];
            // The corner angle is acos of the dot product over the two lengths, turned into
            // degrees.
            r[0][i] = Math.toDegrees(Math.acos((ux * wx + uy * wy) / Math.hypot(ux, uy) / Math.hypot(wx, wy)));
            // Only the side from i to the next corner is stored, so each of the three sides is
            // counted once.
            r[1][i] = Math.hypot(ux, uy);
        }
        // Sorting makes [0][2] the largest angle and [1] the side lengths in ascending order, so
        // callers need not know the corner order.
        Arrays.sort(r[0]);
        Arrays.sort(r[1]);
        return r;
    }

    @Test
    public void shapeViewDrawsEachKindAsNamed() {
        // The one-degree margins around 90 allow for float rounding in the drawn corners.
        assertTrue(triangle(Catalog.AngleType.ACUTE_TRIANGLE)[0][2] < 89);
        assertEquals(90, triangle(Catalog.AngleType.RIGHT_TRIANGLE)[0][2], 0.5);
        assertTrue(triangle(Catalog.AngleType.OBTUSE_TRIANGLE)[0][2] > 91);
        double[] iso = triangle(Catalog.AngleType.ISOSCELES_TRIANGLE)[1], equal = triangle(Catalog.AngleType.EQUILATERAL_TRIANGLE)[1];
        // Isosceles means the two longest sides match and the base is clearly shorter; the latter
        // excludes an equilateral shape.
        assertTrue(Math.abs(iso[1] - iso[2]) < 1e-3 && iso[1] - iso[0] > 0.1);
        // Sorted, equal first and last sides mean all three are equal.
        assertEquals(equal[0], equal[2], 1e-3);
        ShapeView v = new ShapeView(a);
        float[] opening = new float[3];
        Catalog.AngleType[] angles = {Catalog.AngleType.ACUTE_ANGLE, Catalog.AngleType.RIGHT_ANGLE, Catalog.AngleType.OBTUSE_ANGLE};
        for (int i = 0; i < 3; i++) {
            v.setShape(angles[i]);
            // For angle shapes the first outline value is compared as the opening in degrees.
            opening[i] = v.outline()[0];
        }
        assertTrue(opening[0] < 90 && opening[1] == 90 && opening[2] > 90);
        v.setShape(Catalog.AngleType.PENTAGON);
        // Ten floats are five x,y corners.
        assertEquals(10, v.outline().length);
    }
}
