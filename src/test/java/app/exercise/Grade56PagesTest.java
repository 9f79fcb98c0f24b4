/*
 * Builds grade 5 and 6 pages on a real activity with local helpers instead of the shared base
 * class. Graded tests fill every row from the page's own data, with row 1 off by one, click the
 * page's check button, and compare the icon resource each mark was created from with the check and
 * error drawables. Self-check tests open question 0, compare its revealed note, and count the
 * bones the check adds through the shared WordProblems model. A few tests instead pin down the
 * generators: arithmetic behind word problems, calendar helpers, removing duplicates, and that
 * text fits on a phone-sized card.
 */
package app.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.WordProblems;
import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.model.Record;

/**
 * Grade 5 and 6 pages, each through its own view and real layout: graded pages get every row
 * answered right except row 1; self-check pages reveal an answer and award one bone a question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class Grade56PagesTest {
    private MainActivity activity;
    private FragmentManager fm;
    private WordProblems model;

    @Before
    public void setUp() {
        // Gives every media source a duration of 100 and no preparation delay, so that sounds
        // played by the activity can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        // The model is taken from the same activity the pages use, so bone totals read here match
        // what the pages award.
        model = new ViewModelProvider(activity).get(WordProblems.class);
    }

    private LinearLayout show(LinearLayout page) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page);
        ShadowLooper.idleMainLooper();
        return page;
    }

    private View row(LinearLayout page, int listId, int position) {
        return ((RecyclerView) page.findViewById(listId)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * String.valueOf lets callers pass numbers or strings, including "" for a blank.
     */
    private static void type(View row, int id, Object text) {
        ((EditText) row.findViewById(id)).setText(String.valueOf(text));
    }

    private static int mark(View row, int id) {
        // Reads the drawable resource id the mark's background was inflated from, so marks are
        // compared by resource rather than by pixels.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Row 0 is marked right, row 1 wrong with its answer shown, and the score nets the rows. */
    private void assertGraded(LinearLayout page, BaseExerciseFragment exercise, int rows, int listId, int markId, int answerId) {
        assertEquals(R.drawable.ic_check, mark(row(page, listId, 0), markId));
        assertEquals(R.drawable.ic_error, mark(row(page, listId, 1), markId));
        assertEquals(View.VISIBLE, row(page, listId, 1).findViewById(answerId).getVisibility());
        // One wrong row among n nets n-1 - 1 = n-2.
        assertEquals(rows - 2, exercise.score);
    }

    /** Taps question 0 open, then checks: the page awards one bone a question. */
    private void assertSelfCheck(LinearLayout page, int listId, int checkId, List<? extends Record> items) {
        View first = row(page, listId, 0);
        first.findViewById(R.id.title_text).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer_input).getVisibility());
        // The revealed note carries a fixed prefix ahead of the record's note text.
        assertEquals("答：" + items.get(0).note, ((TextView) first.findViewById(R.id.answer_note_text)).getText().toString());
        // Bones are counted relative to the total before the click, since earlier awards in the
        // same model are not reset.
        int before = model.getTotalBones();
        page.findViewById(checkId).performClick();
        assertEquals(before + items.size(), model.getTotalBones());
        assertEquals(View.GONE, page.findViewById(checkId).getVisibility());
    }

    @Test
    public void divisionQuizGradesChainedSums() {
        DivisionQuizPage quiz = new DivisionQuizPage(activity);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        for (int i = 0; i < quiz.divisions.size(); i++) {
            // result is the expected value; row 1 gets one more so that it grades wrong.
            type(row(page, R.id.list, i), R.id.answer, quiz.divisions.get(i).result + (i == 1 ? 1 : 0));
        }
        page.findViewById(R.id.btn_check).performClick();
        assertGraded(page, quiz, quiz.divisions.size(), R.id.list, R.id.result, R.id.answer_expected);
    }

    @Test
    public void multiplyDivideQuizTakesQuotientAndRemainder() {
        MultiplyDivideQuizView quiz = new MultiplyDivideQuizView(activity, Catalog.Operation.DIV, Catalog.DigitType.DOUBLE_DIGIT);
        LinearLayout page = show(quiz.buildView(activity.getLayoutInflater(), fm));
        for (int i = 0; i < quiz.equations.size(); i++) {
            View row = row(page, R.id.question_list, i);
            MultiplyDivideQuizView.Equation e = quiz.equations.get(i);
            // The remainder input is hidden when the expected remainder (difficulty) is 0. It is
            // typed anyway, and a hidden field with 0 still grades right.
            assertEquals(e.difficulty == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.answer_2_layout).getVisibility());
            type(row, R.id.answer_input, e.timeLimit + (i == 1 ? 1 : 0));
            type(row, R.id.answer_2, e.difficulty);
        }
        page.findViewById(R.id.btn_check).performClick();
        assertGraded(page, quiz, quiz.equations.size(), R.id.question_list, R.id.index_text, R.id.content_text);
    }

    @Test
    public void dateQuestionsTakeTypedDaysAndChosenYearKinds() {
        DateQuestionPage quiz = new DateQuestionPage(activity);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        // Spinner rows select by position in this display array, so each answer is looked up by
        // its text.
        List<String> kinds = Arrays.asList(activity.getResources().getStringArray(R.array.date_unit_display));
        for (int i = 0; i < quiz.questions.size(); i++) {
            DateQuestionPage.Question q = quiz.questions.get(i);
            View row = row(page, R.id.equation_list, i);
            if (q.answerType.equals("spinner")) {
                // Row 1 swaps one year-kind answer for the other, which keeps it a valid choice
                // that grades wrong.
                String answer = i == 1 ? (q.answer.equals("闰年") ? "平年" : "闰年") : q.answer;
                ((Spinner) row.findViewById(R.id.spinner)).setSelection(kinds.indexOf(answer));
            } else {
                // Typed rows use "0" for row 1 as the wrong number of days.
                type(row, R.id.textView, i == 1 ? "0" : q.answer);
            }
        }
        page.findViewById(R.id.confirm_button).performClick();
        assertGraded(page, quiz, quiz.questions.size(), R.id.equation_list, R.id.correct, R.id.tv_answer);
        // 2000 is divisible by 400, so it is a leap year; 1900 is divisible by 100 but not by 400,
        // so its February has 28 days.
        assertEquals(366, quiz.daysInYear(2000));
        assertEquals(28, quiz.daysInMonth(1900, 2));
        // In 2024, a leap year, season 1 is checked as 91 days.
        assertEquals(91, quiz.daysInSeason(2024, 1));
    }

    @Test
    public void anEmptyAnswerShowsTheHintAndGradesNothing() {
        CalculationPage quiz = new CalculationPage(activity);
        LinearLayout page = show(quiz.buildView(activity.getLayoutInflater(), fm));
        // No answers are typed, so this click should only raise the hint.
        page.findViewById(R.id.page_add_dialog_button).performClick();
        ShadowLooper.idleMainLooper();
        // The hint is found through the fragment manager by its tag, after the looper has run the
        // commit.
        assertNotNull(fm.findFragmentByTag("HintDialogFragment"));
        assertEquals(0, quiz.score);
        // The check button stays visible so the page can still be checked after answering.
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_add_dialog_button).getVisibility());
    }

    private void answerEquations(LinearLayout page, int listId, ArrayList<GeneralEquation> equations) {
        for (int i = 0; i < equations.size(); i++) {
            View row = row(page, listId, i);
            GeneralEquation e = equations.get(i);
            // The remainder container shows only for equations with a nonzero remainder. Typing 0
            // into a hidden remainder keeps those rows right.
            assertEquals(e.remainder.amount == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.container).getVisibility());
            type(row, R.id.et_answer, e.result.amount + (i == 1 ? 1 : 0));
            type(row, R.id.et_remainder, e.remainder.amount);
        }
    }

    @Test
    public void calculationPageGradesResultAndRemainder() {
        CalculationPage quiz = new CalculationPage(activity);
        LinearLayout page = show(quiz.buildView(activity.getLayoutInflater(), fm));
        answerEquations(page, R.id.page_qas, quiz.equations);
        page.findViewById(R.id.page_add_dialog_button).performClick();
        assertGraded(page, quiz, quiz.equations.size(), R.id.page_qas, R.id.tv_index, R.id.tv_remark);
    }

    @Test
    public void fourMixedOperationsGradesResultAndRemainder() {
        FourMixedOperationsFragment quiz = new FourMixedOperationsFragment(activity);
        LinearLayout page = show(quiz.createCalculationView(activity.getLayoutInflater(), fm));
        answerEquations(page, R.id.questions, quiz.equations);
        page.findViewById(R.id.check).performClick();
        assertGraded(page, quiz, quiz.equations.size(), R.id.questions, R.id.tv_index, R.id.tv_remark);
    }

    @Test
    public void calculatorQuizGradesBigSums() {
        CalculatorQuizPage quiz = new CalculatorQuizPage(activity);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        answerEquations(page, R.id.reviewList, quiz.problems);
        page.findViewById(R.id.checkButton).performClick();
        assertGraded(page, quiz, quiz.problems.size(), R.id.reviewList, R.id.tv_index, R.id.tv_remark);
    }

    @Test
    public void mulDivPracticeTakesQuotientAndRemainder() {
        MulDivPracticeFragment quiz = new MulDivPracticeFragment(activity, Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        for (int i = 0; i < quiz.equations.size(); i++) {
            View row = row(page, R.id.equations_list, i);
            MulDivPracticeFragment.MulDivEquation e = quiz.equations.get(i);
            // timeLimit is the integer quotient of index by answer: with index 250 and answer 12
            // it is 20, and the remainder 10 would be in difficulty.
            assertEquals(e.index / e.answer, e.timeLimit);
            type(row, R.id.answer_input, e.timeLimit + (i == 1 ? 1 : 0));
            type(row, R.id.answer_2, e.difficulty);
        }
        page.findViewById(R.id.finish).performClick();
        assertGraded(page, quiz, quiz.equations.size(), R.id.equations_list, R.id.index_text, R.id.content_text);
    }

    @Test
    public void fractionPageTakesNumeratorAndDenominator() {
        FractionPage quiz = new FractionPage(activity, 6);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        for (int i = 0; i < quiz.fractions.size(); i++) {
            View row = row(page, R.id.qa_list, i);
            FractionPage.Fraction f = quiz.fractions.get(i);
            // The grid shows one cell per denominator part, so the drawing matches the fraction.
            assertEquals(f.denominator, ((android.widget.GridView) row.findViewById(R.id.grid_view)).getAdapter().getCount());
            type(row, R.id.numerator_edit, f.numerator);
            // Row 1 keeps the numerator but gets a denominator one too large.
            type(row, R.id.denominator_edit, f.denominator + (i == 1 ? 1 : 0));
        }
        page.findViewById(R.id.check_button).performClick();
        assertGraded(page, quiz, quiz.fractions.size(), R.id.qa_list, R.id.correct_tag, R.id.correct_answer);
    }

    @Test
    public void areaQuizViewTakesAmountsAndComparisonSigns() {
        // The grade step is set before AreaQuizView is built, so the questions are generated for
        // grade 6.
        model.setGradeStep(6);
        AreaQuizView quiz = new AreaQuizView(activity);
        LinearLayout page = show(quiz.buildView(activity.getLayoutInflater(), fm));
        List<String> signs = Arrays.asList(activity.getResources().getStringArray(R.array.compare_signs));
        int[] inputs = {R.id.edt_unit_1, R.id.edt_unit_2, R.id.edt_unit_3, R.id.edt_unit_4, R.id.edt_unit_5};
        for (int i = 0; i < quiz.questions.size(); i++) {
            AreaQuizView.AreaQuestion q = quiz.questions.get(i);
            View row = row(page, R.id.question_list, i);
            // Variant 0 asks for amounts in up to five units; only units with a nonzero count have
            // a field to type into.
            if (q.variant == 0) {
                int[] counts = {q.rightUnit0Count, q.rightUnit1Count, q.rightUnit2Count, q.rightUnit3Count, q.rightUnit4Count};
                for (int u = 0; u < 5; u++) {
                    if (counts[u] != 0) type(row, inputs[u], counts[u] + (i == 1 ? 1 : 0));
                }
            } else {
                // Row 1 picks "<" when the answer is "=" and "=" otherwise, so its sign is never
                // the right one.
                String sign = i == 1 ? (q.relation.equals("=") ? "<" : "=") : q.relation;
                ((Spinner) row.findViewById(R.id.answer_1)).setSelection(signs.indexOf(sign));
            }
        }
        page.findViewById(R.id.btn_check).performClick();
        for (int i = 0; i < 2; i++) {
            boolean amount = quiz.questions.get(i).variant == 0;
            // Each variant puts its mark in a different view, so the view id follows the row's
            // variant.
            assertEquals(i == 0 ? R.drawable.ic_check : R.drawable.ic_error,
                    mark(row(page, R.id.question_list, i), amount ? R.id.is_right_1 : R.id.is_right_2));
        }
        assertEquals(quiz.questions.size() - 2, quiz.score);
    }

    @Test
    public void areaPageGradesTheShadedArea() {
        // Attempt 0 answers with the exact area and attempt 1 with one more, on two fresh pages.
        for (int attempt = 0; attempt < 2; attempt++) {
            AreaPage quiz = new AreaPage(activity);
            AreaPage.AreaCard card = quiz.cards.get(0);
            int shaded = 0;
            // Every cell not marked "o" counts as shaded, and that count must equal the card's
            // area.
            for (String cell : card.cells) if (!cell.equals("o")) shaded++;
            assertEquals(shaded, card.area);
            LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
            type(page, R.id.answer, card.area + attempt);
            page.findViewById(R.id.btn_check).performClick();
            assertEquals(attempt == 0 ? R.drawable.ic_check : R.drawable.ic_error, mark(page, R.id.result));
            assertEquals(attempt == 0 ? 1 : -1, quiz.score);
            // The expected area is revealed only after a wrong answer.
            assertEquals(attempt == 0 ? View.GONE : View.VISIBLE, page.findViewById(R.id.answer_expected).getVisibility());
        }
    }

    @Test
    public void areaGridShowsAllItsCellsInTheSession() {
        // Starts a real session for this exercise and checks that the grid in its container lays
        // out all 100 cells.
        GridView grid = PageTestBase.startSession(activity, 5, R.string.exercise_area_practice).exerciseContainer.findViewById(R.id.grid);
        assertEquals(100, grid.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remainderAndTensRangeAnswersStayOnOneLineInTheCardOnAPhone() {
        View page = PageTestBase.startSession(activity, 5, R.string.exercise_hundred_by_two_digit_division).exerciseContainer;
        RecyclerView list = page.findViewById(R.id.equations_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are reached as laid-out children of the list, and every answer is 0 so that the
            // check reveals the answers.
            type(list.getChildAt(i), R.id.answer_input, 0);
            type(list.getChildAt(i), R.id.answer_2, 0);
        }
        page.findViewById(R.id.finish).performClick();
        ShadowLooper.idleMainLooper();
        int remainderRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup remainder = list.getChildAt(i).findViewById(R.id.answer_2_layout);
            // Only rows that show a remainder are checked; the others have nothing to wrap.
            if (remainder.getVisibility() != View.VISIBLE) continue;
            remainderRows++;
            assertEquals("……", ((TextView) remainder.getChildAt(0)).getText().toString());
            assertEquals(1, ((TextView) list.getChildAt(i).findViewById(R.id.content_text)).getLineCount());
        }
        // The random page must include at least one remainder row, or nothing above was tested.
        assertTrue(remainderRows > 0);

        // A second activity is needed because the consecutive-number card belongs to a different
        // session.
        MainActivity grade1 = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = PageTestBase.startSession(grade1, 0, R.string.exercise_consecutive_numbers).exerciseContainer.findViewById(R.id.layout_main);
        for (int id : new int[] {R.id.et_left1, R.id.et_right1, R.id.et_left2, R.id.et_right2, R.id.et_roundTen}) type(card, id, 1);
        ((View) card.getParent()).findViewById(R.id.btn_check).performClick();
        ShadowLooper.idleMainLooper();
        TextView tens = card.findViewById(R.id.tv_roundDown);
        int[] at = new int[2], cardAt = new int[2];
        tens.getLocationInWindow(at);
        card.getLocationInWindow(cardAt);
        assertEquals(View.VISIBLE, tens.getVisibility());
        assertEquals(1, tens.getLineCount());
        // The right edge of the tens text must not pass the right edge of the card, both taken in
        // window coordinates.
        assertTrue(at[0] + tens.getWidth() <= cardAt[0] + card.getWidth());
    }

    @Test
    public void divisionWordProblemsRevealAnswersAndAwardBones() {
        DivisionFragment quiz = new DivisionFragment(activity);
        for (Record r : quiz.problems) {
            DivisionFragment.DivisionQuestion q = (DivisionFragment.DivisionQuestion) r;
            // Each note must state the question's own answer value.
            assertTrue(q.note.contains(String.valueOf(q.answerValue)));
        }
        LinearLayout page = show(quiz.buildLayout(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.recordlist, R.id.bt_confirm, quiz.problems);
    }

    @Test
    public void areaQuizPageRevealsAnswersAndAwardsBones() {
        AreaQuizPage quiz = new AreaQuizPage(activity);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.list, R.id.btn_check, quiz.questions);
    }

    @Test
    public void plantWordProblemsRevealAnswersAndAwardBones() {
        WordProblemFragment quiz = new WordProblemFragment(activity, "plant");
        for (Record r : quiz.subQuestions) {
            WordProblemFragment.PlantProblem p = (WordProblemFragment.PlantProblem) r;
            // The title ends with the worked equation's final answer.
            assertTrue(p.title, p.title.endsWith("=" + p.finalAnswer));
        }
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.questions, R.id.check, quiz.subQuestions);
    }

    /** Flags with neither end number one less than the gaps; floor n is n-1 flights up. */
    @Test
    public void spacingStoriesCountGapsAndFlights() {
        WordProblemFragment quiz = new WordProblemFragment(activity, "plant");
        for (WordProblems.Problem t : model.getSpacingProblems()) {
            WordProblemFragment.PlantProblem p = quiz.new PlantProblem(t);
            if (t.question.contains("两端都不插")) {
                // For example, a base value of 60 with multiplier 5 gives 12 gaps, and 12 - 1 =
                // 11.
                assertEquals(p.title, p.baseValue / p.multiplier - 1, p.finalAnswer);
            } else if (t.question.contains("台阶")) {
                // For example, a third value of 30 over a base of 4 gives 30 / 3 = 10 per flight,
                // and a multiplier of 7 gives 10 × 6 = 60.
                assertEquals(p.title, p.thirdValue / (p.baseValue - 1) * (p.multiplier - 1), p.finalAnswer);
            }
        }
    }

    /** Two problems made alike are one problem, for records and for equation rows. */
    @Test
    public void equalProblemsAreKeptOnce() {
        WordProblemFragment plants = new WordProblemFragment(activity, "plant");
        MulDivPracticeFragment divisions = new MulDivPracticeFragment(activity, Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
        ArrayList<Record> records = new ArrayList<>();
        ArrayList<app.model.Problem> problems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Resetting the same seed before each build makes the two problems in each pair
            // identical.
            plants.random = new java.util.Random(5);
            records.add(plants.new PlantProblem(model.getSpacingProblems().get(0)));
            divisions.random = new java.util.Random(5);
            problems.add(divisions.new MulDivEquation(Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE));
        }
        // Two equal records and two equal equation rows each collapse to one.
        assertEquals(1, Record.removeDuplicates(records).size());
        assertEquals(1, app.model.Problem.removeDuplicates(problems).size());
    }

    @Test
    public void multiQuestionStoryShowsTheStoryAndItsQuestions() {
        WordProblemFragment quiz = new WordProblemFragment(activity, "MQ");
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        // A multi-question story shows its shared text as the page title, above its list of
        // questions.
        assertEquals(quiz.mqProblem.questionText, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(quiz.mqProblem.questions.size() >= 2);
        assertSelfCheck(page, R.id.questions, R.id.check, quiz.mqProblem.questions);
    }

    @Test
    public void periodicCardCountsTheShapesOfTheWholeRow() {
        PeriodicCard card = new PeriodicCard(activity);
        // Repeating the periodic pattern to the full length counts shapes beyond the part that is
        // shown.
        ArrayList<String> all = card.repeatToLength(card.periodicItems, card.totalNumber);
        int count = 0;
        for (String s : all) if (s.equals(card.selectedShape)) count++;
        assertTrue(card.analysisList.get(0).note.contains(String.valueOf(count)));
        // questionNumber counts from 1, so the item it names is at index questionNumber - 1.
        assertTrue(card.analysisList.get(1).note.contains(all.get(card.questionNumber - 1)));
        LinearLayout page = show(card.createView(activity.getLayoutInflater(), fm));
        // The grid shows only showNumber items, even though the counts above use the whole row.
        assertEquals(card.showNumber, ((android.widget.GridView) page.findViewById(R.id.arranged_flow)).getAdapter().getCount());
        assertSelfCheck(page, R.id.rv_qa, R.id.btnCheck, card.analysisList);
    }

    @Test
    public void speedWordProblemsRevealAnswersAndAwardBones() {
        WordProblemPage quiz = new WordProblemPage(activity);
        LinearLayout page = show(quiz.buildWordProblemView(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.item_list, R.id.item_btn, quiz.items);
    }

    @Test
    public void areaWordProblemsUseAreaOrPerimeterTemplates() {
        String area = activity.getString(R.string.title_area);
        AreaWordProblemPage areaPage = new AreaWordProblemPage(activity, area);
        // Any title other than the area title, here the area title plus a mark, selects perimeter
        // templates.
        AreaWordProblemPage perimeterPage = new AreaWordProblemPage(activity, area + "?");
        // Area templates are told apart by a ":" in their expression, and perimeter templates have
        // none.
        for (Record r : areaPage.problems) assertTrue(((AreaWordProblemPage.WordProblemItem) r).template.expression.contains(":"));
        for (Record r : perimeterPage.problems) assertTrue(!((AreaWordProblemPage.WordProblemItem) r).template.expression.contains(":"));
        LinearLayout page = show(areaPage.createView(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.rv_list, R.id.btn_check, areaPage.problems);
    }

    @Test
    public void mixedOperationWordProblemsRevealAnswersAndAwardBones() {
        // The grade step is set before MixedOperationPage is built so that grade 6 questions are
        // generated.
        model.setGradeStep(6);
        MixedOperationPage quiz = new MixedOperationPage(activity);
        LinearLayout page = show(quiz.createView(activity.getLayoutInflater(), fm));
        assertSelfCheck(page, R.id.qa_list, R.id.check_button, quiz.questions);
    }
}
