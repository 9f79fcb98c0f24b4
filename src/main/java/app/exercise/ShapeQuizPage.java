/*
 * Shows a grid of 10 to 25 randomly chosen colored shape images and asks three counting questions
 * about them, by color, by kind or by both. The constructor picks shape names and maps each to a
 * drawable in the same order. It then builds all nineteen possible questions, computes each answer
 * by counting matching names, and keeps three at random. createView renders the images in a
 * five-column staggered grid and the questions in a list. The check button requires every answer
 * to be filled, then compares each with its precomputed count.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.equation.Catalog;
import app.R;
import app.equation.Utils;
import app.adapter.QuestionAnswerAdapter;
import app.adapter.RandomImageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ShapeQuizPage extends BaseExerciseFragment {

    /**
     * The literal word shape is replaced by each phrase in buildQuestions to form that question's
     * text.
     */
    public String shapeTemplate = "shape有多少个？";
    /**
     * Lets the anonymous click listener reach this page; it refers to the same object as
     * ShapeQuizPage.this.
     */
    public ShapeQuizPage self = this;
    public int questionCount;
    /**
     * Names drawn for the grid. The answer counts come from these names, and shapeImageIds holds
     * one drawable per entry in the same order.
     */
    public ArrayList<String> pickedShapeNames = new ArrayList<>();
    public ArrayList shapeImageIds = new ArrayList();
    public ArrayList<String> allShapeNames = new ArrayList<>();
    /**
     * Each pair is {question text, expected count as a decimal string}. questionPairs holds the
     * three shown; allQuestionPairs holds every generated pair.
     */
    public ArrayList<String[]> questionPairs = new ArrayList<>();
    public ArrayList<String[]> allQuestionPairs = new ArrayList<>();
    public ShapeQuizPage(Context context){
        super(context);
        // nextInt(16)+10 gives 10..25 shapes.
        questionCount = random.nextInt(16)+10;
        allShapeNames.addAll(Catalog.getColoredShapes());
        // pickShapes must run before buildQuestions, because countMatching reads pickedShapeNames
        // when the answers are computed.
        pickShapes(questionCount);
        buildQuestions();
        Log.e("CShapeClassification_1", toString());
    }

    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.exercise_shape,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        //呈现所有形状的UI渲染
        RecyclerView shapeList = view.findViewById(R.id.shapeList);
        // The shapeList background must be a GradientDrawable, since setRecyclerBackground casts
        // it.
        setRecyclerBackground(shapeList);
        // Five columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        shapeList.setLayoutManager(layoutManager2);
        shapeList.setAdapter(new RandomImageAdapter(context,shapeImageIds));


        //呈现问题的UI渲染
        RecyclerView questionList = view.findViewById(R.id.questionList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(new QuestionAnswerAdapter(context,questionPairs));


        final Button checkButton = view.findViewById(R.id.checkButton);
        final Button nextButton = view.findViewById(R.id.nextButton);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText answerInput;
                TextView mark;
                TextView rightAnswer;
                // First pass validates. A row that is not laid out logs and ends the click, and
                // any blank answer shows the empty_answer hint before anything is graded.
                for(int i = 0;i< questionPairs.size();i++) {
                    View itemAt = layoutManager.findViewByPosition(i);
                    if (itemAt != null) {
                        answerInput = itemAt.findViewById(R.id.answerInput);
                    } else{
                        Log.e("CShapeClassification_1", "questionList,i=" + i);
                        return;
                    }
                    Log.e("CShapeClassification_1", "questionPairList,i=" + i);
                    if (answerInput.getText().toString().trim().equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }

                }
                for(int i = 0;i< questionPairs.size();i++) {
                    View itemAt = layoutManager.findViewByPosition(i);
                    if (itemAt != null) {
                        mark = itemAt.findViewById(R.id.solve_mark);
                        rightAnswer = itemAt.findViewById(R.id.solve_check);
                        answerInput = itemAt.findViewById(R.id.answerInput);
                    } else{
                        Log.e("CShapeClassification_1", "numberList,i=" + i);
                        return;
                    }
                    String inputText = answerInput.getText().toString().trim();
                    // The expected count comes from the pair built at construction, not from the
                    // row's views.
                    String correctAnswer = questionPairs.get(i)[1];
                    if (inputText.equals(correctAnswer)) {
                        markCorrect(mark);
                    } else {
                        markWrongWithText(mark, null, rightAnswer);
                    }

                }
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (self.nextListener != null) {
                    self.nextListener.onNext();
                }

            }
        });
        return view;
    }

    /**
     * Generates one question per phrase, 19 in all, each paired with its count. It then shuffles
     * them and keeps the first three. Needs at least three pairs in allQuestionPairs, and appends
     * to both lists without clearing them.
     */
    public void buildQuestions(){
        //首先，确定可能性
        ArrayList<String> shapeNameList = new ArrayList<String>() {{
            add("红色形状");
            add("蓝色形状");
            add("黄色形状");
            add("正方形");
            add("红色正方形");
            add("蓝色正方形");
            add("黄色正方形");
            add("长方形");
            add("红色长方形");
            add("蓝色长方形");
            add("黄色长方形");
            add("三角形");
            add("红色三角形");
            add("蓝色三角形");
            add("黄色三角形");
            add("圆形");
            add("红色圆形");
            add("蓝色圆形");
            add("黄色圆形");
        }};
        //生成所有题目
        for (String phrase : shapeNameList){
            // Example: the phrase 蓝色长方形 gives the text 蓝色长方形有多少个？ and, as its answer,
            // countMatching of that phrase converted to a string.
            String[] pair = {shapeTemplate.replace("shape",phrase), String.valueOf(countMatching(phrase))};
            allQuestionPairs.add(pair);
        }
        //随机取出一定数量的题目
        Collections.shuffle(allQuestionPairs);
        for (int i = 0; i<3 ;i++){
            questionPairs.add(allQuestionPairs.get(i));
        }
    }

    //自动生成静态图形列表，并把静态图形的id存储到一张表中。颜色也在此处进行控制。
    public void pickShapes(int shapeCount){
        // Picks shapeCount names uniformly with replacement, so names can repeat. allShapeNames
        // must not be empty, or nextInt throws IllegalArgumentException. A new Random is created
        // for each pick instead of using the base class's random.
        for (int i = 0; i < shapeCount; i++) {
            pickedShapeNames.add(
                    allShapeNames.get(
                            new Random().nextInt(allShapeNames.size())
                    )
            );
        }
        Collections.shuffle(pickedShapeNames);

        // Maps each name to its drawable at the same index, so image i shows pickedShapeNames i. A
        // name outside the twelve listed gets the red-triangle image but is still counted under
        // its own name.
        for (int i = 0; i < pickedShapeNames.size(); i++) {
            switch (pickedShapeNames.get(i)){
                case "蓝色正方形":
                    shapeImageIds.add(R.drawable.bluesquare);break;
                case "蓝色长方形":
                    shapeImageIds.add(R.drawable.bluerectangle);break;
                case "蓝色三角形":
                    shapeImageIds.add(R.drawable.bluetriangle);break;
                case "蓝色圆形":
                    shapeImageIds.add(R.drawable.blueball);break;
                case "红色正方形":
                    shapeImageIds.add(R.drawable.redsquare);break;
                case "红色长方形":
                    shapeImageIds.add(R.drawable.redrectangle);break;
                case "红色三角形":
                    shapeImageIds.add(R.drawable.redtriangle);break;
                case "红色圆形":
                    shapeImageIds.add(R.drawable.redball);break;
                case "黄色正方形":
                    shapeImageIds.add(R.drawable.yellowsquare);break;
                case "黄色长方形":
                    shapeImageIds.add(R.drawable.yellowrectangle);break;
                case "黄色三角形":
                    shapeImageIds.add(R.drawable.yellowtriangle);break;
                case "黄色圆形":
                    shapeImageIds.add(R.drawable.yellowball);break;
                default:
                    shapeImageIds.add(R.drawable.redtriangle);break;

            }
        }
    }

    /**
     * Counts picked names that contain the phrase as a substring. A phrase containing 形状 is
     * matched by its remaining color text alone, so 红色形状 counts every name containing 红色. Other
     * phrases match their whole text, so 正方形 counts squares of every color. Example: the picks
     * 红色正方形, 蓝色正方形 and 红色圆形 give 2 for 红色形状, 2 for 正方形 and 0 for 蓝色圆形.
     */
    public final int countMatching(String s){
        int matchedShapeCount = 0;
        for (int j = 0; j < pickedShapeNames.size(); j++) {
            if (s.contains("形状")) {
                String sub =s.replace("形状", "");
                if(!pickedShapeNames.get(j).contains(sub))//问题中的“形状”泛指任意形状，只按颜色匹配
                    continue;
            }else{
                if(!pickedShapeNames.get(j).contains(s))
                    continue;
            }
            matchedShapeCount++;
        }
        return matchedShapeCount;
    }


    //按当前主题模式设置图形列表的背景颜色，尝试适配黑夜模式。
    public void setRecyclerBackground(RecyclerView target){
        // The cast requires a GradientDrawable background. The color is chosen by comparing the
        // current theme with the night theme, looked up with a null Resources.Theme, and the
        // drawable is set back on the view.
        GradientDrawable gd = (GradientDrawable)target.getBackground();
         if(ThemeHelper.getCurrentTheme() == ThemeHelper.getNightTheme()){
             gd.setColor(context.getResources().getColor(R.color.night_recyclerview_background,null));
        }else{
             gd.setColor(context.getResources().getColor(R.color.recyclerview_background,null));
        }
        target.setBackground(gd);
    }

    @Override
    public String toString() {
        // Log text: the picked names, then each shown question and its answer, each followed by a
        // comma.
        String string  = "list:" + pickedShapeNames.toString() + "question:";
        for (int i = 0; i < questionPairs.size(); i++) {
            string += questionPairs.get(i)[0] + ":" + questionPairs.get(i)[1]+
                    ',';
        }
        return string;
    }
}
