/*
 * Generates four geometry word problems from distinct random templates and shows them as a
 * question-and-answer list. Each QuestionItem copies its template and picks numbers according to
 * the template's expression. It writes a worked formula into title, fills the numbers into the
 * question text for subtitle, and derives note as the answer sentence. createView hands the list
 * to QaAdapter; the check button only hides itself and opens the reward dialog sized by the
 * question count.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import app.adapter.QaAdapter;
import app.model.Record;
import app.dialog.WordProblems;

import java.util.ArrayList;

public class AreaQuizPage extends BaseExerciseFragment {
    public ArrayList<Record> questions = new ArrayList<>();

    /**
     * Working copy of the geometry templates; the constructor removes each one it uses, so no
     * template repeats on a page.
     */
    public ArrayList<WordProblems.Problem> templates;

    public class QuestionItem extends Record {
        public WordProblems.Problem template;
        public int factorA = 0;
        public int factorB = 0;
        public int factorC = 0;
        public int result = 0;
        public int expectedAnswer = 0;

        public QuestionItem(WordProblems.Problem template) {
            // Works on a clone rather than on the list entry itself.
            this.template=(WordProblems.Problem) template.clone();
            if (this.template.expression.equals("numA÷numB")) {
                // factorB and result start in 1..10, a tie bumps result to at most 11, and the
                // swap makes result the larger. factorA = result × factorB then divides exactly,
                // e.g. 3 and 7 give "21÷3=7" with answer 7.
                factorB = random.nextInt(10) + 1;
                result = random.nextInt(10) + 1;
                if (result == factorB) {
                    result+=1;
                }
                if (result < factorB) {
                    int temp=result;
                    result =factorB;
                    factorB=temp;
                }

                factorA = result * factorB;
                expectedAnswer = result;
                this.title = this.template.expression.replace("numA", String.valueOf(factorA))
                        .replace("numB", String.valueOf(factorB))+
                        "="+result;
            } else if (this.template.expression.equals("numA×numB")) {
                // Same tie bump and swap, so factorA > factorB, e.g. 4 and 6 become 6×4 with
                // answer 24.
                factorA=random.nextInt(10)+1;
                factorB=random.nextInt(10)+1;
                if(factorB==factorA){
                    factorA+=1;
                }
                if(factorA<factorB){
                    int temp=factorA;
                    factorA=factorB;
                    factorB=temp;
                }
                expectedAnswer = factorA * factorB;
                result = expectedAnswer;
                this.title = this.template.expression.replace("numA", String.valueOf(factorA))
                        .replace("numB", String.valueOf(factorB))+
                        "="+result;
            } else if (this.template.expression.equals("numA^2")) {
                factorA=random.nextInt(10)+1;
                result=factorA*factorA;
                expectedAnswer = result;
                this.title = factorA + "×" + factorA + "=" + result;
            } else if (this.template.expression.equals("sqrt.numA")) {
                // The square root is posed backwards: the answer is result (1..10) and the title
                // shows result×result=factorA.
                result = random.nextInt(10) + 1;
                factorA=result*result;
                expectedAnswer = result;
                this.title = result + "×" + result + "=" + factorA;
            }else if(this.template.expression.equals("numA^2-numB^2")){
                // factorA is 5..14 and factorB 1..4, so factorA² exceeds factorB², e.g. 6 and 2
                // give 36-4=32.
                factorA=random.nextInt(10)+5;
                factorB=random.nextInt(4)+1;
                result=factorA*factorA-factorB*factorB;
                expectedAnswer = result;
                this.title =factorA + "×" + factorA + "-" + factorB + "×" + factorB + "=" + result;
            }else if(this.template.expression.equals("numC^2-numA×numB")){
                // A and B are 1..4, made distinct and ordered A > B, so the product is at most 5×4
                // = 20. With C in 5..9, C² is at least 25 and result is at least 5, e.g. 5, 3, 2
                // give 25-6=19.
                factorA=random.nextInt(4)+1;
                factorB=random.nextInt(4)+1;
                if(factorA==factorB){
                    factorA+=1;
                }
                if(factorA<factorB){
                    int temp =factorA;
                    factorA=factorB;
                    factorB=temp;
                }
                factorC=random.nextInt(5)+5;
                result=factorC*factorC-factorA*factorB;
                expectedAnswer = result;

                this.title = factorC + "×" + factorC + "-" + factorA + "×" + factorB + "=" + result;

            }else if(this.template.expression.equals("numC^2,numA×numB")){
                // In this comparison variant result holds the absolute difference of the two areas
                // and note names the larger one, while expectedAnswer stays 0.
                factorA=random.nextInt(5)+1;
                factorB=random.nextInt(5)+1;
                if(factorA==factorB){
                    factorA+=1;
                }
                if(factorA<factorB){
                    int temp =factorA;
                    factorA=factorB;
                    factorB=temp;
                }
                factorC=random.nextInt(5)+5;

                int area1=factorA*factorB;

                int areaC=factorC*factorC;

                result=area1>areaC?area1-areaC:areaC-area1;

                if(area1>areaC){
                    this.title = factorA + "×" + factorB + ">" +factorC+"×"+factorC;
                    note= "A的面积大。";
                }else if (area1<areaC){
                    this.title = factorA + "×" + factorB + "<" +factorC+"×"+factorC;
                    note= "B的面积大。";
                }else{
                    this.title = factorC + "×" + factorC + "=" + factorA + "×" + factorB ;
                    note= "A和B的面积一样大。";
                }

            }
            // Placeholders are filled in after the numbers are set; "answer" stays in the text
            // until the note is built.
            this.subtitle = this.template.question.replace("numA", String.valueOf(factorA))
                    .replace("numB", String.valueOf(factorB))
                    .replace("numC", String.valueOf(factorC));

            // Comma-free expressions take the last "，"-separated clause and fill in
            // expectedAnswer. A full- or half-width question mark is turned into "。", giving the
            // answer sentence; the comparison template keeps the note set above.
            if(!this.template.expression.contains(",")) {
                String words[] = subtitle.split("，");
                note = words[words.length - 1];
                note = note.replace("answer", String.valueOf(this.expectedAnswer));
                note = note.replace("？", "。");
                note = note.replace("?", "。");
            }

            // Only now is "answer" in the shown question replaced by 多少 or 几 at random.
            subtitle = subtitle
                    .replace("answer", random.nextBoolean() ? "多少" : "几");

        }
    }

    public AreaQuizPage(Context context) {
        super(context);

        // The context must be a ViewModelStoreOwner or the cast throws; the templates come from
        // that owner's WordProblems model.
        WordProblems problemSet = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context).get(WordProblems.class);
        templates = new ArrayList<>();
        templates.addAll(problemSet.getGeometryProblems());

        // Needs at least four templates: each pick is removed, and an empty list would make
        // nextInt throw on bound 0.
        for (int i = 0; i < 4; i++) {
            WordProblems.Problem template = templates.get(random.nextInt(templates.size()));
            Log.e("AreaCalc_5", "i= " + i + ",template = " + template.question);
            QuestionItem item = new QuestionItem(template);

            questions.add(item);

            templates.remove(template);
        }

    }

    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.content_qa_simple, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tv = layout.findViewById(R.id.topic);
        tv.setText("长方形和正方形的面积计算(点击问题看参考答案)");

        RecyclerView recyclerView = layout.findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);


        recyclerView.setAdapter(new QaAdapter(context, questions));

        Button btnCheck = layout.findViewById(R.id.btn_check);
        Button btnNext = layout.findViewById(R.id.btn_next);
        // Next only notifies the registered listener, if there is one.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AreaQuizPage.this.nextListener != null) {
                    AreaQuizPage.this.nextListener.onNext();
                }
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers are revealed by tapping the list, so checking grades nothing; it hides
                // itself and passes questions.size() to the reward dialog.
                btnCheck.setVisibility(View.GONE);
                showAddBonesDialogFor(btnNext, questions.size(), host);
            }
        });
        return layout;
    }
}
