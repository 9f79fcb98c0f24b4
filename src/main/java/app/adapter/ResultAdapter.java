/*
 * Lists Equation objects in item_matrix_result rows. Each row shows a numbered label, the
 * equation's toString text and its result field as a string. A tap on a row reaches onClick, which
 * looks up the position through the RecyclerView saved on attach and passes it to the optional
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
import app.equation.Utils.Equation;

public class ResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ResultAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<Equation> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public ResultAdapter(Context context, ArrayList<Equation> items) {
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
        // onClick depends on this reference, so the adapter must be attached before clicks can be
        // handled.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        Equation item = mItems.get(position);
        // The label is 1-based: position 2 shows "答3".
        viewHolder.indexText.setText("答" + (position + 1));
        // The row text comes entirely from Equation's toString. result goes through
        // String.valueOf, so a numeric 12 shows as "12".
        viewHolder.titleText.setText(item.toString());
        viewHolder.valueText.setText(String.valueOf(item.result));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_matrix_result, parent, false);
        // The listener is set once per view. The position is found at click time, so it follows
        // the row even after recycling.
        view.setOnClickListener(this);
        return new ResultViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // An unbound view yields RecyclerView.NO_POSITION (-1), passed on unchanged.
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

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView titleText;
        public TextView valueText;

        /**
         * titleText comes from title_text and valueText from content_text.
         */
        public ResultViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            titleText = itemView.findViewById(R.id.title_text);
            valueText = itemView.findViewById(R.id.content_text);
            EditText answerInput = itemView.findViewById(R.id.answer_input);
        }
    }
}
