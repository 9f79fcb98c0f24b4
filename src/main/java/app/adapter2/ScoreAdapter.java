/*
 * Binds Problem items into chinese_num_list_item rows. Mode 0 shows a problem's index, text,
 * answer, hint and level, with either the index or the answer highlighted according to the item's
 * stage. Any other mode shows only the row number and the time limit. Each row's clicks go to the
 * adapter, whose onClick relies on the RecyclerView stored on attach to find the position for the
 * OnItemClickListener.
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

import app.model.Problem;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ScoreAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public ArrayList<Problem> items;
    /**
     * 0 shows the problem details, and any other value shows only the time limit.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public ScoreAdapter(Context context, ArrayList<Problem> items, int mode) {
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
        Problem item = items.get(position);
        // numberView is the 1-based row number (position 0 gives "1)") and is never hidden.
        // indexView instead shows the item's own index.
        vHolder.numberView.setText((position + 1) + ")");
        // All seven fields are written on every bind, and mode only picks which ones are visible.
        vHolder.indexView.setText(String.valueOf(item.index));
        vHolder.textView.setText(item.text);
        vHolder.answerView.setText(String.valueOf(item.answer));
        vHolder.hintView.setText(item.hint);
        vHolder.levelView.setText(String.valueOf(item.level));
        vHolder.timeLimitView.setText(String.valueOf(item.timeLimit));


        if (mode == 0) {
            vHolder.indexView.setVisibility(View.VISIBLE);
            vHolder.textView.setVisibility(View.VISIBLE);
            vHolder.answerView.setVisibility(View.VISIBLE);
            vHolder.hintView.setVisibility(View.VISIBLE);
            vHolder.levelView.setVisibility(View.VISIBLE);
            vHolder.timeLimitView.setVisibility(View.GONE);

            // Resets both views to the sheet colour with no background (resource 0) before
            // highlighting. This stops a recycled holder from keeping the previous row's
            // highlight.
            int sheetText = ContextCompat.getColor(vHolder.itemView.getContext(), R.color.sheet_text);
            vHolder.indexView.setTextColor(sheetText);
            vHolder.indexView.setBackgroundResource(0);
            vHolder.answerView.setTextColor(sheetText);
            vHolder.answerView.setBackgroundResource(0);
            // Stage 0 highlights the index box, and any other stage highlights the answer. Both
            // use white text on index_box_style.
            if (item.stage == 0) {
                vHolder.indexView.setTextColor(Color.WHITE);
                vHolder.indexView.setBackgroundResource(R.drawable.index_box_style);
            } else {
                vHolder.answerView.setTextColor(Color.WHITE);
                vHolder.answerView.setBackgroundResource(R.drawable.index_box_style);
            }

        } else {
            // Colours are not reset in this branch, and every view they apply to is hidden in this
            // mode.
            vHolder.indexView.setVisibility(View.GONE);
            vHolder.textView.setVisibility(View.GONE);
            vHolder.answerView.setVisibility(View.GONE);
            vHolder.hintView.setVisibility(View.GONE);
            vHolder.levelView.setVisibility(View.GONE);
            vHolder.timeLimitView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chinese_num_list_item, parent, false);
        // Every row shares this adapter as its click listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView indexView;
        public TextView textView;
        public TextView answerView;
        public TextView hintView;
        public TextView levelView;
        public TextView timeLimitView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row number is looked up by R.id.index, while the item's own index uses
            // R.id.item_index.
            numberView = itemView.findViewById(R.id.index);
            indexView = itemView.findViewById(R.id.item_index);
            textView = itemView.findViewById(R.id.text_view);
            answerView = itemView.findViewById(R.id.text_answer);
            hintView = itemView.findViewById(R.id.hint);
            levelView = itemView.findViewById(R.id.difficulty);
            timeLimitView = itemView.findViewById(R.id.value);
        }
    }

    @Override
    public void onClick(View v) {
        // Needs recyclerView set by onAttachedToRecyclerView. A view with no adapter position
        // gives NO_POSITION (-1), which is forwarded unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // The flag argument is always an empty string from this adapter.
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
