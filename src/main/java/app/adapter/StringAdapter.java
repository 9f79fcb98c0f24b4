/*
 * Lists plain strings in item_edittext_result rows, each with a numbered label and the string
 * itself. Unlike the other adapters, onClick passes the clicked row's string as content. It finds
 * the row through the RecyclerView saved on attach and uses that position to index the list, which
 * is kept by reference.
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

public class StringAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = StringAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<String> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public StringAdapter(Context context, ArrayList<String> items) {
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
        // onClick needs this reference, so clicks can only be resolved after attachment.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder viewHolder = (StringViewHolder) holder;
        // String.valueOf turns a null entry into the text "null", so a null in the list does not
        // throw here.
        viewHolder.contentText.setText(String.valueOf(mItems.get(position)));
        // The label is 1-based: position 3 shows "答4".
        viewHolder.indexText.setText("答" + (position + 1));
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_edittext_result, parent, false);
        // The listener is attached once per inflated view. The position is resolved when the click
        // happens, so recycled views still report the right row.
        view.setOnClickListener(this);
        return new StringViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        int position = mRecyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (mListener != null) {
            // The position is used directly as an index into mItems, so it must belong to a bound
            // row. A -1 from an unbound view would make get throw IndexOutOfBoundsException.
            mListener.onItemClick(position, view, mItems.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String content);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView contentText;

        public StringViewHolder(View itemView) {
            super(itemView);
            // The label goes into ruler_result and the string into ruler_result_source.
            indexText = itemView.findViewById(R.id.ruler_result);
            contentText = itemView.findViewById(R.id.ruler_result_source);
            EditText answerInput = itemView.findViewById(R.id.item_spinner);
        }
    }
}
