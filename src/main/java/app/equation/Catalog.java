/*
 * Gathers the enums that label questions, operations and units, together with fixed Chinese word
 * lists of shapes, fruits, animals, everyday objects and colored shapes. The lists are public
 * static ArrayLists built once when the class loads. Each getter returns that same instance, so a
 * change made by any caller is seen by all of them. randomItems and getOptions map an
 * ObjectCategory onto one of these lists, with the shape list as the fallback.
 */
package app.equation;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class Catalog {


    public enum ProductType{
        TEN_AND_THOUSANDS_M_DOUBLE,
         DOUBLE_M_DOUBLE,
        THREE_M_DOUBLE,
        DOUBLE_THREE_D_TEN_AND_THOUSANDS,
        DOUBLE_THREE_D_DOUBLE,
        MULTI_D_DOUBLE;



    }

    public enum ShapeKind { ROUND, RECTANGLE, FLOWER, GRID_VIEW };


    public enum ConversionType {
        CM_MM, M_CM, M_DM_CM, KM_M, DM_CM, M_DM
    }

    public enum Operation{ ADD,  SUB, MCL, DIV }

    public enum DigitType {SINGLE_DIGIT, TEN_AND_THOUSANDS, DOUBLE_DIGIT, THREE_DIGITS}


    public enum AngleType{ OBTUSE_ANGLE, OBTUSE_TRIANGLE, ACUTE_ANGLE, ACUTE_TRIANGLE, RIGHT_ANGLE, RIGHT_TRIANGLE, QUADRANGLE, PENTAGON, ISOSCELES_TRIANGLE, EQUILATERAL_TRIANGLE }

    public enum QuestionType {CALCULATION, WORD_PROBLEM};
    /**
     * Units by group: money (YUAN, JIAO, FEN), length (KM to MM), weight (KG to MG) and time (DAY
     * to SECOND, plus CLOCK). NULL is the unit a pure number carries by default in AtomicQuantity.
     */
    public enum AtomicUnit
    {
        NULL, YUAN, JIAO, FEN, KM, M, DM, CM, MM, KG, G, MG,
        DAY, HOUR, MINUTE, SECOND, CLOCK  //天, 小时, 分钟和秒
    }

    /**
     * AtomicQuantity gives special handling only to PURE_NUMBER and RMB; the other categories go
     * through its generic branches.
     */
    public enum UnitCategory { PURE_NUMBER, RMB, TIME, LENGTH, WEIGHT, CLOCK };


    public enum ObjectCategory{
        GEOMETRY, FRUIT, ANIMAL
    };


    public enum Side{
        LEFT, RIGHT
    }


    /**
     * Double-brace initialization: each list is an anonymous ArrayList subclass whose instance
     * initializer adds the items.
     */
    public static ArrayList<String> shapes = new ArrayList<String>() {{
        add("圆形");
        add("三角形");
        add("正方形");
    }};
    // 立体图形列表, 创建后未被保存
    static {
        new ArrayList<String>() {{
            add("球体");
            add("正方体");
            add("长方体");
            add("圆柱体");
        }};
    }
    public static ArrayList<String> fruits = new ArrayList<String>() {{
        add("苹果");
        add("橙子");
        add("香蕉");
    }};
    public static ArrayList<String> animals = new ArrayList<String>() {{
        add("猫");
        add("狗");
        add("鸡");
    }};
    public static ArrayList<String> objects = new ArrayList<String>() {{
        add("足球");
        add("篮球");
        add("魔方");
        add("方糖");
        add("鞋盒");
        add("纸箱");
        add("轴承");
        add("卷纸");
    }};
    public static ArrayList<String> coloredShapes = new ArrayList<String>() {{
        add("蓝色正方形");
        add("蓝色长方形");
        add("蓝色三角形");
        add("蓝色圆形");

        add("红色正方形");
        add("红色长方形");
        add("红色三角形");
        add("红色圆形");

        add("黄色正方形");
        add("黄色长方形");
        add("黄色三角形");
        add("黄色圆形");
    }};

    public static ArrayList<String> getAnimals(){
        return animals;
    }

    public static ArrayList<String> getColoredShapes(){
        return coloredShapes;
    }

    public static ArrayList<String> getFruits(){
        return fruits;
    }

    /**
     * Draws with replacement, so an item may repeat and number may exceed the list size; a number
     * of 0 or below gives an empty list. A new Random is made for every draw, so no seed controls
     * the picks.
     */
    public static ArrayList<String> randomItems(Catalog.ObjectCategory category, int number){
        ArrayList<String> ret = new ArrayList<>();
        ArrayList<String> options;
        switch (category){
            case GEOMETRY:
                options = Catalog.getShapes();
                break;
            case FRUIT:
                options = Catalog.getFruits();
                break;
            case ANIMAL:
                options = Catalog.getAnimals();
                break;
            default:
                options = Catalog.getShapes();
                break;
        }
        String item;

        for(int i = 0; i < number; i++){
            item = options.get(new Random().nextInt(options.size()));
            ret.add(item);
        }

        Log.e("Enum", "shapes = " + ret );

        return ret;
    }

    public static ArrayList<String> getShapes(){
        return shapes;
    }


    /**
     * Starts from 形状, so any category without its own case gets the shape name.
     */
    static public String getCategoryName(Catalog.ObjectCategory category){
        String name = "形状";
        switch (category){
            case GEOMETRY:
                name = "形状";
                break;
            case FRUIT:
                name = "水果";
                break;
            case ANIMAL:
                name = "动物";
                break;
        }
        return name;

    }

    /**
     * Copies the category's list before appending, so the shared list is left untouched. The
     * result ends with an empty string, so FRUIT gives four entries, the last one empty.
     */
    public static ArrayList<String> getOptions(Catalog.ObjectCategory category){
        ArrayList<String> ret = new ArrayList<>();
        ArrayList<String> options;
        switch (category){
            case GEOMETRY:
                options = Catalog.getShapes();
                break;
            case FRUIT:
                options = Catalog.getFruits();
                break;
            case ANIMAL:
                options = Catalog.getAnimals();
                break;
            default:
                options = Catalog.getShapes();
                break;
        }
        ret.addAll(options);
        ret.add("");
        return ret;
    }

    public static ArrayList<String> getObjects(){
        return objects;
    }




}
