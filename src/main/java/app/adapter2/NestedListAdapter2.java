/*
 * Displays MqProblem items as numbered grid_item_body rows, each with a title and an inner
 * vertical RecyclerView that lists the problem's questions through an AnswerListAdapter. Every
 * bind creates a new layout manager and inner adapter, so nothing from a recycled row's previous
 * problem stays in the inner list. The mode is passed down to the inner adapter and also decides
 * whether the title carries the question text (mode 0) or only the number. Outer row taps are
 * turned into positions via the RecyclerView saved on attachment and sent to the optional
 * listener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.WordProblemFragment.MqProblem;

import java.util.ArrayList;

public class NestedListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = NestedListAdapter2.class.getSimpleName();
    public ArrayList<MqProblem> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Needed at bind time to build the inner layout manager and adapter.
     */
    public Context context;
    public int mode = 0;
    public RecyclerView recyclerView;

    public NestedListAdapter2(Context context, ArrayList<MqProblem> items, int mode) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class NestedListHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView nestedList;

        public NestedListHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.key_text);
            nestedList = itemView.findViewById(R.id.nested_list);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the list size each time the count is requested.
        Log.e("MQAdapter", "list.size = " + items.size());
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_body, parent, false);
        view.setOnClickListener(this);
        return new NestedListHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NestedListHolder nestedListHolder = (NestedListHolder) holder;
        Log.e("MQAdapter", "onBindViewHolder position = " + position);
        MqProblem item = items.get(position);
        // Writes the full title first; the mode branch below writes it again and keeps the
        // question text only for mode 0. Position 2 with text "Q" gives "3、 Q".
        nestedListHolder.titleText.setText((position + 1) + "、 " + item.questionText);

        // A new manager on each bind, because a layout manager cannot be attached to two lists at
        // once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nestedListHolder.nestedList.setLayoutManager(linearLayoutManager);

        // The same mode reaches the inner list, so the inner rows switch together with the outer
        // title.
        AnswerListAdapter answerListAdapter = new AnswerListAdapter(context, item.questions, mode);
        nestedListHolder.nestedList.setAdapter(answerListAdapter);

        if (mode == 0) {
            nestedListHolder.titleText.setText((position + 1) + "、 " + item.questionText);
        } else {
            // Other modes keep only the number and separator, for example "3、 ".
            nestedListHolder.titleText.setText((position + 1) + "、 ");
        }

    }

    @Override
    public void onClick(View view) {
        // Returns -1 (NO_POSITION) when the view is no longer an adapter child, and that value is
        // forwarded unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView, String info);
    }
}
