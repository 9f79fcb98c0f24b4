/*
 * Binds a list of Record items into a RecyclerView, one answer_list_item row each, showing either
 * the question side or the answer side depending on mode. The adapter keeps the RecyclerView it is
 * attached to, so that its single click handler can turn a tapped row back into an adapter
 * position. It then passes that position to the registered OnItemClickListener.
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

import app.model.Record;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class AnswerListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = AnswerListAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied. Changes the caller makes to this list appear the next time a
     * row is bound.
     */
    public ArrayList<Record> items;
    /**
     * 0 shows the question text and the result box, and any other value shows the answer text
     * instead. It is read on every bind, so a change affects only rows bound afterwards.
     */
    public int mode = 0;
    /**
     * Set in onAttachedToRecyclerView and used by onClick. It stays null until the adapter is
     * attached.
     */
    public RecyclerView recyclerView;

    public AnswerListAdapter(Context context, ArrayList<Record> items, int mode) {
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
        Record item = items.get(position);
        Log.e("onBindViewHolder", "position = " + position);
        vHolder.questionView.setText((position + 1) + ") " + item.subtitle);
        // Joins the title's lines with commas. For example, position 2 with title "3+4\n5+6" and
        // note "7" gives "3) 3+4, 5+6  答：7".
        String result = (position + 1) + ") " + item.title.replace("\n", ", ") + "  答：" + item.note;
        vHolder.answerView.setText(result);

        // Each branch sets all three visibilities, so a recycled holder never keeps the previous
        // row's choice.
        if (mode == 0) {
            vHolder.questionView.setVisibility(View.VISIBLE);
            vHolder.answerView.setVisibility(View.GONE);
            vHolder.indexView.setVisibility(View.VISIBLE);
        } else {
            vHolder.questionView.setVisibility(View.GONE);
            vHolder.answerView.setVisibility(View.VISIBLE);
            vHolder.indexView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.answer_list_item, parent, false);
        // One listener, this adapter, serves every row. onClick works out which row was tapped.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;
        public TextView answerView;
        public View indexView;

        public ViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.equation);
            answerView = itemView.findViewById(R.id.value);
            indexView = itemView.findViewById(R.id.result_box);
        }
    }

    @Override
    public void onClick(View v) {
        // Gives RecyclerView.NO_POSITION (-1) when the view has no adapter position, and that
        // value is passed on unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // This adapter always passes an empty string as the flag.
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
