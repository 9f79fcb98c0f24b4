/*
 * Builds a page of number-comparison questions for values from 100 to 9999 and grades the answers
 * picked from spinners. The constructor creates four to six CompareQuestion objects, then drops
 * duplicates through removeDuplicates. Each question draws two numbers and an operator and chooses
 * whether each side is shown as Chinese words or as digits. createView lists the questions with
 * SpinnerAdapter. The check button verifies that every row has a selection, then compares each
 * spinner's text with the row's content_text and marks the index label. The next button calls
 * nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Utils;
import app.adapter.SpinnerAdapter;
import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CompareTenThousandFragment extends BaseExerciseFragment {

    /**
     * A raw ArrayList whose elements are CompareQuestion, which the casts in the constructor and
     * in removeDuplicates rely on.
     */
    public ArrayList questions = new ArrayList<CompareQuestion>();

    public CompareTenThousandFragment(Context context) {
        super(context);

        // nextInt(3) yields 0 to 2, so four, five or six questions are generated before duplicates
        // are removed.
        int amount = 4 + random.nextInt(3);
        for (int i = 0; i < amount; ++i) {
            CompareQuestion newQuestion = new CompareQuestion();
            questions.add(newQuestion);
        }
        // After removal the list follows HashSet iteration order, not creation order, and can be
        // shorter than four.
        questions = (ArrayList<CompareQuestion>) removeDuplicates(questions).clone();
    }

    public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.page_title_list, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView taskLabel = layout.findViewById(R.id.title);
        taskLabel.setText("认识并比较万以内的数：");

        RecyclerView recyclerView = layout.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SpinnerAdapter adapter = new SpinnerAdapter(context, questions);
        recyclerView.setAdapter(adapter);

        final Button checkButton = layout.findViewById(R.id.btn_check);
        final Button nextButton = layout.findViewById(R.id.btn_next);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < questions.size(); ++i) {
                    View item = layoutManager.findViewByPosition(i);
                    // A row that is not laid out gives null here, and the check logs the index and
                    // returns without grading anything.
                    if (item == null) {
                        Log.e("KnowInTenThousand_4", "questionList,i=" + i);
                        return;
                    }

                    //做完整性检查

                    Spinner answerInput = item.findViewById(R.id.answer_input);
                    // An empty trimmed selection counts as unanswered and stops the check before
                    // any row is marked.
                    if (answerInput.getSelectedItem().toString().trim().equals(""))//未选择答案
                    {
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }


                for (int i = 0; i < questions.size(); ++i) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item == null) {
                        Log.e("KnowInTenThousand_4", "questionList,i=" + i);
                        return;
                    }

                    //批改作业
                    TextView indexLabel = item.findViewById(R.id.index_text);
                    TextView correctLabel = item.findViewById(R.id.content_text);
                    Spinner answerInput = item.findViewById(R.id.answer_input);
                    if (answerInput.getSelectedItem().toString().trim().equals(correctLabel.getText().toString().trim())) {
                        markCorrect(indexLabel);
                    } else {
                        // null is passed for the input because the answer comes from a spinner,
                        // not an EditText.
                        markWrongWithText(indexLabel, null, correctLabel);
                    }
                }

                checkButton.setVisibility(View.GONE);
                showAddBonesDialog(nextButton, host);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextListener != null) {
                    nextListener.onNext();
                }
            }
        });

        return layout;
    }


    public static ArrayList<CompareQuestion> removeDuplicates(ArrayList<CompareQuestion> questionList) {
        // Which questions collapse is decided by CompareQuestion's equals and hashCode, and the
        // returned list has HashSet order.
        Set<CompareQuestion> setItems = new HashSet<>(questionList);
        ArrayList<CompareQuestion> resultList = new ArrayList<>(setItems);
        return resultList;
    }

    /**
     * Inner, not static, so each question draws from the enclosing fragment's random.
     */
    public class CompareQuestion {

        /**
         * 100 + nextInt(9900) ranges over 100 to 9999, so the number always has three or four
         * digits, which is what toChinese handles.
         */
        public int num1 = 100 + random.nextInt(9900);
        public int num2;

        /**
         * left and right always hold the toChinese form, and they are what toString and therefore
         * equality use.
         */
        public String left;
        // shown form of the left number: Chinese words or digits
        public String leftDisplay;

        public String right;
        // shown form of the right number: Chinese words or digits
        public String rightDisplay;
        public String operator;

        public CompareQuestion()  {
            num2 = 100 + random.nextInt(9900);
            // When both draws match, the operator is = and a coin flip puts the words on one side
            // and the digits on the other.
            if (num1 == num2) {
                right = left = toChinese(num1);
                operator = "=";
                boolean flag = random.nextBoolean();
                if (flag) {
                    this.leftDisplay = left;
                    this.rightDisplay = String.valueOf(num2);
                } else {
                    this.leftDisplay = String.valueOf(num1);
                    this.rightDisplay = left;
                }
            } else {
                // Otherwise, one time in three num2 is forced equal to num1, so = answers come up
                // far more often than two independent draws would give.
                if (random.nextInt(3) == 0) {
                    num2 = num1;
                    right = left = toChinese(num1);
                    operator = "=";
                    boolean flag = random.nextBoolean();
                    if (flag) {
                        this.leftDisplay = left;
                        this.rightDisplay = String.valueOf(num2);
                    }
                    else{
                        this.leftDisplay = String.valueOf(num1);
                        this.rightDisplay = left;
                    }
                } else {
                    // In the unequal case both sides start as words, and each side independently
                    // switches to digits with probability one half.
                    leftDisplay = left = toChinese(num1);
                    rightDisplay = right = toChinese(num2);
                    operator = num1 > num2 ? ">" : "<";

                    boolean flag = random.nextBoolean();
                    if (!flag) {
                        leftDisplay = String.valueOf(num1);
                    }

                    flag = random.nextBoolean();
                    if (!flag) {
                        this.rightDisplay = String.valueOf(num2);
                    }
                }
            }

            Log.e("KnowInTenThousand_4", toString());
        }

        public final String toChinese(int num) {
            int d4, d3, d2, d1;
            // Splits the number into thousands, hundreds, tens and ones, so 3050 gives d4=3, d3=0,
            // d2=5, d1=0.
            d4 = num / 1000;
            d3 = (num - d4 * 1000) / 100;
            d2 = (num - d4 * 1000 - d3 * 100) / 10;
            d1 = (num - d4 * 1000 - d3 * 100 - d2 * 10);

            // Traced for 3050: the raw string 三千零百五十零 loses its trailing 零, then 零百 before an
            // ending other than 百 becomes 零, giving 三千零五十.
            String result = digitToChinese(d4) + "千" + digitToChinese(d3) + "百" + digitToChinese(d2) + "十" + digitToChinese(d1);
            result = result.replace("零千", "");
            int len = result.length();
            if (result.substring(len - 1).equals("零")) {
                result = result.substring(0, len - 1);
            }

            // A 零十 at the end is removed, as in 100 once its trailing 零 is gone (一百零十 becomes 一百).
            // One in the middle shrinks to a single 零.
            if (result.contains("零十")) {
                len = result.length();
                if (result.substring(len - 1).equals("十")) {
                    result = result.replace("零十", "");
                } else {
                    result = result.replace("零十", "零");
                }
            }

            if (result.contains("零百")) {
                len = result.length();
                if (result.substring(len - 1).equals("百")) {
                    result = result.replace("零百", "");
                } else {
                    result = result.replace("零百", "零");
                }
            }

            // Collapses the double zero left by earlier steps, so 1005 ends as 一千零五.
            result = result.replace("零零", "零");
            return result;

        }

        public final String digitToChinese(int d) {
            // The list has eleven entries, index 0 to 10, so any other d throws
            // IndexOutOfBoundsException. It is rebuilt on every call.
            ArrayList list = new ArrayList<String>() {{
                add("零");
                add("一");
                add("二");
                add("三");
                add("四");
                add("五");
                add("六");
                add("七");
                add("八");
                add("九");
                add("十");
            }};

            return (String) list.get(d);

        }

        /**
         * Two questions are equal when left, num1, operator, right and num2 match. leftDisplay
         * and rightDisplay are ignored, so questions that differ only in display form count as
         * duplicates.
         */
        @Override
        public boolean equals(Object obj) {
            CompareQuestion another = (CompareQuestion) obj;
            return this.toString().equals(another.toString());
        }

        @Override
        public int hashCode() {
            // Hashing the same toString keeps hashCode consistent with equals, which the HashSet
            // in removeDuplicates depends on.
            return (this.toString()).hashCode();
        }


        @Override
        public String toString() {
            // For num1 = num2 = 1005 this gives 一千零五(1005)=一千零五(1005).
            return left + "(" + num1 + ")" + operator + right + "(" + num2 + ")";
        }

    }
}
