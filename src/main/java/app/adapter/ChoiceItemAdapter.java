/*
 * Presents MulDivPracticeFragment.MulDivEquation items in a RecyclerView using the
 * item_multiply_divide_result row layout and forwards taps on rows to a registered listener. Each
 * new row is inflated once, wrapped in a ChoiceItemViewHolder that caches its views, and given the
 * adapter as its click listener. Binding copies the question and answer text of the equation at
 * that position into the row and decides whether the remainder row shows. onClick resolves the
 * tapped view to a position through the RecyclerView captured on attach and passes it on.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.exercise.MulDivPracticeFragment;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ChoiceItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final String TAG = ChoiceItemAdapter.class.getSimpleName();

    /**
     * Shared by reference with whoever built the adapter, so the row count is always the list's
     * current size.
     */
    public ArrayList<MulDivPracticeFragment.MulDivEquation> items;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    public RecyclerView recyclerView;

    public ChoiceItemAdapter(Context context, ArrayList<MulDivPracticeFragment.MulDivEquation> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_multiply_divide_result, parent, false);
        view.setOnClickListener(this);
        return new ChoiceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceItemViewHolder viewHolder = (ChoiceItemViewHolder) holder;
        MulDivPracticeFragment.MulDivEquation equation = items.get(position);
        // The label is the one-based position after 答, so the third row, at position 2, reads 答3.
        viewHolder.numberLabel.setText("答"+(position+1));
        viewHolder.questionLabel.setText(equation.questionText);
        viewHolder.answerLabel.setText(equation.answerText);

        // Hides the remainder row for MCL mode and for DIV with no remainder. Other modes leave it
        // visible.
        viewHolder.remainderRow.setVisibility(View.VISIBLE);
        // The VISIBLE call above must come before this test because a recycled holder may still
        // carry GONE from an earlier MCL row or a DIV row with no remainder. For example, a DIV
        // row with difficulty 2 relies on that reset to show its remainder row.
        if(equation.mode==Catalog.Operation.MCL||(equation.mode==Catalog.Operation.DIV&&equation.difficulty==0)){
            viewHolder.remainderRow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Remembers the RecyclerView so clicked views can be mapped to positions
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public void onClick(View view) {
        // recyclerView is only set in onAttachedToRecyclerView, so a click before that has no view to look up.
        int position = recyclerView.getChildAdapterPosition(view);
        // Logged at error level on every tap, whether or not a listener is set.
        Log.e(TAG, "onClick: " + position);
        if (onItemClickListener != null) {
            // Listeners receive an empty string as the third argument on every call.
            onItemClickListener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view, String s);

    }

    /**
     * Holds one row's number, question and answer labels and its remainder row.
     */
    public static class ChoiceItemViewHolder extends RecyclerView.ViewHolder {
        public TextView numberLabel, questionLabel,answerLabel;
        public LinearLayout remainderRow;

        public ChoiceItemViewHolder(View itemView) {
            super(itemView);
            numberLabel = itemView.findViewById(R.id.index_text);
            questionLabel = itemView.findViewById(R.id.question_label);
            answerLabel = itemView.findViewById(R.id.content_text);

            EditText answerInput = itemView.findViewById(R.id.answer_input);
            EditText remainderInput = itemView.findViewById(R.id.answer_2);
            remainderRow = itemView.findViewById(R.id.answer_2_layout);
        }
    }
}
