/*
 * Exercises GeneralEquation and AtomicQuantity directly. The tests cover building one step,
 * chaining a step onto an earlier one with brackets where precedence needs them, seeded generation
 * within a range, and turning operator lists into template keys. They also cover arithmetic on
 * quantities that carry units. Random generation is tested by setting the random field to seeded
 * generators and checking rules that hold over many seeds, not fixed numbers.
 */
package app.equation;

import static app.equation.Catalog.AtomicUnit.FEN;
import static app.equation.Catalog.AtomicUnit.HOUR;
import static app.equation.Catalog.AtomicUnit.JIAO;
import static app.equation.Catalog.AtomicUnit.NULL;
import static app.equation.Catalog.AtomicUnit.YUAN;
import static app.equation.Catalog.UnitCategory.PURE_NUMBER;
import static app.equation.Catalog.UnitCategory.RMB;
import static app.equation.Catalog.UnitCategory.TIME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GeneralEquationTest {
    private static AtomicQuantity n(int amount) {
        // A plain number with no unit, the operand most of these cases use.
        return new AtomicQuantity(amount, PURE_NUMBER, NULL);
    }

    @Test
    public void divisionGivesQuotientAndRemainderOnEitherSide() {
        GeneralEquation left = new GeneralEquation(n(17), n(5), "÷", Catalog.Side.LEFT);
        assertEquals("17÷5", left.toString());
        // 17÷5 gives quotient 3 and remainder 2, since 3×5+2 = 17.
        assertEquals(3, left.result.amount);
        assertEquals(2, left.remainder.amount);
        // Side.RIGHT puts the first operand on the right, so 4 and 30 read "30-4" and give 26.
        // Outside division the remainder is 0.
        GeneralEquation right = new GeneralEquation(n(4), n(30), "-", Catalog.Side.RIGHT);
        assertEquals("30-4", right.toString());
        assertEquals(26, right.result.amount);
        assertEquals(0, right.remainder.amount);
    }

    @Test
    public void chainedStepsBracketTheEarlierExpressionOnlyWhereNeeded() {
        GeneralEquation sum = new GeneralEquation(n(3), n(4), "+", Catalog.Side.LEFT);
        // The earlier sum is the right operand of ×, so it is bracketed: 2×7 = 14.
        GeneralEquation times = new GeneralEquation(n(2), sum, "×", Catalog.Side.LEFT);
        assertEquals("2×(3+4)", times.toString());
        assertEquals(14, times.result.amount);
        // Side.RIGHT puts the product on the left of ÷. No bracket is needed because × and ÷ run
        // left to right: 14÷5 gives 2 remainder 4.
        GeneralEquation divided = new GeneralEquation(n(5), times, "÷", Catalog.Side.RIGHT);
        assertEquals("2×(3+4)÷5", divided.toString());
        assertEquals(2, divided.result.amount);
        assertEquals(4, divided.remainder.amount);
        // Subtracting a sum keeps its bracket: 20-7 = 13.
        GeneralEquation minuend = new GeneralEquation(n(20), sum, "-", Catalog.Side.LEFT);
        assertEquals("20-(3+4)", minuend.toString());
        assertEquals(13, minuend.result.amount);
        // A zero product cannot divide: it becomes the dividend.
        GeneralEquation zero = new GeneralEquation(n(0), n(7), "×", Catalog.Side.LEFT);
        GeneralEquation next = new GeneralEquation().generateNext("÷", zero, 100, 10, Catalog.QuestionType.CALCULATION);
        // 0 divided by any divisor is 0, and the text shows the zero product on the left of ÷.
        assertEquals(0, next.result.amount);
        assertTrue(next.toString(), next.toString().startsWith("0×7÷"));
    }

    @Test
    public void rangedDivisionIsExactUnlessRemaindersAreAllowed() {
        GeneralEquation maker = new GeneralEquation();
        ArrayList<GeneralEquation.SymbolRange> ranges = new ArrayList<>(Arrays.asList(
                maker.new SymbolRange("÷", 100, 999, 2, 10)));
        for (int seed = 0; seed < 20; seed++) {
            // Each seed makes the draws repeatable, so a failing seed can be run again.
            maker.random = new Random(seed);
            GeneralEquation exact = maker.generateFirst(ranges.get(0), Catalog.QuestionType.CALCULATION, false);
            assertEquals(0, exact.remainder.amount);
            // Without remainders, the dividend is exactly quotient × divisor.
            assertEquals(exact.leftOperand.amount, exact.result.amount * exact.rightOperand.amount);
            GeneralEquation loose = maker.generateFirst(ranges.get(0), Catalog.QuestionType.CALCULATION, true);
            // With remainders allowed, the dividend is quotient × divisor + remainder, for example
            // 17 = 3×5+2.
            assertEquals(loose.leftOperand.amount,
                    loose.result.amount * loose.rightOperand.amount + loose.remainder.amount);
        }
    }

    @Test
    public void subtractionWordProblemsNeverGoBelowZero() {
        GeneralEquation maker = new GeneralEquation();
        for (int seed = 0; seed < 2000; seed++) {
            maker.random = new Random(seed);
            // A first step and a second step chained onto it must both stay at or above zero for
            // word problems, over 2000 seeds.
            GeneralEquation first = maker.generateSingle("-", 100, 10, Catalog.QuestionType.WORD_PROBLEM);
            assertTrue(first.toString(), first.result.amount >= 0);
            GeneralEquation second = maker.generateNext("-", first, 100, 10, Catalog.QuestionType.WORD_PROBLEM);
            assertTrue(second.toString(), second.result.amount >= 0);
        }
    }

    @Test
    public void operatorsAndBracketsBecomeTheTemplateKey() {
        GeneralEquation equation = new GeneralEquation();
        // Operands become numA, numB, numC in order, × and ÷ become * and /, and brackets stay
        // where the list puts them.
        assertEquals("numA+(numB*numC)", equation.buildRegular(
                new ArrayList<>(Arrays.asList("+", "(", "×", ")")), new ArrayList<>()));
        assertEquals("(numA-numB)/numC", equation.buildRegular(
                new ArrayList<>(Arrays.asList("(", "-", ")", "÷")), new ArrayList<>()));
    }

    @Test
    public void moneyIsAddedAndSubtractedInTheSmallerUnit() {
        // 1 yuan plus 5 jiao is held in jiao: 10+5 = 15.
        AtomicQuantity sum = new AtomicQuantity(1, RMB, YUAN).add(new AtomicQuantity(5, RMB, JIAO));
        assertEquals(15, sum.amount);
        assertEquals(RMB, sum.unitCategory);
        assertEquals(JIAO, sum.atomicUnit);
        // 5 fen plus 2 jiao is held in fen: 5+20 = 25.
        AtomicQuantity fen = new AtomicQuantity(5, RMB, FEN).add(new AtomicQuantity(2, RMB, JIAO));
        assertEquals(25, fen.amount);
        assertEquals(FEN, fen.atomicUnit);
        AtomicQuantity rest = new AtomicQuantity(25, RMB, FEN).subtract(new AtomicQuantity(2, RMB, JIAO));
        assertEquals(5, rest.amount);
        assertEquals(FEN, rest.atomicUnit);
        // Subtracting money from a plain number gives 0.
        assertEquals(0, n(3).subtract(new AtomicQuantity(1, RMB, YUAN)).amount);
    }

    @Test
    public void aPlainFactorOrDivisorKeepsTheOtherSidesUnit() {
        // 3 × 5 jiao keeps the money side's unit: 15 jiao.
        AtomicQuantity price = n(3).multiply(new AtomicQuantity(5, RMB, JIAO));
        assertEquals(15, price.amount);
        assertEquals(JIAO, price.atomicUnit);
        AtomicQuantity hours = new AtomicQuantity(7, TIME, HOUR).divide(n(2));
        // 7 hours ÷ 2 gives 3 hours, because integer division drops the half.
        assertEquals("3小时", hours.toString());
        AtomicQuantity ratio = new AtomicQuantity(6, RMB, YUAN).divide(new AtomicQuantity(2, RMB, YUAN));
        assertEquals(3, ratio.amount);
        // A plain number divided by money gives a plain number with amount 0.
        assertEquals(PURE_NUMBER, n(6).divide(new AtomicQuantity(2, RMB, YUAN)).unitCategory);
        assertEquals(0, n(6).divide(new AtomicQuantity(2, RMB, YUAN)).amount);
        // Money times money gives 0.
        assertEquals(0, new AtomicQuantity(2, RMB, YUAN).multiply(new AtomicQuantity(2, RMB, YUAN)).amount);
        assertEquals("6小时", n(3).multiply(new AtomicQuantity(2, TIME, HOUR)).toString());
        // Both sides are brought to the smaller unit first: 6 yuan ÷ 5 jiao is 60÷5 = 12, and 15
        // jiao ÷ 1 yuan is 15÷10 = 1.
        assertEquals(12, new AtomicQuantity(6, RMB, YUAN).divide(new AtomicQuantity(5, RMB, JIAO)).amount);
        assertEquals(1, new AtomicQuantity(15, RMB, JIAO).divide(new AtomicQuantity(1, RMB, YUAN)).amount);
    }
}
