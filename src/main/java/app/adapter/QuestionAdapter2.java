/*
 * Lists HundredTablePage.TableQuestion items in a RecyclerView. Each row shows a 1-based question
 * label, the question's prompt and its value. The adapter is every row's click listener: onClick
 * turns the clicked view into a position using the RecyclerView kept by onAttachedToRecyclerView
 * and passes it, with an empty flag, to the optional item listener.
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

import app.exercise.HundredTablePage;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class QuestionAdapter2 extends RecyclerView.Adapter<QuestionAdapter2.QuestionHolder> implements View.OnClickListener {

    public static final String TAG = QuestionAdapter2.class.getSimpleName();

    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    /**
     * The caller's list is used as it is, so getItemCount and onBindViewHolder read its current
     * state.
     */
    public ArrayList<HundredTablePage.TableQuestion> items;

    public QuestionAdapter2(Context context, ArrayList<HundredTablePage.TableQuestion> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        HundredTablePage.TableQuestion question = items.get(position);
        // Position 0 shows "问1".
        holder.indexText.setText("问" + (position + 1));
        holder.contentText.setText(question.prompt);
        // The question's value goes into the correct_answer view.
        holder.valueText.setText(String.valueOf(question.value));
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_rough_input_view, viewGroup, false);
        view.setOnClickListener(this);
        return new QuestionHolder(view);
    }

    @Override
    public void onClick(View view) {
        // Depends on recyclerView having been set in onAttachedToRecyclerView. A click before that
        // would dereference null.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // NO_POSITION (-1) is passed on unchanged if the row has no current adapter position.
            itemClickListener.onItemClick(position, view, "");
        }
    }

    /**
     * Replaces any earlier listener. Null disables click reporting, because onClick checks for
     * null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String flag);
    }

    /**
     * Finds the row's text views once, so binding only sets their text.
     */
    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView contentText;
        public TextView valueText;

        public QuestionHolder(View view) {
            super(view);

            indexText = view.findViewById(R.id.correct_tag);
            contentText = view.findViewById(R.id.tv_question);
            valueText = view.findViewById(R.id.correct_answer);
            EditText editText = view.findViewById(R.id.answer_input);
        }
    }
}
