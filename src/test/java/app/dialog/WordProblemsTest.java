/*
 * Checks that WordProblems stores its grade, button colour, bone count and free prints so that a
 * new instance on the same application reads back what an earlier one wrote. Each test therefore
 * makes fresh instances instead of reusing one. The last test checks every story template: each
 * numA-style placeholder in its expression must also appear in its question.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WordProblemsTest {
    /**
     * One application shared by every WordProblems in a test, so what one instance stores is
     * visible to the next instance made in that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gradeChosenByNameGivesItsExerciseListAndColourAfterRestart() {
        WordProblems first = new WordProblems(app);
        first.setGradeByName("二年级上");
        first.setBaseColor(first.getExerciseButtonColor());

        WordProblems later = new WordProblems(app);
        // The name set above gives grade step 3, and that step returns grade3MenuItems itself, not
        // a copy.
        assertEquals(3, later.getGrade());
        assertEquals("二年级上", later.getGradeName());
        assertSame(later.grade3MenuItems, later.getExercisesForGrade());
        assertEquals(app.getString(2131689500), later.getExercisesForGrade().get(0).text);
        assertEquals(later.getExerciseButtonColor(), later.getBaseColor());

        // A name that is no grade stores step 0, which lists the first grade's points.
        later.setGradeByName("四年级上");
        assertSame(later.grade1MenuItems, later.getExercisesForGrade());
    }

    @Test
    public void bonesAddedAreReadBackByANewViewModelAndNeverGoNegative() {
        // Adding 5 and then -8 would give -3; the read after that shows the stored count is held
        // at 0.
        new WordProblems(app).addBonesNumber(5);
        WordProblems later = new WordProblems(app);
        assertEquals(5, later.getBonesNumber());

        later.addBonesNumber(-8);
        assertEquals(0, new WordProblems(app).getBonesNumber());
    }

    @Test
    public void aFreePrintUsedLowersTheCount() {
        WordProblems viewModel = new WordProblems(app);
        // A new store starts at two free prints; spending one and reading through a new instance
        // gives 1.
        assertEquals(2, viewModel.getFreePrintNumValue());
        viewModel.setFreePrintNum(viewModel.getFreePrintNumValue() - 1);
        assertEquals(1, new WordProblems(app).getFreePrintNumValue());
    }

    /** A story gives every number its expression uses, or its answer cannot be worked out. */
    @Test
    public void everyStoryNamesTheNumbersOfItsExpression() {
        WordProblems viewModel = new WordProblems(app);
        ArrayList<String[]> stories = new ArrayList<>(viewModel.getProblemTemplates());
        for (WordProblems.Template t : viewModel.getTemplates()) {
            stories.add(new String[]{t.expression, t.question});
        }
        for (String[] story : stories) {
            // A placeholder is "num" plus one capital letter, so the expression "numA+numB" needs
            // both numA and numB in its question text.
            Matcher number = Pattern.compile("num[A-Z]").matcher(story[0]);
            while (number.find()) {
                assertTrue(story[0] + ": " + story[1], story[1].contains(number.group()));
            }
        }
    }
}
