/*
 * Shows TimeCompareEquation cards in a RecyclerView, using one mixed_item layout that holds two
 * alternative rows. onBindViewHolder picks the row from card.type. Type 0 fills the left row with
 * the non-zero parts and their input boxes, and every other type fills the right row with the
 * parts, a spinner and the card's operator. Each part view is hidden when its amount is zero. Taps
 * go through onClick, which needs the RecyclerView stored on attach, to the registered
 * ItemClickListener.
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
import app.exercise.TimeComparePage;

import java.util.ArrayList;

public class MixedAnswerAdapter extends RecyclerView.Adapter<MixedAnswerAdapter.MixedViewHolder> implements View.OnClickListener {
    public static final String TAG = MixedAnswerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<TimeComparePage.TimeCompareEquation> items;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for onClick, which converts a tapped row into its position; it is null before the
        // adapter is attached.
        this.recyclerView = recyclerView;
    }

    /**
     * Holds both rows' views at once, because a single layout carries both patterns and binding
     * decides which row is visible.
     */
    public static class MixedViewHolder extends RecyclerView.ViewHolder {
        // pattern one
        public LinearLayout leftRow;
        public TextView numberText;

        public TextView leftFirstText;
        public TextView rightFirstText;
        public TextView leftSecondUnit;
        public TextView rightSecondUnit;

        public EditText leftSecondInput;

        public EditText rightSecondInput;

        public TextView sumText;


        // pattern two
        public LinearLayout rightRow;
        public TextView numberRight;

        public TextView leftFirstRight;
        public TextView rightFirstRight;

        public TextView leftSecondRight;
        public TextView rightSecondRight;

        public Spinner choiceSpinner;

        public TextView sumRight;


        public MixedViewHolder(View itemView) {
            super(itemView);

            // pattern one
            leftRow = itemView.findViewById(R.id.row_left);
            numberText = itemView.findViewById(R.id.timeRight_type0);

            leftFirstText = itemView.findViewById(R.id.left_yuan_left);
            rightFirstText = itemView.findViewById(R.id.left_jiao_left);
            leftSecondUnit = itemView.findViewById(R.id.left_yuan_label);
            rightSecondUnit = itemView.findViewById(R.id.left_jiao_label);

            leftSecondInput = itemView.findViewById(R.id.numRight1_type0);
            rightSecondInput = itemView.findViewById(R.id.numRight2_type0);

            sumText = itemView.findViewById(R.id.timeRight_right_type0);


            // pattern two
            rightRow = itemView.findViewById(R.id.row_right);
            numberRight = itemView.findViewById(R.id.wrong);

            leftFirstRight = itemView.findViewById(R.id.right_yuan_left);
            rightFirstRight = itemView.findViewById(R.id.right_jiao_left);

            choiceSpinner = itemView.findViewById(R.id.spinner_compare);

            leftSecondRight = itemView.findViewById(R.id.right_yuan_label);
            rightSecondRight = itemView.findViewById(R.id.right_jiao_label);

            sumRight = itemView.findViewById(R.id.wrong_right);
        }
    }

    public MixedAnswerAdapter(Context context, ArrayList<TimeComparePage.TimeCompareEquation> items) {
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
    public MixedAnswerAdapter.MixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both card types share this one layout, so a holder recycled from a card of one type may
        // be bound to a card of the other.
        View view = this.inflater.inflate(R.layout.mixed_item, parent, false);
        view.setOnClickListener(this);

        return new MixedAnswerAdapter.MixedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MixedAnswerAdapter.MixedViewHolder mixedViewHolder, int i) {
        TimeComparePage.TimeCompareEquation card = this.items.get(i);

        // Both rows' visibility is set on every bind, in either branch, so a holder reused from
        // the other type does not keep the wrong row showing.
        if (card.type == 0) {
            mixedViewHolder.rightRow.setVisibility(View.GONE);
            mixedViewHolder.leftRow.setVisibility(View.VISIBLE);
            // Position i is zero-based, so position 2 shows the prefix followed by 3.
            mixedViewHolder.numberText.setText("答" + (i+ 1));

            // sumText gets the toString of each non-zero second part in left-then-right order. If
            // leftSecond is 0 and rightSecond is not, it holds only rightSecond's text, and if
            // both are 0 it is empty.
            String left = "";
            left += card.leftSecond.amount == 0? "" : card.leftSecond.toString();
            left += card.rightSecond.amount == 0? "" : card.rightSecond.toString();
            mixedViewHolder.sumText.setText(left);

            // Each part view is hidden for a zero amount and otherwise shown and filled. The else
            // branch must set VISIBLE again, because an earlier bind of this holder may have
            // hidden it.
            if (card.leftFirst.amount == 0) {
                mixedViewHolder.leftFirstText.setVisibility(View.GONE);
            } else {
                mixedViewHolder.leftFirstText.setVisibility(View.VISIBLE);
                mixedViewHolder.leftFirstText.setText(card.leftFirst.toString());
            }

            if (card.rightFirst.amount == 0) {
                mixedViewHolder.rightFirstText.setVisibility(View.GONE);
            } else {
                mixedViewHolder.rightFirstText.setVisibility(View.VISIBLE);
                mixedViewHolder.rightFirstText.setText(card.rightFirst.toString());
            }

            // An input and its label appear only for a non-zero second part. The label uses
            // unitName, not toString, because the input sits beside it.
            if (card.leftSecond.amount == 0) {
                mixedViewHolder.leftSecondInput.setVisibility(View.GONE);
                mixedViewHolder.leftSecondUnit.setVisibility(View.GONE);
            } else {
                mixedViewHolder.leftSecondInput.setVisibility(View.VISIBLE);
                mixedViewHolder.leftSecondUnit.setVisibility(View.VISIBLE);
                mixedViewHolder.leftSecondUnit.setText(card.leftSecond.unitName());
            }

            if (card.rightSecond.amount == 0) {
                mixedViewHolder.rightSecondInput.setVisibility(View.GONE);
                mixedViewHolder.rightSecondUnit.setVisibility(View.GONE);
            } else {
                mixedViewHolder.rightSecondInput.setVisibility(View.VISIBLE);
                mixedViewHolder.rightSecondUnit.setVisibility(View.VISIBLE);
                mixedViewHolder.rightSecondUnit.setText(card.rightSecond.unitName());
            }
        } else {
            // 问题为第二种
            mixedViewHolder.leftRow.setVisibility(View.GONE);
            // Every type other than 0 lands in this branch, not only type 1.
            mixedViewHolder.rightRow.setVisibility(View.VISIBLE);

            mixedViewHolder.numberRight.setText("答" + (i+ 1));
            // Here the operator goes into the sum view as text, whereas type 0 puts the combined
            // second parts there.
            mixedViewHolder.sumRight.setText(card.operator);

            // The spinner is reset to position 3 on every bind, so a recycled row does not keep a
            // choice made on another card.
            mixedViewHolder.choiceSpinner.setSelection(3);

            if (card.leftFirst.amount == 0) {
                mixedViewHolder.leftFirstRight.setVisibility(View.GONE);
            } else {
                mixedViewHolder.leftFirstRight.setVisibility(View.VISIBLE);
                mixedViewHolder.leftFirstRight.setText(card.leftFirst.toString());
            }

            if (card.rightFirst.amount == 0) {
                mixedViewHolder.rightFirstRight.setVisibility(View.GONE);
            } else {
                mixedViewHolder.rightFirstRight.setVisibility(View.VISIBLE);
                mixedViewHolder.rightFirstRight.setText(card.rightFirst.toString());
            }

            // Unlike the type 0 row, the second parts here are written with toString instead of
            // unitName, and there is no input to show or hide beside them.
            if (card.leftSecond.amount == 0) {
                mixedViewHolder.leftSecondRight.setVisibility(View.GONE);
            } else {
                mixedViewHolder.leftSecondRight.setVisibility(View.VISIBLE);
                mixedViewHolder.leftSecondRight.setText(card.leftSecond.toString());
            }

            if (card.rightSecond.amount == 0) {
                mixedViewHolder.rightSecondRight.setVisibility(View.GONE);
            } else {
                mixedViewHolder.rightSecondRight.setVisibility(View.VISIBLE);
                mixedViewHolder.rightSecondRight.setText(card.rightSecond.toString());
            }
        }

    }


    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // A NO_POSITION result from getChildAdapterPosition is forwarded as is.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The third argument is always an empty string.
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
