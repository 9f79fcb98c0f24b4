/*
 * Robolectric tests that bind one ViewHolder to several positions in a row and then check view
 * visibility. Each test builds the real MainActivity, creates exercise objects through page
 * instances and hands them to an adapter. holder and bind then walk a single holder through items
 * that need different views. visible asserts, by resource id, that every view the last bound item
 * needs is VISIBLE. A final test checks that PdfPrintAdapter reports a write failure when its
 * source path does not exist.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.WordProblems;
import app.equation.AtomicQuantity;
import app.equation.Catalog;
import app.exercise.AreaQuizView;
import app.exercise.DateQuestionPage;
import app.exercise.DoubleHalfPage;
import app.exercise.EquationQuizPage;
import app.exercise.InequalityQuiz;
import app.exercise.MulDivPracticeFragment;
import app.exercise.MultiAdditionFragment;
import app.exercise.MultiplyDivideQuizView;
import app.exercise.TimeComparePage;
import app.model.Problem;

/**
 * A RecyclerView reuses a row for another item: each adapter's holder is bound to items of
 * differing kinds in turn, and every view the later item needs must be shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    /**
     * Created fresh for each test by setUp.
     */
    MainActivity a;
    WordProblems model;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Obtained from the activity's ViewModelProvider, so it is the same instance any other
        // request for WordProblems on this activity gets.
        model = new ViewModelProvider(a).get(WordProblems.class);
    }

    /** One holder made in a RecyclerView on the activity, bound to the positions in turn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    RecyclerView.ViewHolder holder(RecyclerView.Adapter ad, int... positions) {
        // Each holder gets a new RecyclerView set as the activity's content, so the row is
        // inflated against a parent attached to the running activity.
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(rv);
        RecyclerView.ViewHolder h = ad.onCreateViewHolder(rv, 0);
        bind(ad, h, positions);
        return h;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    View bind(RecyclerView.Adapter ad, RecyclerView.ViewHolder h, int... positions) {
        // Positions are bound in argument order on the same holder; the callers check only the
        // state left by the final bind.
        for (int p : positions) ad.onBindViewHolder(h, p);
        return h.itemView;
    }

    void visible(View row, int... ids) {
        // The resource entry name is the assertion message, so a failure names the view that
        // stayed hidden. An id absent from the row makes findViewById return null and the check
        // throw.
        for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), View.VISIBLE, row.findViewById(id).getVisibility());
    }

    @SafeVarargs
    static <T> ArrayList<T> list(T... items) {
        // Copied into a java.util.ArrayList because the adapters take ArrayList, and Arrays.asList
        // returns a fixed-size list of another class.
        return new ArrayList<>(Arrays.asList(items));
    }

    static Problem problem(int stage) {
        // Only stage is set; every other field keeps its default.
        Problem p = new Problem();
        p.stage = stage;
        return p;
    }

    @Test
    public void stageRowsShowTheirTermsAndInputsAgain() {
        // Stages 0, 1 and 2, so each position needs its input in a different slot.
        ArrayList<Problem> ps = list(problem(0), problem(1), problem(2));
        // ExerciseAdapter and ReviewAdapter share the same expectations. The holder first shows
        // stage 0, then is rebound to stages 2, 1 and back to 0.
        for (RecyclerView.Adapter<?> ad : Arrays.asList(new ExerciseAdapter(a, ps), new ReviewAdapter(a, ps))) {
            RecyclerView.ViewHolder h = holder(ad, 0);
            // Stage 2 expects the first two terms as text and the third as an input. Stages 1 and
            // 0 move the input to the second and first slots.
            visible(bind(ad, h, 2), R.id.first_text, R.id.second_text, R.id.third_input);
            visible(bind(ad, h, 1), R.id.first_text, R.id.third_text, R.id.second_input);
            visible(bind(ad, h, 0), R.id.second_text, R.id.third_text, R.id.first_input);
        }
        // AnswerAdapter2 and ResultAdapter2 use other view ids but follow the same 0, 1, 0 binding
        // order.
        AnswerAdapter2 fill = new AnswerAdapter2(a, ps);
        RecyclerView.ViewHolder h = holder(fill, 0);
        visible(bind(fill, h, 1), R.id.tv_op, R.id.blank_end);
        visible(bind(fill, h, 0), R.id.tv_expected, R.id.blank_start);
        ResultAdapter2 than = new ResultAdapter2(a, ps);
        h = holder(than, 0);
        visible(bind(than, h, 1), R.id.count_value_left, R.id.et_answer);
        visible(bind(than, h, 0), R.id.count_value_right, R.id.et_index);
    }

    @Test
    public void inequalityAndAreaRowsShowTheirVariantAndUnitsAgain() {
        model.setGradeStep(2);
        InequalityQuiz quiz = new InequalityQuiz(a);
        ArrayList<InequalityQuiz.Question> qs = new ArrayList<>();
        // i = 0, 1, 2 gives inputMode 0, 1, 0 and right amounts 0, 0, 1. Position 2 thus repeats
        // position 0's mode but with non-zero amounts.
        for (int i = 0; i < 3; i++) {
            InequalityQuiz.Question q = quiz.new Question(Catalog.ConversionType.CM_MM);
            q.inputMode = i % 2;
            q.rightAmount0 = q.rightAmount1 = q.rightAmount2 = q.rightAmount3 = q.rightAmount4 = i / 2;
            qs.add(q);
        }
        DetailAdapter detail = new DetailAdapter(a, qs);
        RecyclerView.ViewHolder h = holder(detail, 0);
        // After the mode 1 row, binding the mode 0 row with amounts 1 must bring back the input
        // row and all five input and unit pairs.
        visible(bind(detail, h, 1), R.id.row_compare);
        visible(bind(detail, h, 2), R.id.row_input, R.id.inputTenKM, R.id.unit_km, R.id.input1, R.id.unit_m,
                R.id.input2, R.id.unit_dm, R.id.input3, R.id.unit_cm, R.id.input4, R.id.unit_mm);

        model.setGradeStep(6);
        AreaQuizView area = new AreaQuizView(a);
        ArrayList<AreaQuizView.AreaQuestion> as = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AreaQuizView.AreaQuestion q = area.new AreaQuestion(Catalog.ConversionType.DM_CM);
            // Same pattern for areas: variant 0, 1, 0 with unit counts 0, 0, 1.
            q.variant = i % 2;
            q.rightUnit0Count = q.rightUnit1Count = q.rightUnit2Count = q.rightUnit3Count = q.rightUnit4Count = i / 2;
            as.add(q);
        }
        QuestionAdapter question = new QuestionAdapter(a, as);
        h = holder(question, 0);
        // Variant 1 needs the explanation layout. Binding position 2 afterwards must show the
        // result layout and all five inputs with their unit names again.
        visible(bind(question, h, 1), R.id.explain_layout);
        visible(bind(question, h, 2), R.id.result_layout, R.id.edt_unit_1, R.id.unit0_name, R.id.edt_unit_2,
                R.id.unit1_name, R.id.edt_unit_3, R.id.unit2_name, R.id.edt_unit_4, R.id.unit3_name, R.id.edt_unit_5, R.id.unit4_name);
    }

    @Test
    public void moneyAndTimeCardsShowTheirRowAndUnitsAgain() {
        EquationQuizPage money = new EquationQuizPage(a);
        TimeComparePage time = new TimeComparePage(a);
        ArrayList<EquationQuizPage.EquationCard> cards = new ArrayList<>();
        ArrayList<TimeComparePage.TimeCompareEquation> times = new ArrayList<>();
        // Type 0 with zero amounts, type 1 with zero amounts, then the same two types non-zero.
        for (int i = 0; i < 4; i++) {
            EquationQuizPage.EquationCard c = money.new EquationCard();
            c.type = i % 2;
            // All six money amounts take i / 2, so cards 0 and 1 are all zeros and cards 2 and 3
            // are all ones.
            c.hundreds = c.tens = c.ones = c.rightHundreds = c.rightTens = c.rightOnes = i / 2;
            cards.add(c);
            TimeComparePage.TimeCompareEquation t = time.new TimeCompareEquation();
            t.type = i % 2;
            // All four time parts take the same amount: 0 for the first two equations and 1 for
            // the last two.
            for (AtomicQuantity q : Arrays.asList(t.leftFirst, t.rightFirst, t.leftSecond, t.rightSecond)) q.amount = i / 2;
            times.add(t);
        }
        MoneyAnswerAdapter coins = new MoneyAnswerAdapter(a, cards);
        // The holder is first bound to both zero cards, so whatever they hide is already hidden
        // before the non-zero cards are bound.
        RecyclerView.ViewHolder h = holder(coins, 0, 1);
        // Type 0 with amounts 1 must show the left row and every yuan, jiao and fen view listed
        // for it.
        visible(bind(coins, h, 2), R.id.row_left, R.id.left_yuan_left, R.id.left_jiao_left, R.id.left_fen_left,
                R.id.et_yuan, R.id.left_yuan_label, R.id.et_jiao, R.id.left_jiao_label, R.id.et_fen, R.id.left_fen_label);
        // Binding type 1 with amounts 1 next must show the right row with its amount and label
        // views.
        visible(bind(coins, h, 3), R.id.row_right, R.id.right_yuan_left, R.id.right_jiao_left, R.id.right_fen_left,
                R.id.right_yuan_label, R.id.right_jiao_label, R.id.right_fen_label);
        // The time rows are checked against the same left and right row ids, with the same 0, 1,
        // then 2, 3 order.
        MixedAnswerAdapter mixed = new MixedAnswerAdapter(a, times);
        h = holder(mixed, 0, 1);
        visible(bind(mixed, h, 2), R.id.row_left, R.id.left_yuan_left, R.id.left_jiao_left,
                R.id.numRight1_type0, R.id.left_yuan_label, R.id.numRight2_type0, R.id.left_jiao_label);
        visible(bind(mixed, h, 3), R.id.row_right, R.id.right_yuan_left, R.id.right_jiao_left,
                R.id.right_yuan_label, R.id.right_jiao_label);
    }

    @Test
    public void sideBlankAndRemainderRowsShowTheirInputsAgain() {
        DoubleHalfPage half = new DoubleHalfPage(a);
        ArrayList<DoubleHalfPage.DoubleHalfEquation> es = list(half.new DoubleHalfEquation(), half.new DoubleHalfEquation());
        // One equation per side: position 0 is LEFT and position 1 is RIGHT. The holder then goes
        // from LEFT to RIGHT and back to LEFT.
        es.get(0).side = Catalog.Side.LEFT;
        es.get(1).side = Catalog.Side.RIGHT;
        SideAnswerAdapter side = new SideAnswerAdapter(a, es);
        RecyclerView.ViewHolder h = holder(side, 0);
        visible(bind(side, h, 1), R.id.left_result_textview, R.id.users_answer);
        visible(bind(side, h, 0), R.id.left_input, R.id.right_value_textview);

        DateQuestionPage date = new DateQuestionPage(a);
        // The two questions are built with different constructors, one with three strings and one
        // with four. The holder moves from the first to the second and back.
        BlankAdapter blank = new BlankAdapter(a, list(date.new Question("q", "1", "天"), date.new Question("q", "闰年", "", "")));
        h = holder(blank, 0);
        visible(bind(blank, h, 1), R.id.spinner);
        visible(bind(blank, h, 0), R.id.spinner_container);

        MultiAdditionFragment add = new MultiAdditionFragment(a);
        ArrayList<MultiAdditionFragment.MultiAdditionEquation> ms = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MultiAdditionFragment.MultiAdditionEquation m = add.new MultiAdditionEquation();
            // i = 0, 1, 2 gives hasMissingFirst 0, 1, 0 and addend 0, 1, 1. Position 2 therefore
            // differs from position 0 only in its addend.
            m.hasMissingFirst = i % 2;
            m.addend = i == 0 ? 0 : 1;
            ms.add(m);
        }
        JudgeAdapter judge = new JudgeAdapter(a, ms);
        h = holder(judge, 0);
        // Each rebind must show the views its item needs, even where the previous item had hidden
        // them.
        visible(bind(judge, h, 1), R.id.prev_answer_edt_3, R.id.third_plus_text, R.id.fourth_times_text, R.id.mul_answer_edt_3);
        visible(bind(judge, h, 2), R.id.machine_second_text, R.id.next_answer_edt_3);

        MultiplyDivideQuizView quiz = new MultiplyDivideQuizView(a, Catalog.Operation.DIV, Catalog.DigitType.DOUBLE_DIGIT);
        // One equation from the page's own list is switched to MCL; the other is a new DIV
        // equation with difficulty 1. The holder moves from the first to the second.
        MultiplyDivideQuizView.Equation mcl = quiz.equations.get(0), div = quiz.new Equation(Catalog.Operation.DIV, Catalog.DigitType.DOUBLE_DIGIT);
        mcl.calcMode = Catalog.Operation.MCL;
        div.difficulty = 1;
        ChoiceAdapter3 choice = new ChoiceAdapter3(a, list(mcl, div));
        // The second answer layout must be visible after moving from the MCL item to the
        // difficulty 1 item.
        visible(bind(choice, holder(choice, 0), 1), R.id.answer_2_layout);
        // ChoiceItemAdapter is checked the same way, using MulDivPracticeFragment equations.
        MulDivPracticeFragment practice = new MulDivPracticeFragment(a, Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
        MulDivPracticeFragment.MulDivEquation m0 = practice.equations.get(0);
        MulDivPracticeFragment.MulDivEquation m1 = practice.new MulDivEquation(Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
        m0.mode = Catalog.Operation.MCL;
        m1.difficulty = 1;
        ChoiceItemAdapter item = new ChoiceItemAdapter(a, list(m0, m1));
        visible(bind(item, holder(item, 0), 1), R.id.answer_2_layout);
    }

    @Test
    public void printingAMissingFileReportsTheFailure() throws Exception {
        // A one-element array lets the anonymous callback store a value, since it can capture only
        // effectively final locals.
        String[] failed = {null};
        PrintDocumentAdapter.WriteResultCallback callback = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFailed(CharSequence error) {
                failed[0] = String.valueOf(error);
            }
        };
        // Only this output file is created. The adapter is given its path plus ".missing", a path
        // createTempFile did not create.
        File out = File.createTempFile("print", ".pdf");
        // The output descriptor is open on an existing file, so the only nonexistent file involved
        // is the one passed to the constructor.
        new PdfPrintAdapter(out.getPath() + ".missing").onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE), new CancellationSignal(), callback);
        // String.valueOf turns even a null error into "null". The check therefore passes whenever
        // onWriteFailed was called at all.
        assertNotNull(failed[0]);
    }
}
