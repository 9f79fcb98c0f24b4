/*
 * Builds a page of four randomly generated perimeter or area word problems and shows them in a
 * list. The constructor fetches a template set from the WordProblems view model and draws four
 * distinct templates. Each one becomes a WordProblemItem, which picks random sizes that fit the
 * template's expression and fills in the worked solution, the question text and a one-clause
 * answer sentence. createView hands the items to QaAdapter and wires the check and next buttons.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

import app.adapter.QaAdapter;
import app.dialog.WordProblems;
import app.model.Record;

public class AreaWordProblemPage extends BaseExerciseFragment {
    /**
     * Filled once in the constructor and handed to QaAdapter, so its order is the display order.
     */
    public ArrayList<Record> problems = new ArrayList<Record>();
    /**
     * One unit is drawn per item and replaces every "米" in that item's question.
     */
    public ArrayList<String> units = new ArrayList<String>() {{
        add("米");
        add("分米");
        add("厘米");
    }};
    /**
     * Working copy of the chosen template set; entries are removed as they are drawn, so no
     * template repeats on one page.
     */
    public ArrayList<WordProblems.Template> templates = new ArrayList<>();

    /**
     * Turns one template into a concrete problem: title holds the worked solution, subtitle the
     * question and note the answer sentence.
     */
    public class WordProblemItem extends Record {
        public WordProblems.Template template;
        public int perimeter = 0; //周长
        public int length = 0; //长
        public int width = 0; //宽
        public int area = 0; //面积
        public String unit; //单位
        /**
         * Intermediate value for two-step expressions, the one shown after the ":" step break.
         */
        public int tempAnswer = 0;
        public int result = 0;
        public int finalAnswer = 0;

        public WordProblemItem(WordProblems.Template source) {
            unit = units.get(random.nextInt(units.size()));
            template = (WordProblems.Template) source.clone();
            // The expression text picks the branch; if none matches, every size and the result
            // stay 0.
            if (template.expression.equals("2×(length+width)")) {
                // Width is 4..13 and length is width plus 1..10, so length is always greater than
                // width, for example width 5 and extra 3 give length 8 and perimeter 26.
                width = random.nextInt(10) + 4;
                length = width + random.nextInt(10) + 1;
                perimeter = 2 * (length + width);
                result = perimeter;
            } else if (template.expression.equals("perimeter÷2-width")) {
                width = random.nextInt(10) + 4;
                length = width + random.nextInt(10) + 1;
                perimeter = 2 * (length + width);
                // Half the perimeter minus the width is the length again, which is exact because
                // the perimeter is even.
                result = (perimeter / 2) - width;
            } else if (template.expression.equals("4×length")) {
                length = random.nextInt(10) + 4;
                perimeter = length * 4;
                result = perimeter;
            } else if (template.expression.equals("perimeter÷4")) {
                length = random.nextInt(10) + 4;
                perimeter = length * 4;
                result = perimeter / 4;
            } else if (template.expression.equals("3×length")) {
                // Side is 5..9, so the perimeter is always a multiple of 3.
                length = random.nextInt(5) + 5;
                perimeter = length * 3;
                result = perimeter;
            } else if (template.expression.equals("perimeter÷3")) {
                length = random.nextInt(5) + 5;
                perimeter = length * 3;
                result = perimeter / 3;
            } else if (template.expression.equals("area÷width:2×(tempAnswer+width)")) {
                // First step: area ÷ width gives the length (tempAnswer). Second step: the
                // perimeter. With width 4 and length 7 this is 28÷4=7, then 2×(7+4)=22.
                width = random.nextInt(10) + 4;
                length = width + random.nextInt(10) + 1;
                perimeter = 2 * (length + width);
                area = width * length;
                tempAnswer = length;
                result = perimeter;
            } else if (template.expression.equals("perimeter÷2-length:length×tempAnswer")) {
                // First step recovers the width from the perimeter, then the area is the result.
                width = random.nextInt(10) + 4;
                length = width + random.nextInt(10) + 1;
                perimeter = 2 * (length + width);
                area = length * width;
                tempAnswer = width;
                result = area;
            } else if (template.expression.equals("perimeter÷4:tempAnswer×tempAnswer")) {
                length = random.nextInt(5) + 5;
                perimeter = length * 4;
                area = length * length;
                tempAnswer = length;
                result = area;
            } else if (template.expression.equals("sqrt.area:4×tempAnswer")) {
                // The side is 1..10 and is also stored in length, so the "sqrt.area:" line can
                // print it as length×length.
                tempAnswer = random.nextInt(10) + 1;
                length = tempAnswer;
                perimeter = length * 4;
                area = tempAnswer * tempAnswer;
                result = perimeter;
            }
            finalAnswer = result;
            // Order matters: "sqrt.area:" must go before "area" so it is taken whole, and ":" goes
            // last so that only step breaks remain to become "=tempAnswer" plus a newline. For
            // example, "area÷width:2×(tempAnswer+width)" with width 4 and length 7 becomes
            // "28÷4=7\n2×(7+4)".
            title = template.expression.
                    replace("perimeter", perimeter + "").
                    replace("length", length + "").
                    replace("width", width + "").
                    replace("sqrt.area:", length + "×" + length + "=" + area + "\n").
                    replace("area", area + "").
                    replace("tempAnswer", tempAnswer + "").
                    replace(":", "=" + tempAnswer + "\n");
            title += "=" + result;
            // Numbers are put in before the unit swap, so the swap only affects template text.
            subtitle = template.question.
                    replace("perimeter", perimeter + "").
                    replace("length", length + "").
                    replace("width", width + "").
                    replace("area", area + "").
                    replace("米", unit);
            // The answer sentence is the last "，"-separated clause with the number filled in and
            // the question mark turned into a full stop. If there is no "，", the whole question is
            // used.
            String clause = subtitle;
            String splits[] = clause.split("，");
            clause = splits[splits.length - 1];
            clause = clause.replace("answer", finalAnswer + "");
            clause = clause.replace("？", "。");
            clause = clause.replace("?", "。");
            // The clause was taken above, before this swap, so the note keeps the number while the
            // question shows 几 or 多少.
            subtitle = subtitle.replace("answer", random.nextBoolean() ? "几" : "多少");
            note = clause;
        }
    }

    public AreaWordProblemPage(Context context, String text) {
        super(context);
        // The page text is compared with the title_area string; any other text gets the perimeter
        // set.
        if (text.equals(this.context.getResources().getString(R.string.title_area))) {
            // The context must also be a ViewModelStoreOwner, or this cast throws
            // ClassCastException.
            templates.addAll(new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) this.context).get(WordProblems.class).getAreaProblems());
        } else {
            templates.addAll(new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) this.context).get(WordProblems.class).getPerimeterProblems());
        }

        // The template set needs at least four entries; once it is empty, random.nextInt(0) throws
        // IllegalArgumentException.
        int count = 4;
        for (int i = 0; i < count; i++) {
            WordProblems.Template template = templates.get(random.nextInt(templates.size()));
            Log.e("PAreaWordProblem_6", "i= " + i + ",template = " + template.question);
            WordProblemItem item = new WordProblemItem(template);
            problems.add(item);
            templates.remove(template);
        }
    }
    public LinearLayout createView(LayoutInflater inflater,final androidx.fragment.app.FragmentManager host){
        // Inflates the list layout and binds the problems; the buttons use the page's nextListener
        // and host.
        LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.page_qa_layout, null);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        RecyclerView rv = lv.findViewById(R.id.rv_list);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        QaAdapter adapter=new QaAdapter(context,problems);
        rv.setAdapter(adapter);

        Button nextButton=lv.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnNextListener onNextListener = AreaWordProblemPage.this.nextListener;
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }
        });
        Button btn_check = lv.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Hiding the check button first means a page can only be scored once.
                btn_check.setVisibility(View.GONE);
                showAddBonesDialogFor(nextButton,problems.size(),host);
            }
        });
        return lv;
    }

}
