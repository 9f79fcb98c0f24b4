/*
 * Builds a money-conversion quiz page. The constructor creates three to five random EquationCard
 * rows, each comparing two amounts written in 元, 角 and 分, and drops rows whose rendered text
 * repeats. buildQuizView gives the cards to a MoneyAnswerAdapter list and wires the submit button.
 * That button reads each row's inputs back through the layout manager, refuses to grade while any
 * visible answer is blank, then compares each reply with the row's source-answer text. After
 * grading, submit is hidden and the bonus dialog is shown, while the next button forwards to
 * nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Utils;
import app.adapter.MoneyAnswerAdapter;

import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.HashSet;

public class EquationQuizPage extends BaseExerciseFragment {
    /**
     * Upper bound, in 分, for generated amounts; cards draw amounts from 11 up to this value, and
     * it must be at least 21 so that nextInt(limit - 20) gets a positive bound.
     */
    public int limit = 1000;   // 数字范围
    public ArrayList<EquationCard> cards = new ArrayList();

    public EquationQuizPage(Context context) {
        super(context);

        // Three to five cards are drawn; after duplicates are removed the list may be shorter, and
        // its order no longer follows creation order.
        int num = random.nextInt(3) + 3;
        for (int i = 0; i < num; i++) {
            EquationCard equationCard = new EquationCard();
            cards.add(equationCard);
        }
        cards = (ArrayList) removeDuplicates(cards).clone();
    }

    /**
     * One quiz row: each side is an amount counted in 分, split into 元/角/分 fields by its chosen
     * largest unit; type 0 asks for the right-hand amount, type 1 for the comparison sign.
     */
    public class EquationCard {
        /**
         * Left-hand amount by unit, not limited to 0–9: with 分 as largest unit ones holds the
         * whole count (e.g. 56), and with 角 tens holds the whole 角 count (e.g. 34 for 345 分).
         */
        public int hundreds = 0;
        public int tens = 0;
        public int ones = 0;

        public int rightHundreds = 0;
        public int rightTens = 0;
        public int rightOnes = 0;

        public int type;       // 0 表示填写右边的金额，1 表示填写比较符号
        public String leftUnit;
        public String rightUnit;
        public String operator;        // 运算符号

        public EquationCard() {
            ArrayList units = new ArrayList() {{
                add("分");
                add("角");
                add("元");
            }};

            //decide type
            if (random.nextBoolean()) {
                type = 0;
                operator = "=";
                // Amount between 11 and limit inclusive. Below 100 the 元 split would leave
                // hundreds at zero and match the 角 split, so 元 is dropped; above 100 the 分 split
                // is dropped; exactly 100 keeps all three units.
                int num = random.nextInt(limit - 10) + 11;
                if (num < 100)
                    units.remove("元");
                if (num > 100)
                    units.remove("分");

                leftUnit = (String) units.get(random.nextInt(units.size()));
                setLeftPart(num, leftUnit);
                // Removing the left unit forces a different right unit, so one amount appears in
                // two forms, e.g. 345 as 3元4角5分 = 34角5分; at most one unit was filtered out, so a
                // candidate always remains.
                units.remove(leftUnit);
                rightUnit = (String) units.get(random.nextInt(units.size()));
                setRightPart(num, rightUnit);
            } else {
                type = 1;
                switch (random.nextInt(3)) {
                    case 0:
                        operator = "=";
                        int num = random.nextInt(limit - 10) + 11;
                        if (num < 100)
                            units.remove("元");
                        if (num > 100)
                            units.remove("分");

                        leftUnit = (String) units.get(random.nextInt(units.size()));
                        setLeftPart(num, leftUnit);
                        units.remove(leftUnit);
                        rightUnit = (String) units.get(random.nextInt(units.size()));
                        setRightPart(num, rightUnit);
                        break;
                    case 1:
                        operator = ">";
                        // The larger side is 21 to 1000 分 so the smaller side, drawn from 11 to
                        // num − 1, has a non-empty range for nextInt.
                        num = random.nextInt(limit-20)+21;
                        if (num < 100)
                            units.remove("元");
                        if (num > 100)
                            units.remove("分");
                        leftUnit = (String) units.get(random.nextInt(units.size()));
                        setLeftPart(num, leftUnit);

                        // A fresh list is needed because the first one was already trimmed for
                        // num; the smaller amount gets its own size filtering.
                        units = new ArrayList() {{
                            add("分");
                            add("角");
                            add("元");
                        }};
                        // 右边的数在 11 到 num-1 之间，比左边小
                        int num2 = random.nextInt(num-11)+11;
                        if (num2 < 100)
                            units.remove("元");
                        if (num2 > 100)
                            units.remove("分");
                        // Keeps the two units different; this is a no-op when the size filter
                        // already dropped that unit, and each filtered list has at least two
                        // entries, so one is left.
                        units.remove(leftUnit);
                        rightUnit = (String) units.get(random.nextInt(units.size()));
                        setRightPart(num2, rightUnit);
                        break;
                    case 2:
                        operator = "<";
                        num = random.nextInt(limit-20)+21;
                        if (num < 100)
                            units.remove("元");
                        if (num > 100)
                            units.remove("分");
                        // Mirror of the > case: the larger amount goes on the right, then the
                        // smaller one goes on the left with a unit other than the right one.
                        rightUnit = (String) units.get(random.nextInt(units.size()));
                        setRightPart(num, rightUnit);

                        units = new ArrayList() {{
                            add("分");
                            add("角");
                            add("元");
                        }};
                        // 左边的数在 11 到 num-1 之间，比右边小
                        num2 = random.nextInt(num-11)+11;
                        if (num2 < 100)
                            units.remove("元");
                        if (num2 > 100)
                            units.remove("分");
                        units.remove(rightUnit);
                        leftUnit = (String) units.get(random.nextInt(units.size()));
                        setLeftPart(num2, leftUnit);
                        break;
                    default:
                        operator = "?";
                        break;
                }
            }
            Log.e("Rmb_2", toString());
        }

        /**
         * Splits an amount in 分 with unit as the largest unit: 345 with 元 gives 3, 4, 5; 345 with
         * 角 gives tens 34 and ones 5; 56 with 分 gives ones 56. Fields not named by the unit keep
         * their values.
         */
        public void setLeftPart(int num, String unit) {
            switch (unit) {
                case "分":
                    ones = num;
                    break;
                case "角":
                    tens = num / 10;
                    ones = num % 10;
                    break;
                case "元":
                    hundreds = num / 100;
                    tens = (num - hundreds * 100) / 10;
                    ones = (num - hundreds * 100) % 10;
                    break;
            }
        }

        public void setRightPart(int num, String unit) {
            switch (unit) {
                case "分":
                    rightOnes = num;
                    break;
                case "角":
                    rightTens = num / 10;
                    rightOnes = num % 10;
                    break;
                case "元":
                    rightHundreds = num / 100;
                    rightTens = (num - rightHundreds * 100) / 10;
                    rightOnes = (num - rightHundreds * 100) % 10;
                    break;
            }
        }

        /**
         * Cards are equal when their rendered text matches, so rows that would look the same to
         * the learner count as duplicates in removeDuplicates; hashCode uses the same text.
         */
        @Override
        public boolean equals(Object obj) {
            EquationCard card = (EquationCard) obj;
            return toString().equals(card.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        /**
         * Returns the solved line and the learner's view joined by ';', leaving out zero units.
         * For 3元4角5分 vs 34角5分 with type 0: "3元4角5分 = 34角5分;3元4角5分 = ( )角( )分"; for type 1 the
         * question keeps the right amount and shows " ( ) " instead of the sign.
         */
        @Override
        public String toString() {
            String answer = "";
            if (hundreds != 0)
                answer += hundreds + "元";
            if (tens != 0)
                answer += tens + "角";
            if (ones != 0)
                answer += ones + "分";

            answer += " " + operator + " ";
            if (rightHundreds != 0)
                answer += rightHundreds + "元";
            if (rightTens != 0)
                answer += rightTens + "角";
            if (rightOnes != 0)
                answer += rightOnes + "分";

            String question = "";
            if (hundreds != 0)
                question += hundreds + "元";
            if (tens != 0)
                question += tens + "角";
            if (ones != 0)
                question += ones + "分";

            if (type == 0) {
                question += " = ";
                if (rightHundreds != 0)
                    question += "( )元";
                if (rightTens != 0)
                    question += "( )角";
                if (rightOnes != 0)
                    question += "( )分";
            } else {
                question += " ( ) ";
                if (rightHundreds != 0)
                    question += rightHundreds + "元";
                if (rightTens != 0)
                    question += rightTens + "角";
                if (rightOnes != 0)
                    question += rightOnes + "分";
            }
            return answer + ";" + question;
        }
    }

    /**
     * The click handlers walk cards by index and look up each row's view at that same position, so
     * cards must keep the order it had when the adapter was built.
     */
    public LinearLayout buildQuizView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.equation_quiz_page, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((TextView) layout.findViewById(R.id.description)).setText("完成下面的等式和不等式：");

        RecyclerView recyclerView = layout.findViewById(R.id.item_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        MoneyAnswerAdapter adapter = new MoneyAnswerAdapter(context, cards);
        recyclerView.setAdapter(adapter);

        Button submitButton = layout.findViewById(R.id.item_btn);
        Button btn_next = layout.findViewById(R.id.btn_next);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check empty
                for (int i = 0; i < cards.size(); i++) {
                    // findViewByPosition gives null for a row that is not laid out, and grading
                    // then stops with only a log entry.
                    View view = manager.findViewByPosition(i);
                    if (view == null) {
                        Log.e("Rmb_2", "numberList,i=" + i);
                        return;
                    }
                    String answer = "";
                    // A fill-in row counts as answered only when every visible input has text; a
                    // comparison row needs a non-blank spinner selection.
                    if (cards.get(i).type == 0) {
                        EditText yuanInput = view.findViewById(R.id.et_yuan);
                        EditText jiaoInput = view.findViewById(R.id.et_jiao);
                        EditText fenInput = view.findViewById(R.id.et_fen);

                        // 任一可见的输入框为空，即视为未作答
                        if (yuanInput.getVisibility() == View.VISIBLE && yuanInput.getText().toString().trim().equals(""))
                            answer = "";
                        else
                            answer = "1";
                        // The yuanInput check sets answer to "" or "1" and must come first. The
                        // jiaoInput and fenInput checks can only clear it, never set it back.
                        if (jiaoInput.getVisibility() == View.VISIBLE && jiaoInput.getText().toString().trim().equals(""))
                            answer = "";
                        if (fenInput.getVisibility() == View.VISIBLE && fenInput.getText().toString().trim().equals(""))
                            answer = "";
                    } else {
                        Spinner spinner = view.findViewById(R.id.item_spinner);
                        answer = spinner.getSelectedItem().toString().trim();
                    }

                    if (answer.equals("")) {
                        // Nothing is graded or locked until every row passes this first loop.
                        Utils.showHintDialog("empty_answer", host);
                        return;
                    }
                }

                //if no empty ,process result
                for (int i = 0; i < cards.size(); i++) {
                    View view = manager.findViewByPosition(i);
                    if (view == null) {
                        Log.e("Rmb_2", "numberList,i=" + i);
                        return;
                    }

                    String answer = "";
                    TextView answerTv;
                    TextView sourceAnswerTv;
                    if (cards.get(i).type == 0) {
                        EditText yuanInput = view.findViewById(R.id.et_yuan);
                        EditText jiaoInput = view.findViewById(R.id.et_jiao);
                        EditText fenInput = view.findViewById(R.id.et_fen);


                        // Builds the reply in the rendered form, appending each non-blank,
                        // non-GONE input with its unit: inputs 3, 4, 5 give "3元4角5分", and a blank
                        // 角 input gives "3元5分".
                        if (yuanInput.getVisibility() == View.GONE || yuanInput.getText().toString().trim().equals(""))
                            answer = "";
                        else
                            answer = answer + yuanInput.getText().toString().trim() + "元";

                        if (jiaoInput.getVisibility() != View.GONE && !jiaoInput.getText().toString().trim().equals(""))
                            answer = answer + jiaoInput.getText().toString().trim() + "角";

                        if (fenInput.getVisibility() != View.GONE && !fenInput.getText().toString().trim().equals(""))
                            answer = answer + fenInput.getText().toString().trim() + "分";

                        answerTv = view.findViewById(R.id.answer);
                        sourceAnswerTv = view.findViewById(R.id.answer_source);

                        yuanInput.setFocusableInTouchMode(false);
                        yuanInput.setFocusable(false);
                        jiaoInput.setFocusableInTouchMode(false);
                        jiaoInput.setFocusable(false);
                        fenInput.setFocusableInTouchMode(false);
                        fenInput.setFocusable(false);
                    } else {
                        Spinner spinner = view.findViewById(R.id.item_spinner);
                        answer = spinner.getSelectedItem().toString().trim();
                        answerTv = view.findViewById(R.id.item_result);
                        sourceAnswerTv = view.findViewById(R.id.item_result_source);
                    }

                    // Plain string comparison with the row's source text, so units and digits must
                    // match exactly.
                    if (answer.equals(sourceAnswerTv.getText().toString().trim())) {
                        markCorrect(answerTv);
                    } else {
                        markWrongWithText(answerTv, null, sourceAnswerTv);
                    }
                }
                submitButton.setVisibility(View.GONE);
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
     * Deduplicates through EquationCard.equals and hashCode, that is, by rendered text. The result
     * follows HashSet iteration order, not input order, and an empty input gives an empty list.
     */
    public static ArrayList<EquationCard> removeDuplicates(ArrayList<EquationCard> list) {
        // 利用HashSet移除重复项
        HashSet<EquationCard> set = new HashSet<>(list);

        // 将HashSet转换回ArrayList
        ArrayList<EquationCard> result = new ArrayList<>(set);

        return result;
    }
}
