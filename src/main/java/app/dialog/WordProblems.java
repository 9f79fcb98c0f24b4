/*
 * Holds the settings and the question banks for the practice screens as an AndroidViewModel. Small
 * values (grade step, base colour, free print count, the two bones counters and the last elapsed
 * time) live in one private SharedPreferences file. Static helpers take any Context, and instance
 * methods pass getApplication(), so both paths read and write the same keys. Everything else is
 * fixed data built once at construction: per-grade menu lists of ChoiceItem whose labels come from
 * string resources, and word problem lists pairing an expression string with question text. The
 * stored grade step chooses which menu list getExercisesForGrade returns, and setGradeByName maps
 * a grade name back to that step.
 */
package app.dialog;

import static android.content.Context.MODE_PRIVATE;
import static app.equation.Catalog.UnitCategory.PURE_NUMBER;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.Calendar;

import app.equation.Catalog;
import app.equation.ChoiceItem;
import com.quateno.primarymath.R;

public class WordProblems extends AndroidViewModel {
    /**
     * Every key below addresses the same file named by PREFS_NAME, opened with MODE_PRIVATE. A
     * value written under a key by a static helper is therefore the one later read by the matching
     * instance getter, and the reverse. Renaming a key makes the old stored value unreachable, so
     * reads fall back to their defaults.
     */
    public static String
            BONES_NUMBER_KEY = "bones_number",
            TOTAL_BONES_KEY = "bones_number_in_all_exercises",
            LAST_TIME_KEY = "last_time",
            PREFS_NAME = "viewModel_data",
            BASE_COLOR_KEY = "baseColor",
            GRADE_STEP_KEY = "grade_step",
            FREE_PRINT_NUM_KEY = "free_print_num";

    /**
     * Only refresh() touches this list in this class, and it clears it. The field is public and
     * getStringItems hands out the same object, so callers fill it directly. Whatever they add
     * stays until the next refresh() call or until the ViewModel is discarded.
     */
    public ArrayList<String> stringItems = new ArrayList<>();
    /**
     * getExerciseCount returns this value.
     */
    public int exerciseCount = 4;

    /**
     * super(application) must run first. Java runs the field initializers below only after the
     * super constructor returns. That ordering is what lets the menu list initializers call
     * getApplication() and get a real Application rather than null.
     */
    public WordProblems(@NonNull Application application) {
        super(application);
    }

