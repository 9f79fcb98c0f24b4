/*
 * Renders Problem objects as equation cards, using the same card layout and field mapping as
 * ColorCodedAdapter but with a two-way highlight. Binding writes index, text, answer and level
 * into the equation row and timeLimit into rangeLabel. displayMode 0 shows the row; anything else
 * shows only rangeLabel. In row mode a stage of 0 highlights the left value and every other stage
 * highlights the right value. Each row's click is resolved to a position through the RecyclerView
 * stored on attach and passed to the listener, if one is set.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.Problem;

import java.util.ArrayList;

public class ColoredItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ColoredItemAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public ColoredItemClickListener listener;
    public RecyclerView recyclerView;
    /**
     * Held by reference; getItemCount returns its size at call time.
     */
    public ArrayList<Problem> items;
    /**
     * 0 means the equation row is shown; any other value shows only the range label.
     */
    public int displayMode = 0;

    public ColoredItemAdapter(Context context, ArrayList<Problem> questions, int displayMode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = questions;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.card_colored_item;
        View view = inflater.inflate(resource, parent, false);
        // The adapter is the single click handler for all rows; the row is identified later in
        // onClick.
        view.setOnClickListener(this);
        return new ColoredItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColoredItemHolder viewHolder = (ColoredItemHolder) holder;
        Problem model = items.get(position);
        // Position 0 is labelled "1)".
        viewHolder.indexLabel.setText((position+1) + ")");
        viewHolder.leftValue.setText(String.valueOf(model.index));
        viewHolder.operatorLabel.setText(model.text);
        viewHolder.rightValue.setText(String.valueOf(model.answer));
        viewHolder.equalsLabel.setText("=");
        viewHolder.resultValue.setText(String.valueOf(model.level));
        viewHolder.rangeLabel.setText(String.valueOf(model.timeLimit));

        if(displayMode == 0) {
            viewHolder.leftValue.setVisibility(View.VISIBLE);
            viewHolder.operatorLabel.setVisibility(View.VISIBLE);
            viewHolder.rightValue.setVisibility(View.VISIBLE);
            viewHolder.equalsLabel.setVisibility(View.VISIBLE);
            viewHolder.resultValue.setVisibility(View.VISIBLE);
            viewHolder.rangeLabel.setVisibility(View.GONE);

            // The left and right cells go back to the normal text color with no background first,
            // so a recycled holder loses the highlight of its previous item.
            int sheetText = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.sheet_text);
            viewHolder.leftValue.setTextColor(sheetText);
            viewHolder.leftValue.setBackgroundResource(0);
            viewHolder.rightValue.setTextColor(sheetText);
            viewHolder.rightValue.setBackgroundResource(0);
            // Only stage 0 is tested; stage 1, 2 or a negative value all highlight the right
            // value, and the result cell is never colored.
            if (model.stage == 0) {
                viewHolder.leftValue.setTextColor(Color.WHITE);
                viewHolder.leftValue.setBackgroundResource(R.drawable.background_style_2);
            } else {
                viewHolder.rightValue.setTextColor(Color.WHITE);
                viewHolder.rightValue.setBackgroundResource(R.drawable.background_style_2);
            }
        } else {
            // The timeLimit text set above is the only value left visible here.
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
        // May be RecyclerView.NO_POSITION when the view is no longer bound to an adapter position.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // The tag is always empty.
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(final ColoredItemClickListener listener) {
        this.listener = listener;
    }

    public static class ColoredItemHolder extends RecyclerView.ViewHolder {

        public TextView indexLabel;
        public TextView leftValue;
        public TextView operatorLabel;
        public TextView rightValue;
        public TextView equalsLabel;
        public TextView resultValue;
        public TextView rangeLabel;

        /**
         * Binds each field to its child view once at creation; onBindViewHolder only updates them.
         */
        public ColoredItemHolder(View view) {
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

    public interface ColoredItemClickListener {
        void onItemClick(int position, View view, String tag);
    }
}
