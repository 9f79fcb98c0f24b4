/*
 * Lists GeneralEquation items as numbered grid_item_expression rows that show either the
 * expression or its result, depending on mode. onBindViewHolder writes both the key text, which is
 * the equation's toString followed by "=", and the value text, which is the result amount with the
 * remainder appended when nonzero. Mode then decides which text is visible: 0 shows the expression
 * and any other value the result. Taps are resolved to adapter positions through the RecyclerView
 * saved in onAttachedToRecyclerView and passed to the optional listener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.equation.GeneralEquation;
import app.R;

import java.util.ArrayList;

public class ExpressionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ExpressionAdapter.class.getSimpleName();
    public ArrayList<GeneralEquation> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Read on every bind, so rows already on screen need a rebind for a changed value to show.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public ExpressionAdapter(Context context, ArrayList<GeneralEquation> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class ExpressionHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView keyText;
        public TextView valueText;

        public ExpressionHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            keyText = itemView.findViewById(R.id.key_text);
            valueText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_expression, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new ExpressionHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpressionHolder expressionHolder = (ExpressionHolder) holder;
        GeneralEquation item = items.get(position);

        expressionHolder.keyText.setText(item.toString() + "=");
        // A remainder of 0 shows only the result, so result 7 gives "7"; a remainder of 2 gives
        // "7...2".
        expressionHolder.valueText.setText(item.result.amount + (item.remainder.amount == 0 ? "" : "..." + item.remainder.amount));
        // 1-based label: position 4 shows "5)".
        expressionHolder.indexText.setText((position + 1) + ")");

        // Both texts are always filled and only their visibility changes, so a recycled holder
        // never shows stale content in either mode.
        if (mode == 0) {
            expressionHolder.keyText.setVisibility(View.VISIBLE);
            expressionHolder.valueText.setVisibility(View.GONE);
        } else {
            expressionHolder.keyText.setVisibility(View.GONE);
            expressionHolder.valueText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Gives -1 (NO_POSITION) if the view is not an attached child; the listener receives it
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
     * Tap callback; info is always empty from this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View itemView, String info);
    }
}
