/*
 * Builds a paged arithmetic worksheet as a RecyclerView adapter, where each row is a page with a
 * title, a page number and a column of sections, one per knowledge-point key. The constructor
 * reads the grade from the WordProblems view model. For each selected point of that grade it calls
 * a fill method, which generates questions through the exercise pages' inner classes and appends
 * them to one of the list fields. onBindViewHolder later splits a page's comma-separated keys,
 * inflates a section per key and hands the matching list to a bind method, which sets the header
 * and attaches a child adapter carrying the current answerState. The lists are filled in the
 * constructor, so switching between question and answer view through setAnswerState rebinds the
 * same questions rather than generating new ones.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.equation.GeneralEquation;
import app.R;

import app.adapter2.AnswerAdapter;
import app.adapter2.AnswerListAdapter;
import app.adapter2.AreaAdapter;
import app.adapter2.CalendarAdapter;
import app.adapter2.CategoryAdapter;
import app.adapter2.ChoiceAdapter;
import app.adapter2.ClockAdapter;
import app.adapter2.CoinAdapter;
import app.adapter2.ColorCodedAdapter;
import app.adapter2.ColoredItemAdapter;
import app.adapter2.DualRowAdapter;
import app.adapter2.ExerciseAdapter;
import app.adapter2.ExpressionAdapter;
import app.adapter2.GridAdapter;
import app.adapter2.NestedListAdapter;
import app.adapter2.NestedListAdapter2;
import app.adapter2.NumberAdapter;
import app.adapter2.NumberedItemAdapter;
import app.adapter2.QuizAnswerAdapter;
import app.adapter2.RecognitionAdapter;
import app.adapter2.ScoreAdapter;
import app.adapter2.ScoreAdapter2;
import app.adapter2.SignCompareAdapter;
import app.adapter2.SummaryAdapter;

import app.equation.Utils.Equation;
import app.equation.Utils.WordProblemGenerator;

import app.model.Problem;
import app.model.Record;

import app.dialog.WordProblems;

import app.exercise.AreaPage;
import app.exercise.AreaQuizPage;
import app.exercise.AreaQuizView;
import app.exercise.AreaWordProblemPage;
import app.exercise.CalculationPage;
import app.exercise.CalculatorQuizPage;
import app.exercise.ClockExercise;
import app.exercise.CompareFragment;
import app.exercise.CompareTenThousandFragment;
import app.exercise.DateQuestionPage;
import app.exercise.DivisionFragment;
import app.exercise.DivisionQuizPage;
import app.exercise.DivisionRemainderPage;
import app.exercise.EquationQuizPage;
import app.exercise.FillBlankPage;
import app.exercise.FourMixedOperationsFragment;
import app.exercise.FractionPage;
import app.exercise.InequalityQuiz;
import app.exercise.MixedOperationPage;
import app.exercise.MultiAdditionFragment;
import app.exercise.MulDivPracticeFragment;
import app.exercise.MultiplicationExercise;
import app.exercise.MultiplicationQuizPage;
import app.exercise.MultiplyDivideQuizView;
import app.exercise.OddEvenPage;
import app.exercise.PeriodicCard;
import app.exercise.ThanAndEqualPage;
import app.exercise.TimeComparePage;
import app.exercise.TimeWordProblemPage;
import app.exercise.WallFragment;
import app.exercise.WordProblemFragment;
import app.exercise.WordProblemPage;

import java.util.ArrayList;
import java.util.Random;

/**
 * Outer adapter whose rows are worksheet pages. It is declared on the raw RecyclerView.Adapter
 * type, so onCreateViewHolder returns a plain ViewHolder and onBindViewHolder casts it back to
 * ExerciseHolder. The class is also the click listener of every page view it inflates, and it
 * forwards those clicks to listener.
 */
