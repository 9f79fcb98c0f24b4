/*
 * Runs a practice session inside a dialog that is anchored to the bottom of the screen and spans
 * its full width. The items and settings come from the activity-scoped WordProblems view model. In
 * onCreate the item strings are copied, padded with random repeats up to the exercise count, and
 * shuffled. In onCreateView the layout is inflated and the view for index 0 is built. Each page
 * built by createExerciseView gets a next listener that swaps in the following entry's view, or
 * dismisses the dialog after the last one. onStart places the window and installs the listener
 * that shows the completion hint on dismissal. The order onCreate, onCreateView, onStart matters
 * because each step reads fields the earlier one set.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.equation.Catalog;
import com.quateno.primarymath.R;
import app.equation.Utils;
import app.exercise.AddSubTwentyFragment;
import app.exercise.AreaPage;
import app.exercise.AreaQuizPage;
import app.exercise.AreaQuizView;
import app.exercise.AreaWordProblemPage;
import app.exercise.BaseExerciseFragment;
import app.exercise.CalculationPage;
import app.exercise.CalculatorQuizPage;
import app.exercise.ClockExercise;
import app.exercise.CompareFragment;
import app.exercise.CompareTenThousandFragment;
import app.exercise.ConsecutiveNumberCard;
import app.exercise.ConsecutiveNumbersPage;
import app.exercise.CountNumberCard;
import app.exercise.DateQuestionPage;
import app.exercise.DivisionFragment;
import app.exercise.DivisionQuizPage;
import app.exercise.DivisionRemainderPage;
import app.exercise.DoubleHalfPage;
import app.exercise.EquationQuizPage;
import app.exercise.ExercisePage;
import app.exercise.FillBlankPage;
import app.exercise.FourMixedOperationsFragment;
import app.exercise.FractionPage;
import app.exercise.HundredTablePage;
import app.exercise.InequalityQuiz;
import app.exercise.InferentialCountPage;
import app.exercise.MixedOperationPage;
import app.exercise.MulDivPracticeFragment;
import app.exercise.MultiAdditionFragment;
import app.exercise.MultiplicationExercise;
import app.exercise.MultiplicationQuizPage;
import app.exercise.MultiplyDivideQuizView;
import app.exercise.ObjectMatchExercise;
import app.exercise.OddEvenPage;
import app.exercise.PeriodicCard;
import app.exercise.RulerOrderPage;
import app.exercise.ShapeCompareExercise;
import app.exercise.ShapePage;
import app.exercise.ShapeQuizPage;
import app.exercise.ThanAndEqualPage;
import app.exercise.TimeComparePage;
import app.exercise.TimeWordProblemPage;
import app.exercise.WallFragment;
import app.exercise.WordProblemFragment;
import app.exercise.WordProblemPage;
import app.exercise.WordProblemPage2;
import app.exercise.WordProblemPage3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Shows exerciseList one exercise at a time in exerciseContainer, replacing the current view each
 * time a page reports next. The list is built and shuffled in onCreate, the first view is built in
 * onCreateView, and the window is placed in onStart.
 */
