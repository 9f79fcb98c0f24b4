/*
 * Builds a ruler-reading page. The constructor picks three to five distinct whole numbers from 1
 * to 50 to mark on a RulerView, and a random side decides which end the learner reads from.
 * buildRulerView sorts that same list into reading order, so row i of the answer list expects the
 * i-th marked number. Submit checks that every row is filled before it compares each entry
 * numerically with its source text.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Utils;
import app.adapter.StringAdapter;
import app.equation.Catalog.Side;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RulerOrderPage extends BaseExerciseFragment {
    /**
     * Marked numbers as boxed Integers, kept distinct by the constructor and later reordered in
     * place by buildRulerView.
     */
    public ArrayList numbers = new ArrayList();
    /**
     * The "direction" placeholder becomes the starting side and "anti" the opposite side.
     */
    public String question = "从direction往anti数，红色线条标出的数字依次是?";
    public Side lineDirection = random.nextInt(2) == 1 ? Side.LEFT : Side.RIGHT;

    public RulerOrderPage(Context context) {
        super(context);
        // A drawn value that is already in the list is simply drawn again, so the list ends with
        // exactly num distinct values.
        int num = random.nextInt(3) + 3;
        int count = 0;
        while (count < num) {
            int n = random.nextInt(50)+1;
            Log.e("CountRay_1","num="+n);
            if (!numbers.contains(n)) {
                numbers.add(n);
                Log.e("CountRay_1","numberList="+numbers);
                count++;
            }
        }
    }

    public LinearLayout buildRulerView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.ruler_order_page, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bg = layout.findViewById(R.id.item_panel);
        tintBackground(bg);

        RulerView rulerView = layout.findViewById(R.id.rulerview);
        // The ruler gets the list before the sort below, and that sort reorders the same list
        // object.
        rulerView.setNumbers(numbers);
        rulerView.invalidate();

        ((TextView) layout.findViewById(R.id.description)).setText(
                question.replace("direction", lineDirection == Side.LEFT ? "左边" : "右边").replace("anti", lineDirection == Side.LEFT ? "右边" : "左边"));

        // Reading from the left means ascending order and from the right descending: marks 12, 3,
        // 40 become 3, 12, 40 or 40, 12, 3. The subtracting comparator cannot overflow for values
        // 1 to 50.
        if (lineDirection == Side.LEFT) {
            Collections.sort(numbers);
        } else {
            Collections.sort(numbers, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((int) o2) - ((int) o1);
                }
            });
        }
        Log.e("CountRay_1","direction = "+lineDirection+",numberList SORT = "+numbers);
        RecyclerView recyclerView = layout.findViewById(R.id.item_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        StringAdapter adapter = new StringAdapter(context, numbers);
        recyclerView.setAdapter(adapter);

        Button btn = layout.findViewById(R.id.item_btn);
        Button btn_next = layout.findViewById(R.id.btn_next);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList answerList = new ArrayList();
                //check empty
                for (int i = 0; i < numbers.size(); i++) {
                    // A null view means the row is not laid out; the handler logs and returns
                    // without grading or locking anything.
                    View view = manager.findViewByPosition(i);
                    if (view != null) {
                        EditText et = view.findViewById(R.id.item_spinner);
                        answerList.add(et.getText().toString().trim());
                        String answer = et.getText().toString().trim();
                        if (answer.equals("")) {
                            Utils.showHintDialog("empty_answer", host);
                            return;
                        }
                    } else {
                        Log.e("CountRay_1","numberList,i="+i);
                        return;
                    }
                }

                //if no empty ,process result
                for (int i = 0; i < answerList.size(); i++) {
                    View view = manager.findViewByPosition(i);
                    if (view != null) {
                        TextView answerTv = view.findViewById(R.id.ruler_result);
                        TextView sourceAnswerTv = view.findViewById(R.id.ruler_result_source);

                        EditText et = view.findViewById(R.id.item_spinner);
                        et.setFocusableInTouchMode(false);
                        et.setFocusable(false);

                        // Compared as integers, so an entry of "07" matches an expected 7.
                        int userAnswer = Integer.parseInt((String) answerList.get(i));
                        int expectedAnswer = Integer.parseInt(sourceAnswerTv.getText().toString().trim());
                        if (userAnswer == expectedAnswer) {
                            markCorrect(answerTv);
                        } else {
                            markWrongWithText(answerTv, null, sourceAnswerTv);
                        }
                    }else{
                        Log.e("CountRay_1","numberList,i="+i);
                        return;
                    }
                }
                // Hiding submit stops the page from being graded twice.
                btn.setVisibility(View.GONE);
                showAddBonesDialog(btn_next, host);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNextListener listener = nextListener;
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
        return layout;
    }

    /**
     * Recolours the panel's GradientDrawable in place, choosing the deeper colour under the night
     * theme; the panel background must be a GradientDrawable for the cast to succeed.
     */
    public void tintBackground(LinearLayout layout) {
        GradientDrawable background = (GradientDrawable) layout.getBackground();
        int color = ThemeHelper.getCurrentTheme() == ThemeHelper.getNightTheme() ?
                R.color.primary_question_background_deep : R.color.primary_question_background;

        background.setColor(context.getResources().getColor(color, null));
        layout.setBackground(background);
    }
}
