package app.dialog;

import app.base.BaseScreen;
import app.equation.Catalog;
import java.util.ArrayList;

public class WordProblems extends BaseScreen {
    /**
     * Each Problem pairs a formula with a question template. Tokens such as numA, clockB or hourB
     * in expression name the same placeholders written in question, and "answer" marks where the
     * result belongs.
     */
    public class Problem implements Cloneable {
        public Catalog.UnitCategory answerKind;
        public String expression, question;

        public Problem(Catalog.UnitCategory answerKind, int numDecimals, String expression, String question) {
            this.answerKind = answerKind;
            this.expression = expression;
            this.question = question;
        }

        /**
         * Problem implements Cloneable, so super.clone() does not throw here. The copy shares the
         * same answerKind and strings, and the same enclosing WordProblems.
         */
        @Override
        public Object clone() {
            Problem o = null;
            try {
                o = (Problem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * The double-brace form makes an anonymous ArrayList subclass. Each WordProblems instance
     * builds its own lists.
     */
    public ArrayList<Problem> timeProblems = new ArrayList<Problem>() {{
        // There are five minutes per numeral on the clock face. For example, numA=3 and numB=7
        // gives (7-3)×5 = 20.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB-numA)×5",
                "时针不动，分针从钟面上的numA走到numB，中间经过了answer分钟？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numB-numA",
                "时针从numA走到numB走了answer小时？"));
        // Reaching floor numB takes numB-1 flights. For example, numA=10 and numB=4 gives 3×10 =
        // 30 seconds.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB -1)×numA",
                "小云从1楼到2楼用了numA秒，照这样的速度，他从1楼走到numB楼要用answer秒？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numC-numB)×numA",
                "玩具厂的王师傅1小时可以做numA个玩具，他从numB点到numC点可以做answer个玩具？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numB÷numA)+numC",
                "工人张师傅numA分钟做了numB个零件，李师傅每分钟比张师傅多做numC个零件，李师傅每分钟能做answer个零件？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "小红1分钟写numA个字，numB分钟可以写answer个字？"));

        // TIME problems compare or add clock times and durations, not plain numbers.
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
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockB-clockA",
                "现在是clockA，再过answer是clockB？"));

        // Yesterday was later than today by minuteB, so the minutes are added. For example, 8:00
        // plus 15 gives 8:15.
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+minuteB",
                "奶奶今天clockA去活动中心锻炼身体，比昨天提前了minuteB分钟，她昨天answer去锻炼身体的？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+minuteB",
                "现在的时间是clockA，再过minuteB是answer？"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+hourB",
                "联欢会在clockA开始,演出hourB后结束，结束的时间是answer?"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "clockA+hourB",
                "现在的时间是clockA，再过hourB是answer？"));

        add(new Problem(Catalog.UnitCategory.TIME, 0, "hourA+hourB",
                "王华上午在校hourA,下午在校hourB，他一天在校answer?"));
        add(new Problem(Catalog.UnitCategory.TIME, 0, "hourB-hourA",
                "张丽工作了hourA,李明工作了hourB，李明比张丽多工作了answer?"));

        // A comma separates two values to compare. This question has no "answer" slot.
        add(new Problem(Catalog.UnitCategory.TIME, 1, "clockA+minuteB,clockC",
                "电影clockC开始,聪聪clockA从家出发,经过minuteB到达电影院，他能不能准时赶上?"));
    }};

    public ArrayList<Problem> shoppingProblems = new ArrayList<Problem>() {{
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "numB人坐一张长椅，numA人至少需要answer张长椅？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "numB个球装一个纸盒，numA个球至少需要answer个纸盒？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "一张纸可以制作numB张卡片，想要制作numA张卡片至少需要answer张纸？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "一支铅笔的单价是numB元，numA元可以买answer只铅笔？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "小巧花numA元买了numB本英文字典，这种英文字典的单价是answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "买numB个单价为numA元的足球，总共需要answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "numB个小朋友去公园玩，门票每张numA元，他们买票总共需要answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC-numA×numB",
                "小明有numC元钱，买了numB个单价为numA元的足球后，还剩下answer元钱？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC-numA×numB",
                "妈妈有numC元钱，西瓜每斤numB元，买了numA斤西瓜后，还剩下answer元钱？"));
    }};

    public ArrayList<Problem> geometryProblems = new ArrayList<Problem>() {{
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB",
                "长方形长为numA厘米，宽为numB厘米，它的面积是answer平方厘米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB",
                "长方形面积是numA平方厘米，宽是numB厘米，长是answer厘米？"));
        // ^ raises to a power and "sqrt." takes the square root. For example, numA=49 gives 7 in
        // the next problem.
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA^2",
                "正方形边长为numA米，它的面积是answer平方米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "sqrt.numA",
                "正方形面积为numA平方厘米，边长是answer厘米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA^2-numB^2",
                "正方形A的边长为numA厘米，正方形B的边长为numB厘米，A比B的面积大answer平方厘米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC^2-numA×numB",
                "长方形A的长为numA厘米，宽为numB厘米，正方形B的边长为numC厘米，B比A的面积大answer平方厘米？"));
        add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC^2,numA×numB",
                "长方形A的长为numA米，宽为numB米，正方形B的边长为numC米，B和A哪个面积大？"));
    }};
}
