/*
 * Shows a list of CompareQuestion items in a RecyclerView, one grid_item_answer row per item, and
 * reports row taps to an optional listener. The constructor fixes the data list and a mode.
 * onCreateViewHolder inflates rows and makes the adapter itself each row's click handler, and
 * onBindViewHolder fills the row. onClick maps the tapped row back to its adapter position through
 * the RecyclerView captured in onAttachedToRecyclerView. Mode 0 shows the two compared values with
 * a blank middle cell; any other mode hides them and shows only the operator.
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
import app.exercise.CompareTenThousandFragment.CompareQuestion;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = AnswerAdapter.class.getSimpleName();
    /**
     * Backing list, held by reference; getItemCount and onBindViewHolder read it directly, so the
     * owner must call a notify method for changes to appear.
     */
    public ArrayList<CompareQuestion> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Set in onAttachedToRecyclerView; onClick needs it to turn a tapped view into an adapter
     * position.
     */
    public RecyclerView recyclerView;
    /**
     * Display mode fixed at construction: 0 selects the question layout and every other value the
     * answer layout; it is read on each bind.
     */
    public int mode = 0;

    public AnswerAdapter(Context context, ArrayList<CompareQuestion> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView bodyText;

        public AnswerHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            bodyText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while passing parent still
        // lets the row XML's layout params apply.
        View view = inflater.inflate(R.layout.grid_item_answer, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new AnswerHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerHolder answerHolder = (AnswerHolder) holder;
        CompareQuestion item = items.get(position);

        // All three texts are filled before the mode branch, so each bind overwrites whatever a
        // recycled holder showed.
        answerHolder.titleText.setText(item.leftDisplay);
        answerHolder.subtitleText.setText(item.rightDisplay);
        answerHolder.bodyText.setText(item.operator);
        // Numbering is 1-based: position 0 shows "1)".
        answerHolder.indexText.setText((position + 1) + ")");

        // Visibility and background are set in both branches because holders are reused across
        // rows. Mode 0 clears the operator just written, which leaves an empty cell with the title
        // background.
        if (mode == 0) {
            answerHolder.titleText.setVisibility(View.VISIBLE);
            answerHolder.subtitleText.setVisibility(View.VISIBLE);
            answerHolder.bodyText.setText("");
            answerHolder.bodyText.setBackgroundResource(R.drawable.bg_summary_item_title);
        } else {
            answerHolder.titleText.setVisibility(View.GONE);
            answerHolder.subtitleText.setVisibility(View.GONE);
            answerHolder.bodyText.setText(item.operator);
            answerHolder.bodyText.setBackgroundResource(R.drawable.bg_red_page);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Returns RecyclerView.NO_POSITION (-1) when the view is not a current adapter child, and
        // that value reaches the listener unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            // The info argument is always an empty string from this adapter.
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row tap callback; position is the adapter index and itemView the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, View itemView, String info);
    }
}