public class PracticeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Log tag, the simple class name; every Log.e call in this class uses it, including the ones
     * that trace each generated question.
     */
    public static final String TAG = PracticeAdapter.class.getSimpleName();

    /**
     * Receives page clicks from onClick; it stays null until setOnItemClickListener is called, and
     * onClick checks for null before forwarding.
     */
    public ItemClickListener listener;
    /**
     * Set in onAttachedToRecyclerView and read by onClick to turn a clicked page view back into
     * its adapter position.
     */
    public RecyclerView recyclerView;
    /**
     * Zero shows questions; any other value makes onBindViewHolder append the answer suffix to the
     * page title. The value is also handed to every child adapter at bind time, so a change
     * reaches the sections only through the rebind that setAnswerState starts.
     */
    public int answerState = 0;

    /**
     * One generator shared by the fill methods for drawing templates, operations and conversion
     * types; it is also passed into Equation and WordProblemGenerator and given to
     * RecognitionAdapter.
     */
    public Random random = new Random();

    /**
     * Filled by the add-sub point of grades 1 to 4, with a maximum of 20, 100, 100 and 1000
     * respectively; only one grade branch runs per adapter, so the list holds one grade's
     * equations.
     */
    public ArrayList<Equation> addSubEquations = new ArrayList<>();
    /**
     * Shared by one_step (grade 1, maximum 20) and one_step_100 (grades 2 and 3, maximum 100);
     * bindOneStepSection shows it in each case.
     */
    public ArrayList<Record> oneStepItems = new ArrayList<>();
    public ArrayList<WallFragment.WallGenerator> wallItems = new ArrayList<>();
    /**
     * Each NumberPair in it was created with its grade's maximum: 20, 100 or 1000.
     */
    public ArrayList<CompareFragment.NumberPair> signCompareItems = new ArrayList<>();
    public ArrayList<Problem> comparisonItems = new ArrayList<>();
    public ArrayList<EquationQuizPage.EquationCard> coinItems = new ArrayList<>();
    public ArrayList<InequalityQuiz.Question> unitConversionItems = new ArrayList<>();
    /**
     * Filled by grade 2's clock point and grade 4's clock_3 point, each time with three ClockItems
     * built for the view model's grade.
     */
    public ArrayList<ClockExercise.ClockItem> clockItems = new ArrayList<>();
    public ArrayList<Problem> blankItems = new ArrayList<>();
    public ArrayList<Problem> tableItems = new ArrayList<>();
    public ArrayList<Problem> divisionItems = new ArrayList<>();
    public ArrayList<MultiAdditionFragment.MultiAdditionEquation> multiAdditionItems = new ArrayList<>();
    public ArrayList<Record> wordProblemItems = new ArrayList<>();
    /**
     * Three grids from fillNumberTables, laid out three per row by bindOddEvenSection.
     */
    public ArrayList<OddEvenPage.GridState> numberTableItems = new ArrayList<>();
    public ArrayList<Problem> repeatItems = new ArrayList<>();
    public ArrayList<TimeComparePage.TimeCompareEquation> timeConversionItems = new ArrayList<>();
    public ArrayList<CompareTenThousandFragment.CompareQuestion> numberCompareItems = new ArrayList<>();
    public ArrayList<Record> timeWordItems = new ArrayList<>();
    /**
     * Grade 5 mixed_1 items, shown two per row by bindChainSection through SummaryAdapter.
     */
    public ArrayList<DivisionQuizPage.DivisionItem> chainItems = new ArrayList<>();
    /**
     * Grade 5 mixed_number items; fillMixedEquations chooses each one's operation and digit type
     * at random.
     */
    public ArrayList<Problem> oneDigitItems = new ArrayList<>();
    /**
     * The six lists from here to divThreeItems belong to grade 5. fillEquations fills each with
     * one Operation and DigitType pair, and selectItemsByKey finds each again by its point key.
     */
    public ArrayList<Problem> mclTenItems = new ArrayList<>();
    public ArrayList<Problem> mclDoubleItems = new ArrayList<>();
    public ArrayList<Problem> mclThreeItems = new ArrayList<>();
    public ArrayList<Problem> divTenItems = new ArrayList<>();
    public ArrayList<Problem> divDoubleItems = new ArrayList<>();
    public ArrayList<Problem> divThreeItems = new ArrayList<>();
    /**
     * At most three questions, copied in order from a DateQuestionPage.
     */
    public ArrayList<DateQuestionPage.Question> yearItems = new ArrayList<>();
    /**
     * Shared by grade 5's calc_set_a and grade 6's calc_set_b, both filled by fillCalcSetA and
     * shown by bindMixedCalcSection.
     */
    public ArrayList<GeneralEquation> calcItems = new ArrayList<>();
    /**
     * Grade 5 solve_problem items: two each from the area, division and plant template banks.
     */
    public ArrayList<Record> problemItems = new ArrayList<>();
    public ArrayList<Record> areaWordItems = new ArrayList<>();
    public ArrayList<Record> shoppingItems = new ArrayList<>();
    public ArrayList<Record> treePlantingItems = new ArrayList<>();
    /**
     * Two multi-question problems drawn without repetition from the "MQ" template bank; they are
     * added without a duplicate pass.
     */
    public ArrayList<WordProblemFragment.MqProblem> multiQuestionItems = new ArrayList<>();
    /**
     * Holds the single card that addPeriodCard adds for grade 5's chart_2 point.
     */
    public ArrayList<PeriodicCard> periodCards = new ArrayList<>();
    /**
     * Grade 6 area conversion questions, each with one of two conversion types.
     */
    public ArrayList<AreaQuizView.AreaQuestion> unitItems = new ArrayList<>();
    /**
     * Grade 6 area cards, one per fresh AreaPage.
     */
    public ArrayList<AreaPage.AreaCard> areaItems = new ArrayList<>();
    public ArrayList<Problem> twoDigitItems = new ArrayList<>();
    /**
     * The six lists from here to divMultiItems are grade 6's. fillDivisionEquations fills each
     * with one Operation and ProductType pair, and selectItemsByKey finds each again.
     */
    public ArrayList<Problem> tenThousandItems = new ArrayList<>();
    public ArrayList<Problem> doubleMultiItems = new ArrayList<>();
    public ArrayList<Problem> threeMultiItems = new ArrayList<>();
    public ArrayList<Problem> divTenDigitItems = new ArrayList<>();
    public ArrayList<Problem> divDoubleDigitItems = new ArrayList<>();
    public ArrayList<Problem> divMultiItems = new ArrayList<>();
    public ArrayList<GeneralEquation> calcSetCItems = new ArrayList<>();
    public ArrayList<GeneralEquation> tableCalcItems = new ArrayList<>();
    /**
     * Grade 6 solve_problem items: eight slots drawn from three problem sources plus a
     * mixed-operation bank.
     */
    public ArrayList<Record> mixedTableItems = new ArrayList<>();
    /**
     * The four library lists are grade 6's; selectWordItems maps each one to the same point string
     * whose constructor branch fills it.
     */
    public ArrayList<Record> multiplyLibraryItems = new ArrayList<>();
    public ArrayList<Record> areaPerimeterLibraryItems = new ArrayList<>();
    public ArrayList<Record> perimeterLibraryItems = new ArrayList<>();
    public ArrayList<Record> mixedOperationLibraryItems = new ArrayList<>();
    /**
     * Grade 6 fraction items, built with the view model's grade.
     */
    public ArrayList<FractionPage.Fraction> recognitionItems = new ArrayList<>();

    /**
     * Used for resources, for inflation and as the host of every exercise page built here. Several
     * fill methods cast it to Activity, and fillLengthConversions casts it to ViewModelStoreOwner,
     * so those points need a context of those types.
     */
    public Context context;
    /**
     * The only inflater used, for page rows and for the sections inside them.
     */
    public LayoutInflater inflater;
    /**
     * One entry per page; an entry is a comma-separated run of point keys, and each key becomes a
     * section on that page.
     */
    public ArrayList<String> pageKeys;
    /**
     * Every chosen point string. The constructor fills a list only for points found here, and a
     * section's number is the key's one-based position in this list.
     */
    public ArrayList<String> selectedKeys;
    /**
     * Supplies the grade, which picks both the constructor's fill branch and onBindViewHolder's
     * section branch. It also supplies the template lists for one-step and time word problems.
     */
    public WordProblems viewModel;
    /**
     * Page title; onBindViewHolder shows it on every page, with the answer suffix when answerState
     * is not 0.
     */
    public String title;

    /**
     * Resolves the string resource to its text and tests membership in selectedKeys, so a point
     * counts only when the stored key matches the current resource text exactly. With selectedKeys
     * holding the add_sub text, containsPoint(R.string.add_sub) is true and
     * containsPoint(R.string.wall) is false.
     */
    public final boolean containsPoint(int resId) {
        return selectedKeys.contains(context.getResources().getString(resId));
    }

    /**
     * Stores the arguments, then generates the questions of every selected point for the view
     * model's grade, so all question data exists before the first bind. The assignments come first
     * because containsPoint reads context and selectedKeys, and the fill methods read viewModel
     * and context. A grade outside 1 to 6 fills nothing, and a selected key that is not in that
     * grade's branch is ignored.
     */
    public PracticeAdapter(Context c, ArrayList<String> pageKeys, int answerState, WordProblems viewModel, String title, ArrayList<String> selectedKeys) {
        context = c;
        // Fetched as a system service; onCreateViewHolder and onBindViewHolder both inflate
        // through it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pageKeys = pageKeys;
        this.selectedKeys = selectedKeys;
        this.answerState = answerState;
        this.viewModel = viewModel;
        this.title = title;
        // Only the first matching grade branch runs. Each branch tests its points independently,
        // so any subset may be filled, in the order the branch lists them rather than the order of
        // selectedKeys.
        if (this.viewModel.getGrade() == 1) {
            if (containsPoint(R.string.add_sub)) {
                // Ten draws, with 20 passed as the maximum to each Equation.
                fillAddSubEquations(addSubEquations, 10, 20);
            }
            if (containsPoint(R.string.one_step)) {
                // Three one-step word problems with a maximum of 20; grades 2 and 3 use 100.
                fillOneStepItems(oneStepItems, 3, 20);
            }
            if (containsPoint(R.string.wall)) {
                // Three number walls, each from its own WallFragment.
                fillWallItems(wallItems, 3, 20);
            }
            if (containsPoint(R.string.multiply_20)) {
                // Ten sign comparisons, with 20 handed to the CompareFragment and to every
                // NumberPair.
                fillSignCompareItems(signCompareItems, 10, 20);
            }
        } else if (this.viewModel.getGrade() == 2) {
            if (containsPoint(R.string.add_sub_100)) {
                fillAddSubEquations(addSubEquations, 10, 100);
            }
            if (containsPoint(R.string.one_step_100)) {
                fillOneStepItems(oneStepItems, 3, 100);
            }
            if (containsPoint(R.string.multiply_100)) {
                fillSignCompareItems(signCompareItems, 10, 100);
            }
            if (containsPoint(R.string.compare)) {
                // Fills comparisonItems, which bindComparisonSection shows through ScoreAdapter.
                fillCompareEquations(comparisonItems, 10, 20);
            }
            if (containsPoint(R.string.rmb_2)) {
                // coinItems gets ten EquationQuizPage cards, shown by bindCoinSection.
                fillCurrencyEquations(coinItems, 10, 100);
            }
            if (containsPoint(R.string.time_conversion_2)) {
                // The grade 2 and grade 5 conversion points both fill unitConversionItems.
                // fillLengthConversions chooses the conversion types from the grade.
                fillLengthConversions(unitConversionItems, 10, 100);
            }
            if (containsPoint(R.string.clock)) {
                // Three clock faces; fillClockItems takes the grade from the view model.
                fillClockItems(clockItems, 3, 100);
            }
        } else if (this.viewModel.getGrade() == 3) {
            if (containsPoint(R.string.add_sub_100)) {
                fillAddSubEquations(addSubEquations, 10, 100);
            }
            if (containsPoint(R.string.one_step_100)) {
                fillOneStepItems(oneStepItems, 3, 100);
            }
            if (containsPoint(R.string.fill_blank)) {
                // Fills blankItems, shown two per row by bindBlankSection.
                fillBlankItems(blankItems, 10, 100);
            }
            if (containsPoint(R.string.multi_addition)) {
                // The multi_addition point fills tableItems, which bindMultiplicationTableSection
                // shows.
                fillMultiplicationTableItems(tableItems, 10, 100);
            }
            if (containsPoint(R.string.two_divisions)) {
                // Ten division-with-remainder items go into divisionItems, shown by
                // bindDivisionSection.
                fillDivisionItems(divisionItems, 10, 100);
            }
            if (containsPoint(R.string.mixed)) {
                fillMultiAdditionItems(multiAdditionItems, 10, 100);
            }
            if (containsPoint(R.string.word_problems_2)) {
                // The word_problems_2 point draws three GeneralEquation word problems into
                // wordProblemItems, which bindMultDivWordSection shows.
                fillWordProblems(wordProblemItems, 3, 100);
            }
            if (containsPoint(R.string.chart)) {
                // Three grids; the 100 reaches OddEvenPage as its cols argument.
                fillNumberTables(numberTableItems, 3, 100);
            }
        } else if (this.viewModel.getGrade() == 4) {
            if (containsPoint(R.string.repeat)) {
                // Ten MultiplicationExercise items go into repeatItems, shown by
                // bindRepeatSection.
                fillRepeatItems(repeatItems, 10);
            }
            if (containsPoint(R.string.clock_3)) {
                // Same clockItems list as grade 2's clock point, but the ClockItems are built with
                // grade 4.
                fillClockItems(clockItems, 3, 10);
            }
            if (containsPoint(R.string.rmb)) {
                // The rmb point fills timeConversionItems, which bindTimeConversionSection shows.
                fillTimeConversionItems(timeConversionItems, 10);
            }
            if (containsPoint(R.string.multiply)) {
                // Sign comparisons with 1000 as the maximum.
                fillSignCompareItems(signCompareItems, 10, 1000);
            }
            if (containsPoint(R.string.add_sub_1000)) {
                // Add-sub equations with 1000 as the maximum.
                fillAddSubEquations(addSubEquations, 10, 1000);
            }
            if (containsPoint(R.string.number_compare)) {
                // Ten CompareTenThousandFragment questions, shown by bindNumberCompareSection.
                fillNumberCompareItems(numberCompareItems, 10);
            }
            if (containsPoint(R.string.linear_calc)) {
                // The linear_calc point fills timeWordItems, which bindTimeWordSection shows.
                fillTimeWordItems(timeWordItems, 3);
            }
            if (containsPoint(R.string.four_operations)) {
                // Shares wordProblemItems with the grade 3 word_problems_2 point. Both
                // bindFourOperationsSection and bindMultDivWordSection read this list.
                fillFourOperationItems(wordProblemItems, 3);
            }
        } else if (this.viewModel.getGrade() == 5) {
            if (containsPoint(R.string.mixed_1)) {
                // The mixed_1 point fills chainItems for bindChainSection.
                fillChainItems(chainItems, 10);
            }
            if (containsPoint(R.string.mixed_number)) {
                // The mixed_number point fills oneDigitItems for bindOneDigitSection.
                fillMixedEquations(oneDigitItems, 10);
            }
            if (containsPoint(R.string.year_month_day)) {
                // Copies up to three DateQuestionPage questions into yearItems.
                fillYearItems(yearItems, 3);
            }
            if (containsPoint(R.string.time_conversion)) {
                fillLengthConversions(unitConversionItems, 10, 100);
            }
            if (containsPoint(R.string.calc_set_a)) {
                // Fills calcItems from the CalculationPage template bank; grade 6's calc_set_b
                // fills the same list with the same method.
                fillCalcSetA(calcItems, 10);
            }
            if (containsPoint(R.string.solve_problem)) {
                // Grade 5 solve_problem: six word problems, two from each of three template banks,
                // go into problemItems.
                fillMixedPlantItems(problemItems, 6);
            }
            if (containsPoint(R.string.applied_problems)) {
                // Two problems from the "MQ" bank go into multiQuestionItems, shown by
                // bindAppliedSection through NestedListAdapter2.
                fillMultiQuestionItems(multiQuestionItems, 2);
            }
            if (containsPoint(R.string.chart_2)) {
                // A single PeriodicCard goes into periodCards for bindPeriodSection.
                addPeriodCard(periodCards, 1);
            }
            if (containsPoint(R.string.mcl_10_1000_equation)) {
                // Each of the six calls below writes its own list. onBindViewHolder routes all six
                // keys to bindLookupSection, which finds each list again through selectItemsByKey.
                fillEquations(mclTenItems, 10, Catalog.Operation.MCL, Catalog.DigitType.TEN_AND_THOUSANDS);
            }
            if (containsPoint(R.string.mcl_double_equation)) {
                fillEquations(mclDoubleItems, 10, Catalog.Operation.MCL, Catalog.DigitType.DOUBLE_DIGIT);
            }
            if (containsPoint(R.string.mcl_three_equation)) {
                fillEquations(mclThreeItems, 10, Catalog.Operation.MCL, Catalog.DigitType.THREE_DIGITS);
            }
            if (containsPoint(R.string.div_10_1000_equation)) {
                fillEquations(divTenItems, 10, Catalog.Operation.DIV, Catalog.DigitType.TEN_AND_THOUSANDS);
            }
            if (containsPoint(R.string.div_double_equation)) {
                fillEquations(divDoubleItems, 10, Catalog.Operation.DIV, Catalog.DigitType.DOUBLE_DIGIT);
            }
            if (containsPoint(R.string.div_three_equation)) {
                fillEquations(divThreeItems, 10, Catalog.Operation.DIV, Catalog.DigitType.THREE_DIGITS);
            }
            if (containsPoint(R.string.period_problem)) {
                // areaWordItems comes from the AreaQuizPage templates and is shown by
                // bindAreaWordSection.
                fillAreaWordItems(areaWordItems, 2);
            }
            if (containsPoint(R.string.time_word_problem)) {
                // shoppingItems comes from the DivisionFragment templates and is shown by
                // bindShoppingSection.
                fillShoppingItems(shoppingItems, 2);
            }
            if (containsPoint(R.string.applied_problem_2)) {
                // treePlantingItems comes from the "plant" template bank and is shown by
                // bindTreePlantingSection.
                fillPlantProblems(treePlantingItems, 2);
            }
        } else if (this.viewModel.getGrade() == 6) {
            if (containsPoint(R.string.calc_set_b)) {
                // calc_set_b reuses fillCalcSetA and calcItems, and onBindViewHolder shows it
                // through bindMixedCalcSection, as with grade 5's calc_set_a.
                fillCalcSetA(calcItems, 10);
            }
            if (containsPoint(R.string.area_conversion)) {
                // Ten area conversions go into unitItems for bindUnitSection.
                fillUnitItems(unitItems, 10, 100);
            }
            if (containsPoint(R.string.area_calc)) {
                // One AreaPage card goes into areaItems for bindAreaSection.
                fillAreaItems(areaItems, 1);
            }
            if (containsPoint(R.string.mixed_division)) {
                // mixed_division fills twoDigitItems with a random mix of multiplication and
                // division product types.
                fillMixedDivisionEquations(twoDigitItems, 10);
            }
            if (containsPoint(R.string.calc_set_c)) {
                // calc_set_c fills calcSetCItems through fillCalcSetC, and bindCalcSetSection
                // shows it.
                fillCalcSetC(calcSetCItems, 10);
            }
            if (containsPoint(R.string.solve_problem)) {
                // Grade 6 solve_problem fills mixedTableItems with eight items for
                // bindSolveSectionB, unlike grade 5's problemItems.
                fillMixedTableItems(mixedTableItems, 8);
            }
            if (containsPoint(R.string.calc_table)) {
                // Four calculator questions go into tableCalcItems for bindCalcTableSection.
                fillCalcTableItems(tableCalcItems, 4);
            }
            if (containsPoint(R.string.recognition_fraction)) {
                // Four fractions go into recognitionItems for bindRecognitionSection.
                fillRecognitionItems(recognitionItems, 4);
            }
            if (containsPoint(R.string.multiply_library)) {
                // Each of the four library points fills the list that selectWordItems returns for
                // the same key, which is how bindLibrarySection finds it.
                fillMultiplyLibraryItems(multiplyLibraryItems, 3);
            }
            if (containsPoint(R.string.division_library)) {
                // division_library pairs with areaPerimeterLibraryItems;
                // fillAreaPerimeterLibraryItems builds its page from the division_library text.
                fillAreaPerimeterLibraryItems(areaPerimeterLibraryItems, 3);
            }
            if (containsPoint(R.string.fraction_library)) {
                // fraction_library pairs with perimeterLibraryItems, built from the
                // fraction_library page.
                fillPerimeterLibraryItems(perimeterLibraryItems, 3);
            }
            if (containsPoint(R.string.plant_library)) {
                // plant_library fills mixedOperationLibraryItems with four mixed-operation word
                // problems.
                fillMixedOperationLibraryItems(mixedOperationLibraryItems, 4);
            }
            if (containsPoint(R.string.ten_and_thousands_multiply_string)) {
                // The six product-type calls write separate lists that bindLookupSectionB finds
                // again by key through selectItemsByKey. The first three pass Operation.MCL and
                // the rest pass Operation.DIV.
                fillDivisionEquations(tenThousandItems, 10, Catalog.Operation.MCL, Catalog.ProductType.TEN_AND_THOUSANDS_M_DOUBLE);
            }
            if (containsPoint(R.string.double_multiply_string)) {
                fillDivisionEquations(doubleMultiItems, 10, Catalog.Operation.MCL, Catalog.ProductType.DOUBLE_M_DOUBLE);
            }
            if (containsPoint(R.string.three_multiply_string)) {
                fillDivisionEquations(threeMultiItems, 10, Catalog.Operation.MCL, Catalog.ProductType.THREE_M_DOUBLE);
            }
            if (containsPoint(R.string.two_and_three_divide_ten_and_thousands_string)) {
                fillDivisionEquations(divTenDigitItems, 10, Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS);
            }
            if (containsPoint(R.string.two_and_three_divide_double_string)) {
                fillDivisionEquations(divDoubleDigitItems, 10, Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
            }
            if (containsPoint(R.string.multi_divide_string)) {
                fillDivisionEquations(divMultiItems, 10, Catalog.Operation.DIV, Catalog.ProductType.MULTI_D_DOUBLE);
            }
        }
    }

    /**
     * Builds count FillBlankEquation objects from one shared FillBlankPage, passes them through
     * Problem.removeDuplicates and appends the result to items. Most fill methods below follow the
     * same build, reduce and append steps, each with its own page type and reducing method.
     */
    public final void fillBlankItems(ArrayList<Problem> items, int count, int maxNumber) {
        ArrayList<Problem> equations = new ArrayList<>();
        FillBlankPage fillBlankPage = new FillBlankPage(context);
        for (int i = 0; i < count; i++) {
            // An inner-class instance, so it needs the enclosing page created above; the page
            // itself is not added to items.
            FillBlankPage.FillBlankEquation equationItem = fillBlankPage.new FillBlankEquation();
            equations.add(equationItem);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        // ArrayList.clone is a shallow copy, so items receives the same element objects; the cast
        // is unchecked because clone returns Object.
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Creates count NumberPair items with the same maxNumber given to their CompareFragment, then
     * appends what CompareFragment.uniqueList returns. Callers pass 20, 100 or 1000 depending on
     * grade.
     */
    public final void fillSignCompareItems(ArrayList<CompareFragment.NumberPair> items, int count, int maxNumber) {
        ArrayList<CompareFragment.NumberPair> equations = new ArrayList<>();
        CompareFragment compareFragment = new CompareFragment(context, maxNumber);
        for (int i = 0; i < count; i++) {
            CompareFragment.NumberPair equationItem = compareFragment.new NumberPair(maxNumber);
            // Logs every generated pair at error level under TAG.
            Log.e(TAG, "equation is " + equationItem.toString());
            equations.add(equationItem);
        }
        ArrayList<CompareFragment.NumberPair> clonedEquations = CompareFragment.uniqueList(equations);
        items.addAll((ArrayList<CompareFragment.NumberPair>) clonedEquations.clone());
    }

    /**
     * Each Equation is either a multiplication or a division and uses either three or two digits,
     * drawn independently, so each of the four combinations has a 1/4 chance per draw. The view is
     * built with fixed MCL and DOUBLE_DIGIT arguments, and each Equation receives its own drawn
     * pair.
     */
    public final void fillMixedEquations(ArrayList<Problem> items, int count) {
        ArrayList<Problem> equations = new ArrayList<>();
        MultiplyDivideQuizView view = new MultiplyDivideQuizView(context,
                Catalog.Operation.MCL, Catalog.DigitType.DOUBLE_DIGIT);
        ArrayList<Catalog.DigitType> digitTypes = new ArrayList<Catalog.DigitType>() {{
            add(Catalog.DigitType.THREE_DIGITS);
            add(Catalog.DigitType.DOUBLE_DIGIT);
        }};
        for (int i = 0; i < 10; i++) {
            // nextBoolean gives MCL and DIV half the draws each; the digit-type index below is
            // drawn separately from two entries.
            Catalog.Operation operation = random.nextBoolean() ?
                    Catalog.Operation.MCL : Catalog.Operation.DIV;
            Catalog.DigitType digitType = digitTypes.get(random.nextInt(digitTypes.size()));
            MultiplyDivideQuizView.Equation equation = view.new Equation(operation, digitType);
            Log.e(TAG, "equation: " + equation.toString());
            equations.add(equation);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Builds count ThanAndEqualPage EquationItems, logging each as it is made, and appends the
     * Problem.removeDuplicates result.
     */
    public final void fillCompareEquations(ArrayList<Problem> items, int count, int maxNumber) {
        ArrayList<Problem> equations = new ArrayList<>();
        ThanAndEqualPage thanAndEqualPage = new ThanAndEqualPage(context);
        for (int i = 0; i < count; i++) {
            ThanAndEqualPage.EquationItem equationItem = thanAndEqualPage.new EquationItem();
            Log.e(TAG, "Compare_2 equation is " + equationItem.toString());
            equations.add(equationItem);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Builds count TimeCompareEquation items from one TimeComparePage and appends what
     * TimeComparePage.removeDuplicates returns; grade 4's rmb point calls it with ten.
     */
    public final void fillTimeConversionItems(ArrayList<TimeComparePage.TimeCompareEquation> items, int count) {
        ArrayList<TimeComparePage.TimeCompareEquation> equations = new ArrayList<>();
        TimeComparePage timeComparePage = new TimeComparePage(context);
        for (int i = 0; i < count; i++) {
            TimeComparePage.TimeCompareEquation equationItem = timeComparePage.new TimeCompareEquation();
            equations.add(equationItem);
        }
        ArrayList<TimeComparePage.TimeCompareEquation> clonedEquations = TimeComparePage.removeDuplicates(equations);
        items.addAll((ArrayList<TimeComparePage.TimeCompareEquation>) clonedEquations.clone());
    }

    /**
     * Draws count templates without repetition. The page built from getTimeProblems must hold at
     * least count templates, or nextInt(0) throws IllegalArgumentException. For example, count 3
     * with exactly 3 templates uses all of them.
     */
    public final void fillTimeWordItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        // The page is built from viewModel.getTimeProblems(), and every draw below reads and
        // shrinks timePage.templates.
        TimeWordProblemPage timePage = new TimeWordProblemPage(context, viewModel.getTimeProblems());
        for (int i = 0; i < count; i++) {
            WordProblems.Problem problem = timePage.templates.get(random.nextInt(timePage.templates.size()));
            TimeWordProblemPage.ProblemItem problemItem = timePage.new ProblemItem(problem);
            equations.add(problemItem);
            // The ProblemItem already holds the drawn problem, so removing it from the page's list
            // only narrows the later draws.
            timePage.templates.remove(problem);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Appends exactly three GridStates, given index 0, 1 and 2, from one OddEvenPage built with
     * cols. Unlike most fill methods it adds to the given list directly, with no duplicate pass.
     */
    public final void fillNumberTables(ArrayList<OddEvenPage.GridState> equations, int rows, int cols) {
        OddEvenPage oddEvenPage = new OddEvenPage(context, cols);
        for (int i = 0; i < 3; i++) {
            OddEvenPage.GridState item = oddEvenPage.new GridState(i);
            Log.e(TAG, "numberTable = " + item.toString());
            equations.add(item);
        }
    }

    /**
     * Builds count Equations with the shared Random and maxNumber, then appends what
     * Equation.removeDuplicates returns. Grade 1 passes 20, grades 2 and 3 pass 100, and grade 4
     * passes 1000.
     */
    public final void fillAddSubEquations(ArrayList<Equation> items, int count, int maxNumber) {
        ArrayList<Equation> equations = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Equation equation = new Equation(random, maxNumber);
            // The log line joins toString() and result with no separator between them.
            Log.e(TAG, "equation = " + equation.toString() + equation.result);
            equations.add(equation);
        }
        ArrayList<Equation> clonedEquations = Equation.removeDuplicates(equations);
        items.addAll((ArrayList<Equation>) clonedEquations.clone());
    }

    /**
     * Builds count MultiplicationEquation items from one MultiplicationQuizPage and reduces them
     * with Problem.removeDuplicates; they land in tableItems.
     */
    public final void fillMultiplicationTableItems(ArrayList<Problem> items, int count, int maxNumber) {
        ArrayList<Problem> equations = new ArrayList<>();
        MultiplicationQuizPage multiplicationQuizPage = new MultiplicationQuizPage(context);
        for (int i = 0; i < count; i++) {
            MultiplicationQuizPage.MultiplicationEquation item = multiplicationQuizPage.new MultiplicationEquation();
            equations.add(item);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Copies the page's first questions in order, at most three. With five questions it copies
     * indexes 0 to 2, with two it copies both, and with none it adds nothing. No new questions are
     * generated and no duplicate pass runs.
     */
    public final void fillYearItems(ArrayList<DateQuestionPage.Question> items, int count) {
        DateQuestionPage dateQuestionPage = new DateQuestionPage(context);
        int actualCount = Math.min(dateQuestionPage.questions.size(), 3);
        for (int i = 0; i < actualCount; i++) {
            items.add(dateQuestionPage.questions.get(i));
        }
    }

    /**
     * fill one-step equations
     */
    public final void fillOneStepItems(ArrayList<Record> items, int count, int maxNumber) {
        // A new generator is built per problem, each with the shared Random and the problem templates
        // from viewModel.
        ArrayList<Record> equations = new ArrayList<>();
        // Each WordProblemGenerator is itself added as a Record, and Record.removeDuplicates then
        // reduces the list.
        for (int i = 0; i < count; i++) {
            WordProblemGenerator wordProblemGenerator = new WordProblemGenerator(random, maxNumber, viewModel.getProblemTemplates());
            equations.add(wordProblemGenerator);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Builds count word problems, each from one of three operation settings chosen by
     * random.nextInt(3). Index 0 passes the list of × and -, index 1 passes the single ×, and
     * index 2 passes the list of × and +, so each setting has a 1/3 chance per problem.
     */
    public final void fillWordProblems(ArrayList<Record> items, int count, int maxNumber) {
        ArrayList<Record> equations = new ArrayList<>();
        ArrayList<String> operations1 = new ArrayList<String>() {{
            add("×");
            add("-");
        }};
        ArrayList<String> operations2 = new ArrayList<String>() {{
            add("×");
            add("+");
        }};
        for (int i = 0; i < count; i++) {
            GeneralEquation equation;
            int operationIndex = random.nextInt(3);
            if (operationIndex == 0) {
                equation = new GeneralEquation((Activity) context, operations1,
                        100, 10, Catalog.QuestionType.WORD_PROBLEM);
            } else if (operationIndex == 1) {
                equation = new GeneralEquation((Activity) context, "×",
                        100, 10, Catalog.QuestionType.WORD_PROBLEM);
            } else {
                equation = new GeneralEquation((Activity) context, operations2,
                        100, 10, Catalog.QuestionType.WORD_PROBLEM);
            }
            // Only the problem record goes into the list; the GeneralEquation itself is dropped.
            equations.add(equation.problem);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Draws four of nine operation settings without repetition and builds a word problem from
     * each. Single-symbol settings go through the String constructor of GeneralEquation, and
     * two-symbol settings go through the list constructor.
     */
    public final void fillFourOperationItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        // Nine settings: four single symbols and five two-symbol pairs. No two are equal, which
        // matters because the removal below finds the drawn list by equals.
        ArrayList<ArrayList<String>> operations = new ArrayList<>();
        operations.add(new ArrayList<String>() {{
            add("÷");
        }});
        operations.add(new ArrayList<String>() {{
            add("×");
        }});
        operations.add(new ArrayList<String>() {{
            add("+");
        }});
        operations.add(new ArrayList<String>() {{
            add("-");
        }});
        operations.add(new ArrayList<String>() {{
            add("×");
            add("-");
        }});
        operations.add(new ArrayList<String>() {{
            add("×");
            add("+");
        }});
        operations.add(new ArrayList<String>() {{
            add("+");
            add("+");
        }});
        operations.add(new ArrayList<String>() {{
            add("-");
            add("-");
        }});
        operations.add(new ArrayList<String>() {{
            add("-");
            add("+");
        }});

        for (int i = 0; i < 4; i++) {
            // Each removal shrinks the bank, so the four draws pick from 9, 8, 7 and 6 settings,
            // and no setting repeats within a call.
            ArrayList<String> ops = operations.get(random.nextInt(operations.size()));
            operations.remove(ops);
            GeneralEquation equation;
            // A one-element list is unwrapped: for example, [÷] becomes the String ÷.
            if (ops.size() == 1) {
                equation = new GeneralEquation((Activity) context,
                        ops.get(0),
                        100, 10, Catalog.QuestionType.WORD_PROBLEM);
            } else {
                equation = new GeneralEquation((Activity) context,
                        ops,
                        100, 10, Catalog.QuestionType.WORD_PROBLEM);
            }
            // A null problem is skipped, so fewer than four records can reach the duplicate pass.
            if (equation.problem != null)
                equations.add(equation.problem);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Each wall comes from the wall field of a new WallFragment; count walls are appended
     * directly, without a duplicate pass.
     */
    public final void fillWallItems(ArrayList<WallFragment.WallGenerator> items, int count, int colCount) {
        for (int i = 0; i < count; i++) {
            WallFragment wallFragment = new WallFragment(context);
            WallFragment.WallGenerator item = wallFragment.wall;
            Log.e(TAG, "wall = " + item.toString());
            items.add(item);
        }
    }

    /**
     * Builds count EquationCard items from one EquationQuizPage, logs each, then reduces them with
     * EquationQuizPage.removeDuplicates before appending to coinItems.
     */
    public final void fillCurrencyEquations(ArrayList<EquationQuizPage.EquationCard> items, int count, int maxPrice) {
        ArrayList<EquationQuizPage.EquationCard> equations = new ArrayList<>();
        EquationQuizPage equationQuizPage = new EquationQuizPage(context);
        for (int i = 0; i < count; i++) {
            EquationQuizPage.EquationCard equationItem = equationQuizPage.new EquationCard();
            Log.e(TAG, "Rmb_2 equation is " + equationItem.toString());
            equations.add(equationItem);
        }
        ArrayList<EquationQuizPage.EquationCard> clonedEquations = EquationQuizPage.removeDuplicates(equations);
        items.addAll((ArrayList<EquationQuizPage.EquationCard>) clonedEquations.clone());
    }

    /**
     * Builds count DivisionEquation items from one DivisionRemainderPage and reduces them with
     * Problem.removeDuplicates; grade 3's two_divisions point calls it with ten.
     */
    public final void fillDivisionItems(ArrayList<Problem> items, int count, int maxNumber) {
        ArrayList<Problem> equations = new ArrayList<>();
        DivisionRemainderPage divisionRemainderPage = new DivisionRemainderPage(context);
        for (int i = 0; i < count; i++) {
            DivisionRemainderPage.DivisionEquation remainderItem = divisionRemainderPage.new DivisionEquation();
            equations.add(remainderItem);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Builds count MultiAdditionEquation items and reduces them with
     * MultiAdditionFragment.uniqueEquations rather than the Problem helper.
     */
    public final void fillMultiAdditionItems(ArrayList<MultiAdditionFragment.MultiAdditionEquation> items, int count, int maxNumber) {
        ArrayList<MultiAdditionFragment.MultiAdditionEquation> equations = new ArrayList<>();
        MultiAdditionFragment multiAdditionFragment = new MultiAdditionFragment(context);
        for (int i = 0; i < count; i++) {
            MultiAdditionFragment.MultiAdditionEquation equationItem = multiAdditionFragment.new MultiAdditionEquation();
            equations.add(equationItem);
        }
        ArrayList<MultiAdditionFragment.MultiAdditionEquation> clonedEquations = MultiAdditionFragment.uniqueEquations(equations);
        items.addAll((ArrayList<MultiAdditionFragment.MultiAdditionEquation>) clonedEquations.clone());
    }

    /**
     * Both the page and every ClockItem receive the view model's grade, so the grade reaches each
     * item; grade 2 and grade 4 share this path.
     */
    public final void fillClockItems(ArrayList<ClockExercise.ClockItem> items, int count, int maxNumber) {
        ArrayList<ClockExercise.ClockItem> equations = new ArrayList<>();
        ClockExercise clockExercise = new ClockExercise(context, viewModel.getGrade());
        for (int i = 0; i < count; i++) {
            ClockExercise.ClockItem clockItem = clockExercise.new ClockItem(viewModel.getGrade());
            equations.add(clockItem);
        }
        ArrayList<ClockExercise.ClockItem> clonedEquations = ClockExercise.removeDuplicates(equations);
        items.addAll((ArrayList<ClockExercise.ClockItem>) clonedEquations.clone());
    }

    /**
     * Builds count MultiplicationItem objects from one MultiplicationExercise and reduces them
     * with Problem.removeDuplicates into repeatItems.
     */
    public final void fillRepeatItems(ArrayList<Problem> items, int count) {
        ArrayList<Problem> equations = new ArrayList<>();
        MultiplicationExercise multiplicationExercise = new MultiplicationExercise(context);
        for (int i = 0; i < count; i++) {
            MultiplicationExercise.MultiplicationItem equationItem = multiplicationExercise.new MultiplicationItem();
            equations.add(equationItem);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Builds count CompareQuestion items and reduces them with
     * CompareTenThousandFragment.removeDuplicates.
     */
    public final void fillNumberCompareItems(ArrayList<CompareTenThousandFragment.CompareQuestion> items, int count) {
        ArrayList<CompareTenThousandFragment.CompareQuestion> equations = new ArrayList<>();
        CompareTenThousandFragment compareFragment = new CompareTenThousandFragment(context);
        for (int i = 0; i < count; i++) {
            CompareTenThousandFragment.CompareQuestion equationItem = compareFragment.new CompareQuestion();
            equations.add(equationItem);
        }
        ArrayList<CompareTenThousandFragment.CompareQuestion> clonedEquations = CompareTenThousandFragment.removeDuplicates(equations);
        items.addAll((ArrayList<CompareTenThousandFragment.CompareQuestion>) clonedEquations.clone());
    }

    /**
     * Loads the template bank through CalculationPage.addTemplates, then builds count CALCULATION
     * equations. Templates are drawn with replacement, so two equations may share a template;
     * CalculationPage.removeDuplicates reduces the result.
     */
    public final void fillCalcSetA(ArrayList<GeneralEquation> items, int count) {
        ArrayList<GeneralEquation> equations = new ArrayList<>();
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> templateBank = new ArrayList<>();
        CalculationPage.addTemplates(templateBank);
        for (int i = 0; i < count; i++) {
            GeneralEquation equationItem = new GeneralEquation((Activity) context,
                    templateBank.get(random.nextInt(templateBank.size())),
                    Catalog.QuestionType.CALCULATION);
            equations.add(equationItem);
        }
        ArrayList<GeneralEquation> clonedEquations = CalculationPage.removeDuplicates(equations);
        items.addAll((ArrayList<GeneralEquation>) clonedEquations.clone());
    }

    /**
     * Draws count templates from the "plant" bank without repetition, wraps each as a PlantProblem
     * and reduces them with Record.removeDuplicates. The bank must hold at least count templates,
     * or nextInt(0) throws IllegalArgumentException once it is empty.
     */
    public final void fillPlantProblems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        WordProblemFragment wordProblemFragment = new WordProblemFragment(context, "plant");
        for (int i = 0; i < count; i++) {
            WordProblems.Problem problem = wordProblemFragment.templates.get(random.nextInt(wordProblemFragment.templates.size()));
            WordProblemFragment.PlantProblem plantProblem = wordProblemFragment.new PlantProblem(problem);
            // Removed after the PlantProblem is built; the item keeps its own reference, so only
            // later draws are affected.
            wordProblemFragment.templates.remove(problem);
            equations.add(plantProblem);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Same draw-without-repetition steps over the AreaQuizPage templates, producing QuestionItems;
     * here each template is removed before its QuestionItem is built. The bank must hold at least
     * count templates.
     */
    public final void fillAreaWordItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        AreaQuizPage areaQuizPage = new AreaQuizPage(context);
        for (int i = 0; i < count; i++) {
            WordProblems.Problem problem = areaQuizPage.templates.get(random.nextInt(areaQuizPage.templates.size()));
            areaQuizPage.templates.remove(problem);
            AreaQuizPage.QuestionItem item = areaQuizPage.new QuestionItem(problem);
            equations.add(item);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Draws count DivisionFragment templates without repetition and wraps them as
     * DivisionQuestions; grade 5's time_word_problem point stores them in shoppingItems.
     */
    public final void fillShoppingItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        DivisionFragment divisionFragment = new DivisionFragment(context);
        for (int i = 0; i < count; i++) {
            WordProblems.Problem problem = divisionFragment.templates.get(random.nextInt(divisionFragment.templates.size()));
            divisionFragment.templates.remove(problem);
            DivisionFragment.DivisionQuestion question = divisionFragment.new DivisionQuestion(problem);
            equations.add(question);
        }
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Two problems each from the area, division and plant template banks.
     */
    public final void fillMixedPlantItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        AreaQuizPage areaQuizPage = new AreaQuizPage(context);
        DivisionFragment divisionFragment = new DivisionFragment(context);
        WordProblemFragment wordProblemFragment = new WordProblemFragment(context, "plant");
        // Clearing first discards anything already in items, so a repeated call replaces the list
        // instead of extending it.
        items.clear();
        for (int i = 0; i < count; i++) {
            // The index picks the bank: 0 and 1 area, 2 and 3 division, 4 and 5 plant. With count
            // 6 each bank gives two problems; an index of 6 or more matches no branch and adds
            // nothing.
            if (i == 0 || i == 1) {
                WordProblems.Problem problem = areaQuizPage.templates.get(random.nextInt(areaQuizPage.templates.size()));
                areaQuizPage.templates.remove(problem);
                equations.add(areaQuizPage.new QuestionItem(problem));
            } else if (i == 2 || i == 3) {
                WordProblems.Problem problem = divisionFragment.templates.get(random.nextInt(divisionFragment.templates.size()));
                divisionFragment.templates.remove(problem);
                equations.add(divisionFragment.new DivisionQuestion(problem));
            } else if (i == 4 || i == 5) {
                WordProblems.Problem problem = wordProblemFragment.templates.get(random.nextInt(wordProblemFragment.templates.size()));
                WordProblemFragment.PlantProblem plantProblem = wordProblemFragment.new PlantProblem(problem);
                wordProblemFragment.templates.remove(problem);
                equations.add(plantProblem);
            }
        }
        // Records from all three banks go through one Record.removeDuplicates pass together.
        ArrayList<Record> clonedEquations = Record.removeDuplicates(equations);
        items.addAll((ArrayList<Record>) clonedEquations.clone());
    }

    /**
     * Builds count DivisionItem objects from one DivisionQuizPage and reduces them with
     * DivisionQuizPage.removeDuplicates into chainItems.
     */
    public final void fillChainItems(ArrayList<DivisionQuizPage.DivisionItem> items, int count) {
        DivisionQuizPage divisionQuizPage = new DivisionQuizPage(context);
        ArrayList<DivisionQuizPage.DivisionItem> equations = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DivisionQuizPage.DivisionItem equation = divisionQuizPage.new DivisionItem();
            equations.add(equation);
        }
        ArrayList<DivisionQuizPage.DivisionItem> clonedEquations = DivisionQuizPage.removeDuplicates(equations);
        items.addAll((ArrayList<DivisionQuizPage.DivisionItem>) clonedEquations.clone());
    }

    /**
     * Same steps as fillCalcSetA, using CalculatorQuizPage's template bank and
     * CalculatorQuizPage.distinct as the reducing step; templates may repeat across draws.
     */
    public final void fillCalcTableItems(ArrayList<GeneralEquation> items, int count) {
        ArrayList<GeneralEquation> equations = new ArrayList<>();
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> templates = new ArrayList<>();
        CalculatorQuizPage.fillProblemTemplates(templates);
        for (int i = 0; i < count; i++) {
            GeneralEquation equationItem = new GeneralEquation((Activity) context,
                    templates.get(random.nextInt(templates.size())),
                    Catalog.QuestionType.CALCULATION);
            equations.add(equationItem);
        }
        ArrayList<GeneralEquation> clonedEquations = CalculatorQuizPage.distinct(equations);
        items.addAll((ArrayList<GeneralEquation>) clonedEquations.clone());
    }

    /**
     * Builds count AreaQuestions, each with DM_CM or M_DM chosen at random (half the draws each),
     * and reduces them with AreaQuizView.removeDuplicates.
     */
    public final void fillUnitItems(ArrayList<AreaQuizView.AreaQuestion> items, int count, int maxNumber) {
        ArrayList<AreaQuizView.AreaQuestion> equations = new ArrayList<>();
        AreaQuizView view = new AreaQuizView(context);
        new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context).get(WordProblems.class).getGrade();
        ArrayList<Catalog.ConversionType> convertTypes = new ArrayList<>();
        convertTypes.add(Catalog.ConversionType.DM_CM);
        convertTypes.add(Catalog.ConversionType.M_DM);
        for (int i = 0; i < count; i++) {
            AreaQuizView.AreaQuestion item = view.new AreaQuestion(convertTypes.get(random.nextInt(convertTypes.size())));
            equations.add(item);
        }
        ArrayList<AreaQuizView.AreaQuestion> clonedEquations = AreaQuizView.removeDuplicates(equations);
        items.addAll((ArrayList<AreaQuizView.AreaQuestion>) clonedEquations.clone());
    }

    /**
     * Builds each card from a fresh AreaPage and appends it directly; with grade 6's count of 1
     * that is a single card.
     */
    public final void fillAreaItems(ArrayList<AreaPage.AreaCard> items, int count) {
        for (int i = 0; i < count; i++) {
            AreaPage areaPage = new AreaPage(context);
            AreaPage.AreaCard item = areaPage.new AreaCard();
            items.add(item);
        }
    }

    /**
     * Each draw is a coin flip between MCL with one of three multiply product types and DIV with
     * one of three divide product types, so each specific operation and type pair has a 1/6 chance
     * per draw. The result is reduced with Problem.removeDuplicates.
     */
    public final void fillMixedDivisionEquations(ArrayList<Problem> items, int count) {
        ArrayList<Problem> equations = new ArrayList<>();
        MulDivPracticeFragment view = new MulDivPracticeFragment(context,
                Catalog.Operation.MCL, Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS);
        ArrayList<Catalog.ProductType> multiplyTypes = new ArrayList<Catalog.ProductType>() {{
            add(Catalog.ProductType.TEN_AND_THOUSANDS_M_DOUBLE);
            add(Catalog.ProductType.DOUBLE_M_DOUBLE);
            add(Catalog.ProductType.THREE_M_DOUBLE);
        }};
        ArrayList<Catalog.ProductType> divideTypes = new ArrayList<Catalog.ProductType>() {{
            add(Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS);
            add(Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
            add(Catalog.ProductType.MULTI_D_DOUBLE);
        }};
        for (int i = 0; i < 10; i++) {
            MulDivPracticeFragment.MulDivEquation equation;
            if (random.nextBoolean()) {
                equation = view.new MulDivEquation(Catalog.Operation.MCL,
                        multiplyTypes.get(random.nextInt(multiplyTypes.size())));
            } else {
                equation = view.new MulDivEquation(Catalog.Operation.DIV,
                        divideTypes.get(random.nextInt(divideTypes.size())));
            }
            Log.e(TAG, "equation: " + equation.toString());
            equations.add(equation);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Builds count Equations that all share the given operation and digit type, so each of grade
     * 5's six lists holds a single kind. The view is constructed with fixed MCL and DOUBLE_DIGIT
     * arguments, whatever operation and digitType are passed.
     */
    public final void fillEquations(ArrayList<Problem> items, int count, Catalog.Operation operation, Catalog.DigitType digitType) {
        ArrayList<Problem> equations = new ArrayList<>();
        MultiplyDivideQuizView view = new MultiplyDivideQuizView(context,
                Catalog.Operation.MCL, Catalog.DigitType.DOUBLE_DIGIT);
        for (int i = 0; i < count; i++) {
            MultiplyDivideQuizView.Equation equation = view.new Equation(operation, digitType);
            Log.e(TAG, "equation: " + equation.toString());
            equations.add(equation);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Grade 6 counterpart of fillEquations, over MulDivPracticeFragment and ProductType: every
     * equation gets the passed operation and product type, and Problem.removeDuplicates reduces
     * the list. It serves both the MCL and the DIV product-type points.
     */
    public final void fillDivisionEquations(ArrayList<Problem> items, int count, Catalog.Operation operation, Catalog.ProductType productType) {
        ArrayList<Problem> equations = new ArrayList<>();
        MulDivPracticeFragment view = new MulDivPracticeFragment(context,
                Catalog.Operation.MCL, Catalog.ProductType.DOUBLE_M_DOUBLE);
        for (int i = 0; i < count; i++) {
            MulDivPracticeFragment.MulDivEquation equation = view.new MulDivEquation(operation, productType);
            Log.e(TAG, "equation: " + equation.toString());
            equations.add(equation);
        }
        ArrayList<Problem> clonedEquations = Problem.removeDuplicates(equations);
        items.addAll((ArrayList<Problem>) clonedEquations.clone());
    }

    /**
     * Adds one PeriodicCard built from the context.
     */
    public final void addPeriodCard(ArrayList<PeriodicCard> items, int count) {
        PeriodicCard periodicCard = new PeriodicCard(context);
        items.add(periodicCard);
    }

    /**
     * Draws count problems from the "MQ" bank without repetition and appends each MqProblem
     * immediately, with no duplicate pass; the bank must hold at least count templates.
     */
    public final void fillMultiQuestionItems(ArrayList<WordProblemFragment.MqProblem> items, int count) {
        WordProblemFragment wordProblemFragment = new WordProblemFragment(context, "MQ");
        for (int i = 0; i < count; i++) {
            WordProblems.Problem problem = wordProblemFragment.templates.get(random.nextInt(wordProblemFragment.templates.size()));
            WordProblemFragment.MqProblem mqProblem = wordProblemFragment.new MqProblem(problem);
            items.add(mqProblem);
            Log.e(TAG, mqProblem.toString());
            wordProblemFragment.templates.remove(problem);
        }
    }

    /**
     * Two problems each from the multiplication, division and fraction libraries, then two mixed operation problems.
     */
    public final void fillMixedTableItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        WordProblemPage wordProblemPage = new WordProblemPage(context);
        AreaWordProblemPage divisionPage =
                new AreaWordProblemPage(context, context.getResources().getString(R.string.division_library));
        AreaWordProblemPage fractionPage =
                new AreaWordProblemPage(context, context.getResources().getString(R.string.fraction_library));
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> operationBank = new ArrayList<>();
        MixedOperationPage.buildOperationBank(operationBank);
        // Clears items first, so this call defines the whole list.
        items.clear();
        for (int i = 0; i < count; i++) {
            // Slots 0 and 1 draw from WordProblemPage.items, 2 and 3 from the division_library
            // page, 4 and 5 from the fraction_library page, and 6 and 7 build mixed-operation
            // problems from the operation bank. Each source is drawn without repetition, and with
            // grade 6's count of 8 every slot is used.
            if (i == 0 || i == 1) {
                Record record = wordProblemPage.items.get(random.nextInt(wordProblemPage.items.size()));
                equations.add(record);
                wordProblemPage.items.remove(record);
            } else if (i == 2 || i == 3) {
                Record record = divisionPage.problems.get(random.nextInt(divisionPage.problems.size()));
                equations.add(record);
                divisionPage.problems.remove(record);
            } else if (i == 4 || i == 5) {
                Record record = fractionPage.problems.get(random.nextInt(fractionPage.problems.size()));
                equations.add(record);
                fractionPage.problems.remove(record);
            } else if (i == 6 || i == 7) {
                ArrayList<GeneralEquation.SymbolRange> operations = operationBank.get(random.nextInt(operationBank.size()));
                operationBank.remove(operations);
                GeneralEquation mixedOperationEquation = new GeneralEquation((Activity) context,
                        operations,
                        Catalog.QuestionType.WORD_PROBLEM);
                // A null problem is skipped, so the list can end up shorter than count.
                if (mixedOperationEquation.problem != null)
                    equations.add(mixedOperationEquation.problem);
            }
        }
        // Added directly with no duplicate pass, unlike fillMixedPlantItems.
        items.addAll(equations);
    }

    /**
     * Same steps as fillCalcSetA, taking templates from
     * FourMixedOperationsFragment.buildOperationLists and reducing with
     * FourMixedOperationsFragment.removeDuplicates.
     */
    public final void fillCalcSetC(ArrayList<GeneralEquation> items, int count) {
        ArrayList<GeneralEquation> equations = new ArrayList<>();
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> templateBank = new ArrayList<>();
        FourMixedOperationsFragment.buildOperationLists(templateBank);
        for (int i = 0; i < count; i++) {
            GeneralEquation equationItem = new GeneralEquation((Activity) context,
                    templateBank.get(random.nextInt(templateBank.size())),
                    Catalog.QuestionType.CALCULATION);
            equations.add(equationItem);
        }
        ArrayList<GeneralEquation> clonedEquations = FourMixedOperationsFragment.removeDuplicates(equations);
        items.addAll((ArrayList<GeneralEquation>) clonedEquations.clone());
    }

    /**
     * Draws count ready-made records from WordProblemPage.items without repetition; the records
     * come from the page rather than a generator, and they are appended without a duplicate pass.
     */
    public final void fillMultiplyLibraryItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        WordProblemPage wordProblemPage = new WordProblemPage(context);
        for (int i = 0; i < count; i++) {
            Record problem = wordProblemPage.items.get(random.nextInt(wordProblemPage.items.size()));
            equations.add(problem);
            wordProblemPage.items.remove(problem);
        }
        items.addAll(equations);
    }

    /**
     * Same pattern as fillMultiplyLibraryItems, using the perimeter word problems.
     */
    public final void fillPerimeterLibraryItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        AreaWordProblemPage areaWordProblemPage =
                new AreaWordProblemPage(context, context.getResources().getString(R.string.fraction_library));
        for (int i = 0; i < count; i++) {
            Record problem = areaWordProblemPage.problems.get(random.nextInt(areaWordProblemPage.problems.size()));
            equations.add(problem);
            areaWordProblemPage.problems.remove(problem);
        }
        items.addAll(equations);
    }

    /**
     * Same pattern as fillMultiplyLibraryItems, using the area and perimeter word problems.
     */
    public final void fillAreaPerimeterLibraryItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        AreaWordProblemPage areaWordProblemPage =
                new AreaWordProblemPage(context, context.getResources().getString(R.string.division_library));
        for (int i = 0; i < count; i++) {
            Record problem = areaWordProblemPage.problems.get(random.nextInt(areaWordProblemPage.problems.size()));
            equations.add(problem);
            areaWordProblemPage.problems.remove(problem);
        }
        items.addAll(equations);
    }

    /**
     * Draws count symbol-range templates from the operation bank without repetition and builds a
     * WORD_PROBLEM GeneralEquation from each. Null problems are skipped, so items can gain fewer
     * than count records.
     */
    public final void fillMixedOperationLibraryItems(ArrayList<Record> items, int count) {
        ArrayList<Record> equations = new ArrayList<>();
        ArrayList<ArrayList<GeneralEquation.SymbolRange>> operationBank = new ArrayList<>();
        MixedOperationPage.buildOperationBank(operationBank);
        for (int i = 0; i < count; i++) {
            ArrayList<GeneralEquation.SymbolRange> operations = operationBank.get(random.nextInt(operationBank.size()));
            operationBank.remove(operations);
            GeneralEquation mixedOperationEquation = new GeneralEquation((Activity) context,
                    operations,
                    Catalog.QuestionType.WORD_PROBLEM);
            if (mixedOperationEquation.problem != null)
                equations.add(mixedOperationEquation.problem);
        }
        items.addAll(equations);
    }

    /**
     * Builds count conversion questions whose types depend on the grade read from the WordProblems
     * view model. Grade 2 uses CM_MM and M_CM, and grade 5 adds KM_M and M_DM_CM for four types.
     * Any other grade leaves convertTypes empty and random.nextInt(0) would throw
     * IllegalArgumentException; the constructor calls this only for grades 2 and 5.
     */
    public final void fillLengthConversions(ArrayList<InequalityQuiz.Question> items, int count, int maxNumber) {
        ArrayList<InequalityQuiz.Question> equations = new ArrayList<>();
        InequalityQuiz view = new InequalityQuiz(context);
        // The cast requires the context to be a ViewModelStoreOwner; the provider is used only to
        // read the grade below.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context);
        WordProblems problems = provider.get(WordProblems.class);
        int grade = problems.getGrade();
        ArrayList<Catalog.ConversionType> convertTypes = new ArrayList<>();
        if (grade == 2) {
            convertTypes.add(Catalog.ConversionType.CM_MM);
            convertTypes.add(Catalog.ConversionType.M_CM);
        } else if (grade == 5) {
            convertTypes.add(Catalog.ConversionType.KM_M);
            convertTypes.add(Catalog.ConversionType.M_DM_CM);
            convertTypes.add(Catalog.ConversionType.CM_MM);
            convertTypes.add(Catalog.ConversionType.M_CM);
        }
        for (int i = 0; i < count; i++) {
            // With grade 5's four types each draw picks a given type with a 1/4 chance; with grade
            // 2's two types the chance is 1/2.
            InequalityQuiz.Question item = view.new Question(convertTypes.get(random.nextInt(convertTypes.size())));
            equations.add(item);
        }
        ArrayList<InequalityQuiz.Question> clonedEquations = InequalityQuiz.removeDuplicates(equations);
        items.addAll((ArrayList<InequalityQuiz.Question>) clonedEquations.clone());
    }

    /**
     * Passes the view model's grade to both FractionPage and each Fraction, then reduces with
     * FractionPage.removeDuplicates into recognitionItems.
     */
    public final void fillRecognitionItems(ArrayList<FractionPage.Fraction> items, int count) {
        ArrayList<FractionPage.Fraction> equations = new ArrayList<>();
        int grade = viewModel.getGrade();
        FractionPage fractionPage = new FractionPage(context, grade);
        for (int i = 0; i < count; i++) {
            FractionPage.Fraction item = fractionPage.new Fraction(grade);
            equations.add(item);
        }
        ArrayList<FractionPage.Fraction> clonedEquations = FractionPage.removeDuplicates(equations);
        items.addAll((ArrayList<FractionPage.Fraction>) clonedEquations.clone());
    }

    /**
     * 应用题
     */
    public void bindOneStepSection(Context context, LinearLayout container, int order) {
        // Every bind method follows these steps on a section inflated from second_layout: it
        // writes the numbered header into R.id.point, gives the R.id.content RecyclerView a
        // vertical layout manager, and attaches a child adapter with one list field and the
        // current answerState.
        TextView header = container.findViewById(R.id.point);
        // With order 3, the header reads the number 3, then the separator "、", then the section
        // name.
        String title = order + "、" + "应用题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(llm);
        // oneStepItems is listed one problem per row through AnswerListAdapter.
        contentList.setAdapter(new AnswerListAdapter(context, oneStepItems, answerState));
    }

    /**
     * 乘法与加法混合计算
     */
    public void bindMixedSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "乘法与加法混合计算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        // Two items per row; GridLayoutManager extends LinearLayoutManager, so its VERTICAL
        // constant works with setOrientation.
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // multiAdditionItems is filled by the grade 3 mixed point through fillMultiAdditionItems.
        contentList.setAdapter(new ChoiceAdapter(context, multiAdditionItems, answerState));
    }

    /**
     * 乘除法应用题
     */
    public void bindMultDivWordSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "乘除法应用题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // Reads the same wordProblemItems as bindFourOperationsSection, through the same adapter
        // type.
        contentList.setAdapter(new AnswerListAdapter(context, wordProblemItems, answerState));
    }

    /**
     * 填写 < ,> 和 =
     */
    public void bindCompareSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "填写 < ,> 和 = ";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        // Two comparison items per row through SignCompareAdapter.
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // signCompareItems is filled by fillSignCompareItems for the multiply points of grades 1,
        // 2 and 4.
        contentList.setAdapter(new SignCompareAdapter(context, signCompareItems, answerState));
    }

    /**
     * 认识人民币，填写数字或 < , > , =
     */
    public void bindCoinSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识人民币，填写数字或 < , > , =";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // coinItems from fillCurrencyEquations, two per row.
        contentList.setAdapter(new CoinAdapter(context, coinItems, answerState));
    }

    /**
     * 认识长度，填写数字或 < , > , =
     */
    public void bindLengthSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识长度，填写数字或 < , > , =";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // unitConversionItems serves both grade 2's time_conversion_2 and grade 5's
        // time_conversion points, so both keys land here.
        contentList.setAdapter(new DualRowAdapter(context, unitConversionItems, answerState));
    }

    /**
     * 最大可以填几？
     */
    public void bindComparisonSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "最大可以填几？";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // comparisonItems from grade 2's compare point, two per row through ScoreAdapter.
        contentList.setAdapter(new ScoreAdapter(context, comparisonItems, answerState));
    }

    /**
     * 认识钟表，填写对应时间
     */
    public void bindClockSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识钟表，填写对应时间";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        // Three clock items per row, matching the three ClockItems each clock point generates.
        GridLayoutManager glm = new GridLayoutManager(context, 3);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        contentList.setAdapter(new ClockAdapter(context, clockItems, answerState));
    }

    /**
     * 等式填空
     */
    public void bindBlankSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "等式填空";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // blankItems, two per row through ColoredItemAdapter.
        contentList.setAdapter(new ColoredItemAdapter(context, blankItems, answerState));
    }

    /**
     * 一位数的乘除法
     */
    public void bindOneDigitSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "一位数的乘除法";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // oneDigitItems from grade 5's mixed_number point, through ScoreAdapter2 like the other
        // multiplication and division sections.
        contentList.setAdapter(new ScoreAdapter2(context, oneDigitItems, answerState));
    }

    /**
     * 两位数的乘除法
     */
    public void bindTwoDigitSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "两位数的乘除法";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // twoDigitItems from grade 6's mixed_division point.
        contentList.setAdapter(new ScoreAdapter2(context, twoDigitItems, answerState));
    }

    /**
     * 20以内数乘10以内数
     */
    public void bindRepeatSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "20以内数×10以内数";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(gridLayoutManager);
        // repeatItems from grade 4's repeat point.
        contentList.setAdapter(new ScoreAdapter2(context, repeatItems, answerState));
    }

    /**
     * 时间换算
     */
    public void bindTimeConversionSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "时间换算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // CalendarAdapter, two per row; grade 4's rmb key is the one routed here.
        contentList.setAdapter(new CalendarAdapter(context, timeConversionItems, answerState));
    }

    /**
     * 认识和比较万以内的数
     */
    public void bindNumberCompareSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识和比较万以内的数";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(gridLayoutManager);
        // numberCompareItems through AnswerAdapter, two per row.
        contentList.setAdapter(new AnswerAdapter(context, numberCompareItems, answerState));
    }

    /**
     * 时间应用题
     */
    public void bindTimeWordSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "时间应用题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        // One problem per row, as in the other word problem sections.
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // timeWordItems is filled by the grade 4 linear_calc point.
        contentList.setAdapter(new AnswerListAdapter(context, timeWordItems, answerState));
    }

    /**
     * 认识年月日
     */
    public void bindYearSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识年月日";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // yearItems, at most three questions, one per row through QuizAnswerAdapter.
        contentList.setAdapter(new QuizAnswerAdapter(context, yearItems, answerState));
    }

    /**
     * 混合运算
     */
    public void bindMixedCalcSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "混合运算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // calcItems, filled by calc_set_a or calc_set_b depending on grade, two expressions per
        // row through ExpressionAdapter.
        contentList.setAdapter(new ExpressionAdapter(context, calcItems, answerState));
    }

    /**
     * 解决问题
     */
    public void bindSolveSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "解决问题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // problemItems from grade 5's solve_problem point; grade 6's solve_problem goes to
        // bindSolveSectionB instead.
        contentList.setAdapter(new AnswerListAdapter(context, problemItems, answerState));
    }

    /**
     * 周期问题
     */
    public void bindPeriodSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "周期问题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(llm);
        // periodCards holds the single card from addPeriodCard, shown through CategoryAdapter.
        contentList.setAdapter(new CategoryAdapter(context, periodCards, answerState));
    }

    /**
     * 应用题
     */
    public void bindAppliedSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "应用题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(llm);
        // multiQuestionItems through NestedListAdapter2, one problem per row.
        contentList.setAdapter(new NestedListAdapter2(context, multiQuestionItems, answerState));
    }

    /**
     * 连乘连除
     */
    public void bindChainSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "连乘连除";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // chainItems through SummaryAdapter, two per row.
        contentList.setAdapter(new SummaryAdapter(context, chainItems, answerState));
    }

    /**
     * Grade 6 version of bindLookupSection: the point name is both the header text and the key
     * that selectItemsByKey maps to one of the six product-type lists. Its body matches
     * bindLookupSection line for line.
     */
    public void bindLookupSectionB(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        contentList.setAdapter(new ScoreAdapter2(context, selectItemsByKey(name), answerState));
    }

    /**
     * 乘法口诀表计算
     */
    public void bindMultiplicationTableSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "乘法口诀表计算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // tableItems from grade 3's multi_addition point, through ColorCodedAdapter.
        contentList.setAdapter(new ColorCodedAdapter(context, tableItems, answerState));
    }

    /**
     * 加减法
     */
    public void bindAddSubSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "加减法";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(gridLayoutManager);
        // addSubEquations through NumberAdapter; whichever add-sub point the grade has lands here.
        contentList.setAdapter(new NumberAdapter(context, addSubEquations, answerState));
    }

    /**
     * 奇数、偶数 与平方数
     */
    public void bindOddEvenSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "奇数、偶数 与平方数";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        // Three grids per row, the same number that fillNumberTables generates.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(gridLayoutManager);
        contentList.setAdapter(new NestedListAdapter(context, numberTableItems, answerState));
    }

    /**
     * 解决问题
     */
    public void bindSolveSectionB(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "解决问题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // mixedTableItems, the eight-slot mix from fillMixedTableItems.
        contentList.setAdapter(new AnswerListAdapter(context, mixedTableItems, answerState));
    }

    /**
     * 数墙
     */
    public void bindWallSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "数墙";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(gridLayoutManager);
        // wallItems, three walls per row through GridAdapter.
        contentList.setAdapter(new GridAdapter(context, wallItems, answerState));
    }

    /**
     * Holds the three views of a page row: the title, the container that onBindViewHolder refills
     * with sections, and the page number.
     */
    public static class ExerciseHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout containerLayout;
        public TextView indexView;

        public ExerciseHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.point);
            containerLayout = itemView.findViewById(R.id.container);
            indexView = itemView.findViewById(R.id.quiz_item_index);
        }
    }

    /**
     * One page per pageKeys entry; a page can hold several sections.
     */
    @Override
    public int getItemCount() {
        return pageKeys.size();
    }

    /**
     * Stores the RecyclerView for onClick; RecyclerView calls this when the adapter is set on it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Every page view gets this adapter as its click listener before it is wrapped in an
     * ExerciseHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout root's parameters apply.
        View view = inflater.inflate(R.layout.qure_exercise_item_layout, parent, false);
        view.setOnClickListener(this);
        return new ExerciseHolder(view);
    }

    /**
     * Returns the one-based position of key in keys, or 0 when the key is absent; equals makes the
     * comparison exact. For keys ["a","b","c"] and key "b", the loop stops at i = 1 and returns 2,
     * so that section's header starts with 2.
     */
    public final int indexOfKey(ArrayList<String> keys, String key) {
        int value = 0;
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equals(key)) {
                value = i + 1;
                break;
            }
        }
        return value;
    }

    /**
     * Maps a grade 5 or grade 6 multiplication or division key to the list filled for it,
     * comparing against the current resource text of each point; the first match wins.
     */
    public final ArrayList<Problem> selectItemsByKey(String key) {
        if (key
                .equals(context
                        .getResources()
                        .getString(R.string.mcl_10_1000_equation))) {
            return mclTenItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.mcl_double_equation))) {
            return mclDoubleItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.mcl_three_equation))) {
            return mclThreeItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.div_10_1000_equation))) {
            return divTenItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.div_double_equation))) {
            return divDoubleItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.div_three_equation))) {
            return divThreeItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.ten_and_thousands_multiply_string))) {
            return tenThousandItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.double_multiply_string))) {
            return doubleMultiItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.three_multiply_string))) {
            return threeMultiItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.two_and_three_divide_ten_and_thousands_string))) {
            return divTenDigitItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.two_and_three_divide_double_string))) {
            return divDoubleDigitItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.multi_divide_string))) {
            return divMultiItems;
        } else {
            // Any unlisted key gets mclTenItems.
            return mclTenItems;
        }
    }

    /**
     * Maps a library point key to its list. The plant_library key and any unlisted key both return
     * mixedOperationLibraryItems.
     */
    public final ArrayList<Record> selectWordItems(String key) {
        if (key
                .equals(context
                        .getResources()
                        .getString(R.string.multiply_library))) {
            return multiplyLibraryItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.division_library))) {
            return areaPerimeterLibraryItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.fraction_library))) {
            return perimeterLibraryItems;
        } else if (key
                .equals(context
                        .getResources()
                        .getString(R.string.plant_library))) {
            return mixedOperationLibraryItems;
        } else {
            return mixedOperationLibraryItems;
        }
    }

    /**
     * Grade 5's time_word_problem key is routed here, with the key itself as name.
     */
    public void bindShoppingSection(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // The name only sets the header. The list is always shoppingItems.
        contentList.setAdapter(new AnswerListAdapter(context, shoppingItems, answerState));
    }

    /**
     * Reached from grade 5's period_problem key; the name sets only the header.
     */
    public void bindAreaWordSection(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(llm);
        // The list is always areaWordItems, whatever the name.
        contentList.setAdapter(new AnswerListAdapter(context, areaWordItems, answerState));
    }

    /**
     * Reached from grade 5's applied_problem_2 key; the name sets only the header.
     */
    public void bindTreePlantingSection(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(llm);
        // The list is always treePlantingItems, whatever the name.
        contentList.setAdapter(new AnswerListAdapter(context, treePlantingItems, answerState));
    }

    /**
     * Grade 5's six fillEquations keys are routed here with the key as name, so the header shows
     * the key text and selectItemsByKey returns that key's list.
     */
    public void bindLookupSection(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        contentList.setAdapter(new ScoreAdapter2(context, selectItemsByKey(name), answerState));
    }

    /**
     * 认识面积
     */
    public void bindUnitSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识面积";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // unitItems, two per row through ExerciseAdapter.
        contentList.setAdapter(new ExerciseAdapter(context, unitItems, answerState));
    }

    /**
     * 面积计算
     */
    public void bindAreaSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "面积计算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(lm);
        // areaItems, one card per row through AreaAdapter.
        contentList.setAdapter(new AreaAdapter(context, areaItems, answerState));
    }

    /**
     * 除法计算
     */
    public void bindDivisionSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "除法计算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager lm = new GridLayoutManager(context, 2);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(lm);
        // divisionItems from two_divisions, two per row through NumberedItemAdapter.
        contentList.setAdapter(new NumberedItemAdapter(context, divisionItems, answerState));
    }

    /**
     * 用计算器计算
     */
    public void bindCalcTableSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "用计算器计算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // tableCalcItems through ExpressionAdapter, the same adapter type as the other calculation
        // sections.
        contentList.setAdapter(new ExpressionAdapter(context, tableCalcItems, answerState));
    }

    /**
     * 认识分数
     */
    public void bindRecognitionSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "认识分数";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // RecognitionAdapter is the only child adapter here that also takes the shared random.
        contentList.setAdapter(new RecognitionAdapter(context, recognitionItems, random, answerState));
    }

    /**
     * Takes the header from the name and the list from selectWordItems(name); grade 6 routes all
     * four library keys here.
     */
    public void bindLibrarySection(Context context, LinearLayout container, int order, String name) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + name;
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // Any name that selectWordItems does not list shows mixedOperationLibraryItems.
        contentList.setAdapter(new AnswerListAdapter(context, selectWordItems(name), answerState));
    }

    /**
     * 混合运算
     */
    public void bindCalcSetSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "混合运算";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // calcSetCItems, two expressions per row.
        contentList.setAdapter(new ExpressionAdapter(context, calcSetCItems, answerState));
    }

    /**
     * 应用题
     */
    public void bindFourOperationsSection(Context context, LinearLayout container, int order) {
        TextView header = container.findViewById(R.id.point);
        String title = order + "、" + "应用题";
        header.setText(title);

        RecyclerView contentList = container.findViewById(R.id.content);
        LinearLayoutManager glm = new LinearLayoutManager(context);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(glm);
        // Shows wordProblemItems, which grade 4 fills through four_operations.
        contentList.setAdapter(new AnswerListAdapter(context, wordProblemItems, answerState));
    }

    /**
     * Rebuilds a page on every bind: sets the title and page number, then replaces the container's
     * children with one section per key in the page's comma-separated entry. Sections follow the
     * order of the keys in the entry, but each header number comes from the key's position in
     * selectedKeys. For example, entry "b,c" with selectedKeys [a, b, c] gives sections numbered 2
     * and 3.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExerciseHolder practiceHolder = (ExerciseHolder) holder;
        // answerState 0 shows the plain title; any other value adds the answer suffix.
        if (answerState == 0) {
            practiceHolder.titleView.setText(title);
        } else {
            practiceHolder.titleView.setText(title + "(答案)");
        }
        Log.e(TAG, "onBindViewHolder POSITION = " + position);
        String keyStr = pageKeys.get(position);
        // Page numbers are one-based: position 0 shows 1.
        practiceHolder.indexView.setText(String.valueOf(position + 1));
        // split(",") keeps each key exactly as written, with no trimming, so a space after a comma
        // makes that key match none of the comparisons below.
        String[] keys = keyStr.split(",");
        // clear all child layout
        practiceHolder.containerLayout.removeAllViews();
        // The container was emptied just before this loop, which matters because holders are
        // recycled: without that, a reused page would keep the previous page's sections and gain
        // new ones on top.
        for (int i = 0; i < keys.length; i++) {
            // 填充小节布局
            LinearLayout area = (LinearLayout) inflater.inflate(R.layout.second_layout, null);
            // 设置小节布局大小和位置
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The section was inflated with a null root, so the XML root's layout parameters were
            // not applied; setting MATCH_PARENT width and WRAP_CONTENT height here gives the
            // section its size inside the container.
            area.setLayoutParams(lp);
            // The grade picks which keys are recognised, matching the constructor's branch for the
            // same grade, so each shown section reads a list that grade filled.
            if (viewModel.getGrade() == 1) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.multiply_20))) {
                    // The order argument is the key's number in selectedKeys, from indexOfKey.
                    bindCompareSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.multiply_20)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.add_sub))) {
                    bindAddSubSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.add_sub)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.one_step))) {
                    bindOneStepSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.one_step)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.wall))) {
                    bindWallSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.wall)));
                } else {
                    // Only the grade 1 branch logs an unknown key. In every grade, a section that
                    // no branch binds is still added to the container, without header text or
                    // adapter.
                    Log.e(TAG, "unknown point:" + keys[i]);
                }
            } else if (viewModel.getGrade() == 2) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.multiply_100))) {
                    bindCompareSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.multiply_100)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.one_step_100))) {
                    bindOneStepSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.one_step_100)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.add_sub_100))) {
                    bindAddSubSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.add_sub_100)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.compare))) {
                    bindComparisonSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.compare)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.rmb_2))) {
                    bindCoinSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.rmb_2)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.time_conversion_2))) {
                    bindLengthSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.time_conversion_2)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.clock))) {
                    bindClockSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.clock)));
                }
            } else if (viewModel.getGrade() == 3) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.fill_blank))) {
                    bindBlankSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.fill_blank)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.one_step_100))) {
                    bindOneStepSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.one_step_100)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.add_sub_100))) {
                    bindAddSubSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.add_sub_100)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.multi_addition))) {
                    bindMultiplicationTableSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.multi_addition)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.two_divisions))) {
                    bindDivisionSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.two_divisions)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.mixed))) {
                    bindMixedSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.mixed)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.word_problems_2))) {
                    bindMultDivWordSection(context,
                            area, indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.word_problems_2)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.chart))) {
                    bindOddEvenSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.chart)));
                }
            } else if (viewModel.getGrade() == 4) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.repeat))) {
                    bindRepeatSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.repeat)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.clock_3))) {
                    bindClockSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.clock_3)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.rmb))) {
                    bindTimeConversionSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.rmb)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.multiply))) {
                    bindCompareSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.multiply)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.add_sub_1000))) {
                    bindAddSubSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.add_sub_1000)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.number_compare))) {
                    bindNumberCompareSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.number_compare)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.linear_calc))) {
                    bindTimeWordSection(context,
                            area, indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.linear_calc)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.four_operations))) {
                    bindFourOperationsSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.four_operations)));
                }
            } else if (viewModel.getGrade() == 5) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.mixed_1))) {
                    bindChainSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.mixed_1)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.mixed_number))) {
                    bindOneDigitSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.mixed_number)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.year_month_day))) {
                    bindYearSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.year_month_day)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.calc_set_a))) {
                    bindMixedCalcSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.calc_set_a)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.time_conversion))) {
                    bindLengthSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.time_conversion)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.solve_problem))) {
                    // Grade 5 solve_problem goes to bindSolveSection and problemItems; grade 6's
                    // same key goes to bindSolveSectionB.
                    bindSolveSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.solve_problem)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.applied_problems))) {
                    bindAppliedSection(context,
                            area, indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.applied_problems)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.chart_2))) {
                    bindPeriodSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.chart_2)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.mcl_10_1000_equation))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.mcl_double_equation))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.mcl_three_equation))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.div_10_1000_equation))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.div_double_equation))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.div_three_equation))) {
                    // The six grade 5 equation keys share one bind method, which takes the key as
                    // both header text and list selector.
                    bindLookupSection(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.period_problem))) {
                    bindAreaWordSection(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.time_word_problem))) {
                    bindShoppingSection(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.applied_problem_2))) {
                    bindTreePlantingSection(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                }
            } else if (viewModel.getGrade() == 6) {
                if (keys[i].equals(context.getResources()
                        .getString(R.string.calc_set_b))) {
                    bindMixedCalcSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.calc_set_b)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.area_conversion))) {
                    bindUnitSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.area_conversion)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.area_calc))) {
                    bindAreaSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.area_calc)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.mixed_division))) {
                    bindTwoDigitSection(context, area, indexOfKey(selectedKeys,
                            context.getResources()
                                    .getString(R.string.mixed_division)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.calc_set_c))) {
                    bindCalcSetSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.calc_set_c)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.solve_problem))) {
                    bindSolveSectionB(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.solve_problem)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.calc_table))) {
                    bindCalcTableSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.calc_table)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.recognition_fraction))) {
                    bindRecognitionSection(context, area,
                            indexOfKey(selectedKeys,
                                    context.getResources()
                                            .getString(R.string.recognition_fraction)));
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.multiply_library))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.division_library))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.fraction_library))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.plant_library))) {
                    // All four library keys go to bindLibrarySection, which picks the list by key.
                    bindLibrarySection(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                } else if (keys[i].equals(context.getResources()
                        .getString(R.string.ten_and_thousands_multiply_string))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.double_multiply_string))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.three_multiply_string))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.two_and_three_divide_ten_and_thousands_string))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.two_and_three_divide_double_string))
                        || keys[i].equals(context.getResources()
                        .getString(R.string.multi_divide_string))) {
                    // The six product-type keys share bindLookupSectionB, again with the key as
                    // both header and selector.
                    bindLookupSectionB(context, area,
                            indexOfKey(selectedKeys, keys[i]), keys[i]);
                }
            }
            // 将小节布局添加到容器
            practiceHolder.containerLayout.addView(area);
        }
    }

    /**
     * Changes the view mode and rebinds every page. onBindViewHolder rebuilds the sections and
     * hands the new value to fresh child adapters, while the generated question lists stay
     * unchanged.
     */
    public void setAnswerState(int answerState) {
        this.answerState = answerState;
        // notifyDataSetChanged is what carries the new state, because the existing child adapters
        // received the old value when they were created.
        notifyDataSetChanged();
    }

    /**
     * Callback for page clicks: it receives the adapter position, the clicked page view and a
     * string, which onClick passes as an empty string.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view, String v);
    }

    /**
     * Replaces any earlier listener; null turns forwarding off, since onClick checks for null.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves the clicked page view to its adapter position through the RecyclerView captured on
     * attach, and forwards it when a listener is set.
     */
    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION when the view has no current
        // adapter position, and that value is forwarded as is.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, v, "");
        }
    }

    /**
     * Reports the current mode as stored; 0 means questions.
     */
    public int getAnswerState() {
        return answerState;
    }
}
