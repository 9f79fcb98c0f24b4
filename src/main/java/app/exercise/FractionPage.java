/*
 * Builds a "recognize fractions" exercise page. The constructor draws three or four random proper
 * fractions and drops repeats, and createView shows them in a RecyclerView through FormulaAdapter.
 * The check button makes two passes over the rows. The first pass stops with a hint dialog if any
 * numerator or denominator is blank. The second pass compares the typed "n/d" text with each row's
 * correct-answer text, marks the row and locks its inputs. The check button then hides itself and
 * hands the next button to showAddBonesDialog, and the next button forwards to nextListener.
 */
package app.exercise;

import android.content.Context;
import android.graphics.Color;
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
import app.adapter.FormulaAdapter;

import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.HashSet;

public class FractionPage extends BaseExerciseFragment {

    /**
     * Shared by the constructor and the adapter. Once duplicates are removed it can hold one to
     * four fractions, in hash-set order rather than the order they were generated.
     */
    public ArrayList<Fraction> fractions = new ArrayList<>();

    public FractionPage(Context context, int grade) {
        super(context);

        // 随机生成分数问题
        int size = random.nextInt(2) + 3;
        // nextInt(2) + 3 gives 3 or 4 fractions before duplicates are removed.
        for (int i = 0; i < size; i++) {
            // Fraction is an inner class, so each instance draws from this page's random field.
            Fraction fr = new Fraction(grade);
            fractions.add(fr);
        }
        // 去重
        fractions = (ArrayList<Fraction>) removeDuplicates(fractions).clone();
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        // Inflated without a parent, so the layout params below are set by hand.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.template_numsystem, null);

        // 设置样式
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        TextView typeName = view.findViewById(R.id.name_text);
        typeName.setText("认识分数");

        // 设置列表
        RecyclerView recycler = view.findViewById(R.id.qa_list);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The check handler reads each row's correct_answer view, so a row only counts as correct
        // when that text has the same "n/d" form built below.
        recycler.setAdapter(new FormulaAdapter(context, fractions, random));

        Button checkButton = view.findViewById(R.id.check_button);
        Button nextButton = view.findViewById(R.id.next_button);

        // 校验按钮点击事件
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查输入是否为空
                for (int i = 0; i < fractions.size(); i++) {
                    // findViewByPosition returns null for rows that are not laid out, such as rows
                    // scrolled out of view; the whole check then logs and stops without marking
                    // anything.
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("Fraction_6", "clockList,i=" + i);
                        return;
                    }

                    String n = ((EditText) line.findViewById(R.id.numerator_edit)).getText().toString().trim();
                    String d = ((EditText) line.findViewById(R.id.denominator_edit)).getText().toString().trim();

                    // Every row is checked for blanks before any row is marked, so a single empty
                    // field leaves all rows unmarked.
                    if (n.equals("") || d.equals("")) {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                // 逐项检查答案
                for (int i = 0; i < fractions.size(); i++) {
                    View line = manager.findViewByPosition(i);
                    if (line == null) {
                        Log.e("Fraction_6", "clockList,i=" + i);
                        return;
                    }

                    TextView correctTag = line.findViewById(R.id.correct_tag);

                    EditText n = line.findViewById(R.id.numerator_edit);
                    String numerator = n.getText().toString().trim();
                    EditText d = line.findViewById(R.id.denominator_edit);
                    String denominator = d.getText().toString().trim();
                    // Typing 3 and 5 gives "3/5", which is the same form Fraction.toString
                    // produces.
                    String userAnswer = numerator + "/" + denominator;
                    TextView correctAnswerBox = line.findViewById(R.id.correct_answer);
                    String correctAnswer = correctAnswerBox.getText().toString().trim();
                    FlexibleRichTextView transformTex = line.findViewById(R.id.transform_tex);

                    // The match is exact text, so an equivalent answer such as 2/6 for 1/3 is
                    // marked wrong.
                    if (userAnswer.equals(correctAnswer)){
                        markCorrect(correctTag);
                    } else {
                        // The numerator is turned red here because only the denominator field is
                        // passed to markWrongWithText.
                        n.setTextColor(Color.RED);
                        markWrongWithText(correctTag, d, correctAnswerBox);
                    }

                    // 部分禁用
                    d.setFocusable(false);
                    // Both fields are locked once checked, so answers cannot be changed after
                    // marking.
                    d.setFocusableInTouchMode(false);
                    n.setFocusable(false);
                    n.setFocusableInTouchMode(false);
                }

                // Hiding the button means the check can run only once per page.
                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        // 下一题按钮点击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may not have been set, so it is null-checked.
                if (FractionPage.this.nextListener != null) {
                    FractionPage.this.nextListener.onNext();
                }
            }
        });

        return view;
    }

    /**
     * HashSet uses Fraction.equals and hashCode, both based on the "n/d" text, so two 2/5 entries
     * collapse into one. The returned list follows the set's iteration order.
     */
    public static ArrayList<Fraction> removeDuplicates (ArrayList<Fraction> list) {
        HashSet<Fraction> set = new HashSet<Fraction>(list);
        return new ArrayList<Fraction>(set);
    }


    /**************************************************************************************************************
     ********************************************** 分数内部类 ***********************************************
     **************************************************************************************************************/
    public class Fraction {

        /**
         * Both defaults are overwritten by the constructor.
         */
        public int numerator = 1;      // 分子
        public int denominator = 6;  // 分母

        public Fraction(int level) {

            // nextInt(9) + 2 gives a denominator from 2 to 10.
            denominator = random.nextInt(9) + 2;     // 不大于 10 的分母(10以内乘法口诀)
            // The numerator ranges from 1 to denominator − 1, so the fraction is always proper.
            // For example, a denominator of 2 gives nextInt(1) = 0, so the result is 1/2.
            numerator = random.nextInt(denominator - 1) + 1;    // 小于分母值的分子

            Log.e("Fraction_6", this.toString());
        }

        @Override
        public boolean equals(Object obj) {
            Fraction compareF = (Fraction) obj;

            // Two fractions are equal exactly when their numerator and denominator both match as
            // text.
            if (this.toString().equals(compareF.toString())) {
                return true;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same "n/d" text that equals compares, which keeps HashSet deduplication
            // consistent.
            return this.toString().hashCode();
        }

        @Override
        public String toString() {
            return numerator + "/" + denominator;
        }
    }
}
