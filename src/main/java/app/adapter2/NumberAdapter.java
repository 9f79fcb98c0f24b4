/*
 * Binds Equation items into equation_list_item rows. Each row shows a 1-based number and either
 * the equation text from toString or its result, chosen by mode. Rows share the adapter as click
 * listener. onClick turns the tapped view into a position through the RecyclerView kept from
 * onAttachedToRecyclerView, then calls the registered listener.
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

import app.equation.Utils.Equation;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class NumberAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = NumberAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    /**
     * Held by reference to the caller's list. Edits show up when rows are next bound.
     */
    public ArrayList<Equation> items;
    /**
     * 0 shows the equation, and any other value shows the result.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public NumberAdapter(Context context, ArrayList<Equation> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        Equation item = items.get(position);
        // Both texts are filled on every bind, so only visibility decides which one is seen. For
        // example, a result of 12 at position 0 gives index "1)" and value "12".
        vHolder.titleView.setText(item.toString());
        vHolder.valueView.setText(String.valueOf(item.result));
        vHolder.indexView.setText((position + 1) + ")");
        // Both views are set in each branch, so a reused holder can't keep the other mode's
        // visibility.
        if (mode == 0) {
            vHolder.titleView.setVisibility(View.VISIBLE);
            vHolder.valueView.setVisibility(View.GONE);
        } else {
            vHolder.titleView.setVisibility(View.GONE);
            vHolder.valueView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.equation_list_item, parent, false);
        // Every row shares this adapter as its click listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;
        public TextView indexView;

        public ViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.index);
            titleView = itemView.findViewById(R.id.equation);
            valueView = itemView.findViewById(R.id.value);
        }
    }

    @Override
    public void onClick(View v) {
        // Depends on recyclerView having been set on attach. NO_POSITION (-1) is passed on if the
        // view has no adapter position.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, v, "");
        }
    }

    /**
     * Null until setOnItemClickListener is called. Until then, clicks are only logged.
     */
    public NumberAdapter.OnItemClickListener listener;

    /**
     * 一个自定义的回调接口
     */
    public interface OnItemClickListener {
        /**
         * 当RecyclerView某个Item被点击的时候回调
         * @param position  item的索引
         * @param itemView  item的视图
         */
        void onItemClick(int position, View itemView, String flag);
    }

    /**
     * 设置Item的监听事件的接口
     * @param listener 监听事件的接口
     */
    public void setOnItemClickListener(NumberAdapter.OnItemClickListener listener){
        this.listener = listener;
    }
}