public class ExerciseListDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Tag for every Log.e call in this class. It is the plain class name, so each log line can be
     * traced back to this dialog.
     */
    public final String logTag = ExerciseListDialog.class.getSimpleName();
    /**
     * Comes from ViewModelProvider(getActivity()), so it is the same instance other fragments of
     * the activity get. It supplies the grade, the item strings, the exercise count, the templates
     * and the base color that this dialog reads.
     */
    public WordProblems viewModel;
    /**
     * Inflated from category_layout in onCreateView and returned as the dialog's content view.
     */
    public View rootView;
    /**
     * Holds only the view model's items and is never padded, so the random extra picks in onCreate come
     * from the original set and never from entries already added as padding.
     */
    public ArrayList<String> allExercises=new ArrayList<>();
    /**
     * The session order, read by index in createExerciseView. Each entry must equal one of the
     * localized resource strings for the current grade, or no page is built for it. Padding makes
     * duplicates possible.
     */
    public ArrayList<String> exerciseList=new ArrayList<>();
    /**
     * Holds the one exercise view this class adds. On each step the old view is removed before the
     * new one is added.
     */
    public LinearLayout exerciseContainer; // 显示习题的容器
    /**
     * Kept from onCreateView because onNext runs later, outside any inflater-supplying callback,
     * and still has to build the next exercise view.
     */
    public LayoutInflater inflater; // 用于加载布局
    /**
     * Position in exerciseList of the exercise now shown. It starts at 0 for the view built in
     * onCreateView and is only raised in onNext, which never moves it past exerciseList.size()-1.
     */
    public int exerciseIndex =0;
    /**
     * The view now in exerciseContainer. It is kept so onNext can remove exactly this view. It is
     * null when createExerciseView matched nothing.
     */
    public LinearLayout currentExercise;
    /**
     * Set in onStart from the dialog. It is only used there to apply gravity and width.
     */
    public Window window;
    /**
     * Must be found in onCreateView before the first createExerciseView call, because
     * updateProgressText writes to it.
     */
    public TextView progressText;
    /**
     * A single slot, filled by setOnDismissListener and called from onDismiss. A later set
     * replaces the earlier listener.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * The fragment manager needs a public no-argument constructor to recreate the fragment.
     * Because onCreate does not read savedInstanceState, a recreated dialog rebuilds and
     * reshuffles its list and restarts at index 0.
     */
    public ExerciseListDialog() {
        // Required empty public constructor
    }

    /**
     * Window placement is done here because the dialog and its window exist by the time onStart
     * runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.background_light);
        // Edits a copy of the current attributes and then writes them back. Changing gravity or
        // width without the setAttributes call has no effect on the window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity= Gravity.BOTTOM;
        // Width is set to the display width in pixels, so on a 1080-pixel-wide screen the dialog
        // is 1080 pixels wide and, with BOTTOM gravity, sits along the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);

        // This replaces any listener set before onStart runs, because dismissListener holds only one. A
        // caller that wants its own listener has to set it after this point.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal routed through onDismiss, whether that came from
                // finishing the last exercise or from another way of closing the dialog. It needs
                // getActivity() to still be attached, since it uses the activity's fragment
                // manager.
                Utils.showHintDialog("exercises_completed", getActivity().getSupportFragmentManager());
            }
        });

    }
    /**
     * Builds the page for exerciseList.get(exerciseIndex) in two steps: it first branches on
     * viewModel.getGrade() (1 to 6), then compares the entry against that grade's localized
     * resource strings. The first match wins. Each matching branch creates a page, attaches the
     * next listener through setupNextListener, and returns the page's LinearLayout. An entry or
     * grade with no match is logged, and null is returned. Both callers check for null before
     * adding the view.
     */
    public LinearLayout createExerciseView(LayoutInflater layoutInflater, int exerciseIndex){
        LinearLayout layout=null;
        // Throws IndexOutOfBoundsException if the index is outside the list. The onCreateView call
        // at index 0 therefore needs a non-empty list.
        String exerciseType=exerciseList.get(exerciseIndex);
        // The progress text is updated before matching, so it shows the entry even when no page
        // matches it.
        updateProgressText(exerciseType);
        if (viewModel.getGrade()==1){

            // The entry is compared with getString at call time. Matching depends on exerciseList
            // holding strings from the same resources in the same locale.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_number_understanding))){
                CountNumberCard countNumberCard=new CountNumberCard(getContext());
                // Every branch attaches the listener before building the view, so the page can
                // already report next once its view exists.
                setupNextListener(countNumberCard);
                layout=countNumberCard.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_shape_cognition))){
                ShapeCompareExercise shapeCompareExercise=new ShapeCompareExercise(getContext());
                setupNextListener(shapeCompareExercise);
                layout=shapeCompareExercise.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_number_line_practice))){
                RulerOrderPage rulerOrderPage=new RulerOrderPage(getContext());
                setupNextListener(rulerOrderPage);
                layout=rulerOrderPage.buildRulerView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_consecutive_numbers))){
                ConsecutiveNumbersPage consecutiveNumbersPage=new ConsecutiveNumbersPage(getContext());
                setupNextListener(consecutiveNumbersPage);
                layout=consecutiveNumbersPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_twenty_compare))){
                // CompareFragment is reused with a different second argument per grade: 20 here,
                // 100 at grade 2 and 1000 at grade 4.
                CompareFragment compareFragment=new CompareFragment(getContext(),20);
                setupNextListener(compareFragment);
                layout=compareFragment.buildLayout(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_20))){
                // AddSubTwentyFragment follows the same pattern. It gets 20 here, 100 at grades 2
                // and 3, and 1000 at grade 4.
                AddSubTwentyFragment addSubTwentyFragment=new AddSubTwentyFragment(getContext(),20);
                setupNextListener(addSubTwentyFragment);
                layout=addSubTwentyFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_word_problems))){
                // ExercisePage takes the view model's problem templates plus the bound 20. Grades
                // 2 and 3 build it with 100 instead.
                ExercisePage exercisePage=new ExercisePage(getContext(),20,viewModel.getProblemTemplates());
                setupNextListener(exercisePage);
                layout=exercisePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_upper_lower_left_right))){
                WallFragment wallFragment=new WallFragment(getContext());
                setupNextListener(wallFragment);
                layout=wallFragment.buildLayout(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_object_one_to_one_correspondence))){
                ObjectMatchExercise objectMatchExercise=new ObjectMatchExercise(getContext());
                setupNextListener(objectMatchExercise);
                layout=objectMatchExercise.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_shape_app_quiz))){
                ShapeQuizPage shapeQuizPage=new ShapeQuizPage(getContext());
                setupNextListener(shapeQuizPage);
                layout=shapeQuizPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_inferential_count))){
                InferentialCountPage inferentialCountPage=new InferentialCountPage(getContext());
                setupNextListener(inferentialCountPage);
                layout=inferentialCountPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_doubling_and_halving))){
                DoubleHalfPage doubleHalfPage=new DoubleHalfPage(getContext());
                setupNextListener(doubleHalfPage);
                layout=doubleHalfPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else {
                // An unmatched grade 1 entry is only logged, and layout stays null.
                Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
            }
        } else if (viewModel.getGrade()==2){
            // Keys are matched only inside their grade's branch, so the same key can build a
            // different page per grade. For example, exercise_shape_cognition builds
            // ShapeCompareExercise at grade 1 and ThanAndEqualPage here.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_shape_cognition))){
                ThanAndEqualPage thanAndEqualPage=new ThanAndEqualPage(getContext());
                setupNextListener(thanAndEqualPage);
                layout=thanAndEqualPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_hundred_quiz))){
                EquationQuizPage equationQuizPage=new EquationQuizPage(getContext());
                setupNextListener(equationQuizPage);
                layout=equationQuizPage.buildQuizView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_hundred_compare))){
                CompareFragment compareFragment=new CompareFragment(getContext(),100);
                setupNextListener(compareFragment);
                layout=compareFragment.buildLayout(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_inequality_quiz))){
                InequalityQuiz inequalityQuiz=new InequalityQuiz(getContext());
                setupNextListener(inequalityQuiz);
                layout=inequalityQuiz.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_hundred))){
                AddSubTwentyFragment addSubTwentyFragment=new AddSubTwentyFragment(getContext(),100);
                setupNextListener(addSubTwentyFragment);
                layout=addSubTwentyFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_clock_drawing))){
                // ClockExercise receives the current grade. Grade 4 builds the same class under
                // its own key, exercise_clock_drawing_grade4.
                ClockExercise clockExercise=new ClockExercise(getContext(), viewModel.getGrade());
                setupNextListener(clockExercise);
                layout=clockExercise.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_hundred_table))){
                HundredTablePage hundredTablePage=new HundredTablePage(getContext());
                setupNextListener(hundredTablePage);
                layout=hundredTablePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_word_problems_hundred))){
                ExercisePage exercisePage=new ExercisePage(getContext(),100,viewModel.getProblemTemplates());
                setupNextListener(exercisePage);
                layout=exercisePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else {
                // An unmatched grade 2 entry is logged, and null is returned.
                Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
            }
        }else if (viewModel.getGrade()==3){
            // Grade 3 reuses the hundred-range addition and subtraction pages from grade 2 and
            // adds its own quiz pages.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_fill_in_blank))){
                FillBlankPage fillBlankPage=new FillBlankPage(getContext());
                setupNextListener(fillBlankPage);
                layout=fillBlankPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_hundred))){
                AddSubTwentyFragment addSubTwentyFragment=new AddSubTwentyFragment(getContext(),100);
                setupNextListener(addSubTwentyFragment);
                layout=addSubTwentyFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_word_problems_hundred))){
                ExercisePage exercisePage=new ExercisePage(getContext(),100,viewModel.getProblemTemplates());
                setupNextListener(exercisePage);
                layout=exercisePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multiplication_quiz))){
                MultiplicationQuizPage multiplicationQuizPage=new MultiplicationQuizPage(getContext());
                setupNextListener(multiplicationQuizPage);
                layout=multiplicationQuizPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_division_remainder))){
                DivisionRemainderPage divisionRemainderPage=new DivisionRemainderPage(getContext());
                setupNextListener(divisionRemainderPage);
                layout=divisionRemainderPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_quiz))){
                MultiAdditionFragment multiAdditionFragment=new MultiAdditionFragment(getContext());
                setupNextListener(multiAdditionFragment);
                layout=multiAdditionFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multi_step_word_problems))){
                // This page takes viewModel.getTemplates(), not the getProblemTemplates() used by
                // ExercisePage.
                WordProblemPage2 wordProblemPage2=new WordProblemPage2(getContext(),100,viewModel.getTemplates());
                setupNextListener(wordProblemPage2);
                layout=wordProblemPage2.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_odd_and_even))){
                // OddEvenPage is built with the bound 100.
                OddEvenPage oddEvenPage=new OddEvenPage(getContext(),100);
                setupNextListener(oddEvenPage);
                layout=oddEvenPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
        else {
            // An unmatched grade 3 entry is logged, and null is returned.
            Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
        }
        } else if (viewModel.getGrade()==4){
            // Grade 4 uses the bound 1000 for addition, subtraction and comparison.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_addition_subtraction_hundred_thousand))){
                AddSubTwentyFragment addSubTwentyFragment=new AddSubTwentyFragment(getContext(),1000);
                setupNextListener(addSubTwentyFragment);
                layout=addSubTwentyFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_thousand_compare))){
                CompareFragment compareFragment=new CompareFragment(getContext(),1000);
                setupNextListener(compareFragment);
                layout=compareFragment.buildLayout(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multi_d_multiplication))){
                MultiplicationExercise multiplicationExercise=new MultiplicationExercise(getContext());
                setupNextListener(multiplicationExercise);
                layout=multiplicationExercise.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_clock_drawing_grade4))){
                ClockExercise clockExercise=new ClockExercise(getContext(), viewModel.getGrade());
                setupNextListener(clockExercise);
                layout=clockExercise.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_ten_thousand_compare))){
                CompareTenThousandFragment compareTenThousandFragment=new CompareTenThousandFragment(getContext());
                setupNextListener(compareTenThousandFragment);
                layout=compareTenThousandFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_time_fill_in_blank))){
                TimeComparePage timeComparePage=new TimeComparePage(getContext());
                setupNextListener(timeComparePage);
                layout=timeComparePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            } else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_word_problems_with_time))){
                // The time word problems come from viewModel.getTimeProblems().
                TimeWordProblemPage timeWordProblemPage=new TimeWordProblemPage(getContext(), viewModel.getTimeProblems());
                setupNextListener(timeWordProblemPage);
                layout=timeWordProblemPage.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_consecutive_numbers_less_than_100))){
                ConsecutiveNumberCard consecutiveNumberCard=new ConsecutiveNumberCard(getContext());
                setupNextListener(consecutiveNumberCard);
                layout=consecutiveNumberCard.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_shape_top_and_three_d_view))){
                ShapePage shapePage=new ShapePage(getContext());
                setupNextListener(shapePage);
                layout=shapePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }
            else if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multi_step_word_problems_grade4))){
                // WordProblemPage3 takes the same arguments as the grade 3 WordProblemPage2: the
                // bound 100 and getTemplates().
                WordProblemPage3 wordProblemPage3=new WordProblemPage3(getContext(),100,viewModel.getTemplates());
                setupNextListener(wordProblemPage3);
                layout=wordProblemPage3.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            } else {
                // An unmatched grade 4 entry is logged, and null is returned.
                Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
            }
        }else if (viewModel.getGrade()==5){
            // Grade 5 keys map to pages with fixed constructor arguments. Several keys share a
            // class and differ only in those arguments.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_division_quiz))){
                DivisionQuizPage divisionQuizPage=new DivisionQuizPage(getContext());
                setupNextListener(divisionQuizPage);
                layout=divisionQuizPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multiply_ten_100_1000))){
                // Six grade 5 keys build MultiplyDivideQuizView from Operation MCL or DIV combined
                // with DigitType TEN_AND_THOUSANDS, DOUBLE_DIGIT or THREE_DIGITS. That is 2 times
                // 3 combinations, one per key.
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.MCL, Catalog.DigitType.TEN_AND_THOUSANDS);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multiply_two_by_two))){
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.MCL, Catalog.DigitType.DOUBLE_DIGIT);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multiply_three_by_three))){
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.MCL, Catalog.DigitType.THREE_DIGITS);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_date_day_week_question))){
                DateQuestionPage dateQuestionPage=new DateQuestionPage(getContext());
                setupNextListener(dateQuestionPage);
                layout=dateQuestionPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_divide_ten_100_1000))){
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.DIV, Catalog.DigitType.TEN_AND_THOUSANDS);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_divide_two_by_one))){
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.DIV, Catalog.DigitType.DOUBLE_DIGIT);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_divide_three_by_one))){
                MultiplyDivideQuizView multiplyDivideQuizView=new MultiplyDivideQuizView(getContext(), Catalog.Operation.DIV, Catalog.DigitType.THREE_DIGITS);
                setupNextListener(multiplyDivideQuizView);
                layout=multiplyDivideQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_times_quiz))){
                DivisionFragment divisionFragment=new DivisionFragment(getContext());
                setupNextListener(divisionFragment);
                layout=divisionFragment.buildLayout(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_inequality_quiz_grade5))){
                // InequalityQuiz is the same class grade 2 builds, here reached through the grade
                // 5 key.
                InequalityQuiz inequalityQuiz=new InequalityQuiz(getContext());
                setupNextListener(inequalityQuiz);
                layout=inequalityQuiz.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_rough_calculation_single_digit))){
                ShapePage shapePage=new ShapePage(getContext());
                setupNextListener(shapePage);
                layout=shapePage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }  else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_area_quiz))){
                AreaQuizPage areaQuizPage=new AreaQuizPage(getContext());
                setupNextListener(areaQuizPage);
                layout=areaQuizPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_mixed_operations_calculation))){
                CalculationPage calculationPage=new CalculationPage(getContext());
                setupNextListener(calculationPage);
                layout=calculationPage.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multi_step_word_problems_grade5))){
                // Two grade 5 keys build WordProblemFragment. They differ only in the string
                // passed to the constructor.
                WordProblemFragment wordProblemFragment=new WordProblemFragment(getContext(),"MQ");
                setupNextListener(wordProblemFragment);
                layout=wordProblemFragment.createView(layoutInflater,getActivity().getSupportFragmentManager());
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_word_problems_with_multiplication_division))){
                WordProblemFragment wordProblemFragment=new WordProblemFragment(getContext(),"plant");
                setupNextListener(wordProblemFragment);
                layout=wordProblemFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }  else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_chemical_element_symbol_card))){
                PeriodicCard periodicCard=new PeriodicCard(getContext());
                setupNextListener(periodicCard);
                layout=periodicCard.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            } else {
                // An unmatched grade 5 entry is logged, and null is returned.
                Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
            }
        }else if (viewModel.getGrade()==6){
            // Grade 6 builds CalculationPage under its own key, separate from the grade 5 one.
            if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_mixed_operations_calculation_grade6))){
                CalculationPage calculationPage=new CalculationPage(getContext());
                setupNextListener(calculationPage);
                layout=calculationPage.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_area_and_volume_quiz))){
                AreaQuizView areaQuizView=new AreaQuizView(getContext());
                setupNextListener(areaQuizView);
                layout=areaQuizView.buildView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_area_practice))){
                AreaPage areaPage=new AreaPage(getContext());
                setupNextListener(areaPage);
                layout=areaPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_rounding_and_place_value_word_problems))){
                WordProblemPage wordProblemPage=new WordProblemPage(getContext());
                setupNextListener(wordProblemPage);
                layout=wordProblemPage.buildWordProblemView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_multiplication_order_quiz))){
                // Six grade 6 keys build MulDivPracticeFragment: three with Operation MCL and
                // three with DIV, each with a different Catalog.ProductType.
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.MCL, Catalog.ProductType.TEN_AND_THOUSANDS_M_DOUBLE);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_three_digit_by_two_digit_multiplication))){
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.MCL, Catalog.ProductType.DOUBLE_M_DOUBLE);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_three_digit_by_three_digit))){
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.MCL, Catalog.ProductType.THREE_M_DOUBLE);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_division_and_order))){
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_TEN_AND_THOUSANDS);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_three_digit_by_two_digit_division))){
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.DIV, Catalog.ProductType.DOUBLE_THREE_D_DOUBLE);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_hundred_by_two_digit_division))){
                MulDivPracticeFragment mulDivPracticeFragment=new MulDivPracticeFragment(getContext(), Catalog.Operation.DIV, Catalog.ProductType.MULTI_D_DOUBLE);
                setupNextListener(mulDivPracticeFragment);
                layout=mulDivPracticeFragment.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_fraction_quiz))){
                // FractionPage receives viewModel.getGrade(), which is always 6 inside this
                // branch.
                FractionPage fractionPage=new FractionPage(getContext(), viewModel.getGrade());
                setupNextListener(fractionPage);
                layout=fractionPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_calculator_math_questions))){
                CalculatorQuizPage calculatorQuizPage=new CalculatorQuizPage(getContext());
                setupNextListener(calculatorQuizPage);
                layout=calculatorQuizPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_rectangular_area_word_problems))){
                // The page receives the same localized string it was matched by. The rectangular
                // and square keys build one class and differ only in this argument.
                AreaWordProblemPage areaWordProblemPage=new AreaWordProblemPage(getContext(),getContext().getResources().getString(R.string.exercise_rectangular_area_word_problems));
                setupNextListener(areaWordProblemPage);
                layout=areaWordProblemPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_square_area_word_problems))){
                AreaWordProblemPage areaWordProblemPage=new AreaWordProblemPage(getContext(),getContext().getResources().getString(R.string.exercise_square_area_word_problems));
                setupNextListener(areaWordProblemPage);
                layout=areaWordProblemPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_mixed_operations_four))){
                FourMixedOperationsFragment fourMixedOperationsFragment=new FourMixedOperationsFragment(getContext());
                setupNextListener(fourMixedOperationsFragment);
                layout=fourMixedOperationsFragment.createCalculationView(layoutInflater,getActivity().getSupportFragmentManager() );
            }else  if (exerciseType.equals(getContext().getResources().getString(R.string.exercise_mixed_operations_with_scales))){
                MixedOperationPage mixedOperationPage=new MixedOperationPage(getContext());
                setupNextListener(mixedOperationPage);
                layout=mixedOperationPage.createView(layoutInflater,getActivity().getSupportFragmentManager() );
            } else {
                // An unmatched grade 6 entry is logged, and null is returned.
                Log.e(logTag,"GradeStep = "+ viewModel.getGrade()+"exerciseType = "+exerciseType);
            }
        }else {
            // A grade outside 1 to 6 logs only the grade. No entry is compared, and null is
            // returned.
            Log.e(logTag,"GradeStep = "+ viewModel.getGrade());
        }
        // The page's layout, or null when nothing matched. Each caller checks for null before
        // calling addView.
        return layout;
    }

    /**
     * Writes the grade name, two spaces and the entry to progressText. It must run after
     * onCreateView has found progressText.
     */
    public final void updateProgressText(String exerciseType) {
        // Entries longer than 10 chars are cut to their first 10 chars plus "...". A 14-char entry
        // shows 10 chars and the dots, while a 10-char entry is shown whole. Lengths count UTF-16
        // chars.
        String text=viewModel.getGradeName()+ "  " +(exerciseType.length()>10 ? exerciseType.substring(0,10)+"...":exerciseType);
        progressText.setText(text);
    }

    /**
     * Gives each page a callback that reads exerciseIndex and exerciseList when next is pressed,
     * not when the listener is attached. Every page in a session therefore advances the same
     * shared position.
     */
    public void setupNextListener(BaseExerciseFragment baseExerciseFragment){
        baseExerciseFragment.setOnNextClickListener(new BaseExerciseFragment.OnNextListener() {
            @Override
            public void onNext() {
                // On the last entry dismiss() is called instead of advancing. With a single exercise,
                // the first next reaches this branch.
                if (exerciseIndex >=exerciseList.size()-1)
                    dismiss();
                else {
                    // The index is raised before the rebuild because createExerciseView is passed
                    // exerciseIndex. With 10 entries, next at index 8 shows index 9, and next at
                    // index 9 dismisses.
                    exerciseIndex++;

                    // The old view is removed before the new one is built, so the container never
                    // holds two exercise views from this class at once.
                    exerciseContainer.removeView(currentExercise); // 移除当前习题
                    // createExerciseView also refreshes the progress text for the new entry.
                    currentExercise = createExerciseView(inflater, exerciseIndex); // 创建下一题习题视图

                    // When the next entry matched no page, nothing is added and the error is
                    // logged. The old view is already gone at this point.
                    if (currentExercise != null)
                        exerciseContainer.addView(currentExercise);
                    else Log.e(logTag,"layout = null");
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView or onStart.
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);
        // viewModel must be set here, because onCreateView and createExerciseView both read it.
        viewModel =new androidx.lifecycle.ViewModelProvider(getActivity()).get(WordProblems.class);
        // The same items are copied into two lists. Only exerciseList is padded and shuffled
        // later.
        allExercises.addAll(viewModel.getStringItems());
        exerciseList.addAll(viewModel.getStringItems());
        // Pads exerciseList up to getExerciseCount entries. Example: 4 items with a count of 10
        // gives 6 random picks, 10 entries in total. When the count is at or below the item
        // count, exercisesToAdd is zero or negative, the loop is skipped, and the list is not
        // trimmed.
        int exercisesToAdd = viewModel.getExerciseCount() - exerciseList.size();
        // Runs once per missing entry. The bound is fixed before the loop, so the growing list
        // does not change how many picks are made.
        for (int i = 0; i < exercisesToAdd; i++) {
            // Random.nextInt(n) returns 0 to n-1 and requires n greater than 0, so padding needs a
            // non-empty item list. Picks are made with replacement, so one item can appear several
            // times.
            exerciseList.add(allExercises.get(new Random().nextInt(allExercises.size())));
        }
        // Shuffle the exercise list to randomize the order.
        Log.e(logTag,"exerciseList before shuffle:"+ exerciseList+"size = "+exerciseList.size());
        // The shuffle runs after padding, so the repeats are mixed in with the originals. Whatever
        // lands at index 0 is the first exercise shown.
        Collections.shuffle(exerciseList);

        // Logs the final order, which is the sequence the session will follow.
        Log.e(logTag,"exerciseList shuffle:"+ exerciseList);

    }

    /**
     * Builds the dialog content and the first exercise view. It relies on onCreate having set
     * viewModel and filled exerciseList.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the DialogFragment places the returned view itself.
        rootView= layoutInflater.inflate(R.layout.category_layout,container,false);
        // Stored so onNext can build later exercise views.
        inflater=layoutInflater;
        LinearLayout linearLayout=rootView.findViewById(R.id.category_linear_layout);
        TextView textView=rootView.findViewById(R.id.category_textview);
        // Looked up before the call to createExerciseView below, because updateProgressText writes
        // to it.
        progressText= rootView.findViewById(R.id.progress_view);
        // getBaseColor is used as a color resource id. getColor is called with a null theme, so
        // the plain resource value is used.
        progressText.setBackgroundColor(getContext().getResources().getColor(viewModel.getBaseColor(), null));

        // Must be set before the first exercise view is built and before any next callback.
        exerciseContainer = rootView.findViewById(R.id.exercise_container);
        // Builds index 0 directly, which matches the initial value of exerciseIndex.
        currentExercise = createExerciseView(layoutInflater, 0);
        if (currentExercise!=null)
            exerciseContainer.addView(currentExercise); // 将初始习题添加到容器中
        return rootView;
    }
    /**
     * Calls super first, then forwards to the single registered listener. This runs for any
     * dismissal, not only the one after the last exercise.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }
    /**
     * Replaces any earlier listener. onStart calls this too, so a listener set before onStart is
     * lost.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
