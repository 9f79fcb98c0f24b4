/*
 * Builds a page of three to five randomly chosen calendar questions (days in a month, quarter or
 * year, leap year, birth year, years since 1949), computes each answer, then lists them and grades
 * what the user enters. The constructor shuffles the templates, fills their placeholders with
 * random numbers and appends Question objects to questions. createView hands that same list to
 * BlankAdapter. On confirm, every row must be laid out and answered before any grading starts;
 * each row is then locked, compared with its tv_answer text and marked, and the confirm button is
 * hidden.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.R;
import app.equation.Utils;
import app.adapter.BlankAdapter;

public class DateQuestionPage extends BaseExerciseFragment{
    // 所有可能的问题的模板
    public ArrayList<String> questionTemplates = new ArrayList<String>(){{
        add("yyyy年mm月有多少天？");
        add("yyyy年第n季度有多少天？");
        add("yyyy年有多少天?");
        add("yyyy年是闰年还是平年?");
        add("yyyy年mm月佳佳满age岁了，她是哪一年出生的?");
        add("中华人民共和国是1949年10月1日建立的，到yyyy年10月1日是多少周年?");


    }};


    /**
     * Filled once in the constructor and shared with the adapter, so its order is the row order
     * that the confirm handler indexes by position.
     */
    public ArrayList<Question> questions=new ArrayList<>();

    /**
     * One generated question; answerType selects which row widget the confirm handler reads the
     * user's answer from.
     */
    public class Question{
        // text 是要问的问题，answer 是答案，unit是单位，比如"华氏度"等
        // 问题标题,问题答案,单位,答案输入方式：editText,spinner
        public String text,answer,unit;
        public String answerType="editText";

        public Question(String text,String answer,String unit){
            this.text=text;
            this.answer=answer;
            this.unit=unit;
            Log.e("KnowTime_5",this.toString());
        }

        /**
         * The action argument is not stored: any call to this four-argument form makes the answer
         * a spinner choice.
         */
        public Question(String text,String answer,String unit,String action){
            this.text=text;
            this.answer=answer;
            this.unit=unit;
            this.answerType="spinner";
            Log.e("KnowTime_5",this.toString());
        }

        public String toString(){
            // Text and answer are joined with no separator, e.g. "2024年有多少天?366answerType =
            // editText".
            return this.text+this.answer+"answerType = "+answerType;
        }
    }

    public DateQuestionPage(Context context){
        super(context);

        // 随机抽取3~5个模板
        ArrayList<String> shuffledTemplates=new ArrayList();
        shuffledTemplates.addAll(questionTemplates);
        Collections.shuffle(shuffledTemplates);

        // random comes from the base class; nextInt(3) yields 0 to 2, so 3 to 5 questions are
        // made, never more than the six shuffled templates, so get(i) stays in range.
        int questionsCount=3+random.nextInt(3);
        for(int i=0;i<questionsCount;i++ ){
            String questionTemplate=shuffledTemplates.get(i);
            int questionType=-1;
            // The template string is mapped to a numeric type so each kind of question gets its
            // own random parameters below.
            switch (questionTemplate){
                case "yyyy年mm月有多少天？":
                    questionType=0;
                    break;
                case "yyyy年第n季度有多少天？":
                    questionType=1;
                    break;
                case "yyyy年有多少天?":
                    questionType=2;
                    break;
                case "yyyy年是闰年还是平年?":
                    questionType=3;
                    break;
                case "yyyy年mm月佳佳满age岁了，她是哪一年出生的?":
                    questionType=4;
                    break;
                case "中华人民共和国是1949年10月1日建立的，到yyyy年10月1日是多少周年?":
                    questionType=5;
                    break;
                default:
                    questionType=-1;
                    break;
            }

            switch (questionType){
                case 0:{
                    //用1949~2048的随机数替换yyyy
                    int year=1949+random.nextInt(100);
                    // Months are 1 to 12, so daysInMonth never falls through to its 0 default
                    // here.
                    int month=1+random.nextInt(12);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    text=text.replace("mm",String.valueOf(month));
                    String answer=String.valueOf(daysInMonth(year,month));
                    Question q=new Question(text,answer,"天");
                    questions.add(q);
                    break;
                }

                case 1:{
                    int year=1949+random.nextInt(100);
                    int season=1+random.nextInt(4);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    // This template holds a single letter n, so only the quarter placeholder is
                    // replaced; a template with more n's would have all of them changed.
                    text=text.replace("n",String.valueOf(season));
                    String answer=String.valueOf(daysInSeason(year,season));
                    Question q=new Question(text,answer,"天");
                    questions.add(q);
                    break;
                }
                case 2:{
                    int year=1949+random.nextInt(100);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    String answer=String.valueOf(daysInYear(year));
                    Question q=new Question(text,answer,"天");
                    questions.add(q);
                    break;
                }
                case 3:{
                    int year=1949+random.nextInt(100);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    String answer=isLeapYear(year)?"闰年":"平年";
                    // The answer is the literal "闰年" or "平年" and is later compared with the
                    // spinner's selected item text.
                    Question q=new Question(text,answer,"","spinner");
                    questions.add(q);
                    break;
                }
                case 4:{
                    int year=1949+random.nextInt(100);
                    int month=1+random.nextInt(12);
                    // Ages are 9 to 11, so for a year of 1949 the answer can be as low as 1938.
                    int age=9+random.nextInt(3);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    text=text.replace("mm",String.valueOf(month));
                    text=text.replace("age",String.valueOf(age));
                    String answer=String.valueOf(birthYear(year,month,age));
                    Question q=new Question(text,answer,"年");
                    questions.add(q);
                    break;
                }
                case 5:{
                    int year=1949+random.nextInt(100);
                    String text=questionTemplate.replace("yyyy",String.valueOf(year));
                    String answer=String.valueOf(yearsSince1949(year));
                    Question q=new Question(text,answer,"周年");
                    questions.add(q);
                    break;
                }
                default:
                    break;
            }
        }

    }

    // 判断一个年份是否是闰年的方法
    public boolean isLeapYear(int year){
        // Gregorian rule: 2024 is leap, 1900 (divisible by 100 but not 400) is not, 2000
        // (divisible by 400) is.
        if(year %4 ==0) {
            if(year % 100==0 && year%400!=0){
                return false;
            }else {
                return true;
            }
        }else {

            return false;
        }
    }

    // 写一个方法计算某年某月的天数
    public int daysInMonth(int year, int month) {
        // A month outside 1 to 12 returns 0 rather than failing, so callers adding months get a
        // too-small sum without any error.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if(isLeapYear(year)){
                    return 29;
                }else {
                    return 28;
                }
            default:
                return 0;
        }
    }

    // 写一个方法计算某年某个季度的天数
    public int daysInSeason(int year, int season){
        // The defaults already cover quarter 1, so an unknown season is logged and still counted
        // as January to March.
        int startMonth=1;
        int endMonth=3;
        if(season==1){
            startMonth=1;
            endMonth=3;
        }else if(season==2){
            startMonth=4;
            endMonth=6;
        }else if(season==3){
            startMonth=7;
            endMonth=9;
        }else if(season==4){
            startMonth=10;
            endMonth=12;
        }else {
            Log.e("KnowTime_5","unknown season = "+season);
        }

        int sum=0;
        // Sums the quarter's three months inclusively: season 1 of 2024 gives 31+29+31=91, of 2023
        // gives 90; season 3 always gives 31+31+30=92.
        for (int i = startMonth; i < endMonth+1; i++) {
            sum+=daysInMonth(year,i);
        }

        return sum;
    }

    /**
     * 写一个方法计算某年有多少天
     * 例如：
     * daysInYear(2022) = 365
     * daysInYear(2024) = 366
     */
    public int daysInYear(int year){
        if(isLeapYear(year)){
            return 366;
        }else {
            return 365;
        }
    }

    /**
     *  写一个方法计算某年mm月佳佳满age岁，可以计算佳佳哪一年出生的.
     *  如：
     *  birthYear(2019,8,3) = 2019-3=2016
     */
    public int birthYear(int year,int month, int age){
        // The month argument is not used; only the year minus the age is returned.
        return year-age;
    }

    /**
     * 写一个新中国成立以来的计算方法.
     * 如：
     * yearsSince1949(2021)= 2021-1949=72
     */
    public int yearsSince1949(int year){
        return year-1949;
    }



    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host){
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.qa_page, null);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        TextView equationTitle=linearLayout.findViewById(R.id.tv_qa);
        // The equation heading of the shared qa_page layout is hidden because this page only shows
        // the page title and question rows.
        equationTitle.setVisibility(View.GONE);
        TextView pageTitle=linearLayout.findViewById(R.id.pageTitle);
        pageTitle.setText("回答下列问题：");

        RecyclerView equationList=linearLayout.findViewById(R.id.equation_list);
        //设置LinearLayoutManager，因为如果不设置LayoutManager的话，RecyclerView是显示不出来的
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        //设置列表的显示方向
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        equationList.setLayoutManager(layoutManager);
        //为RecyclerView设置适配器Adapter
        BlankAdapter adapter=new BlankAdapter(context,questions);
        equationList.setAdapter(adapter);

        Button confirmButton = linearLayout.findViewById(R.id.confirm_button);
        Button next = linearLayout.findViewById(R.id.next_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // First pass only validates: findViewByPosition returns null for rows not
                // currently laid out, in which case the handler logs and returns without grading;
                // an empty answer shows a hint dialog and also stops here.
                for (int i = 0; i < questions.size(); i++) {
                    View child = layoutManager.findViewByPosition(i);
                    if (child != null) {
                        EditText answerInput = child.findViewById(R.id.textView);
                        Spinner spinner=child.findViewById(R.id.spinner);
                        // Both widgets are looked up, but only the one named by answerType is
                        // read, so a spinner row never reads the EditText.
                        String answer=questions.get(i).answerType.equals("editText")?answerInput.getText().toString(): spinner.getSelectedItem().toString();
                        if (answer.equals("")) {
                            Utils.showHintDialog("empty_answer",  host);
                            return;
                        }
                    } else {
                        Log.e("KnowTime_5", "equationList,i=" + i);
                        return;
                    }
                }

                // 将所有的问题的回答都设为不可编辑
                for (int i = 0; i < questions.size(); i++) {
                    View child = layoutManager.findViewByPosition(i);
                    if (child != null) {
                        EditText answerInput = child.findViewById(R.id.textView);
                        Spinner spinner=child.findViewById(R.id.spinner);
                        String answer = questions.get(i).answerType.equals("editText")?answerInput.getText().toString(): spinner.getSelectedItem().toString();
                        if(questions.get(i).answerType.equals("editText")){
                            answerInput.setFocusable(false);
                            answerInput.setFocusableInTouchMode(false);
                        }
                        TextView answerView=child.findViewById(R.id.tv_answer);
                        TextView correctImg=child.findViewById(R.id.correct);
                        // Grading is an exact string comparison with the row's tv_answer text, so
                        // extra spaces or different digits count as wrong.
                        if(answer.equals(answerView.getText().toString())){
                            markCorrect(correctImg);
                        }else {
                            markWrongWithText(correctImg,null,answerView);
                        }
                    } else {
                        Log.e("KnowTime_5", "equationList,i=" + i);
                        return;
                    }
                }

                // Hiding the button keeps the same answers from being graded again.
                confirmButton.setVisibility(View.GONE);
                showAddBonesDialog(next,host);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after the view was created is
                // still used; with none set, the click does nothing.
                BaseExerciseFragment.OnNextListener listener = DateQuestionPage.this.nextListener;
                if(listener != null) {
                    listener.onNext();
                };
            }
        });

        return linearLayout;
    }


}
