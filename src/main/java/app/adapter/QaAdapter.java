/*
 * Shows Record entries as collapsible question-and-answer rows from item_qa_result. The subtitle
 * is the question; the title and note sit in an answer panel that every bind closes and a tap on
 * the question text opens. Taps elsewhere on the row go through the shared onClick path to the
 * optional listener with empty content.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.model.Record;

public class QaAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = QaAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<Record> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public QaAdapter(Context context, ArrayList<Record> items) {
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
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QaViewHolder viewHolder = (QaViewHolder) holder;
        Record record = mItems.get(position);
        // The label is "问" plus the 1-based position, so position 0 shows "问1".
        viewHolder.indexText.setText("问" + (position + 1));
        viewHolder.questionText.setText(record.subtitle);
        // Tapping the question reveals the answer.
        viewHolder.questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.answerLayout.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.answerTitleText.setText(record.title);
        // With string concatenation, a null note shows as "答：null".
        viewHolder.answerText.setText("答：" + record.note);
        // This runs at the end of every bind so a recycled holder that was expanded starts
        // collapsed. The listener set above only runs on later taps, so it cannot undo this.
        viewHolder.answerLayout.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder reads its ids from this layout.
        View view = mInflater.inflate(R.layout.item_qa_result, parent, false);
        view.setOnClickListener(this);
        return new QaViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // An unbound view gives RecyclerView.NO_POSITION (-1), passed on as is.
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

    public static class QaViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView questionText;
        public LinearLayout answerLayout;
        public TextView answerTitleText;
        public TextView answerText;

        /**
         * indexText comes from index_text_qa and answerLayout is the view with id answer_input.
         */
        public QaViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text_qa);
            questionText = itemView.findViewById(R.id.title_text);
            answerLayout = itemView.findViewById(R.id.answer_input);
            TextView indexLabel = itemView.findViewById(R.id.index_text);
            answerTitleText = itemView.findViewById(R.id.answer_title_text);
            answerText = itemView.findViewById(R.id.answer_note_text);
        }
    }
}
