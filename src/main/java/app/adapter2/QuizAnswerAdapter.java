/*
 * Shows Question items as grid_item_quiz_answer rows that switch between a question view and an
 * answer view by mode. Each bind writes the numbered question text and a numbered answer line
 * built from the answer and the unit. Mode 0 then shows the question and the answer container,
 * while any other mode shows only the answer line. The adapter is every row's click handler;
 * onClick maps the row to its position through the RecyclerView captured on attachment and
 * forwards it to the listener if one is set.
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
import app.exercise.DateQuestionPage.Question;

import java.util.ArrayList;

public class QuizAnswerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = QuizAnswerAdapter.class.getSimpleName();
    public ArrayList<Question> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public int mode = 0;

    public QuizAnswerAdapter(Context context, ArrayList<Question> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class QuizAnswerHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public TextView answerText;
        /**
         * Container that is visible only in mode 0, alongside the question text.
         */
        public View answerContainer;

        public QuizAnswerHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.key_text);
            answerText = itemView.findViewById(R.id.value_text);
            answerContainer = itemView.findViewById(R.id.container_answer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_quiz_answer, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new QuizAnswerHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizAnswerHolder quizAnswerHolder = (QuizAnswerHolder) holder;
        Question item = items.get(position);
        // Numbering is 1-based: position 0 with text "T" shows "1) T".
        quizAnswerHolder.questionText.setText((position + 1) + ") " + item.text);

        // Answer and unit are joined with no space: position 0, answer 12 and unit "cm" give "1)
        // ", then the fixed label, then "12cm".
        String answer = (position + 1) + ") 答：" + item.answer + item.unit;
        quizAnswerHolder.answerText.setText(answer);

        // All three views get explicit visibility on each bind because rows are recycled across
        // positions.
        if (mode == 0) {
            quizAnswerHolder.questionText.setVisibility(View.VISIBLE);
            quizAnswerHolder.answerText.setVisibility(View.GONE);
            quizAnswerHolder.answerContainer.setVisibility(View.VISIBLE);
        } else {
            quizAnswerHolder.questionText.setVisibility(View.GONE);
            quizAnswerHolder.answerText.setVisibility(View.VISIBLE);
            quizAnswerHolder.answerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Can be -1 (NO_POSITION) for a view not bound to the adapter; the listener receives it
        // unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Info is always empty from this adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, View itemView, String info);
    }
}
