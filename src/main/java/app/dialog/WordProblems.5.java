package app.dialog;

import java.util.ArrayList;

import app.equation.Catalog;

/**
 * Holds the word-problem templates in four public lists. Each WordProblems instance builds its own
 * copies of the lists when it is constructed.
 */
public class WordProblems extends b.m.a_2 {

    // 表达式与题目中的numA、numB等占位符一一对应；一道题有多个答案时，表达式以冒号分隔
    public class Problem implements Cloneable {
        /**
         * Every template in this file uses PURE_NUMBER here, whatever unit the question speaks of.
         */
        public Catalog.UnitCategory answerKind;
        public String expression;
        public String question;

        public Problem(Catalog.UnitCategory answerKind, int order, String expression,
                       String question) {
            this.answerKind = answerKind;
            this.expression = expression;
            this.question = question;
        }

        /**
         * The copy is shallow, so both copies share the same enum and string values. Problem
         * implements Cloneable, so super.clone() does not throw here and null is not returned.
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
     * Each "answer" marker in a question lines up, in order, with one colon-separated part of the
     * expression. Where a part uses tempAnswer, it takes the value of the part before it, and the
     * question shows only one answer.
     */
    public ArrayList<Problem> spacingProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：植树问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB-2",
                    "一条马路长numA米，如果在这条马路的一边每隔numB米插一面彩旗（两端都不插），"
                            + "一共要插answer面彩旗?"));
            // For example, numA=100 and numB=10 gives 100÷10+1 = 11 trees.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB+1",
                    "一条马路长numA米，如果在这条马路的一边每隔numB米种一棵树（两端都种），"
                            + "一共要种answer棵树?"));
            // For example, 11 trees spaced 5 m apart give (11-1)×5 = 50 m.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA-1)×numB",
                    "马路上等间隔种了numA棵树（两端都种），每两棵树的间隔是numB米，"
                            + "马路的长度是answer米？"));

            // 第2类题型：剪绳子问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷numB-1",
                    "一根绳子长numA米，如果要把它剪成每段numB米的短绳，全部剪完，"
                            + "一共要剪answer次?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA+1)×numB",
                    "把一根绳子剪numA次，剪成了每段numB米的短绳，"
                            + "这根绳子原来有answer米长?"));

            // numB must be greater than 1, or the divisor is zero.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA÷(numB-1)",
                    "一条走廊长numA米，如果在走廊上等间隔地摆放numB盆花，并且走廊两端都放花盆，"
                            + "那么每两盆花间隔answer米?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numC÷(numA-1):numB×tempAnswer",
                    "小平和小亮同住在一幢大楼里，小平住numA楼，小亮住numB楼，小平每天"
                            + "回家要走numC级台阶，小亮回家要走answer级台阶？"));

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "(numA-1)×numB",
                    "小平住numA楼，他每上一层楼要花numB秒，小平从上楼开始到回家要花answer秒？"));
            // numA must be greater than 1. For example, numA=5, numB=12 and numC=7 give 12÷4 = 3
            // minutes per cut, then (7-1)×3 = 18 minutes.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numB÷(numA-1):(numC-1)×tempAnswer",
                    "把一根木头锯成numA段需要numB分钟，如果要锯成numC段，需要answer分钟？"));
        }
    };

    public ArrayList<Problem> mixedProblems = new ArrayList<Problem>() {
        {
            // There are two parts for the two answer markers. For example, numA=4, numB=3 and
            // numC=5 give 16 and 16.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×(numB+1):numA×(numC-1)",
                    "小朋友们去灯会看灯，兔子灯有numA盏，荷花灯的盏数是兔子灯的numB倍，球形灯的盏"
                            + "数是兔子灯的numC倍。兔子灯和荷花灯一共有answer盏？"
                            + "球形灯比兔子灯多answer盏？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB+numC:numA×numD-numE",
                    "同学们去果园摘水果，共摘了numA个苹果，"
                            + "摘的橘子比苹果的numB倍多numC个，"
                            + "梨比苹果的numD倍少numE个。"
                            + "一共摘了answer个橘子？一共摘了answer个梨？"));

            // There are three parts in the order the questions are asked. The third part divides
            // by numD, so numD must not be zero.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "numA×numB:(numB-numC)×numA:numE÷numD",
                    "三(6)班正在准备新年联欢会，一张彩纸可以制作numA个彩环，我们有numB张彩纸。一共可"
                            + "以制作answer个彩环？如果送给其他班级numC张彩纸，剩下的彩纸可以制作answer个"
                            + "彩环？小巧和小亚一起制作的彩环是小朋的numD倍，"
                            + "小巧和小亚共制作了numE个彩环，小朋制作了answer个彩环？"));
                }
    };

    public ArrayList<Problem> speedProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：速度问题

            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷hour", "一辆火车time小时行驶了distance千米，"
                    + "这辆火车的速度是answer?"));
            // These expressions use unit tokens such as km, hour and speedkm/hour, not the
            // question's distance, time and speed placeholders.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "km÷speedkm/hour", "一辆火车的速度是speed千米/小时，"
                    + "它行驶distance千米需要answer小时？"));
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
                            + "它行驶distance米需要answer秒？"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "minute×speedm/minute",
                    "大桥四线公交车的行驶速度是speed米/分钟，"
                    + "它行驶time分钟一共跑了answer米？"));
        }
    };

    public ArrayList<Problem> perimeterProblems = new ArrayList<Problem>() {
        {
            // 第1类题型：周长问题
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "2×(length+width)",
                    "长方形的长为length米、宽为width米，"
                            + "长方形的周长是answer米?"));
            // For example, a perimeter of 20 and a width of 4 give 20÷2-4 = 6 m.
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "perimeter÷2-width",
                    "长方形的周长为perimeter米、宽为width米，"
                            + "长方形的长是answer米?"));
            add(new Problem(Catalog.UnitCategory.PURE_NUMBER, 0, "4×length",
                    "正方形的边长为length米，它的周长是answer米?"));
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
}