    /**
     * Writes the value through an editor and commit(), which persists on the calling thread and
     * returns true only when the write succeeded. The Context is used only to open the shared
     * file, so an Activity, Service or Application gives the same result.
     */
    public static boolean saveBaseColor(Context context, int num) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BASE_COLOR_KEY, num);
        return e.commit();
    }

    /**
     * Mirrors saveBaseColor for the free print count key. The int is stored as given with no range
     * check, so zero or negative counts are kept as-is and read back unchanged by getFreePrintNum.
     */
    public static boolean saveFreePrintNum(Context context, int num) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(FREE_PRINT_NUM_KEY, num);
        return e.commit();
    }

    /**
     * Falls back to 0 when nothing has been saved under BASE_COLOR_KEY yet. A caller cannot tell a
     * stored 0 from a missing value.
     */
    public static int getBaseColor(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(BASE_COLOR_KEY, 0);
    }

    /**
     * Defaults to 2 until saveFreePrintNum writes a value. After the first write, the stored
     * number is returned even if it is 0.
     */
    public static int getFreePrintNum(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(FREE_PRINT_NUM_KEY, 2);
    }

    /**
     * Defaults to 1, the first step, before any grade is chosen. setGradeByName can store 0 for an
     * unknown name, and this method then returns 0 rather than 1.
     */
    public static int getGradeStep(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(GRADE_STEP_KEY, 1);
    }

    /**
     * Returns the list itself, not a copy. Sorting, shuffling or removing entries through the
     * returned reference changes the bank for every later caller of this ViewModel. The same holds
     * for each list getter below.
     */
    public ArrayList<String[]> getProblemTemplates() {
        return problemTemplates;
    }

    /**
     * Like the other bank getters, this has no filtering by grade or difficulty. The caller
     * receives the whole list in the order its entries were added.
     */
    public ArrayList<Problem> getSpacingProblems() {
        return spacingProblems;
    }

    public ArrayList<Problem> getGeometryProblems() {
        return geometryProblems;
    }

    public ArrayList<Problem> getShoppingProblems() {
        return shoppingProblems;
    }

    public ArrayList<Problem> getSpeedProblems() {
        return speedProblems;
    }

    public ArrayList<Problem> getTimeProblems() {
        return timeProblems;
    }

    public ArrayList<Problem> getMixedProblems() {
        return mixedProblems;
    }

    /**
     * templates is the largest Problem bank. Its early entries repeat question texts from
     * problemTemplates as Problem objects, and its later entries add multiplication, division and
     * yes/no comparison questions.
     */
    public ArrayList<Problem> getTemplates() {
        return templates;
    }

    /**
     * areaProblems entries use two-step expressions joined by a colon, where the second step names
     * tempAnswer. See the notes at the list itself.
     */
    public ArrayList<Problem> getAreaProblems() {
        return areaProblems;
    }

    public ArrayList<Problem> getBasicProblems() {
        return basicProblems;
    }

    /**
     * Switches on the stored grade step, which counts half-years, so steps 1 to 6 each have their
     * own list. Any other value, including the 0 that setGradeByName stores for an unknown name,
     * falls to default and yields grade1MenuItems. Example: step 4 returns grade4MenuItems, while
     * step 7 or 0 returns grade1MenuItems.
     */
    public ArrayList<ChoiceItem> getExercisesForGrade() {
        switch (getGrade()) {
            case 1:
                return grade1MenuItems;
            case 2:
                return grade2MenuItems;
            case 3:
                return grade3MenuItems;
            case 4:
                return grade4MenuItems;
            case 5:
                return grade5MenuItems;
            case 6:
                return grade6MenuItems;
            default:
                return grade1MenuItems;
        }
    }

    /**
     * Returns a colour resource id, not a colour value. Callers must resolve it through Resources
     * or ContextCompat before painting. The same applies to getExerciseButtonColor.
     */
    public int getKnowledgeButtonColor() {
        return R.color.knowledge_button;
    }

    public int getExerciseButtonColor() {
        return R.color.exercise_button;
    }

    /**
     * Reads the current bones balance, with 0 when the key has never been written. addBonesNumber
     * builds its new value on top of this read.
     */
    public int getBonesNumber() {
        int bonesNumber = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(BONES_NUMBER_KEY, 0);
        return bonesNumber;
    }

    /**
     * The running total is kept under a separate key from the current balance. addTotalBones
     * raises it without the clamp that addBonesNumber applies, and resetTotalBones zeroes only
     * this key, not the balance.
     */
    public int getTotalBones() {
        int totalBones = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(TOTAL_BONES_KEY, 0);
        Log.e("getTEBonesNum", "TEBonesNum = " + totalBones);
        return totalBones;
    }

    /**
     * getLong returns a primitive long that is boxed into Long here, so the result is never null.
     * It is 0 until setLastTime stores an elapsed time. The value is a duration in milliseconds,
     * not a timestamp.
     */
    public Long getLastTime() {
        Long
                lastTime = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getLong(LAST_TIME_KEY, 0);
        Log.e("getLastTime", "TEBonesNum = " + lastTime);
        return lastTime;
    }

    public ArrayList<String> getStringItems() {
        return stringItems;
    }

    /**
     * Instance wrapper around the static getter that supplies the Application context. Its value
     * always matches what getBaseColor(Context) returns for any context of the same app.
     */
    public int getBaseColor() {
        return getBaseColor(getApplication());
    }

    /**
     * The boolean from saveBaseColor is dropped, so a failed commit is not reported to the caller.
     * The stored value is still read back through getBaseColor.
     */
    public void setBaseColor(int baseColor) {
        Log.e("setBaseColor", "setBaseColor " + baseColor);
        saveBaseColor(getApplication(), baseColor);
    }

    /**
     * Named with a Value suffix so it does not clash with the static getFreePrintNum(Context) in
     * signature-based lookups. It reads through the same key.
     */
    public int getFreePrintNumValue() {
        return getFreePrintNum(getApplication());
    }

    public void setFreePrintNum(int num) {
        saveFreePrintNum(getApplication(), num);
    }

    /**
     * Returns the raw step number stored under GRADE_STEP_KEY. getExercisesForGrade and
     * getGradeName both depend on this number.
     */
    public int getGrade() {
        return getGradeStep(getApplication());
    }

    /**
     * Maps steps 1 to 6 to a grade label, two labels per school year (upper and lower half). Any
     * other step, such as 0 after an unknown name, leaves the initial empty string. Example: step
     * 3 yields the label for the first half of the second year.
     */
    public String getGradeName() {
        String GradeName = "";
        switch (getGradeStep(getApplication())) {
            case 1:
                GradeName = "一年级上";
                break;
            case 2:
                GradeName = "一年级下";
                break;
            case 3:
                GradeName = "二年级上";
                break;
            case 4:
                GradeName = "二年级下";
                break;
            case 5:
                GradeName = "三年级上";
                break;
            case 6:
                GradeName = "三年级下";
                break;
            default:
                break;
        }
        return GradeName;
    }

    /**
     * Not persisted, so every new ViewModel instance starts back at 4. A change made through the
     * public field lasts only as long as this instance.
     */
    public int getExerciseCount() {
        return exerciseCount;
    }

    /**
     * Overwrites the balance outright. Unlike addBonesNumber there is no clamp here, so a negative
     * argument is stored as negative.
     */
    public boolean setBonesNumber(int bonesNumber) {
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BONES_NUMBER_KEY,bonesNumber);
        return e.commit();

    }

    /**
     * Delegates to saveGradeStep with the Application context. The boolean result is discarded.
     */
    public void setGradeStep(int step) {
        saveGradeStep(getApplication(), step);
    }

    /**
     * Exact inverse of getGradeName for the six labels it produces. Matching is by exact string,
     * so a label with extra spaces or different characters lands in default. A null name throws
     * NullPointerException at the switch on a String.
     */
    public void setGradeByName(String gradeName) {
        int num = 0;
        switch (gradeName) {
            case "一年级上":
                num = 1;
                break;
            case "一年级下":
                num = 2;
                break;
            case "二年级上":
                num = 3;
                break;
            case "二年级下":
                num = 4;
                break;
            case "三年级上":
                num = 5;
                break;
            case "三年级下":
                num = 6;
                break;
            default:
                break;
        }
        // Always writes, even when no case matched. An unknown name therefore stores 0, which
        // getGrade then returns and getExercisesForGrade treats as grade 1.
        setGradeStep(num);
    }

    /**
     * The only saver declared as a final instance method rather than static. It still uses only
     * the Context it is given, so any Context of the app works.
     */
    public final boolean saveGradeStep(Context context, int num) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(GRADE_STEP_KEY, num);
        return e.commit();
    }

    // Stores the milliseconds elapsed since the given start time.
    public boolean setLastTime(long start) {
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // Example: if start was taken 90 000 ms ago, 90 000 is stored. A start value later than
        // the current clock yields a negative duration, and that value is stored as well.
        Long elapsed = Calendar.getInstance().getTimeInMillis() - start;
        Log.e("setLastTime", "TEBonesNum = " + elapsed);
        e.putLong(LAST_TIME_KEY, elapsed);
        return e.commit();
    }

    /**
     * Read-modify-write across two separate preferences operations, so two calls racing on
     * different threads can lose one of the increments. Passing a negative bonesToAdd spends
     * bones.
     */
    public boolean addBonesNumber(int bonesToAdd) {
        int bonesNumber = getBonesNumber() + bonesToAdd;
        // Clamps the balance at zero. Example: stored 3 and bonesToAdd -5 give -2, which becomes
        // 0. An int overflow, such as Integer.MAX_VALUE plus 1, also wraps to a negative number
        // and is clamped to 0 here.
        if (bonesNumber < 0)
            bonesNumber = 0;
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BONES_NUMBER_KEY,bonesNumber);
        return e.commit();
    }

    /**
     * Adds to the total without any clamp, so a negative argument can drive the total below zero.
     * Like addBonesNumber, the read and the write are not atomic.
     */
    public boolean addTotalBones(int bonesToAdd) {
        int totalBones = getTotalBones();
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        Log.e("addTEBonesNum", "TEBonesNum = " + (totalBones+bonesToAdd));
        e.putInt(TOTAL_BONES_KEY,totalBones+bonesToAdd);

       return e.commit();
    }

    /**
     * Writes 0 rather than removing the key. After this call getTotalBones returns 0, the same
     * value it returns for a key that was never written.
     */
    public boolean resetTotalBones(){
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(TOTAL_BONES_KEY,0);
        return e.commit();
    }

    /**
     * In each expression the colon splits two steps, and the second step uses tempAnswer for the
     * first step's value; the question has a single answer slot. Example for the first entry, with
     * area 24 and width 4: 24÷4 gives 6, then 2×(6+4) gives 20. For the square entries, area 36
     * gives sqrt 6, then 4×6 gives 24; perimeter 20 gives 20÷4 = 5, then 5×5 = 25. The last entry,
     * with perimeter 20 and length 6, reads ÷ before -: 10-6 = 4, then 6×4 = 24.
     */
    public ArrayList<Problem> areaProblems = new ArrayList<Problem>() {{
//        01 周长与面积；  已知面积和宽 求周长
        add(new Problem(PURE_NUMBER, 1
                , "area÷width:2×(tempAnswer+width)"
                , "用一条绳子围成一个长方形，面积是area平方米，这个长方形的宽是width米，它的周长是answer米？")
        );
//        02 周长与面积；  已知面积 求周长
        add(new Problem(PURE_NUMBER, 1
                , "sqrt.area:4×tempAnswer"
                , "用一条绳子围成一个正方形，面积是area平方米，正方形的周长是answer米？")
        );
//        03 周长与面积；  已知周长 求面积
        add(new Problem(PURE_NUMBER, 1
                , "perimeter÷4:tempAnswer×tempAnswer"
                , "用一条绳子围成一个正方形，周长是perimeter米，它的面积是answer平方米？")

        );
//        04 周长与面积；  已知周长和其中一条边  求面积
        add(new Problem(PURE_NUMBER, 1
                , "perimeter÷2-length:length×tempAnswer"
                , "用一条绳子围成一个长方形，周长是perimeter米，其中长是length米，长方形的面积是answer平方米？")
        );
    }};
    /**
     * Expressions here use the ASCII operators * and /, plus parentheses. The order of numA, numB
     * and numC in the question text can differ from their order in the expression, so each token's
     * role is fixed by the expression alone.
     */
    public ArrayList<Problem> basicProblems = new ArrayList<Problem>() {{
        // Product of the two tokens. Example: 30 kg of wood with iron weighing 4 times as much
        // gives 120.
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB"
                , "一箱木材重numA千克，一箱铁块的重量是木材的numB倍，一箱铁块有answer千克重？")
        );
        // Plain quotient of people by seats per vehicle. Example: 40 people with 10 per vehicle
        // gives 4.
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB"
                , "学校有numA人去森林公园游览，如果每辆车乘numB人，至少需要answer辆车?")
        );
        // The division must bind before the subtraction: numB is the group total and numC the
        // headcount. Example: ticket 20, group paid 450 for 30 people gives 450/30 = 15, then
        // 20-15 = 5 saved per person.
        add(new Problem(PURE_NUMBER, 1
                , "numA-numB/numC"
                , "森林公园的门票价格是每张numA元，如果去的人多，购买团体票比较合算。三年级有numC人去游览，购买团体票共付了numB元，每人可以便宜answer元?")
        );
        // Per-box count times boxes, plus the loose remainder. Example: 12 per box, 5 boxes and 7
        // left over gives 67.
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB+numC"
                , "货车装运水果，numA个苹果装一箱，已经装好了numB箱，还剩下numC个苹果要装，一车要装运answer个苹果?")
        );
        // Parentheses make the sum first. Example: 8 and 12 made, total 3 times their sum gives
        // 3×20 = 60.
        add(new Problem(PURE_NUMBER, 1
                , "numA*(numB+numC)"
                , "工人们正在制作零件，小李制作了numB个，小张制作了numC个，整条生产线制作的零件数量是两人总和的numA倍，生产线一共制作了answer个零件?")
        );
        // Same shape as the previous entry with the multiplier last. Example: (15+25)×2 gives 80.
        add(new Problem(PURE_NUMBER, 1
                , "(numA+numB)*numC"
                , "工厂里正在生产防护服，一号生产线生产了numB件，二号生产线生产了numA件，客户预定的防护服数量是两条生产线总和的numC倍，客户一共预定了answer件防护服?")
        );

        // The second crane moved numB-numC, and the whole site moved numA times that. Example: 50
        // and 10 less with a multiplier of 3 gives 3×40 = 120.
        add(new Problem(PURE_NUMBER, 1
                , "numA*(numB-numC)"
                , "工地上正在搬运建筑材料，一号起重机搬运了numB千克建材，二号起重机比一号起重机少搬运了numC千克，整个工地上搬运的建材重量是二号起重机搬运的numA倍，工地上一共搬运了answer千克建材?")
        );
        // Same value as numA*(numB-numC), written with the factor last. Example: (60-20)×2 gives
        // 80.
        add(new Problem(PURE_NUMBER, 1
                , "(numB-numC)*numA"
                , "火车站里，一号站台有numB个旅客进站，从二号站台进站的旅客比一号站台少numC个人，整个火车站的旅客进站人数是二号站台进站旅客的numA倍，火车站的进站旅客一共有answer人?")
        );

        // Multiplication before subtraction: the planned amount minus what the workers picked.
        // Example: 100-5×12 gives 40.
        add(new Problem(PURE_NUMBER, 1
                , "numA-numB*numC"
                , "欣欣果园计划今天要摘numA千克水果，numB个工人每人已经摘了numC千克水果，还剩余answer千克水果要摘?")
        );
        // The reverse comparison: what the workers picked minus the plan. Example: 6×20-100 gives
        // 20.
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB-numC"
                , "欣欣果园原计划今天要摘numC千克水果，结果numA个工人每人已经摘了numB千克水果，今天多摘了answer千克水果?")
        );
        // Full vehicles plus the remaining riders divided by seats per vehicle. Example: 3 full
        // vehicles and 20 riders left at 20 per vehicle gives 3+1 = 4.
        add(new Problem(PURE_NUMBER, 1
                , "numA+numB/numC"
                , "学校组织坐车去春游，每辆车可以坐numC人，现在已经坐满了numA辆车，还有numB人没有上车，一共需要answer辆车?")
        );
        // Sets on hand minus sets sold. Example: 60 books, 5 per set, 4 sets sold gives 12-4 = 8.
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB-numC"
                , "书店里总共有numA本书，每numB本为一套书，被顾客买走了numC套书，书店里还剩answer套书？")
        );
        // Sets on hand plus sets delivered. Example: 60 books in sets of 5 with 3 more sets gives
        // 12+3 = 15.
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB+numC"
                , "书店里一套丛书有numB本，总共有numA本书，现在又运来了numC套丛书，书店里一共有answer套丛书？")
        );
    }};

    /**
     * Choice items built from string resources, each with four flags.
     */
    public ArrayList<ChoiceItem> grade1MenuItems = new ArrayList<ChoiceItem>() {{
        // Each double-brace list is an anonymous ArrayList subclass that holds a reference to the
        // enclosing WordProblems. It calls getApplication() from inside that initializer. Entries keep the
        // order in which they are added.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_number_understanding), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_shape_cognition), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_number_line_practice), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_consecutive_numbers), true, true, false, false));
        // This is the first entry in this list with all four flags true. Entries before and after
        // it alternate between that pattern and true, true, false, false.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_twenty_compare), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_20), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_word_problems), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_object_one_to_one_correspondence), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_shape_app_quiz), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_inferential_count), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_doubling_and_halving), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_upper_lower_left_right), true, true, true, true));
    }};

    /**
     * The same resource id can appear in more than one list with different flags.
     * exercise_shape_cognition has all four flags true here, but the last two false in
     * grade1MenuItems, so the flags belong to the list entry, not to the string.
     */
    public ArrayList<ChoiceItem> grade2MenuItems = new ArrayList<ChoiceItem>() {{
        // The same string resource as in grade1MenuItems, but loaded into a separate ChoiceItem
        // object. Changing this entry never alters the grade 1 entry.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_shape_cognition), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_hundred_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_hundred_compare), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_inequality_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_hundred), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_clock_drawing), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_hundred_table), true, true, false, false));
        // This resource and exercise_addition_subtraction_hundred also open grade3MenuItems. The
        // two lists hold distinct ChoiceItem objects with the same label text.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_word_problems_hundred), true, true, true, true));
    }};

    /**
     * Every entry in this list passes all four flags as true. Labels are resolved once here, so a
     * later change of app language does not update these texts during this ViewModel's life.
     */
    public ArrayList<ChoiceItem> grade3MenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_hundred), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_word_problems_hundred), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_fill_in_blank), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multiplication_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_division_remainder), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multi_step_word_problems), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_odd_and_even), true, true, true, true));
    }};

    /**
     * Mixes all-true entries with true, true, false, false entries. Add new entries in the order
     * they should appear, since the list keeps insertion order.
     */
    public ArrayList<ChoiceItem> grade4MenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_ten_thousand_compare), true, true, true, true));
        // One of the two entries in this list whose last two flags are false; the other is
        // exercise_shape_top_and_three_d_view.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_consecutive_numbers_less_than_100), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_thousand_compare), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multi_d_multiplication), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_clock_drawing_grade4), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_addition_subtraction_hundred_thousand), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_shape_top_and_three_d_view), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_time_fill_in_blank), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_word_problems_with_time), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multi_step_word_problems_grade4), true, true, true, true));
    }};

    /**
     * Introduces a third flag pattern, true, true, true, false, alongside the all-true and true,
     * true, false, false entries used by earlier grades.
     */
    public ArrayList<ChoiceItem> grade5MenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_division_quiz), true, true, true, true));
        // First entry here with only the fourth flag false. Several multiplication and division
        // entries below share that pattern.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multiply_ten_100_1000), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multiply_two_by_two), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multiply_three_by_three), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_date_day_week_question), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_divide_ten_100_1000), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_divide_two_by_one), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_divide_three_by_one), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_times_quiz), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_inequality_quiz_grade5), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_rough_calculation_single_digit), true, true, false, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_area_quiz), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_mixed_operations_calculation), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multi_step_word_problems_grade5), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_word_problems_with_multiplication_division), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_chemical_element_symbol_card), true, true, true, true));
        // In this list and in grade6MenuItems, only the last two entries have the first three
        // flags false and the fourth true. Resource solve_problem ends both lists.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.mixed_number), false, false, false, true));
        // solve_problem closes both this list and grade6MenuItems. Each list creates its own
        // ChoiceItem from the resource.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.solve_problem), false, false, false, true));

    }};

    /**
     * The flag patterns match grade5MenuItems: all-true entries, true, true, true, false
     * entries, and a closing pair whose only true flag is the fourth.
     */
    public ArrayList<ChoiceItem> grade6MenuItems = new ArrayList<ChoiceItem>() {{
        // Steps above 6 never reach this list, because getExercisesForGrade maps them to
        // grade1MenuItems.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_mixed_operations_calculation_grade6), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_area_and_volume_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_area_practice), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_rounding_and_place_value_word_problems), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_multiplication_order_quiz), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_three_digit_by_two_digit_multiplication), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_three_digit_by_three_digit), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_division_and_order), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_three_digit_by_two_digit_division), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_hundred_by_two_digit_division), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_fraction_quiz), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_calculator_math_questions), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_rectangular_area_word_problems), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_square_area_word_problems), true, true, true, false));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_mixed_operations_four), true, true, true, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.exercise_mixed_operations_with_scales), true, true, true, false));
        // Sits in the closing pair that has only the fourth flag true, matching the place of
        // mixed_number in grade5MenuItems.
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.mixed_division), false, false, false, true));
        add(new ChoiceItem(getApplication().getResources().
                getString(R.string.solve_problem), false, false, false, true));

    }};

    // Each entry pairs an expression over numA/numB/numC with its question text; "answer" marks the result.
    public ArrayList<String[]> problemTemplates = new ArrayList<String[]>(){{
        // Index 0 of each array is the expression and index 1 the question text. Here the
        // expression is numA-numB, so a non-negative answer needs numA to be at least numB.
        add(new String[]{"numA-numB", "语文书有numB本，数学书有numA本，数学书和语文书相差answer本?"});
        // Parentheses group the two amounts eaten. Example: 10 bars, 3 and 2 eaten gives 10-(3+2)
        // = 5, the same value the numA-numB-numC form in templates yields for this text.
        add(new String[]{"numA-(numB+numC)", "妈妈买来了numA块巧克力，小巧吃了numB块，小胖吃了numC块，还剩下answer块?"});
        add(new String[]{"numA-(numB+numC)", "树上原来有numA只小鸟，飞走了numB只又飞走了numC只，现在树上还有answer只小鸟?"});
        // Uses a literal 2 rather than a token. Example: 8 sweets gives 4, and an odd numA gives a
        // non-whole half.
        add(new String[]{"numA/2", "小丁丁有numA块糖，吃了一半，还剩answer块?"});
        // The remaining half plus those that flew off. Example: 6 flew off and 3 remain gives
        // 6/2+6 = 9.
        add(new String[]{"numA/2+numA", "树上有一些小鸟,飞走了numA只小鸟，剩下的小鸟数量是飞走小鸟的一半，树上原来有answer只鸟?"});
        add(new String[]{"numA+numA+numA", "小亚有numA粒巧克力，她姐姐、她妹妹的巧克力数和小亚的一样多，她们一共有answer粒巧克力?"});
        add(new String[]{"numA+numA", "小亚有numA粒巧克力，她姐姐的巧克力数和小亚的一样多，她们一共有answer粒巧克力?"});
        // Three equal colours minus those released. Example: 5 of each colour with 4 released
        // gives 15-4 = 11.
        add(new String[]{"numA+numA+numA-numB", "红、黄、蓝气球各有numA个，小巧放掉了numB个气球，现在还有answer个气球?"});
        add(new String[]{"numA+numB", "爸爸买了一些梨,小亚吃了numA只，现在还剩下numB只，爸爸买了answer只梨?"});
        add(new String[]{"numA+numB", "白色的帽子有numA顶，黑色的帽子有numB顶，一共有answer顶帽子?"});
        add(new String[]{"numA+numB", "草丛里飞走了numA只蝴蝶，还有numB只，原来有answer只蝴蝶?"});
        add(new String[]{"numA+numB", "草原上原来有numA只羊，又跑来numB只，现在有answer只羊?"});
        add(new String[]{"numA+numB", "车上原来有numA个小朋友，又上来numB个，现在车上有answer个小朋友?"});
        add(new String[]{"numA+numB", "池塘里有numA只水牛，又来了numB只水牛，现在有answer只水牛?"});
        add(new String[]{"numA+numB", "宠物店里有numA只小猫，又买来numB只，宠物店里一共有answer只小猫？"});
        // An addition used to find an earlier total: those who got off plus those still aboard.
        // Example: 7 off and 12 left gives 19.
        add(new String[]{"numA+numB", "公共汽车到站后有numA人下车了，车上还有numB人，车上原来有answer人?"});
        add(new String[]{"numA+numA", "红、蓝气球各有numA个，一共有answer个气球?"});
        add(new String[]{"numA+numA", "花园里有一些盆景,小红搬走一半后还剩numA盆，花园里原来有answer盆盆景?"});
        add(new String[]{"numA+numB", "李平送给妹妹numA本书，送给弟弟numB本书，李平一共送出answer本书？"});
        add(new String[]{"numA+numB", "笼子里飞走了numA只鸽子，还剩numB只鸽子，原来有answer只鸽子?"});
        add(new String[]{"numA+numB", "妈妈买来了numA个苹果，还买来了numB个柿子，妈妈一共买来answer个水果?"});
        add(new String[]{"numA+numB", "妈妈买了一些苹果,第一天吃了numA个，第二天吃了numB个，两天一共吃了answer个?"});
        add(new String[]{"numA+numB", "妈妈先买了numA个气球，后来又买了numB个，一共买了answer个?"});
        add(new String[]{"numA+numB", "鸟笼里飞走了numA只鸟，还剩下numB只鸟，鸟笼里原来有answer只鸟?"});
        add(new String[]{"numA+numB", "鸟笼里飞走了numA只鸟，还剩下numB只鸟，鸟笼里原来有answer只鸟?"});
        add(new String[]{"numA+numB", "汽车上原来有numA个小朋友，又上来numB个小朋友，现在车上一共有answer个小朋友?"});
        add(new String[]{"numA+numB", "商店里上午卖掉numA台电视机，下午卖掉numB台，这一天共卖掉answer台?"});
        add(new String[]{"numA+numB", "商店里有numA台冰箱，上午又运来了numB台，现在商店里有answer台冰箱?"});
        add(new String[]{"numA+numB", "商店里有numA箱可乐，又运来numB箱后，现在有answer箱?"});
        add(new String[]{"numA+numB", "树上飞走了numA只小鸟，还剩numB只，树上原来有answer只小鸟?"});
        add(new String[]{"numA+numB", "树上停了许多小鸟，第一次飞走了numA只，第二次飞走了numB只，剩下的小鸟比原来少了answer只?"});
        add(new String[]{"numA+numB", "树上有一些鸟,飞走了numA只后，还剩下numB只，树上原来有answer只鸟?"});
        add(new String[]{"numA+numB", "树上原来有numA只小鸟，又飞来了numB只，现在有answer只小鸟?"});
        add(new String[]{"numA+numB", "水族馆里有numA只小海豚，又来了numB只，现在有answer只小海豚?"});
        add(new String[]{"numA+numA", "体育室里有numA个足球，又买来同样多的篮球，共有answer个球?"});
        add(new String[]{"numA+numA", "体育室里有numA个足球，又买来同样多的篮球，现在共有answer个球?"});
        add(new String[]{"numA+numB", "天上有numA只红风筝，又飞来了numB只花风筝，现在一共有answer只风筝?"});
        add(new String[]{"numA+numB", "停车场开走了numA辆车，还有numB辆车，停车场原来有answer辆车?"});
        add(new String[]{"numA+numB", "停车场有一些汽车,开走了numA辆，又开走了numB辆，两次一共开走answer辆?"});
        add(new String[]{"numA+numB", "图书馆第一次借走numA本书，第二次借走numB本书，一共借走了answer本书?"});
        // Current players minus newcomers gives the original count, so numA is the larger number.
        // Example: 15 now with 4 new gives 11.
        add(new String[]{"numA-numB", "现在有numA个同学做游戏，其中有numB个刚来的，原来有answer个同学?"});
        add(new String[]{"numA+numB", "小丁丁钓了numA条鱼，小亚钓了numB条鱼，两人一共钓了answer条鱼?"});
        add(new String[]{"numA+numB", "小丁丁剪了numA朵纸花，他还要剪numB朵，他一共要剪answer朵纸花?"});
        add(new String[]{"numA+numB", "小丁丁有numA本故事书，numB本科技书，一共有answer本书?"});
        add(new String[]{"numA+numB", "小丁丁有numA支笔，再买numB支就和小胖的笔同样多，小胖有answer只笔?"});
        add(new String[]{"numA+numB", "小红有numA个气球，小军有numB个气球，他们两人一共有answer个气球？"});
        add(new String[]{"numA+numB", "小红有numA支铅笔，妈妈又买来numB支给小红，现在小红一共有answer支铅笔?"});
        add(new String[]{"numA+numB", "小红做了numA朵红花、numB朵黄花，她一共做了answer朵花？"});
        add(new String[]{"numA+numB", "小军吃了numA个苹果，还剩下numB个，小军原来有answer个苹果?"});
        add(new String[]{"numA+numB", "小猫钓了numA条大鱼和numB条小鱼，小猫一共钓了answer条鱼?"});
        add(new String[]{"numA+numB", "小明吃掉了numA块蛋糕，盘子里还剩下numB块，原来盘子里一共有answer块蛋糕?"});
        add(new String[]{"numA+numB", "小明家养了公鸡numA只，母鸡numB只，公鸡和母鸡共有answer只?"});
        add(new String[]{"numA+numA", "小胖的铅笔盒里有numA支铅笔，钢笔的支数和铅笔一样多，铅笔盒里共有answer支笔?"});
        // numA+numA expresses doubling: the second person has twice numA. Example: 9 stamps gives
        // 18.
        add(new String[]{"numA+numA", "小胖有numA枚邮票，小胖的邮票数量是小丁丁的一半，小丁丁有answer枚邮票?"});
        add(new String[]{"numA+numB", "小巧和小组里的numA名男生，numB名女生一起去公园游玩，一共去了answer个人?"});
        add(new String[]{"numA+numB", "小巧买了numA个气球，又买了numB个，一共买了answer个?"});
        add(new String[]{"numA+numB", "小巧想练字，她先写了numB个字，又写了numA个字，小巧已经写了answer个字?"});
        add(new String[]{"numA+numB", "小巧有numA本故事书，小亚比小巧多numB本，小亚有answer本?"});
        add(new String[]{"numA+numB", "小巧有numA粒糖，又买了numB粒，现在有answer粒?"});
        add(new String[]{"numA+numA", "小亚折了numA只纸鹤，小巧折的纸鹤数量是小亚的两倍，小巧折了answer只纸鹤?"});
        add(new String[]{"numA+numB", "校园里有numA棵松树，柳树比它多numB棵，柳树有answer棵?"});
        add(new String[]{"numA+numB", "一(1)班有numA个女生留长发，有numB个女生留短发，一(1)班一共有answer个女生?"});
        add(new String[]{"numA+numB", "一(1)班为获奖学生颁奖，其中男同学有numB个，女同学有numA个，获奖人一共answer个?"});
        add(new String[]{"numA+numB", "一根绳子减去numA米，还剩numB米，这个绳子原来长answer米?"});
        add(new String[]{"numA+numA", "一盒巧克力有numA块，两盒一共有answer块?"});
        add(new String[]{"numA+numB", "一篮橘子numA元钱，一篮苹果numB元钱，买这两篮水果共花answer钱?"});
        add(new String[]{"numA+numA", "一支钢笔numA元钱，买两支钢笔一共要付answer钱?"});
        add(new String[]{"numA+numB", "有numA只小鸡在草地上做游戏，后又跑来了numB只小鸡，现在草地上共有answer只小鸡?"});
        add(new String[]{"numA-numB", "幼儿园里停有numA辆校车，开走了numB辆，还剩answer辆？"});
        add(new String[]{"numA+numB", "鱼缸里有numA条红金鱼，numB条黑金鱼，一共有answer条金鱼？"});
        add(new String[]{"numA+numB", "原来有numA只猴子，又跑来了numB只，现在有answer只猴子?"});
        add(new String[]{"numA+numB", "原来有numA只蜜蜂，飞来了numB只，现在有answer只蜜蜂?"});
        // numB appears twice because the third shelf holds as many as the second. Example: 10, 6
        // and 6 gives 22.
        add(new String[]{"numA+numB+numB", "书架上有一些书,第一层有numA本，第二层有numB本，第三层和第二层同样多，书架上一共有answer本书？"});
        add(new String[]{"numA+numB+numB", "小胖的铅笔盒里有numA支铅笔、numB支水笔，钢笔的支数和水笔一样多，铅笔盒里共有answer支笔？"});
        add(new String[]{"numA+numB+numB", "小亚有numA本故事书，numB本童话书，科技书和童话书同样多，她三种书一共有answer本?"});
        add(new String[]{"numA+numB+numC", "盒子里有numA只白粉笔，李老师放了numB只黄色粉笔，张老师又放了numC只蓝色粉笔，现在盒子里一共有answer只粉笔？"});
        add(new String[]{"numA+numB+numC", "教室里原来有numA个女同学，又来了numB个男生和numC个女生，现在教室里有answer个同学？"});
        add(new String[]{"numA+numB+numC", "有numA只小鸡在草地上做游戏，从左面走来了numB只小鸡，从右面又跑来了numC只小鸡，现在草地上有answer只小鸡？"});
        add(new String[]{"numA+numB+numC", "桌上有numA只橙子，东东放上了numB颗草莓，西西又放了numC颗苹果，现在桌上一共有answer个水果?"});
        // Arrivals first, then departures, evaluated left to right. Example: 10 sheep, 5 come, 3
        // leave gives 12.
        add(new String[]{"numA+numB-numC", "草地上有numA只羊在吃草，又来了numB只羊，然后有numC只羊跑走了，现在还有answer只羊?"});
        add(new String[]{"numA+numB-numC", "公交车上有numA个人，到站后上来了numB个人，又下去了numC个人，现在有answer个人在车上？"});
        add(new String[]{"numA+numB-numC", "树上原来有numA只小鸟，飞来了numB只，又飞走了numC只，现在有answer只小鸟在树上?"});
        add(new String[]{"numA+numB-numC", "西西有numA个气球，东东又送她numB个气球，西西放飞了numC个气球，现在还剩answer个气球？"});
        add(new String[]{"numA+numB-numC", "小巧有numA颗糖果，妈妈又给她numB颗糖果，小巧吃了numC颗，她还有answer颗糖？"});
        add(new String[]{"numA-numB", "爸爸给小胖买了numA支铅笔，小胖用掉了numB支，还剩answer支?"});
        add(new String[]{"numA-numB", "冰箱里有numA听可乐，小胖喝了numB听后，还剩answer听?"});
        add(new String[]{"numA-numB", "草地上原来有numA只小兔在玩耍，现在有numB只回家了，草地上还有answer只小兔?"});
        add(new String[]{"numA-numB", "厂房里有numA箱皮鞋，运走后一些后，还剩下numB箱，运走了answer箱皮鞋?"});
        // Here the question names numB first as the earlier count and numA as the later one. The
        // expression still subtracts numB from numA. Example: 4 then 9 gives 5 boarded.
        add(new String[]{"numA-numB", "车上有numB个老人，又上来一些，现在有numA个老人，又上来answer个老人？"});
        add(new String[]{"numA-numB", "车上原来有numB个乘客，上来一些乘客后，现在车上有numA个乘客，上来了answer个乘客?"});
        add(new String[]{"numA-numB", "宠物店里有numA只小狗，卖掉numB只，宠物店里还剩answer只小狗？"});
        add(new String[]{"numA-numB", "宠物店里有numB只小泰迪狗，狗妈妈又生了一窝后，现在有numA只，狗妈妈又生了answer只小狗?"});
        add(new String[]{"numA-numB", "二(一)班共有numA人参加了数学思维班，其中numB人是男生，女生有answer人?"});
        add(new String[]{"numA-numB", "公鸡和母鸡一共有numA只，其中公鸡有numB只，母鸡有answer只?"});
        add(new String[]{"numA-numB", "公交车到站后,上来了numB个人，现在车上有numA个人，原来车上有answer个人?"});
        add(new String[]{"numA-numB", "公园里有numA个小朋友玩捉迷藏游戏，已经捉住了numB人，还剩下answer人没捉住?"});
        add(new String[]{"numA-numB", "公园里有numA只鸽子，飞走了numB只，还剩answer只?"});
        add(new String[]{"numA-numB", "公园里有numA只鸽子，又飞走了numB只，还剩answer只?"});
        add(new String[]{"numA-numB", "河边有numB只鸭，又游来一些后，现在有numA只鸭，游来answer只鸭?"});
        add(new String[]{"numA-numB", "河里有numA条鱼，游走一些后，还剩下numB条鱼，游走了answer条?"});
        add(new String[]{"numA-numB", "盒子里和盒子外一共有numA支铅笔，盒子里有numB支铅笔，盒子外有answer支?"});

        add(new String[]{"numA-numB", "红花和黄花共有numA朵，其中黄花有numB朵，红花有answer朵?"});
        add(new String[]{"numA-numB", "红花和黄花一共numA朵，其中黄花numB朵，红花有answer朵?"});
        add(new String[]{"numA-numB", "花园里有numA只蝴蝶，飞走numB只，现在有answer只?"});
        add(new String[]{"numA-numB", "李大爷养了numA只鸽子，飞走了一些后，现在还有numB只，飞走了answer只鸽子？"});
        add(new String[]{"numA-numB", "妈妈买来numA个苹果，吃掉了numB个苹果，还剩answer个?"});
        add(new String[]{"numA-numB", "妈妈买了numA个面包，吃了一些后，还剩下numB个，吃了answer个面包?"});
        add(new String[]{"numA-numB", "妈妈买了numA瓶酸奶，小巧喝掉了numB瓶，还剩answer瓶？"});
        add(new String[]{"numA-numB", "汽车上有numB个儿童，又上来一些，现在有numA个儿童，上来了answer个儿童?"});
        add(new String[]{"numA-numB", "汽车上原来有numA名儿童，到站后下去了numB名，现在车上有answer名儿童?"});
        add(new String[]{"numA-numB", "商店里有numA台冰箱，卖掉一些后，现在有numB台，卖掉了answer台?"});
        add(new String[]{"numA-numB", "树上有numA只鸟，飞走了numB只，还剩answer只？"});
        add(new String[]{"numA-numB", "树上有numA只小鸟，飞走了一些后还剩下numB只，飞走了answer只?"});
        add(new String[]{"numA-numB", "树上有numB只鸟，又飞来了一些，现在有numA只，飞来了answer只?"});
        add(new String[]{"numA-numB", "停车场有numA辆车，开走了numB辆，还剩下answer辆？"});
        add(new String[]{"numA-numB", "停车场有numA辆车，开走了一些后，还有numB辆，开走了answer辆车?"});
        add(new String[]{"numA-numB", "停车场有numA辆卡车，开走numB辆，现在有answer辆?"});
        add(new String[]{"numA-numB", "同学们要种numA棵树，已经种了numB棵，还要种answer棵?"});
        add(new String[]{"numA-numB", "同学们要种numA棵树，已经种了numB颗，还要种answer棵?"});
        add(new String[]{"numA-numB", "王老师原来有numA个五角星，奖励给小朋友numB个，现在还剩下answer个？"});
        add(new String[]{"numA-numB", "小丁丁买了numA个苹果，送给奶奶numB个，现在小丁丁有answer个苹果?"});
        add(new String[]{"numA-numB", "小丁丁要做numA面彩旗，已经做好了numB面，还要做answer面?"});
        add(new String[]{"numA-numB", "小丁丁有numA粒糖，送给小胖一些后，还剩下numB粒，送给小胖answer粒?"});
        add(new String[]{"numA-numB", "小猫钓了numA条鱼，吃了一些后还有numB条，小猫吃了answer条鱼?"});
        add(new String[]{"numA-numB", "小明买了numA支铅笔，送给小胖numB支，还剩下answer支?"});
        add(new String[]{"numA-numB", "小明要做numA朵小红花，已经做了numB朵，还要做answer朵？"});
        add(new String[]{"numA-numB", "小明已经做了numB道题，一共要做numA道题，还要做answer道题?"});
        add(new String[]{"numA-numB", "小明有numA本故事书，借给小红后，自己还有numB本，小明借给小红answer本?"});
        add(new String[]{"numA-numB", "小胖家买了numA只茄子，吃掉了numB个，现在还剩下answer个？"});
        add(new String[]{"numA-numB", "小胖买了numA个气球，飞走了numB个，还剩下answer个?"});
        add(new String[]{"numA-numB", "小胖养了numA条鱼，送给方方一些后，还剩下numB条，送给方方answer条鱼?"});
        add(new String[]{"numA-numB", "小胖有numA本课外书，小丁丁有numB本课外书，小胖比小丁丁多answer本书?"});
        add(new String[]{"numA-numB", "小胖有numA只皮球，其中白皮球有numB只，剩下的全是花皮球，花皮球有answer只?"});
        add(new String[]{"numA-numB", "小巧养了numA只兔子，其中numB只是灰色的，其余为白色的，白色的有answer只？"});
        add(new String[]{"numA-numB", "小巧有numA支铅笔，送给小丁丁numB支，还剩answer支?"});
        add(new String[]{"numA-numB", "小巧有numB块糖，小胖又给了她一些，她就有numA块了，小胖给了她answer块?"});
        add(new String[]{"numA-numB", "小亚做了numA朵红花，小巧做了numB朵红花，小亚比小巧多做了answer朵红花?"});
        add(new String[]{"numA-numB", "校车上有numB个学生，又上来了一些，现在有numA个，上来了answer个?"});
        add(new String[]{"numA-numB", "学校里有numA个篮球，借给二年级numB个，还剩answer个?"});
        add(new String[]{"numA-numB", "学校里有足球和篮球一共numA个，其中足球有numB个，篮球有answer个?"});
        add(new String[]{"numA-numB", "有numA个小朋友在划船，走了numB个小朋友后，还有answer个小朋友在划船?"});
        add(new String[]{"numA-numB", "有numA个小朋友在跳绳，女生有numB人，男生有answer人?"});
        add(new String[]{"numA-numB", "鱼缸里原来有numB条金鱼，又放进去一些，现在有numA条，放进去answer条?"});
        add(new String[]{"numA-numB", "原来有numA只羊，卖掉了numB只，还剩下answer只?"});
        add(new String[]{"numA-numB", "院子里有numA只母鸡，numB只公鸡，母鸡比公鸡多answer只?"});
        add(new String[]{"numA-numB", "植树节到了,李老师种了numB颗白玉兰后，现在校园里有numA棵白玉兰，原来有answer棵白玉兰?"});

        // Left to right: those leaving are subtracted before those arriving are added. Example:
        // 20-5+3 gives 18.
        add(new String[]{"numA-numB+numC", "操场上有numA个同学在做游戏，走掉了numB个同学，又走来了numC个同学，现在操场上有answer个同学?"});
        add(new String[]{"numA-numB+numC", "车上有numA个人，到站后下去了numB人，又上来了numC人，现在车上有answer个人？"});
        add(new String[]{"numA-numB+numC", "车上原来有numA个人，先下去了numB个人，又上来了numC个人，现在有answer个人?"});
        add(new String[]{"numA-numB+numC", "大客车上有numA个同学，先有numB个下车，后来又上来numC个，现在车上有answer个同学?"});
        add(new String[]{"numA-numB+numC", "飞机场上有numA架飞机，飞走了numB架，又飞来了numC架飞机，现在一共有answer架飞机?"});
        add(new String[]{"numA-numB+numC", "飞机场上原来停了numA架飞机，飞走了numB架，又飞来了numC架，现在有answer架?"});
        add(new String[]{"numA-numB+numC", "商店里有numA箱可乐，卖出numB箱后，又运来了numC箱，现在有answer箱?"});
        add(new String[]{"numA-numB+numC", "树上原来有numA只鸟，飞走了numB只，又飞来了numC只，现在树上有answer只鸟?"});
        add(new String[]{"numA-numB+numC", "停车场上有numA辆车，开走了numB辆，又开来了numC辆，现在停车场上有answer辆?"});
        add(new String[]{"numA-numB+numC", "小胖养了numA条金鱼，死了numB条，妈妈又买来了numC条，现在有answer条金鱼?"});

        // Two successive removals. Example: 20 flowers, 6 then 4 given away gives 10.
        add(new String[]{"numA-numB-numC", "“六一”儿童节,小巧做了numA朵小红花送给幼儿园的小朋友，她先送出了numB朵，又送出了numC朵，现在还剩下answer朵？"});
        add(new String[]{"numA-numB-numC", "共有气球numA个，其中numB个是蓝色的，numC个是红色的，剩下的是黄色的，黄色气球有answer个?"});
        add(new String[]{"numA-numB-numC", "篮子里有numA个鸡蛋，奶奶先煮了numB个鸡蛋，又煮了numC个，现在篮子里还剩answer个鸡蛋？"});
        add(new String[]{"numA-numB-numC", "盘子里原有numA块蛋糕，吃了numB块，送给别人numC块，还剩下answer块?"});
        add(new String[]{"numA-numB-numC", "树上有numA只小鸟，飞走了numB只，又飞走了numC只，现在树上还有answer只小鸟?"});
        add(new String[]{"numA-numB-numC", "桌上有numA只苹果，小朋友吃了numB只，又给爸爸numC只，现在桌上有answer只苹果?"});
        // numA is counted twice because the second child brought numC more than the first.
        // Example: 5 and 5+3 gives 13. The question ends with a U+2002 space, which is part of the
        // text for any string comparison.
        add(new String[]{"numA+numA+numC", "小青带来numA节废电池，小云比小青多带numC节，他们一共带来answer节废电池?\u2002"});
        add(new String[]{"numA+numB", "小明看一本书，看了numA页，还有numB页没看，这本书一共有answer页?\u2002"});

    }};

    /********** 抽象的题库信息 **********/
    public class Template implements Cloneable {
        //答案的种类
        public Catalog.UnitCategory answerKind;

        /**
         * Token names stand for numbers in the question and may repeat, as in numA+numA. Besides
         * the arithmetic symbols, some entries in this file use a colon between steps, a comma
         * between two compared values, sqrt., ^2, or unit-style tokens.
         */
        public String expression; //算式, numA/numB/numC 为题中的数
        /**
         * The literal word answer marks each place that receives a computed value. A question may
         * contain it more than once, as in mixedProblems, or not at all, as in the last geometry
         * entry.
         */
        public String question; //题目, answer 处为答案

        /**
         * Problem is a non-static inner class, so every instance keeps a reference to the
         * WordProblems that created it. It can only be built where such an instance is at hand, as
         * in the templates initializer below. The strings are stored as given, and nothing here
         * checks that expression and question use the same numA/numB/numC tokens.
         */
        public Template(Catalog.UnitCategory answerKind, int difficulty, String expression, String question) {
            // Only three values are kept on the instance. All three fields are public and
            // non-final, so holders of a Template can reassign them after construction.
            this.answerKind = answerKind;
            this.expression = expression;
            this.question = question;
        }

        /* 克隆该实例对象 */
        @Override
        public Object clone() {
            // Returns a shallow copy made by Object.clone. The enum and String fields are shared
            // between the copy and the original, but both are immutable, so reassigning a field on
            // the copy leaves the original entry in the bank unchanged.
            Template p = null;

            // Template implements Cloneable, so super.clone() does not throw here. The null result
            // would only come back if the exception branch ran.
            try {
                    /* 浅拷贝 */
                p = (Template) super.clone();
            } catch (CloneNotSupportedException e) {
                // Prints the stack trace and leaves p null, so the method returns null instead of
                // propagating the exception.
                e.printStackTrace();
            }
            // Callers must cast the Object result back to Template or Problem. The runtime class
            // of the copy matches the original, so cloning a Problem yields a Problem.
            return p;
        }

    }

    /**
     * Each entry is a Problem whose second constructor argument is 0 for plain questions and 1 for
     * the yes/no comparison group near the end. Problem is an inner class, so every entry also
     * keeps a reference to this WordProblems.
     */
    public ArrayList<Problem> templates = new ArrayList<Problem>(){{
        // Same question text as the numA-(numB+numC) entry in problemTemplates, written without
        // parentheses. Example: 10-3-2 and 10-(3+2) both give 5.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "妈妈买来了numA块巧克力，小巧吃了numB块，小胖吃了numC块，还剩下answer块?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "树上原来有numA只小鸟，飞走了numB只又飞走了numC只，现在树上还有answer只小鸟?"));

        // The half is taken with a literal 2. Even numA values keep the answer whole, for example
        // 12 gives 6.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA/2", "小丁丁有numA块糖，吃了一半，还剩answer块?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA/2+numA", "树上有一些小鸟,飞走了numA只小鸟，剩下的小鸟数量是飞走小鸟的一半，树上原来有answer只鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA+numA", "小亚有numA粒巧克力，她姐姐、她妹妹的巧克力数和小亚的一样多，她们一共有answer粒巧克力?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "小亚有numA粒巧克力，她姐姐的巧克力数和小亚的一样多，她们一共有answer粒巧克力?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA+numA-numB", "红、黄、蓝气球各有numA个，小巧放掉了numB个气球，现在还有answer个气球?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "爸爸买了一些梨,小亚吃了numA只，现在还剩下numB只，爸爸买了answer只梨?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "白色的帽子有numA顶，黑色的帽子有numB顶，一共有answer顶帽子?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "草丛里飞走了numA只蝴蝶，还有numB只，原来有answer只蝴蝶?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "草原上原来有numA只羊，又跑来numB只，现在有answer只羊?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "车上原来有numA个小朋友，又上来numB个，现在车上有answer个小朋友?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "池塘里有numA只水牛，又来了numB只水牛，现在有answer只水牛?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "宠物店里有numA只小猫，又买来numB只，宠物店里一共有answer只小猫？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "公共汽车到站后有numA人下车了，车上还有numB人，车上原来有answer人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "红、蓝气球各有numA个，一共有answer个气球?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "花园里有一些盆景,小红搬走一半后还剩numA盆，花园里原来有answer盆盆景?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "李平送给妹妹numA本书，送给弟弟numB本书，李平一共送出answer本书？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "笼子里飞走了numA只鸽子，还剩numB只鸽子，原来有answer只鸽子?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "妈妈买来了numA个苹果，还买来了numB个柿子，妈妈一共买来answer个水果?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "妈妈买了一些苹果,第一天吃了numA个，第二天吃了numB个，两天一共吃了answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "妈妈先买了numA个气球，后来又买了numB个，一共买了answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "鸟笼里飞走了numA只鸟，还剩下numB只鸟，鸟笼里原来有answer只鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "鸟笼里飞走了numA只鸟，还剩下numB只鸟，鸟笼里原来有answer只鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "汽车上原来有numA个小朋友，又上来numB个小朋友，现在车上一共有answer个小朋友?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "商店里上午卖掉numA台电视机，下午卖掉numB台，这一天共卖掉answer台?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "商店里有numA台冰箱，上午又运来了numB台，现在商店里有answer台冰箱?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "商店里有numA箱可乐，又运来numB箱后，现在有answer箱?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "树上飞走了numA只小鸟，还剩numB只，树上原来有answer只小鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "树上停了许多小鸟，第一次飞走了numA只，第二次飞走了numB只，剩下的小鸟比原来少了answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "树上有一些鸟,飞走了numA只后，还剩下numB只，树上原来有answer只鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "树上原来有numA只小鸟，又飞来了numB只，现在有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "水族馆里有numA只小海豚，又买来了numB只，现在有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "体育室里有numA个足球，又买来同样多的篮球，共有answer个球?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "体育室里有numA个足球，又买来同样多的篮球，现在共有answer个球?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "天上有numA只红风筝，又来了numB只花风筝，现在一共有answer只风筝?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "停车场开走了numA辆车，还有numB辆车，停车场原来有answer辆车?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "停车场有一些汽车,开走了numA辆，又开走了numB辆，两次一共开走answer辆?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "图书馆第一次借走numA本书，第二次借走numB本书，一共借走了answer本书?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "现在有numA个同学做游戏，其中有numB个刚来的，原来有answer个同学?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小丁丁钓了numA条鱼，小亚钓了numB条鱼，两人一共钓了answer条鱼?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小丁丁剪了numA朵纸花，他还要剪numB朵，他一共要剪answer朵纸花?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小丁丁有numA本故事书，numB本科技书，一共有answer本书?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小丁丁有numA支笔，再买numB支就和小胖的笔同样多，小胖有answer只笔?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小红有numA个气球，小军有numB个气球，他们两人一共有answer个气球？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小红有numA支铅笔，妈妈又买来numB支给小红，现在小红一共有answer支铅笔?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小红做了numA朵红花、numB朵黄花，她一共做了answer朵花？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小军吃了numA个苹果，还剩下numB个，小军原来有answer个苹果?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小猫钓了numA条大鱼和numB条小鱼，小猫一共钓了answer条鱼?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小明吃掉了numA块蛋糕，盘子里还剩下numB块，原来盘子里一共有answer块蛋糕?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小明家养了公鸡numA只，母鸡numB只，公鸡和母鸡共有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "小胖的铅笔盒里有numA支铅笔，钢笔的支数和铅笔一样多，铅笔盒里共有answer支笔?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "小胖有numA枚邮票，小胖的邮票数量是小丁丁的一半，小丁丁有answer枚邮票?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小巧和小组里的numA名男生，numB名女生一起去公园游玩，一共去了answer个人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小巧买了numA个气球，又买了numB个，一共买了answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小巧想练字，她先写了numB个字，又写了numA个字，小巧已经写了answer个字?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小巧有numA本故事书，小亚比小巧多numB本，小亚有answer本?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小巧有numA粒糖，又买了numB粒，现在有answer粒?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "小亚折了numA只纸鹤，小巧折的纸鹤数量是小亚的两倍，小巧折了answer只纸鹤?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "校园里有numA棵松树，柳树比它多numB棵，柳树有answer棵?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "一(1)班有numA个女生留长发，有numB个女生留短发，一(1)班一共有answer个女生?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "一(1)班为获奖学生颁奖，其中男同学有numB个，女同学有numA个，获奖人一共answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "一根绳子减去numA米，还剩numB米，这个绳子原来长answer米?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "一盒巧克力有numA块，两盒一共有answer块?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "一篮橘子numA元钱，一篮苹果numB元钱，买这两篮水果共花answer钱?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA", "一支钢笔numA元钱，买两支钢笔一共要付answer钱?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "有numA只小鸡在草地上做游戏，后又跑来了numB只小鸡，现在草地上共有answer只小鸡?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "幼儿园里停有numA辆校车，开走了numB辆，还剩answer辆？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "鱼缸里有numA条红金鱼，numB条黑金鱼，一共有answer条金鱼？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "原来有numA只猴子，又跑来了numB只，现在有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "原来有numA只蜜蜂，飞来了numB只，现在有answer只蜜蜂?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numB", "书架上有一些书,第一层有numA本，第二层有numB本，第三层和第二层同样多，书架上一共有answer本书？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numB", "小胖的铅笔盒里有numA支铅笔、numB支水笔，钢笔的支数和水笔一样多，铅笔盒里共有answer支笔？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numB", "小亚有numA本故事书，numB本童话书，科技书和童话书同样多，她三种书一共有answer本?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numC", "盒子里有numA只白粉笔，李老师放了numB只黄色粉笔，张老师又放了numC只蓝色粉笔，现在盒子里一共有answer只粉笔？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numC", "操场上原来有numA个女同学，又来了numB个男生和numC个女生，现在操场上有answer个同学？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numC", "有numA只小鸡在草地上做游戏，从左面走来了numB只小鸡，从右面又跑来了numC只小鸡，现在草地上有answer只小鸡？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB+numC", "桌上有numA只橙子，东东放上了numB颗草莓，西西又放了numC颗苹果，现在桌上一共有answer个水果?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB-numC", "草地上有numA只羊在吃草，又来了numB只羊，然后有numC只羊跑走了，现在还有answer只羊?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB-numC", "公交车上有numA个人，到站后上来了numB个人，又下去了numC个人，现在有answer个人在车上？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB-numC", "树上原来有numA只小鸟，飞来了numB只，又飞走了numC只，现在有answer只小鸟在树上?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB-numC", "西西有numA个气球，东东又送她numB个气球，西西放飞了numC个气球，现在还剩answer个气球？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB-numC", "小巧有numA颗糖果，妈妈又给她numB颗糖果，小巧吃了numC颗，她还有answer颗糖？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "爸爸给小胖买了numA支铅笔，小胖用掉了numB支，还剩answer支?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "冰箱里有numA听可乐，小胖喝了numB听后，还剩answer听?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "草地上原来有numA只小兔在玩耍，现在有numB只回家了，草地上还有answer只小兔?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "厂房里有numA箱皮鞋，运走后一些后，还剩下numB箱，运走了answer箱皮鞋?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "车上有numB个老人，又上来一些，现在有numA个老人，又上来answer个老人？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "车上原来有numB个乘客，上来一些乘客后，现在车上有numA个乘客，上来了answer个乘客?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "宠物店里有numA只小狗，卖掉numB只，宠物店里还剩answer只小狗？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "宠物店里有numB只小泰迪狗，狗妈妈又生了一窝后，现在有numA只，狗妈妈又生了answer只小狗?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "二(一)班共有numA人参加了数学思维班，其中numB人是男生，女生有answer人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "公鸡和母鸡一共有numA只，其中公鸡有numB只，母鸡有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "公交车到站后,上来了numB个人，现在车上有numA个人，原来车上有answer个人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "公园里有numA个小朋友玩捉迷藏游戏，已经捉住了numB人，还剩下answer人没捉住?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "公园里有numA只鸽子，飞走了numB只，还剩answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "公园里有numA只鸽子，又飞走了numB只，还剩answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "河边有numB只鸭，又游来一些后，现在有numA只鸭，游来answer只鸭?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "河里有numA条鱼，游走一些后，还剩下numB条鱼，游走了answer条?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "盒子里和盒子外一共有numA支铅笔，盒子里有numB支铅笔，盒子外有answer支?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "红花和黄花共有numA朵，其中黄花有numB朵，红花有answer朵?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "红花和黄花一共numA朵，其中黄花numB朵，红花有answer朵?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "花园里有numA只蝴蝶，飞走numB只，现在有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "李大爷养了numA只鸽子，飞走了一些后，现在还有numB只，飞走了answer只鸽子？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "妈妈买来numA个苹果，吃掉了numB个苹果，还剩answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "妈妈买了numA个面包，吃了一些后，还剩下numB个，吃了answer个面包?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "妈妈买了numA瓶酸奶，小巧喝掉了numB瓶，还剩answer瓶？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "汽车上有numB个儿童，又上来一些，现在有numA个儿童，上来了answer个儿童?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "汽车上原来有numA名儿童，到站后下去了numB名，现在车上有answer名儿童?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "商店里有numA台冰箱，卖掉一些后，现在有numB台，卖掉了answer台?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "树上有numA只鸟，飞走了numB只，还剩answer只？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "树上有numA只小鸟，飞走了一些后还剩下numB只，飞走了answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "树上有numB只鸟，又飞来了一些，现在有numA只，飞来了answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "停车场有numA辆车，开走了numB辆，还剩下answer辆？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "停车场有numA辆车，开走了一些后，还有numB辆，开走了answer辆车?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "停车场有numA辆卡车，开走numB辆，现在有answer辆?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "同学们要种numA棵树，已经种了numB棵，还要种answer棵?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "同学们要种numA棵树，已经种了numB颗，还要种answer棵?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "王老师原来有numA个五角星，奖励给小朋友numB个，现在还剩下answer个？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小丁丁买了numA个苹果，送给奶奶numB个，现在小丁丁有answer个苹果?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小丁丁要做numA面彩旗，已经做好了numB面，还要做answer面?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小丁丁有numA粒糖，送给小胖一些后，还剩下numB粒，送给小胖answer粒?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小猫钓了numA条鱼，吃了一些后还有numB条，小猫吃了answer条鱼?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小明买了numA支铅笔，送给小胖numB支，还剩下answer支?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小明要做numA朵小红花，已经做了numB朵，还要做answer朵？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小明已经做了numB道题，一共要做numA道题，还要做answer道题?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小明有numA本故事书，借给小红后，自己还有numB本，小明借给小红answer本?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小胖家买了numA只茄子，吃掉了numB个，现在还剩下answer个？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小胖买了numA个气球，飞走了numB个，还剩下answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小胖养了numA条鱼，送给方方一些后，还剩下numB条，送给方方answer条鱼?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小胖有numA本课外书，小丁丁有numB本课外书，小胖比小丁丁多answer本书?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小胖有numA只皮球，其中白皮球有numB只，剩下的全是花皮球，花皮球有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小巧养了numA只兔子，其中numB只是灰色的，其余为白色的，白色的有answer只？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小巧有numA支铅笔，送给小丁丁numB支，还剩answer支?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小巧有numB块糖，小胖又给了她一些，她就有numA块了，小胖给了她answer块?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "小亚做了numA朵红花，小巧做了numB朵红花，小亚比小巧多做了answer朵红花?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "校车上有numB个学生，又上来了一些，现在有numA个，上来了answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "学校里有numA个篮球，借给二年级numB个，还剩answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "学校里有足球和篮球一共numA个，其中足球有numB个，篮球有answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "有numA个小朋友在划船，走了numB个小朋友后，还有answer个小朋友在划船?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "有numA个小朋友在跳绳，女生有numB人，男生有answer人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "鱼缸里原来有numB条金鱼，又放进去一些，现在有numA条，放进去answer条?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "原来有numA只羊，卖掉了numB只，还剩下answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "院子里有numA只母鸡，numB只公鸡，母鸡比公鸡多answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB", "植树节到了,李老师种了numB颗白玉兰后，现在校园里有numA棵白玉兰，原来有answer棵白玉兰?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "操场上有numA个同学在做游戏，走掉了numB个同学，又走来了numC个同学，现在操场上有answer个同学?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "车上有numA个人，到站后下去了numB人，又上来了numC人，现在车上有answer个人？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "车上原来有numA个人，先下去了numB个人，又上来了numC个人，现在有answer个人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "大客车上有numA个同学，先有numB个下车，后来又上来numC个，现在车上有answer个同学?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "飞机场上有numA架飞机，飞走了numB架，又飞来了numC架飞机，现在一共有answer架飞机?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "飞机场上原来停了numA架飞机，飞走了numB架，又飞来了numC架，现在有answer架?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "商店里有numA箱可乐，卖出numB箱后，又运来了numC箱，现在有answer箱?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "树上原来有numA只鸟，飞走了numB只，又飞来了numC只，现在树上有answer只鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "停车场上有numA辆车，开走了numB辆，又开来了numC辆，现在停车场上有answer辆?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB+numC", "小胖养了numA条金鱼，死了numB条，妈妈又买来了numC条，现在有answer条金鱼?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "“六一”儿童节,小巧做了numA朵小红花送给幼儿园的小朋友，她先送出了numB朵，又送出了numC朵，现在还剩下answer朵？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "共有气球numA个，其中numB个是蓝色的，numC个是红色的，剩下的是黄色的，黄色气球有answer个?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "篮子里有numA个鸡蛋，奶奶先煮了numB个鸡蛋，又煮了numC个，现在篮子里还剩answer个鸡蛋？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "盘子里原有numA块蛋糕，吃了numB块，送给别人numC块，还剩下answer块?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "树上有numA只小鸟，飞走了numB只，又飞走了numC只，现在树上还有answer只小鸟?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB-numC", "桌上有numA只苹果，小朋友吃了numB只，又给爸爸numC只，现在桌上有answer只?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numA+numC", "小青带来numA节废电池，小云比小青多带numC节，他们一共带来answer节废电池?\u2002"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB", "小明看一本书，看了numA页，还有numB页没看，这本书一共有answer页?\u2002"));
        // From here on the entries add * and / forms alongside the addition and subtraction
        // entries above. Example: 24 apples, 6 per bag gives 4.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA/numB", "水果店卖出了numA个苹果，numB个苹果装一袋，一共卖了answer袋苹果？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "同学们排队做操，站了numA行，每行numB人，一共answer人？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "老师们去植物园种树，一共去了numA人，每人种了numB棵树，一共种了answer棵树？"));
        // Multiplication before subtraction; note that the question names numC as the unit price
        // and numB as the count. Example: 50 yuan, 3 books at 8 gives 50-3×8 = 26.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB*numC", "苗苗带了numA元钱，每本书numC元，她买了numB本书，应找回answer元？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB+numC", "有numA个同学每人都有numB支铅笔，小丽有numC支，他们一共有answer支铅笔？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "小朋友们在游乐园玩碰碰车，每辆车可以坐numA个人，numB辆车可以坐answer人？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "同学们在操场上跳绳，每numA个人一组，分成了numB组，一共有answer人在跳绳？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "小松鼠摘松果，每个筐里放了numA个松果，一共放了numB筐，小松鼠一共摘了answer个松果？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "有numA个盘子，每个盘子放numB个苹果，一共需要放answer个苹果？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "一件衣服需要numA粒扣子，numB件衣服要answer粒扣子？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "同学们参加合唱比赛，每排站了numA名同学，总共站了numB排，问一共有answer名同学参加比赛？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "苗苗一家numA个人去公园去玩，一张门票是numB元，他们一共花了answer元门票钱？"));
        // The only entry in this list whose answer kind is RMB instead of PURE_NUMBER. Example: 5
        // per eraser times 4 erasers gives 20.
        add(new Problem(Catalog.UnitCategory.RMB, 0, "numA*numB", "一块橡皮numA角，苗苗买了numB块橡皮，一共花了answer角钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB", "幼儿园的小朋友们吃水果，每个小朋友吃了numA个草莓，numB个小朋友吃了answer个草莓？"));
        // Single seats plus double seats counted twice via a literal 2. Example: 5 single and 4
        // double chairs gives 13.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB*2", "会议室里有单人椅numA把，双人椅有numB把，一共能坐answer人？"));
        // Multi-seat sofas times their size, plus single sofas. Example: 3 sofas of 4 plus 2
        // singles gives 14.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB+numC", "会议室里有numA张numB人沙发和numC张单人沙发，此会议室一共可以坐answer人?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA+numB*numC", "礼堂里有numC张numB人椅子和numA张单人椅子，一共可以有answer人一起开会?"));
        // Folding twice makes four equal parts, hence the literal 4. Example: 3 m per part gives
        // 12 m.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "4*numA", "一根绳子对折再对折，每段是numA米，这根绳子长answer米?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "3*numA", "美术课上老师给numA个同学发彩纸，每人拿到蓝色、红色和黄色的纸各一张，老师一共发了answer张彩纸?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB*2", "一根绳子对折numB次，每段是numA米，这根绳子长answer米?"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA-numB*numC", "一块布numA米，每次剪numB米，剪了numC次，还剩answer米?"));
        // Cuts are one fewer than segments. Example: 5 segments at 3 minutes per cut gives 4×3 =
        // 12.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA-1)*numB", "把一根木头锯成numA段，每锯一次需要numB分钟，一共要answer分钟?"));
        // The token numC_s appears only here in this file, and the question mentions numA, numB
        // and numC.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB+numC_s", "奶奶买糖，numA块numA块的数还余numC块，numB块numB块的数还余numC块，奶奶最少买了answer块糖?"));
        // Boxes times pens per box, minus pens sold. Example: 4 boxes of 10 with 7 sold gives 33.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA*numB-numC", "商店有numA盒钢笔，每盒numB只，卖了numC只，还剩answer只钢笔?"));

        //第2类: 判断是否足够的问题
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 1, "numA*numB,numC", "每间房住numA人，numC人住numB间房够吗?"));
        // A comma separates two values to compare instead of one result, and the question has no
        // answer slot. Example: 20 days at 15 pages gives 300 against a 280-page book, so the
        // reading finishes on time.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 1, "numA*numB,numC", "小芳借了一本numC页的书，借期是numA天，她计划每天看numB页，她能按期看完吗?"));
        // Boats times seats per boat compared with the headcount. Example: 6 boats of 4 give 24
        // seats against 26 people, so the boats are not enough.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 1, "numA*numB,numC", "去公园划船，一共有numB艘船，每艘船可坐numA人，一共有numC人，这些船够坐吗?"));

    }};// ArrayList<Problem> templates 

    /**
     * Entries with PURE_NUMBER use numA-style tokens and × or ÷. Entries with TIME use clock,
     * minute and hour tokens, so their operands and answers are times of day or durations rather
     * than counts.
     */
    public ArrayList<Problem> timeProblems = new ArrayList<Problem>() {{
        // The minute hand moves 5 minutes per numeral on the dial. Example: from 3 to 7 gives
        // (7-3)×5 = 20.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB-numA)×5",
                "时针不动，分针从钟面上的numA走到numB，中间经过了answer分钟？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numB-numA",
                "时针从numA走到numB走了answer小时？"));
        // Floors climbed are one fewer than the target floor, and the space inside "numB -1" is
        // part of the stored string. Example: 10 s per floor to floor 4 gives 3×10 = 30.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB -1)×numA",
                "小云从1楼到2楼用了numA秒，照这样的速度，他从1楼走到numB楼要用answer秒？"));
        // Hours worked times the hourly rate. Example: from 8 to 11 at 5 per hour gives 15.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numC-numB)×numA",
                "玩具厂的王师傅1小时可以做numA个玩具，他从numB点到numC点可以做answer个玩具？"));
        // First the per-minute rate, then the extra per minute. Example: 30 parts in 5 minutes is
        // 6, plus 2 gives 8.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB÷numA)+numC",
                "工人张师傅numA分钟做了numB个零件，李师傅每分钟比张师傅多做numC个零件，李师傅每分钟能做answer个零件？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "小红1分钟写numA个字，numB分钟可以写answer个字？"));

        // Elapsed time between two clock readings, later minus earlier. Example: from 8:00 to
        // 11:30 gives 3 hours 30 minutes.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "妈妈clockA上班，clockB下班，她工作了answer?"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "美术课在clockA上课，clockB下课，这节课上了answer？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "小兰去丽丽家里玩，clockA从家出发，clockB到丽丽家，她从自己家到丽丽家要answer？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "少先队员去李奶奶家打扫卫生，clockA开始，clockB结束，共用了answer？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "一场大雨从clockA开始下,到clockB雨停止，共下了answer？"));
        // Uses the same difference form as the entries above, though the question places answer
        // between the two clock tokens.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "现在是clockA，再过answer是clockB？"));

        // Today's time plus the gap gives yesterday's later time. Example: 7:30 today and 15
        // minutes earlier than yesterday gives 7:45.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+minuteB",
                "奶奶今天clockA去活动中心锻炼身体，比昨天提前了minuteB，她昨天answer去锻炼身体的？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+minuteB",
                "现在的时间是clockA，再过minuteB是answer？"));
        // Adds a whole-hour duration to a clock time. Example: start at 19:00 plus 2 hours gives
        // 21:00.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+hourB",
                "联欢会在clockA开始,演出hourB后结束，结束的时间是answer?"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+hourB",
                "现在的时间是clockA，再过hourB是answer？"));

        // Sum of two durations. Example: 3 hours and 2 hours gives 5 hours.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "hourA+hourB",
                "王华上午在校hourA,下午在校hourB，他一天在校answer?"));
        // Difference of two durations, with hourB as the larger one. Example: 6 and 8 hours gives
        // 2 hours.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "hourB-hourA",
                "张丽工作了hourA,李明工作了hourB，李明比张丽多工作了answer?"));

        // The yes/no time comparison, marked with 1 like the comparison group in templates.
        // Example: leave at 6:40 with 15 minutes of travel gives 6:55 against a 7:00 start, so the
        // viewer arrives in time.
        add(new Problem(Catalog.UnitCategory.TIME, 1, "clockA+minuteB,clockC",
                "电影clockC开始,聪聪clockA从家出发,经过minuteB到达电影院，他能不能准时赶上?"));
    }};

    /**
     * Expressions here use × and ÷. The first three questions ask for a minimum number of
     * containers, and the later ones for prices or change.
     */
    public ArrayList<Problem> shoppingProblems = new ArrayList<Problem>() {{
        // Quotient of people by seats per bench. Example: 24 people at 4 per bench gives 6.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "numB人坐一张长椅，numA人至少需要answer张长椅？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "numB个球装一个纸盒，numA个球至少需要answer个纸盒？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "一张纸可以制作numB张卡片，想要制作numA张卡片至少需要answer张纸？"));
        // The amount divided by the unit price. Example: 12 yuan at 2 each gives 6 pencils.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "一支铅笔的单价是numB元，numA元可以买answer只铅笔？"));
        // Total price divided by quantity gives the unit price. Example: 90 yuan for 3
        // dictionaries gives 30.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "小巧花numA元买了numB本英文字典，这种英文字典的单价是answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "买numB个单价为numA元的足球，总共需要answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "numB个小朋友去公园玩，门票每张numA元，他们买票总共需要answer元钱？"));
        // Multiplication before subtraction gives the change. Example: 100 yuan minus 3 balls at
        // 20 gives 40.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC-numA×numB",
                "小明有numC元钱，买了numB个单价为numA元的足球后，还剩下answer元钱？"));
        // The question puts numB as the price per unit weight and numA as the weight, and the
        // product is the same either way. Example: 50 minus 4×3 gives 38.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC-numA×numB",
                "妈妈有numC元钱，西瓜每斤numB元，买了numA斤西瓜后，还剩下answer元钱？"));
    }};

    /**
     * ^2 squares the token before it, and sqrt. takes a square root. All entries here are
     * PURE_NUMBER even though the answers are areas or lengths.
     */
    public ArrayList<Problem> geometryProblems = new ArrayList<Problem>() {{
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "长方形长为numA厘米，宽为numB厘米，它的面积是answer平方厘米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "长方形面积是numA平方厘米，宽是numB厘米，长是answer厘米？"));
        // Side squared. Example: 7 m gives 49 square metres.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA^2",
                "正方形边长为numA米，它的面积是answer平方米？"));
        // The inverse of the previous entry: 49 gives 7. A numA that is not a perfect square gives
        // a non-whole side.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "sqrt.numA",
                "正方形面积为numA平方厘米，边长是answer厘米？"));
        // Difference of two squares. Example: sides 5 and 3 give 25-9 = 16.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA^2-numB^2",
                "正方形A的边长为numA厘米，正方形B的边长为numB厘米，A比B的面积大answer平方厘米？"));
        // Square area minus rectangle area. Example: side 5 against 4 by 3 gives 25-12 = 13.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC^2-numA×numB",
                "长方形A的长为numA厘米，宽为numB厘米，正方形B的边长为numC厘米，B比A的面积大answer平方厘米？"));
        // A comma again marks a comparison with no answer slot. Example: 25 against 12 means the
        // square B is larger.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC^2,numA×numB",
                "长方形A的长为numA米，宽为numB米，正方形B的边长为numC米，B和A哪个面积大？"));
    }};

    /**
     * Interval questions where counts and gaps differ by one, with the ±1 written into each
     * expression. The floor and sawing entries use the colon two-step form with tempAnswer.
     */
    public ArrayList<Problem> spacingProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：植树问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB-1",
                    "一条马路长numA米，如果在这条马路的一边每隔numB米插一面彩旗（两端都不插），"
                            + "一共要插answer面彩旗?"));
            // With planting at both ends there is one more tree than gaps. Example: 100 m every 10
            // m gives 11, while the preceding entry with neither end gives 9.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB+1",
                    "一条马路长numA米，如果在这条马路的一边每隔numB米种一棵树（两端都种），"
                            + "一共要种answer棵树?"));
            // Trees minus one gives the number of gaps. Example: 11 trees 10 m apart gives 100 m.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA-1)×numB",
                    "马路上等间隔种了numA棵树（两端都种），每两棵树的间隔是numB米，"
                            + "马路的长度是answer米？"));

            // 第2类题型：剪绳子问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB-1",
                    "一根绳子长numA米，如果要把它剪成每段numB米的短绳，全部剪完，"
                            + "一共要剪answer次?"));
            // Cuts plus one gives the number of pieces. Example: 3 cuts into 4 m pieces gives 16
            // m.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA+1)×numB",
                    "把一根绳子剪numA次，剪成了每段numB米的短绳，"
                            + "这根绳子原来有answer米长?"));

            // Pots minus one gives the gaps between them. Example: 20 m with 5 pots gives 5 m.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷(numB-1)",
                    "一条走廊长numA米，如果在走廊上等间隔地摆放numB盆花，并且走廊两端都放花盆，"
                            + "那么每两盆花间隔answer米?"));
            // First step gives steps per floor, second scales it to the other floor. Example:
            // floor 3 with 40 steps gives 20 per floor, then floor 5 gives 4×20 = 80.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC÷(numA-1):(numB-1)×tempAnswer",
                    "小平和小亮同住在一幢大楼里，小平住numA楼，小亮住numB楼，小平每天"
                            + "回家要走numC级台阶，小亮回家要走answer级台阶？"));

            // Floors climbed are one fewer than the floor number. Example: floor 6 at 10 s per
            // floor gives 50.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA-1)×numB",
                    "小平住numA楼，他每上一层楼要花numB秒，小平从上楼开始到回家要花answer秒？"));
            // Time per cut from the first case, then times the new number of cuts. Example: 4
            // pieces in 12 minutes gives 4 per cut, and 6 pieces gives 5×4 = 20.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numB÷(numA-1):(numC-1)×tempAnswer",
                    "把一根木头锯成numA段需要numB分钟，如果要锯成numC段，需要answer分钟？"));
        }
    };

    /**
     * Each colon-separated part yields its own answer, and each question holds as many answer
     * slots as its expression has parts. Adding a part without another slot, or the reverse,
     * breaks that pairing.
     */
    public ArrayList<Problem> mixedProblems = new ArrayList<Problem>() {
        {
            // Example with 5 lamps, multiplier 3 and multiplier 4: 5×(3+1) = 20 for the combined
            // count, then 5×(4-1) = 15 for the difference.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×(numB+1):numA×(numC-1)",
                    "小朋友们去灯会看灯，兔子灯有numA盏，荷花灯的盏数是兔子灯的numB倍，球形灯的盏"
                            + "数是兔子灯的numC倍。兔子灯和荷花灯一共有answer盏？"
                            + "球形灯比兔子灯多answer盏？"));
            // Uses tokens numD and numE beyond numC. Example: 20 apples, 2 times plus 3 gives 43
            // oranges, and 3 times minus 5 gives 55 pears.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB+numC:numA×numD-numE",
                    "同学们去果园摘水果，共摘了numA个苹果，"
                            + "摘的橘子比苹果的numB倍多numC个，"
                            + "梨比苹果的numD倍少numE个。"
                            + "一共摘了answer个橘子？一共摘了answer个梨？"));

            // Three parts for three answer slots. Example: 4 rings per sheet and 10 sheets gives
            // 40, giving away 3 sheets gives 7×4 = 28, and 30 rings at 2 times gives 15.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB:(numB-numC)×numA:numE÷numD",
                    "三(6)班正在准备新年联欢会，一张彩纸可以制作numA个彩环，我们有numB张彩纸。一共可"
                            + "以制作answer个彩环？如果送给其他班级numC张彩纸，剩下的彩纸可以制作answer个"
                            + "彩环？小巧和小亚一起制作的彩环是小朋的numD倍，"
                            + "小巧和小亚共制作了numE个彩环，小朋制作了answer个彩环？"));
                }
    };

    /**
     * The expressions here use unit-bearing tokens such as km, hour and speedkm/hour, while the
     * questions use the placeholders distance, time and speed. The two sets of names are not the
     * same strings.
     */
    public ArrayList<Problem> speedProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：速度问题

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷hour", "一辆火车time小时行驶了distance千米，"
                    + "这辆火车的速度是answer?"));
            // Distance over speed gives hours. Example: 240 km at 80 km per hour gives 3 hours.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷speedkm/hour", "一辆火车的速度是speed千米/小时，"
                    + "它行驶distance千米需要answer小时？"));
            // Time multiplied by speed gives distance. Example: 2 hours at 90 km per hour gives
            // 180 km.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "hour×speedkm/hour",
                    "一辆火车的速度是speed千米/小时，"
                    + "它行驶time小时后，一共行驶了answer千米？"));

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷minute", "一辆小轿车time分钟行驶了distance千米，"
                    + "这辆小轿车的速度是answer?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷speedkm/minute",
                    "一辆小轿车的速度是speed千米/分钟，"
                            + "它行驶distance千米需要answer分钟？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "minute×speedkm/minute",
                    "一辆小轿车的速度是speed千米/分钟，"
                    + "它行驶time分钟后，一共行驶了answer千米？"));

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷second", "一架火箭time秒飞行了distance千米，"
                    + "这架火箭的速度是answer?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷speedkm/second",
                    "一架火箭的速度是speed千米/秒，"
                            + "它飞行distance千米需要answer秒？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "second×speedkm/second",
                    "一架火箭的速度是speed千米/秒，"
                    + "它飞行time秒后，一共飞行了answer千米？"));

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "m÷second", "小明time秒跑了distance米，"
                    + "他跑步的速度是answer?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "m÷speedm/second", "小明跑步速度是speed米/秒，"
                    + "他跑完distance米需要answer秒？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "second×speedm/second",
                    "小明跑步速度是speed米/秒，"
                    + "他用time秒时间一共可以跑answer米？"));

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "m÷minute", "大桥四线公交车time分钟行驶了distance米，"
                    + "公交车的的速度是answer?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "m÷speedm/minute",
                    "大桥四线公交车速度是speed米/分钟，"
                            + "它行驶distance米需要answer分钟？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "minute×speedm/minute",
                    "大桥四线公交车的行驶速度是speed米/分钟，"
                    + "它行驶time分钟一共跑了answer米？"));
        }
    };

    /**
     * The only bank in this class declared after its getter's neighbours, and returned by
     * getPerimeterProblems below. It uses the length, width and perimeter placeholders rather than
     * numA-style tokens.
     */
    public ArrayList<Problem> perimeterProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：周长问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "2×(length+width)",
                    "长方形的长为length米、宽为width米，"
                            + "长方形的周长是answer米?"));
            // Half the perimeter minus the width gives the length. Example: perimeter 16 and width
            // 3 gives 5.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "perimeter÷2-width",
                    "长方形的周长为perimeter米、宽为width米，"
                            + "长方形的长是answer米?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "4×length",
                    "正方形的边长为length米，它的周长是answer米?"));
            // A square has four equal sides. Example: perimeter 20 gives a side of 5.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "perimeter÷4",
                    "正方形的周长为perimeter米，"
                            + "它的边长是answer米?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "3×length",
                    "等边三角形的一条边长为length米，"
                            + "它的周长是answer米?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "perimeter÷3",
                    "等边三角形的周长为perimeter米，"
                            + "它的边长是answer米?"));
        }
    };

    /**
     * The entry type of the question lists; AreaWordProblemPage reads the same entries as
     * Template.
     */
    public class Problem extends Template {
        /**
         * The level argument is passed on unchanged as the difficulty argument of Template. As an
         * inner class, each Problem needs an enclosing WordProblems, supplied implicitly by the
         * list initializers above.
         */
        public Problem(Catalog.UnitCategory answerKind, int level, String expression, String question) {
            super(answerKind, level, expression, question);
        }
    }

    /**
     * Returns the live perimeterProblems list, so changes made by callers affect later readers of
     * the same ViewModel.
     */
    public ArrayList<Problem> getPerimeterProblems() {
        return perimeterProblems;
    }

    /**
     * Drops the chosen exercise names.
     */
    public void refresh() {
        // Empties the list in place rather than replacing it. Callers holding the reference from
        // getStringItems see it become empty.
        stringItems.clear();
    }
}
