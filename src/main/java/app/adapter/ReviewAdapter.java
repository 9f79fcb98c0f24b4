/*
 * Binds Problem objects into item_multi_addition_result rows, the same layout ExerciseAdapter
 * inflates. It writes index, text, answer, level and timeLimit into text views, and stage decides
 * which of three terms is entered through an input. ReviewViewHolder holds views found once and
 * reused, so each bind restores all six visibilities before hiding any. A row tap reaches onClick,
 * which finds the position through the RecyclerView kept from onAttachedToRecyclerView and passes
 * it, with empty content, to the optional listener.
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
import app.model.Problem;

public class ReviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ReviewAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<Problem> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public ReviewAdapter(Context context, ArrayList<Problem> items) {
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
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        Problem item = mItems.get(position);
        // Position 0 shows "答1", and the label follows the position on every rebind.
        viewHolder.indexText.setText("答" + (position + 1));
        // The fields are written as decimal strings before visibility is decided. firstText holds
        // index, secondText answer, thirdText level and fourthText timeLimit, so hidden texts keep
        // their numbers.
        viewHolder.firstText.setText(String.valueOf(item.index));
        viewHolder.operandText.setText(item.text);
        viewHolder.secondText.setText(String.valueOf(item.answer));
        viewHolder.equalsText.setText("=");
        viewHolder.thirdText.setText(String.valueOf(item.level));
        viewHolder.fourthText.setText(String.valueOf(item.timeLimit));
        // Only the term selected by stage is answered through an input; the others are shown as text.
        viewHolder.firstText.setVisibility(View.VISIBLE);
        viewHolder.secondText.setVisibility(View.VISIBLE);
        viewHolder.thirdText.setVisibility(View.VISIBLE);
        viewHolder.firstInput.setVisibility(View.VISIBLE);
        viewHolder.secondInput.setVisibility(View.VISIBLE);
        viewHolder.thirdInput.setVisibility(View.VISIBLE);
        // Stage 0 makes the first term an input and stage 1 the second. Every other value, such as
        // 2, 4 or -1, falls through to the else branch and makes the third term an input.
        if (item.stage == 0) {
            viewHolder.firstText.setVisibility(View.GONE);
            viewHolder.secondInput.setVisibility(View.GONE);
            viewHolder.thirdInput.setVisibility(View.GONE);
        } else if (item.stage == 1) {
            viewHolder.secondText.setVisibility(View.GONE);
            viewHolder.firstInput.setVisibility(View.GONE);
            viewHolder.thirdInput.setVisibility(View.GONE);
        } else {
            viewHolder.thirdText.setVisibility(View.GONE);
            viewHolder.firstInput.setVisibility(View.GONE);
            viewHolder.secondInput.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without attaching lets the RecyclerView add the row itself. The holder's ids
        // must exist in this layout.
        View view = mInflater.inflate(R.layout.item_multi_addition_result, parent, false);
        view.setOnClickListener(this);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // An unbound view gives RecyclerView.NO_POSITION (-1), which is handed on unchanged.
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

    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView operandText;
        public TextView equalsText;
        public TextView fourthText;
        public EditText firstInput;
        public EditText secondInput;
        public EditText thirdInput;

        /**
         * fourthText, which receives timeLimit, is the view with id content_text. The inputs come
         * from first_input, second_input and third_input.
         */
        public ReviewViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            firstText = itemView.findViewById(R.id.first_text);
            secondText = itemView.findViewById(R.id.second_text);
            thirdText = itemView.findViewById(R.id.third_text);
            operandText = itemView.findViewById(R.id.operand_text);
            equalsText = itemView.findViewById(R.id.equals_text);
            firstInput = itemView.findViewById(R.id.first_input);
            secondInput = itemView.findViewById(R.id.second_input);
            thirdInput = itemView.findViewById(R.id.third_input);
            fourthText = itemView.findViewById(R.id.content_text);
        }
    }
}
