/*
 * Shows EquationCard entries as money rows in a RecyclerView, each amount split into hundreds,
 * tens and ones fields printed with 元, 角 and 分. One money_item layout carries two rows. For type
 * 0, onBindViewHolder shows the left row, where the right-hand amount becomes input boxes plus a
 * combined text. Every other type shows the right row, where both amounts are plain text beside a
 * spinner and the card's operator. Any part whose value is zero is hidden. onClick uses the
 * RecyclerView saved on attach to map a tapped row to its position for the ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import app.exercise.EquationQuizPage;

import java.util.ArrayList;

public class MoneyAnswerAdapter extends RecyclerView.Adapter<MoneyAnswerAdapter.MoneyViewHolder> implements View.OnClickListener {
    public static final String TAG = MoneyAnswerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<EquationQuizPage.EquationCard> items;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick needs this to resolve positions; it is null until the adapter is attached.
        this.recyclerView = recyclerView;
    }

    /**
     * Both rows' views are found once per inflated row, and binding decides which row is visible.
     */
    public static class MoneyViewHolder extends RecyclerView.ViewHolder {
        // pattern one
        public LinearLayout rowLeft;
        public TextView numberText;

        public TextView yuanLeft;
        public TextView jiaoLeft;
        public TextView fenLeft;

        public EditText yuanInput;
        public TextView yuanLabel;
        public EditText jiaoInput;
        public TextView jiaoLabel;
        public TextView fenLabel;
        public EditText fenInput;

        public TextView totalText;

        // pattern two
        public LinearLayout rowRight;
        public TextView numberRight;

        public TextView yuanRight;
        public TextView jiaoRight;
        public TextView fenRight;

        public Spinner choiceSpinner;
        public TextView yuanRightLabel;
        public TextView jiaoRightLabel;
        public TextView fenRightLabel;

        public TextView answerText;


        public MoneyViewHolder(View itemView) {
            super(itemView);

            // pattern one
            rowLeft = itemView.findViewById(R.id.row_left);
            numberText = itemView.findViewById(R.id.answer);

            yuanLeft = itemView.findViewById(R.id.left_yuan_left);
            jiaoLeft = itemView.findViewById(R.id.left_jiao_left);
            fenLeft = itemView.findViewById(R.id.left_fen_left);

            yuanInput = itemView.findViewById(R.id.et_yuan);
            yuanLabel = itemView.findViewById(R.id.left_yuan_label);
            jiaoInput = itemView.findViewById(R.id.et_jiao);
            jiaoLabel = itemView.findViewById(R.id.left_jiao_label);
            fenLabel = itemView.findViewById(R.id.left_fen_label);
            fenInput = itemView.findViewById(R.id.et_fen);

            totalText = itemView.findViewById(R.id.answer_source);
            numberText = itemView.findViewById(R.id.answer);

            // pattern two
            rowRight = itemView.findViewById(R.id.row_right);
            numberRight = itemView.findViewById(R.id.item_result);

            yuanRight = itemView.findViewById(R.id.right_yuan_left);
            jiaoRight = itemView.findViewById(R.id.right_jiao_left);
            fenRight = itemView.findViewById(R.id.right_fen_left);

            choiceSpinner = itemView.findViewById(R.id.item_spinner);
            yuanRightLabel = itemView.findViewById(R.id.right_yuan_label);
            jiaoRightLabel = itemView.findViewById(R.id.right_jiao_label);
            fenRightLabel = itemView.findViewById(R.id.right_fen_label);

            answerText = itemView.findViewById(R.id.item_result_source);

        }
    }

    public MoneyAnswerAdapter(Context context, ArrayList<EquationQuizPage.EquationCard> items) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public MoneyAnswerAdapter.MoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both card types, so a holder bound to one type may later be rebound to
        // the other.
        View view = this.inflater.inflate(R.layout.money_item, parent, false);
        view.setOnClickListener(this);

        return new MoneyAnswerAdapter.MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyAnswerAdapter.MoneyViewHolder moneyViewHolder, int i) {
        EquationQuizPage.EquationCard card = this.items.get(i);

        // Only type 0 takes this branch; any other value uses the right row.
        if (card.type == 0) {
            // Toggling both rows on every bind undoes whatever an earlier card of the other type
            // left visible.
            moneyViewHolder.rowRight.setVisibility(View.GONE);
            moneyViewHolder.rowLeft.setVisibility(View.VISIBLE);
            moneyViewHolder.numberText.setText("答" + (i+ 1));

            // Left-hand parts: hundreds 2, tens 0 and ones 5 show 2元 and 5分 and hide the 角 view.
            if (card.hundreds == 0) {
                moneyViewHolder.yuanLeft.setVisibility(View.GONE);
            } else {
                moneyViewHolder.yuanLeft.setVisibility(View.VISIBLE);
                moneyViewHolder.yuanLeft.setText(card.hundreds + "元");
            }

            if (card.tens == 0) {
                moneyViewHolder.jiaoLeft.setVisibility(View.GONE);
            } else {
                moneyViewHolder.jiaoLeft.setVisibility(View.VISIBLE);
                moneyViewHolder.jiaoLeft.setText(card.tens + "角");
            }

            if (card.ones == 0) {
                moneyViewHolder.fenLeft.setVisibility(View.GONE);
            } else {
                moneyViewHolder.fenLeft.setVisibility(View.VISIBLE);
                moneyViewHolder.fenLeft.setText(card.ones + "分");
            }

            // All three inputs and labels are first made visible, then hidden for each zero part.
            // Without this reset, a recycled row that hid an input for an earlier card would keep
            // it hidden.
            moneyViewHolder.yuanInput.setVisibility(View.VISIBLE);
            moneyViewHolder.yuanLabel.setVisibility(View.VISIBLE);
            moneyViewHolder.jiaoInput.setVisibility(View.VISIBLE);
            moneyViewHolder.jiaoLabel.setVisibility(View.VISIBLE);
            moneyViewHolder.fenInput.setVisibility(View.VISIBLE);
            moneyViewHolder.fenLabel.setVisibility(View.VISIBLE);
            if (card.rightHundreds == 0) {
                moneyViewHolder.yuanInput.setVisibility(View.GONE);
                moneyViewHolder.yuanLabel.setVisibility(View.GONE);
            }

            if (card.rightTens == 0) {
                moneyViewHolder.jiaoInput.setVisibility(View.GONE);
                moneyViewHolder.jiaoLabel.setVisibility(View.GONE);
            }

            if (card.rightOnes == 0) {
                moneyViewHolder.fenInput.setVisibility(View.GONE);
                moneyViewHolder.fenLabel.setVisibility(View.GONE);
            }

            // Built from the non-zero right parts in 元, 角, 分 order. rightHundreds 3, rightTens 0
            // and rightOnes 5 give 3元5分, matching the inputs left visible above; all zero gives an
            // empty string.
            String rightAmount = "";
            if (card.rightHundreds != 0) {
                rightAmount += card.rightHundreds + "元";
            }

            if (card.rightTens != 0) {
                rightAmount += card.rightTens + "角";
            }

            if (card.rightOnes != 0) {
                rightAmount += card.rightOnes + "分";
            }
            moneyViewHolder.totalText.setText(rightAmount);

        } else {
            // 问题为第二种
            moneyViewHolder.rowLeft.setVisibility(View.GONE);
            moneyViewHolder.rowRight.setVisibility(View.VISIBLE);
            // Position i is zero-based and is labelled i + 1.
            moneyViewHolder.numberRight.setText("答" + (i+ 1));
            // The spinner is reset to position 3, so a recycled row does not keep another card's
            // choice.
            moneyViewHolder.choiceSpinner.setSelection(3);

            if (card.hundreds == 0) {
                moneyViewHolder.yuanRight.setVisibility(View.GONE);
            } else {
                moneyViewHolder.yuanRight.setVisibility(View.VISIBLE);
                moneyViewHolder.yuanRight.setText(card.hundreds + "元");
            }

            if (card.tens == 0) {
                moneyViewHolder.jiaoRight.setVisibility(View.GONE);
            } else {
                moneyViewHolder.jiaoRight.setVisibility(View.VISIBLE);
                moneyViewHolder.jiaoRight.setText(card.tens + "角");
            }

            if (card.ones == 0) {
                moneyViewHolder.fenRight.setVisibility(View.GONE);
            } else {
                moneyViewHolder.fenRight.setVisibility(View.VISIBLE);
                moneyViewHolder.fenRight.setText(card.ones + "分");
            }

            // Here the right-hand parts are fixed text with their unit suffix rather than inputs,
            // and each is hidden when zero.
            if (card.rightHundreds == 0) {
                moneyViewHolder.yuanRightLabel.setVisibility(View.GONE);
            } else {
                moneyViewHolder.yuanRightLabel.setVisibility(View.VISIBLE);
                moneyViewHolder.yuanRightLabel.setText(card.rightHundreds + "元");
            }

            if (card.rightTens == 0) {
                moneyViewHolder.jiaoRightLabel.setVisibility(View.GONE);
            } else {
                moneyViewHolder.jiaoRightLabel.setVisibility(View.VISIBLE);
                moneyViewHolder.jiaoRightLabel.setText(card.rightTens + "角");
            }

            if (card.rightOnes == 0) {
                moneyViewHolder.fenRightLabel.setVisibility(View.GONE);
            } else {
                moneyViewHolder.fenRightLabel.setVisibility(View.VISIBLE);
                moneyViewHolder.fenRightLabel.setText(card.rightOnes + "分");
            }

            moneyViewHolder.choiceSpinner.setSelection(3);
            // The card's operator is written as plain text into answerText.
            moneyViewHolder.answerText.setText(card.operator);
        }

    }


    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // A NO_POSITION result from getChildAdapterPosition is passed on unchanged.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The equation argument is always an empty string.
            itemClickListener.onItemClick(idx, v, "");
        }
    }

    // 设置点击事件
    public void setOnItemClickListener ( ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 声明接口回调
    public interface ItemClickListener {
        void onItemClick ( int idx, View view, String equation);
    }
}
