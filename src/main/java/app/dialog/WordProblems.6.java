package app.dialog;

import static android.content.Context.MODE_PRIVATE;
import static app.equation.Catalog.AnswerType.PURE_NUMBER;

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

public class WordProblems extends AndroidViewModel {
    /**
     * All values live in one preferences file under PREFS_NAME. The static helpers and the
     * instance methods therefore read and write the same keys.
     */
    public static String
            BONES_NUMBER_KEY = "bones_number",
            TOTAL_BONES_KEY = "bones_number_in_all_exercises",
            LAST_TIME_KEY = "last_time",
            PREFS_NAME = "viewModel_data",
            BASE_COLOR_KEY = "baseColor",
            GRADE_STEP_KEY = "grade_step",
            FREE_PRINT_NUM_KEY = "free_print_num";

    public ArrayList<String> stringItems = new ArrayList<>();
    /**
     * getSpanCount returns this value.
     */
    public int columnCount = 4;

    public WordProblems(@NonNull Application application) {
        super(application);
    }

    public static boolean saveBaseColor(Context context, int num) {
        // commit() writes synchronously and returns false if the write fails. The same pattern
        // runs through every setter below.
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BASE_COLOR_KEY, num);
        return e.commit();
    }

    public static boolean saveFreePrintNum(Context context, int num) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(FREE_PRINT_NUM_KEY, num);
        return e.commit();
    }

    public static int getBaseColor(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(BASE_COLOR_KEY, 0);
    }

    public static int getFreePrintNum(Context context) {
        // Defaults to 2 until a value is saved.
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(FREE_PRINT_NUM_KEY, 2);
    }

    public static int getGradeStep(Context context) {
        // Defaults to 1 when no step has been saved yet, which maps to the first grade label and
        // menu.
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(GRADE_STEP_KEY, 1);
    }

    public ArrayList<String[]> getLevelNames() {
        return problemTemplates;
    }

    /**
     * These getters hand out the live lists, not copies, so any change a caller makes is seen by
     * every later caller.
     */
    public ArrayList<Problem> getExtraProblems() {
        return extraProblems;
    }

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

    public ArrayList<Problem> getTemplates() {
        return templates;
    }

    public ArrayList<Problem> getAreaProblems() {
        return perimeterProblems;
    }

    public ArrayList<Problem> getBasicProblems() {
        return basicProblems;
    }

    /**
     * Steps 1 to 6 pick a menu. Any other stored value, including 0 from an unknown grade name,
     * falls back to the first one.
     */
    public ArrayList<ChoiceItem> getExercisesForGrade() {
        switch (getGrade()) {
            case 1:
                return primaryMenuItems;
            case 2:
                return secondaryMenuItems;
            case 3:
                return tertiaryMenuItems;
            case 4:
                return extraMenuItems;
            case 5:
                return settingsMenuItems;
            case 6:
                return advancedMenuItems;
            default:
                return primaryMenuItems;
        }
    }

    public int getTitleResId() {
        return 2131099924;
    }

    public int getIconResId() {
        return 2131099917;
    }

    public int getBonesNumber() {
        int BonesNum = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(BONES_NUMBER_KEY, 0);
        return BonesNum;
    }

    public int getTotalBones() {
        int TEBonesNum = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(TOTAL_BONES_KEY, 0);
        Log.e("getTEBonesNum", "TEBonesNum = " + TEBonesNum);
        return TEBonesNum;
    }

    /**
     * Returns 0 when no duration has been stored yet.
     */
    public Long getLastTime() {
        Long
                LastTime = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getLong(LAST_TIME_KEY, 0);
        Log.e("getLastTime", "TEBonesNum = " + LastTime);
        return LastTime;
    }

    public ArrayList<String> getStringItems() {
        return stringItems;
    }

    public int getBaseColor() {
        return getBaseColor(getApplication());
    }

    public void setBaseColor(int baseColor) {
        Log.e("setBaseColor", "setBaseColor " + baseColor);
        saveBaseColor(getApplication(), baseColor);
    }

    public int getFreePrintNumValue() {
        return getFreePrintNum(getApplication());
    }

    public void setFreePrintNum(int num) {
        saveFreePrintNum(getApplication(), num);
    }

    public int getGrade() {
        return getGradeStep(getApplication());
    }

    /**
     * Returns an empty string for any step outside 1 to 6.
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

    public int getSpanCount() {
        return columnCount;
    }

    public boolean setBonesNumber(int BonesNum) {
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BONES_NUMBER_KEY,BonesNum);
        return e.commit();

    }

    public void setGradeStep(int step) {
        saveGradeStep(getApplication(), step);
    }

    /**
     * Only the six exact labels used by getGradeName map to a step. Any other text stores 0, which
     * getExercisesForGrade treats as the first grade and getGradeName turns into "".
     */
    public void setGradeByName(String snapText) {
        int num = 0;
        switch (snapText) {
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
        setGradeStep(num);
    }

    public final boolean saveGradeStep(Context context, int num) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(GRADE_STEP_KEY, num);
        return e.commit();
    }

    // Stores the milliseconds elapsed since the given start time.
    public boolean setLastTime(long start) {
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // This stores a duration, not a timestamp. For example, start 1,000 and now 61,000 stores
        // 60,000, and getLastTime later returns that 60,000.
        Long TEBonesNum = Calendar.getInstance().getTimeInMillis() - start;
        Log.e("setLastTime", "TEBonesNum = " + TEBonesNum);
        e.putLong(LAST_TIME_KEY, TEBonesNum);
        return e.commit();
    }

    /**
     * The balance is clamped at zero, so 3 + (−5) stores 0 rather than −2.
     */
    public boolean addBonesNumber(int ploughsToAdd) {
        int bonesNumber = getBonesNumber() + ploughsToAdd;
        if (bonesNumber < 0)
            bonesNumber = 0;
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(BONES_NUMBER_KEY,bonesNumber);
        return e.commit();
    }

    /**
     * Unlike addBonesNumber, this running total is not clamped and can go below zero.
     */
    public boolean addTotalBones(int ploughsToAdd) {
        int TEBonesNum = getTotalBones();
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        Log.e("addTEBonesNum", "TEBonesNum = " + (TEBonesNum+ploughsToAdd));
        e.putInt(TOTAL_BONES_KEY,TEBonesNum+ploughsToAdd);

       return e.commit();
    }

    public boolean resetTotalBones(){
        SharedPreferences.Editor e = getApplication().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        e.putInt(TOTAL_BONES_KEY,0);
        return e.commit();
    }

    /**
     * Each formula has two steps split by a colon, and the second step uses tempAnswer, the result
     * of the first. For example, with area 12 and width 3, 12÷3 gives 4, then 2×(4+3) gives a
     * perimeter of 14.
     */
    public ArrayList<Problem> perimeterProblems = new ArrayList<Problem>() {{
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
     * These formulas are single-step and use * and / rather than the × and ÷ used in the perimeter
     * set.
     */
    public ArrayList<Problem> basicProblems = new ArrayList<Problem>() {{
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB"
                , "一箱木材重numA千克，一箱铁块的重量是木材的numB倍，一箱铁块有answer千克重？")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB"
                , "学校有numA人去森林公园游览，如果每辆车乘numB人，至少需要answer辆车?")
        );
        // Division binds before subtraction here, which matches the story of ticket price minus
        // group cost per person. For example, 20 − 150/10 = 5.
        add(new Problem(PURE_NUMBER, 1
                , "numA-numB/numC"
                , "森林公园的门票价格是每张numA元，如果去的人多，购买团体票比较合算。三年级有numC人去游览，购买团体票共付了numB元，每人可以便宜answer元?")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB+numC"
                , "货车装运水果，numA个苹果装一箱，已经装好了numB箱，还剩下numC个苹果要装，一车要装运answer个苹果?")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA*(numB+numC)"
                , "工人们正在制作零件，小李制作了numB个，小张制作了numC个，整条生产线制作的零件数量是两人总和的numA倍，生产线一共制作了answer个零件?")
        );
        // The text names numB before numA, which is harmless because the sum does not depend on
        // order.
        add(new Problem(PURE_NUMBER, 1
                , "(numA+numB)*numC"
                , "工厂里正在生产防护服，一号生产线生产了numB件，二号生产线生产了numA件，客户预定的防护服数量是两条生产线总和的numC倍，客户一共预定了answer件防护服?")
        );

        add(new Problem(PURE_NUMBER, 1
                , "numA*(numB-numC)"
                , "工地上正在搬运建筑材料，一号起重机搬运了numB千克建材，二号起重机比一号起重机少搬运了numC千克，整个工地上搬运的建材重量是二号起重机搬运的numA倍，工地上一共搬运了answer千克建材?")
        );
        // This is the same calculation as the previous template with the factors swapped, so both
        // yield numA × (numB − numC).
        add(new Problem(PURE_NUMBER, 1
                , "(numB-numC)*numA"
                , "火车站里，一号站台有numB个旅客进站，从二号站台进站的旅客比一号站台少numC个人，整个火车站的旅客进站人数是二号站台进站旅客的numA倍，火车站的进站旅客一共有answer人?")
        );

        add(new Problem(PURE_NUMBER, 1
                , "numA-numB*numC"
                , "欣欣果园计划今天要摘numA千克水果，numB个工人每人已经摘了numC千克水果，还剩余answer千克水果要摘?")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA*numB-numC"
                , "欣欣果园原计划今天要摘numC千克水果，结果numA个工人每人已经摘了numB千克水果，今天多摘了answer千克水果?")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA+numB/numC"
                , "学校组织坐车去春游，每辆车可以坐numC人，现在已经坐满了numA辆车，还有numB人没有上车，一共需要answer辆车?")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB-numC"
                , "书店里总共有numA本书，每numB本为一套书，被顾客买走了numC套书，书店里还剩answer套书？")
        );
        add(new Problem(PURE_NUMBER, 1
                , "numA/numB+numC"
                , "书店里一套丛书有numB本，总共有numA本书，现在又运来了numC套丛书，书店里一共有answer套丛书？")
        );
    }};

    /**
     * As an inner class, each Problem keeps a reference to the WordProblems that built it. clone()
     * is shallow, so the copy shares type, formula and text.
     */
    public class Problem implements Cloneable {
        public Catalog.AnswerType type;
        public String formula;
        public String text;

        /**
         * level is accepted but not stored, so every template behaves the same whatever level is
         * passed.
         */
        public Problem(Catalog.AnswerType type, int level, String formula, String text) {
            this.type = type;
            this.formula = formula;
            this.text = text;
        }

        @Override
        public Object clone() {
            Problem copy;
            try {
                // Problem implements Cloneable, so this call does not throw and the null branch is
                // never reached.
                copy = (Problem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                copy = null;
            }
            return copy;
        }
    }
}
