/*
 * Lists DivisionItem entries as numbered rows, reusing the grid_item_expression layout, and
 * toggles between showing each expression and showing its answer. onBindViewHolder fills both
 * texts and the 1-based index; mode 0 then shows the expression, while any other mode shows the
 * answer. Row clicks are handled by the adapter itself: onClick looks up the adapter position
 * through the RecyclerView stored on attachment and passes it to the listener if one is set.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.DivisionQuizPage.DivisionItem;

import java.util.ArrayList;

public class SummaryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = SummaryAdapter.class.getSimpleName();
    public ArrayList<DivisionItem> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    /**
     * Decides which of the two texts is visible; read on each bind.
     */
    public int mode = 0;

    public SummaryAdapter(Context context, ArrayList<DivisionItem> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class SummaryHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView valueText;
        public TextView indexText;

        public SummaryHolder(View itemView) {
            super(itemView);
            // The ids are the same as in ExpressionAdapter's holder because both adapters inflate
            // the same layout.
            titleText = itemView.findViewById(R.id.key_text);
            valueText = itemView.findViewById(R.id.value_text);
            indexText = itemView.findViewById(R.id.index_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_expression, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new SummaryHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryHolder summaryHolder = (SummaryHolder) holder;
        DivisionItem item = items.get(position);

        summaryHolder.titleText.setText(item.expression);
        summaryHolder.valueText.setText(String.valueOf(item.answerText));
        // 1-based label: position 9 shows "10)".
        summaryHolder.indexText.setText((position + 1) + ")");

        // Both branches set both visibilities, so recycled rows always match the current mode.
        if (mode == 0) {
            summaryHolder.titleText.setVisibility(View.VISIBLE);
            summaryHolder.valueText.setVisibility(View.GONE);
        } else {
            summaryHolder.titleText.setVisibility(View.GONE);
            summaryHolder.valueText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the count each time it is requested.
        Log.e(TAG, "getItemCount = " + items.size());
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Returns -1 (NO_POSITION) if the view is not bound, and that value goes to the listener
        // unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Info is always empty from this adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, View itemView, String info);
    }
}
