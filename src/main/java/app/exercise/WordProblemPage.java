/*
 * Builds a page of speed, time and distance word problems. The constructor takes four different
 * problem templates from the WordProblems view model and turns each into a WordProblemItem. Each
 * item draws numbers for its template's expression and fills the inherited title, subtitle and
 * note from them. buildWordProblemView shows the items through a QaAdapter, and its submit button
 * only hides itself and passes the item count to the bonus dialog. The next button forwards to
 * nextListener.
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

import app.adapter.QaAdapter;
import app.model.Record;
import app.dialog.WordProblems;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class WordProblemPage extends BaseExerciseFragment {
    public ArrayList<WordProblems.Problem> templates;

    public WordProblemPage(Context context) {
        super(context);
        templates = new ArrayList<WordProblems.Problem>();
        // The context must be a ViewModelStoreOwner; the problems go into a new local list, so
        // removing picked templates leaves the view model's list as it was.
        templates.addAll(new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) this.context).get(WordProblems.class).getSpeedProblems());
        int count = 4;
        for (int i = 0; i < count; i++) {
            // Picks without replacement, since each chosen template is removed. With fewer than
            // four templates nextInt eventually receives 0 and throws IllegalArgumentException.
            WordProblems.Problem template = templates.get(random.nextInt(templates.size()));
            Log.e("STDWordProblem_6", "i= " + i + ",template = " + template.question);
            WordProblemItem item = new WordProblemItem(template);
            items.add(item);
            templates.remove(template);
        }
    }

    /**
     * Declared after the constructor but initialized before its body runs, as every field
     * initializer is, so items is non-null when the constructor adds to it.
     */
    public ArrayList<Record> items = new ArrayList<>();

    /**
     * One generated problem. A key ending in a bare time word after "÷" asks for speed, "÷speed…"
     * asks for time, and "×speed…" asks for distance. Each branch sets distance to time × speed,
     * so every answer is a whole number.
     */
    public class WordProblemItem extends Record {
        public int distance = 0;
        public int time = 0;
        public int speed = 0;
        public int resultA = 0;   //marking answer
        /**
         * Set only for speed questions; time and distance questions leave it empty, so their note
         * shows the bare number.
         */
        public String unit = "";
        public WordProblems.Problem template;

        public WordProblemItem(WordProblems.Problem template) {
            this.template = (WordProblems.Problem) template.clone();
            if (this.template.expression.equals("km÷hour")) {
                // Hours 4 to 6 and speed 50 to 349, e.g. 5 hours at 60 gives distance 300.
                time = random.nextInt(3) + 4;
                speed = random.nextInt(300) + 50;
                distance = time * speed;
                resultA = speed;
                unit = "千米/小时";
            } else if (this.template.expression.equals("km÷speedkm/hour")) {
                time = random.nextInt(3) + 4;
                speed = random.nextInt(300) + 50;
                distance = time * speed;
                resultA = time;
            } else if (this.template.expression.equals("hour×speedkm/hour")) {
                time = random.nextInt(3) + 4;
                speed = random.nextInt(300) + 50;
                distance = time * speed;
                resultA = distance;
            } else if (this.template.expression.equals("km÷minute")) {
                time = random.nextInt(30) + 5;
                speed = random.nextInt(2) + 1;
                distance = time * speed;
                resultA = speed;
                unit = "千米/分钟";
            } else if (this.template.expression.equals("km÷speedkm/minute")) {
                time = random.nextInt(30) + 5;
                speed = random.nextInt(2) + 1;
                distance = time * speed;
                resultA = time;
            } else if (this.template.expression.equals("minute×speedkm/minute")) {
                time = random.nextInt(30) + 5;
                speed = random.nextInt(2) + 1;
                distance = time * speed;
                resultA = distance;
            } else if (this.template.expression.equals("km÷second")) {
                time = random.nextInt(50) + 5;
                speed = random.nextInt(3) + 8;
                distance = time * speed;
                resultA = speed;
                unit = "千米/秒";
            } else if (this.template.expression.equals("km÷speedkm/second")) {
                time = random.nextInt(50) + 5;
                speed = random.nextInt(3) + 8;
                distance = time * speed;
                resultA = time;
            } else if (this.template.expression.equals("second×speedkm/second")) {
                time = random.nextInt(50) + 5;
                speed = random.nextInt(3) + 8;
                distance = time * speed;
                resultA = distance;
            } else if (this.template.expression.equals("m÷second")) {
                time = random.nextInt(55) + 5;
                speed = random.nextInt(3) + 4;
                distance = time * speed;
                resultA = speed;
                unit = "米/秒";
            } else if (this.template.expression.equals("m÷speedm/second")) {
                time = random.nextInt(55) + 5;
                speed = random.nextInt(3) + 4;
                distance = time * speed;
                resultA = time;
            } else if (this.template.expression.equals("second×speedm/second")) {
                time = random.nextInt(55) + 5;
                speed = random.nextInt(3) + 4;
                distance = time * speed;
                resultA = distance;
            } else if (this.template.expression.equals("m÷minute")) {
                time = random.nextInt(5) + 5;
                speed = random.nextInt(400) + 400;
                distance = time * speed;
                resultA = speed;
                unit = "米/分钟";
            } else if (this.template.expression.equals("m÷speedm/minute")) {
                time = random.nextInt(5) + 5;
                speed = random.nextInt(400) + 400;
                distance = time * speed;
                resultA = time;
            } else if (this.template.expression.equals("minute×speedm/minute")) {
                time = random.nextInt(5) + 5;
                speed = random.nextInt(400) + 400;
                distance = time * speed;
                resultA = distance;
            }
            // If no branch matched the expression, time, speed, distance and the answer all stay
            // 0.
            this.answer = resultA;
            // Placeholders are replaced longest first, because the speed tokens contain "km", "m"
            // and the time words, and "km" contains "m". Example: "m÷minute" with time 7 and speed
            // 400 becomes "m÷7", then "2800÷7", then "2800÷7=400".
            title = this.template.expression
                    .replace("speedkm/hour", String.valueOf(speed))
                    .replace("speedkm/minute", String.valueOf(speed))
                    .replace("speedkm/second", String.valueOf(speed))
                    .replace("speedm/minute", String.valueOf(speed))
                    .replace("speedm/second", String.valueOf(speed))
                    .replace("minute", String.valueOf(time))
                    .replace("hour", String.valueOf(time))
                    .replace("second", String.valueOf(time))
                    .replace("km", String.valueOf(distance))
                    .replace("m", String.valueOf(distance)) + "=" + resultA;

            // "answer" stays in the text here until the note has been cut from it.
            subtitle = this.template.question.replace("distance", String.valueOf(distance)).replace("time", String.valueOf(time)).replace("speed", String.valueOf(speed));

            // The note is the last clause after a full-width comma, or the whole text if there is
            // none. Its "answer" becomes the result plus unit, and a full- or half-width question
            // mark becomes a full stop.
            String note = subtitle.split("，")[subtitle.split("，").length - 1];
            note = note.replace("answer", this.answer + unit);
            note = note.replace("？", "。");
            this.note = note.replace("?", "。");

            // Only after the note is taken is the unknown shown as 多少.
            subtitle = subtitle.replace("answer", "多少");
        }

        /**
         * Initialized before the constructor body despite its position, so the value assigned from
         * resultA is kept.
         */
        public int answer = 0;
    }

    public LinearLayout buildWordProblemView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.word_problem_page, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = layout.findViewById(R.id.item_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        QaAdapter adapter = new QaAdapter(context, items);
        recyclerView.setAdapter(adapter);

        Button btn_next = layout.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNextListener listener = WordProblemPage.this.nextListener;
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
        Button btn = layout.findViewById(R.id.item_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No answers are read here: submit only hides itself and passes the item count to
                // the bonus dialog.
                btn.setVisibility(View.GONE);
                showAddBonesDialogFor(btn_next, items.size(), host);
            }
        });
        return layout;
    }
}
