/*
 * Shows a list of DivisionItem entries as rows of the item_division_result layout, each with a
 * numbered label, the item's expression and its answerText. The list is kept by reference, so its
 * owner changes it and notifies the adapter. A tap on a row goes to onClick, which turns the row
 * back into a position through the RecyclerView saved on attach and hands it to the optional
 * listener with empty content.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.exercise.DivisionQuizPage.DivisionItem;

public class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ChoiceAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<DivisionItem> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public ChoiceAdapter(Context context, ArrayList<DivisionItem> items) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick needs this reference to map a clicked view back to its adapter position, so
        // attachment must come before any click.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
        DivisionItem item = mItems.get(position);
        // The label is "答" followed by position + 1, so position 0 shows "答1" and position 9 shows
        // "答10".
        viewHolder.indexText.setText("答" + (position + 1));
        viewHolder.titleText.setText(item.expression);
        viewHolder.contentText.setText(item.answerText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_division_result, parent, false);
        // The listener is set once per inflated view, not on each bind. Because onClick looks up
        // the position at click time, a recycled view reports the row it currently shows.
        view.setOnClickListener(this);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // A view that is not bound to a position yields RecyclerView.NO_POSITION (-1), which is
        // passed on unchanged.
        int position = mRecyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (mListener != null) {
            mListener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String content);
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView titleText;
        public TextView contentText;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.result);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.answer_expected);
            EditText answerInput = itemView.findViewById(R.id.answer);
        }
    }
}
