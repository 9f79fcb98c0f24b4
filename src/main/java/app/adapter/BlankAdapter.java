/*
 * Binds DateQuestionPage.Question items to RecyclerView rows and forwards row clicks to an
 * optional listener. onCreateViewHolder inflates each row and registers the adapter as its click
 * listener, and onAttachedToRecyclerView stores the RecyclerView that onClick later uses to find
 * the clicked position. onBindViewHolder fills the question and answer labels, text, unit and
 * expected answer, and each question's answerType decides whether the row shows a spinner or an
 * input row.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.DateQuestionPage;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class BlankAdapter extends RecyclerView.Adapter<BlankAdapter.BlankHolder> implements View.OnClickListener {

    public static final String TAG = BlankAdapter.class.getSimpleName();

    /**
     * Kept so onBindViewHolder can read the date_unit_display string array on every bind.
     */
    public Context context;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public ArrayList<DateQuestionPage.Question> items;

    public BlankAdapter(Context context, ArrayList<DateQuestionPage.Question> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the caller's list, which is used directly, not
        // copied.
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(BlankHolder holder, int position) {
        BlankHolder vh = (BlankHolder) holder;

        DateQuestionPage.Question question = items.get(position);

        // Both labels use the 1-based position, so position 2 shows "问3" and "答3".
        vh.questionNumber.setText("问" + (position + 1));
        vh.answerNumber.setText("答" + (position + 1));

        vh.leftText.setText(question.text);
        vh.rightText.setText(question.unit);

        // Resets the spinner to the last index of the date_unit_display array on every bind, so a
        // recycled row does not keep an earlier choice. For a five-entry array this selects index
        // 4. Only the array's length is read here.
        vh.spinner.setSelection(context.getResources().getStringArray(R.array.date_unit_display).length - 1);


        // answerType must be non-null. "editText" hides only the spinner, while any other value
        // hides the input row.
        if (question.answerType.equals("editText")) {
            // Each branch sets both views, because a recycled holder may still carry the other
            // branch's visibility.
            vh.spinner.setVisibility(View.GONE);
            vh.inputRow.setVisibility(View.VISIBLE);
        } else {
            vh.inputRow.setVisibility(View.GONE);
            vh.spinner.setVisibility(View.VISIBLE);
        }

        // The expected answer goes into answerText, which is the tv_answer view.
        vh.answerText.setText(question.answer);

    }

    @Override
    public BlankHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.layout_blank_view, viewGroup, false);
        view.setOnClickListener(this);
        return new BlankHolder(view);
    }

    @Override
    public void onClick(View view) {
        // recyclerView must have been set through onAttachedToRecyclerView before any click, or this dereferences null.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row has no current adapter
            // position. It is passed on unchanged, with an empty flag.
            itemClickListener.onItemClick(position, view, "");
        }
    }

    /**
     * Replaces any earlier listener. Null turns click reporting off, because onClick checks for
     * it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String flag);
    }

    /**
     * Looks up the row's views once at creation, so binding only sets text, selection and
     * visibility.
     */
    public static class BlankHolder extends RecyclerView.ViewHolder {
        public TextView questionNumber;
        public TextView answerNumber;

        public TextView leftText;
        public TextView rightText;

        public Spinner spinner;

        public TextView answerText;
        public LinearLayout inputRow;

        public BlankHolder(View view) {
            super(view);

            questionNumber = view.findViewById(R.id.tv_question_index);
            answerNumber = view.findViewById(R.id.correct);

            leftText = view.findViewById(R.id.tv_question);
            EditText editText = view.findViewById(R.id.textView);

            rightText = view.findViewById(R.id.tv_right);
            spinner = view.findViewById(R.id.spinner);

            answerText = view.findViewById(R.id.tv_answer);

            // inputRow is the view under R.id.spinner_container. It is shown for "editText"
            // answers and hidden for every other answerType.
            inputRow = view.findViewById(R.id.spinner_container);
        }
    }
}
