/*
 * Shows DoubleHalfEquation items as rows in a RecyclerView, where the item's side decides which
 * value is printed and which is left as an input. onBindViewHolder fills both values and the
 * connector, then makes all four value and input views visible. It then hides the value on the
 * chosen side and the input on the opposite side, and writes the hidden value into resultText.
 * onClick relies on the RecyclerView saved on attach to report the tapped position to the
 * ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import com.quateno.primarymath.R;
import app.exercise.DoubleHalfPage;

import java.util.ArrayList;

public class SideAnswerAdapter extends RecyclerView.Adapter<SideAnswerAdapter.SideViewHolder> implements View.OnClickListener {

    public static final String TAG = SideAnswerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<DoubleHalfPage.DoubleHalfEquation> items;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Null until the adapter is attached; onClick needs it.
        this.recyclerView = recyclerView;
    }

    public static class SideViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public TextView leftValue;
        public EditText leftInput;
        public TextView leftLabel;

        public TextView rightValue;
        public EditText rightInput;

        public TextView resultText;

        public SideViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.right);

            this.leftValue = itemView.findViewById(R.id.left_result_textview);
            this.leftInput = itemView.findViewById(R.id.left_input);
            this.leftLabel = itemView.findViewById(R.id.left_value_label);

            this.rightValue = itemView.findViewById(R.id.right_value_textview);
            this.rightInput = itemView.findViewById(R.id.users_answer);

            this.resultText = itemView.findViewById(R.id.right_answer);
        }
    }

    public SideAnswerAdapter(Context context, ArrayList<DoubleHalfPage.DoubleHalfEquation> items) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so the caller must notify the adapter after changing it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public SideAnswerAdapter.SideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.double_half_item, parent, false);
        view.setOnClickListener(this);

        return new SideAnswerAdapter.SideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SideAnswerAdapter.SideViewHolder sideViewHolder, int i) {
        DoubleHalfPage.DoubleHalfEquation equation = this.items.get(i);

        sideViewHolder.numberText.setText("答" + (i + 1));
        sideViewHolder.leftValue.setText(String.valueOf(equation.firstValue));
        // The connector text goes into the label between the two values.
        sideViewHolder.leftLabel.setText(equation.connector);
        sideViewHolder.rightValue.setText(String.valueOf(equation.secondValue));

        // Visibility is reset first, because a recycled holder may still have views hidden for an
        // item with the other side.
        sideViewHolder.leftValue.setVisibility(View.VISIBLE);
        sideViewHolder.leftInput.setVisibility(View.VISIBLE);
        sideViewHolder.rightValue.setVisibility(View.VISIBLE);
        sideViewHolder.rightInput.setVisibility(View.VISIBLE);
        // LEFT example: firstValue 6 and secondValue 12 hide the 6 and the right input, leave the
        // left input and 12 showing, and put 6 in resultText.
        if (equation.side == Catalog.Side.LEFT) {
            sideViewHolder.leftValue.setVisibility(View.GONE);
            sideViewHolder.rightInput.setVisibility(View.GONE);
            sideViewHolder.resultText.setText(String.valueOf(equation.firstValue));
        }

        // RIGHT mirrors LEFT, hiding secondValue and the left input. For any other side value both
        // checks fail, all four views stay visible, and resultText is not set.
        if (equation.side == Catalog.Side.RIGHT) {
            sideViewHolder.leftInput.setVisibility(View.GONE);
            sideViewHolder.rightValue.setVisibility(View.GONE);
            sideViewHolder.resultText.setText(String.valueOf(equation.secondValue));
        }
    }


    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // A NO_POSITION result is passed on as is.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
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
