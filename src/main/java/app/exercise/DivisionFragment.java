/*
 * Builds a word-problem exercise of four questions, each from a different shopping template
 * supplied by the WordProblems ViewModel. A DivisionQuestion fills a template's numA, numB and
 * numC placeholders with random values chosen according to its expression. From these it derives
 * the worked equation as title, the question text as subtitle and the answer sentence as note.
 * buildLayout lists the questions through a QaAdapter. Confirm only hides itself and opens the
 * bonus dialog sized by the question count, while next forwards to the inherited nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.adapter.QaAdapter;
import app.dialog.WordProblems;
import app.model.Record;

import java.util.ArrayList;

public class DivisionFragment extends BaseExerciseFragment {

    public ArrayList<Record> problems=new ArrayList<>();
    public ArrayList<WordProblems.Problem> templates;
    public class DivisionQuestion extends Record{

        public int numA=0,numB=0,numC=0,result=0,remainder=0,answerValue=0;
        public WordProblems.Problem template;

        /**
         * The expression string selects one of three number schemes; any other expression leaves
         * every value at 0.
         */
        public DivisionQuestion(WordProblems.Problem template){
            super();
            this.template=(WordProblems.Problem) template.clone();
            if(this.template.expression.equals("numA"+"\u00F7"+"numB")){
                // Dividend is 10..99 and divisor 4..9.
                numA=10+random.nextInt(90);
                numB=4+random.nextInt(6);
                result = numA/ numB;
                remainder=numA% numB;
                // Questions containing "至少" round the quotient up when there is a remainder. For
                // example, 47 and 6 give result 7 and remainder 5, so answerValue becomes 8.
                answerValue = (this.template.question.contains("至少") && remainder>0)?
                        result+1: result;
                if(this.template.question.contains("英文字典") && this.template.question.contains("单价")){
                    //此类题目去掉余数，使总数能被整除
                    numA-=remainder;
                    remainder=0;
                }
            }
            else if(this.template.expression.equals("numA"+"\u00D7"+"numB")){
                numA=5+random.nextInt(10);
                numB=4+random.nextInt(6);
                result = numA* numB;
                answerValue = result;
            }
            else if(this.template.expression.equals("numC"+"-"+"numA"+"\u00D7"+"numB")){
                numA=5+random.nextInt(10);
                numB=4+random.nextInt(6);
                // Adding the product keeps numC at least numA×numB, so the result lies in 0..99.
                numC=random.nextInt(100)+numA* numB;
                result = numC-numA* numB;
                answerValue = result;
            }
            // A zero remainder adds nothing; otherwise "...r" is appended, giving titles such as
            // "47÷6=7...5".
            String remainderStr=(remainderStr=String.valueOf(remainder)).equals("0")?"":("..."+remainderStr);
            this.title = this.template.expression
                    .replace("numB",String.valueOf(numB))
                    .replace("numA",String.valueOf(numA))
                    .replace("numC",String.valueOf(numC))
                    + "=" + result + remainderStr;
            this.subtitle=this.template.question
                    .replace("numA",String.valueOf(numA))
                    .replace("numB",String.valueOf(numB))
                    .replace("numC",String.valueOf(numC));

            // The note is the last clause after the full-width comma, or the whole question if
            // there is none. Its "answer" placeholder becomes the number and its question mark a
            // full stop.
            String[] clauses=this.subtitle.split("，");
            this.note=clauses[clauses.length-1];
            this.note=this.note.replace("answer",String.valueOf(answerValue));
            this.note=this.note.replace("？","。");
            this.note=this.note.replace("?","。");
            // Runs after the note is taken, so the note still sees the "answer" placeholder while
            // the subtitle gets a question word instead.
            this.subtitle=this.subtitle.replace("answer",random.nextBoolean()?"多少":"几");

        }

    }

    public LinearLayout buildLayout(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // Inflates a list page; this exercise has no answer boxes to grade.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.slot_recyclerview, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );

        //------------创建题目列表-------------
        RecyclerView recordList = layout.findViewById(R.id.recordlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);//创建布局管理
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        recordList.setLayoutManager(layoutManager); //设置布局管理器
        QaAdapter qaAdapter = new QaAdapter(context, problems);
        recordList.setAdapter(qaAdapter);

        //---------------------初始化按钮及事件-------------------
        Button bt_next = layout.findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 事件处理代码
                OnNextListener nextListener= DivisionFragment.this.nextListener;
                if(nextListener!=null)  nextListener.onNext();
            }
        });
        Button bt_confirm = layout.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_confirm.setVisibility(View.GONE);
                // Confirm does no checking; the bonus dialog receives the number of questions.
                showAddBonesDialogFor(bt_next,problems.size(),host);

            }
        });

        return layout;
    }

    public DivisionFragment(Context context){
        super(context);
        // The context must implement ViewModelStoreOwner, otherwise this cast throws.
        WordProblems wordProblems = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner)context).get(WordProblems.class);
        templates=new ArrayList<>();
        templates.addAll(wordProblems.getShoppingProblems());
        // At least four shopping templates are needed; once the list runs empty, nextInt(0)
        // throws.
        int total=4;
        for(int i=0;i<total;i++){
            int index= random.nextInt(templates.size());
            WordProblems.Problem template= templates.get(index);

            Log.e("DivApplication_5","i= "+i+",template = "+template.question);

            DivisionQuestion question=new DivisionQuestion(template);
            problems.add(question);

            // Removing the used template keeps the four questions on distinct templates.
            templates.remove(template);
        }
    }
}
