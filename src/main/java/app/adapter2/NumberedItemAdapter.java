/*
 * Lists Problem objects as numbered cards that can show two views of the same item. Binding writes
 * index, text and answer into an equation row and builds a range string from level and difficulty.
 * displayMode 0 shows the row without its result; any other value shows just the range. Row taps
 * are mapped back to a position through the RecyclerView captured on attach and passed to the
 * listener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.Problem;

import java.util.ArrayList;

public class NumberedItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = NumberedItemAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public NumberedItemClickListener listener;
    public RecyclerView recyclerView;
    /**
     * The caller's list, used directly; getItemCount follows its size.
     */
    public ArrayList<Problem> items;
    public int displayMode = 0;

    public NumberedItemAdapter(Context context, ArrayList<Problem> problems, int displayMode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = problems;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.card_numbered_item;
        View view = inflater.inflate(resource, parent, false);
        view.setOnClickListener(this);
        return new NumberedItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NumberedItemHolder viewHolder = (NumberedItemHolder) holder;
        Problem model = items.get(position);
        // 1-based label: position 9 shows "10)".
        viewHolder.indexLabel.setText((position+1) + ")");
        viewHolder.leftValue.setText(String.valueOf(model.index));
        viewHolder.operatorLabel.setText(model.text);
        viewHolder.rightValue.setText(String.valueOf(model.answer));
        viewHolder.equalsLabel.setText("=");
        // level is written to resultValue, but both modes below hide that view.
        viewHolder.resultValue.setText(String.valueOf(model.level));
        // A difficulty of 0 means a single value, so level 3 shows "3"; otherwise both ends
        // appear, so level 3 and difficulty 8 show "3...8".
        if (model.difficulty == 0) {
            viewHolder.rangeLabel.setText(String.valueOf(model.level));
        } else {
            String range = model.level + "..." + model.difficulty;
            viewHolder.rangeLabel.setText(range);
        }

        // Every view's visibility is set in both branches, so a recycled holder never keeps the
        // other mode's layout.
        if(displayMode == 0) {
            viewHolder.leftValue.setVisibility(View.VISIBLE);
            viewHolder.operatorLabel.setVisibility(View.VISIBLE);
            viewHolder.rightValue.setVisibility(View.VISIBLE);
            viewHolder.equalsLabel.setVisibility(View.VISIBLE);
            viewHolder.resultValue.setVisibility(View.GONE);
            viewHolder.rangeLabel.setVisibility(View.GONE);
        } else {
            viewHolder.leftValue.setVisibility(View.GONE);
            viewHolder.operatorLabel.setVisibility(View.GONE);
            viewHolder.rightValue.setVisibility(View.GONE);
            viewHolder.equalsLabel.setVisibility(View.GONE);
            viewHolder.resultValue.setVisibility(View.GONE);
            viewHolder.rangeLabel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION is possible when the view no longer has an adapter position.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(final NumberedItemClickListener listener) {
        this.listener = listener;
    }

    public static class NumberedItemHolder extends RecyclerView.ViewHolder {

        public TextView indexLabel;
        public TextView leftValue;
        public TextView operatorLabel;
        public TextView rightValue;
        public TextView equalsLabel;
        public TextView resultValue;
        public TextView rangeLabel;

        /**
         * Resolves the child views once per holder; the ids are the same ones the colored-card
         * holders in this package use.
         */
        public NumberedItemHolder(View view) {
            super(view);
            indexLabel = view.findViewById(R.id.tx_index);
            leftValue = view.findViewById(R.id.tx_one);
            operatorLabel = view.findViewById(R.id.tx_equation);
            rightValue = view.findViewById(R.id.tx_two);
            equalsLabel = view.findViewById(R.id.tx_etc);
            resultValue = view.findViewById(R.id.tx_three);
            rangeLabel = view.findViewById(R.id.tx_answer);
        }
    }

    /**
     * Implemented by callers to react to a tapped row; the tag is always empty.
     */
    public interface NumberedItemClickListener {
        void onItemClick(int position, View view, String tag);
    }
}
