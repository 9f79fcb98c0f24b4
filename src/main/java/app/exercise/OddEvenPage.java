/*
 * Shows a 3×3 grid of numbers and asks the user to tap all the odd numbers, all the even numbers
 * or the squares of a given list. GridState draws the nine numbers from pools of 0..100 and 0..10
 * and records the expected answers. Taps toggle values in GridState.selected. The check button
 * then compares that set with answers, and on a wrong answer it reveals a second grid that shares
 * the same state.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.Collections;

import app.equation.Utils;
import app.adapter.NumberGridAdapter;

public class OddEvenPage extends BaseExerciseFragment {
    public ArrayList numbers = new ArrayList();

    /**
     * Static accessor used by GridState.generate to reach the outer page's pool.
     */
    public static ArrayList getNumbers(OddEvenPage self) {
        return self.numbers;
    }

    /**
     * Holds 0..10, the bases that mode 2 squares.
     */
    public ArrayList smallNumbers = new ArrayList();

    public static ArrayList getSmallNumbers(OddEvenPage self) {
        return self.smallNumbers;
    }

    public GridState gridState;

    /**
     * Mode 0 asks for odd numbers, 1 for even numbers and 2 for squares; generate fills every list
     * once.
     */
    public class GridState {
        public int mode = 0; //0奇数，1偶数
        public int count = 9; //表格中9个数字
        public String prompt = "";
        public ArrayList table = new ArrayList(); //存放表格中的所有数字，共9个
        public ArrayList pool = new ArrayList(); //取表格中的数的数字池，0~100
        public ArrayList remaining = new ArrayList(); //取表格中平方的数的数字池，0~10
        public ArrayList answers = new ArrayList(); //用户要回答的数字
        public ArrayList selected = new ArrayList(); //已选择的数字，在回答时由用户选择
        public ArrayList chosen = new ArrayList(); //需要求平方的数
        public GridState(int mode){
            this.mode = mode;
            generate();
        }
        public GridState() {
            // nextInt(3) gives 0, 1 or 2, so every mode can occur.
            mode = random.nextInt(3);
            generate();
        }
        /**
         * Copies the page pools so that removals here leave the page lists intact. The lists only
         * grow, so calling this a second time would add a second set of cells.
         */
        public void generate() {
            int i = 0;
            pool.addAll(getNumbers(OddEvenPage.this));
            remaining.addAll(getSmallNumbers(OddEvenPage.this));
            if (mode == 2) {
                prompt = "请选出数字";
                // 3..5 squares, so filler cells make up the rest of the nine.
                int squareNumber = random.nextInt(3) + 3;
                for (i = 0; i < squareNumber; i++) { //求平方数
                    int n = (int) remaining.get(random.nextInt(remaining.size()));
                    chosen.add(n);
                    prompt += n + ",";
                    // Removes by value (Integer.valueOf), not by index.
                    remaining.remove(Integer.valueOf(n));
                    int s = n * n;
                    table.add(s); //平方数放入表格中
                    answers.add(s);
                    // Taking the square out of the pool keeps filler from repeating it; for
                    // example, base 7 removes 49. Squares of bases not chosen may still come in as
                    // filler and are not answers.
                    pool.remove(Integer.valueOf(s));
                }
                // Drops the trailing comma, so "3,7," becomes "3,7" before the suffix is added.
                prompt = prompt.substring(0, prompt.length() - 1);
                prompt += "的平方数";
                for (i = 0; i < count - squareNumber; i++) { //取普通数字
                    int n = (int) pool.get(random.nextInt(pool.size()));
                    table.add(n);
                    pool.remove(Integer.valueOf(n));
                }
            } else { //奇数、偶数表格
                prompt = "请选出所有的" + (mode == 0 ? "奇数" : "偶数");
                for (i = 0; i < count; i++) {
                    int n = (int) pool.get(random.nextInt(pool.size()));
                    table.add(n);
                    pool.remove(Integer.valueOf(n));
                    if (mode == 1 && n % 2 == 0) {
                        answers.add(n);
                    } else if (mode == 0 && n % 2 != 0) {
                        answers.add(n);
                    }
                }
                // If no cell matched, one cell is moved by 1 (100 becomes 99), which flips its
                // parity and makes it an answer in either mode.
                if (answers.size() == 0) {
                    int pos = random.nextInt(table.size());
                    int n = (int) table.get(pos);
                    // The assignment inside the call stores the new value in n, so answers gets
                    // the value that was placed.
                    table.set(pos, n = (n == 100 ? n - 1 : n + 1));
                    answers.add(n);
                }
            }
            // Shuffling keeps the squares from always filling the first cells.
            Collections.shuffle(table);
            Log.e("OddAndEven_3", toString());
        }

        @Override
        public String toString() {
            String s = prompt + ",表格数据为：";
            s += table.toString();
            s += ",答案是：";
            s += answers.toString();
            return s;
        }

    }

    /**
     * Lets the anonymous listeners reach this page's nextListener.
     */
    public OddEvenPage self;

    public OddEvenPage(Context context,int mode) {
        super(context);
        self = this;
        // The loop is inclusive, so the pools hold 0..100 and 0..10.
        fillNumbers(100, numbers);
        fillNumbers(10, smallNumbers);
        // The state uses the no-argument constructor, so the mode is random.
        gridState=new GridState();
    }

    public void fillNumbers(int count, ArrayList array) {
        for (int i = 0; i <= count; i++) {
            array.add(i);
        }
    }

    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.page_odd_even, null);
        lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tv_question = lv.findViewById(R.id.tv_question);
        TextView tv_result = lv.findViewById(R.id.tv_result);
        tv_question.setText(gridState.prompt);

        RecyclerView rv_select = lv.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_select.setLayoutManager(manager);
        // Both grids are built on the same gridState; one shows the question cells and the other
        // the answers.
        NumberGridAdapter adapter = new NumberGridAdapter(context, gridState, "question", 0);
        adapter.setOnItemClickListener(new NumberGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView, int value) {
                TextView tv = itemView.findViewById(R.id.number);
                // Tapping a cell toggles it: a value already selected is removed and its
                // background reset.
                if (gridState.selected.contains(value)) {
                    gridState.selected.remove(Integer.valueOf(value));
                    tv.setBackgroundResource(R.drawable.button_select_number_2);
                } else {
                    gridState.selected.add(value);
                    tv.setBackgroundResource(R.drawable.button_select_number_10);
                }
            }
        });
        rv_select.setAdapter(adapter);

        RecyclerView rv_answer = lv.findViewById(R.id.rv_answer);//答案表格
        LinearLayoutManager lm_answer = new GridLayoutManager(context, 3);
        lm_answer.setOrientation(RecyclerView.VERTICAL);
        rv_answer.setLayoutManager(lm_answer);
        NumberGridAdapter adapter_answer = new NumberGridAdapter(context, gridState, "answer", 0);
        rv_answer.setAdapter(adapter_answer);

        Button btn_check = lv.findViewById(R.id.btn_check);
        Button btn_next = lv.findViewById(R.id.btn_next);
        btn_check.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //检查用户选择是否正确
                if (gridState.selected.size() == 0) {
                    Utils.showHintDialog("empty_answer", host);
                } else {

                    // The answer is correct when the picks are exactly the answers.
                    if (gridState.selected.containsAll(gridState.answers) && gridState.answers.containsAll(gridState.selected)) {
                        markCorrect(tv_result);
                    } else {
                        markWrongWithList(tv_result, null, rv_answer);
                    }
                    btn_check.setVisibility(View.GONE);
                    showAddBonesDialog(btn_next, host);
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNextListener onNextListener = self.nextListener;
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }
        });
        return lv;
    }
}
