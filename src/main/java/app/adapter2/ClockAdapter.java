/*
 * Binds ClockItem entries into clock_list_item rows, each with a 1-based number, an analog
 * ClockView and a zero-padded HH:MM text. mode chooses which of the two forms is visible, and both
 * are filled on every bind. Taps on any row go to the adapter's own onClick, which uses the
 * attached RecyclerView to map the row to a position for the OnItemClickListener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.ClockExercise.ClockItem;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.ClockView;

import java.util.ArrayList;

public class ClockAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ClockAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    /**
     * Held by reference to the caller's list. getItemCount and onBindViewHolder read it directly.
     */
    public ArrayList<ClockItem> items;
    /**
     * 0 shows the clock face, and any other value shows the digital time text instead.
     */
    public int mode = 0;
    /**
     * Stored on attach. onClick needs it set before any row can be clicked.
     */
    public RecyclerView recyclerView;

    public ClockAdapter(Context context, ArrayList<ClockItem> items, int mode) {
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
        ClockItem item = items.get(position);
        // The clock face and the text are both filled even though only one is visible. A change of
        // mode therefore needs only a rebind, not new data.
        vHolder.clockView.setTime(item.hour, item.minute);
        // Pads single-digit values with a leading zero. Hour 7 and minute 5 give "07:05", while 12
        // and 30 stay "12:30".
        String hourString = (item.hour < 10) ? "0" + item.hour : item.hour + "";
        String minuteString = (item.minute < 10) ? "0" + item.minute : item.minute + "";
        vHolder.valueView.setText(hourString + ":" + minuteString);
        // The number is 1-based, so position 0 shows "1)".
        vHolder.indexView.setText((position + 1) + ")");
        // Both visibilities are set in each branch, so recycled holders don't keep a stale choice.
        if (mode == 0) {
            vHolder.clockLayout.setVisibility(View.VISIBLE);
            vHolder.valueView.setVisibility(View.GONE);
        } else {
            vHolder.clockLayout.setVisibility(View.GONE);
            vHolder.valueView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.clock_list_item, parent, false);
        // Every row shares this adapter as its click listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clockLayout;
        public ClockView clockView;
        public TextView valueView;
        public TextView indexView;

        public ViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.index);
            clockLayout = itemView.findViewById(R.id.equation);
            clockView = itemView.findViewById(R.id.clock_view);
            valueView = itemView.findViewById(R.id.value);
        }
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION (-1) is forwarded as is if the view has no adapter position.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // The flag argument is always empty from this adapter.
            listener.onItemClick(position, v, "");
        }
    }

    public OnItemClickListener listener;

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
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
