/*
 * Lists InferentialCountPage.CountEquation items in a RecyclerView, one row per equation, showing
 * a 1-based answer label, the equation text and its result. The adapter registers itself as each
 * row's click listener in onCreateViewHolder. In onClick it maps the clicked view back to a
 * position through the RecyclerView saved by onAttachedToRecyclerView, then calls the optional
 * item listener.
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

import app.exercise.InferentialCountPage;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ChoiceAdapter2 extends RecyclerView.Adapter<ChoiceAdapter2.ChoiceHolder> implements View.OnClickListener {

    public static final String TAG = ChoiceAdapter2.class.getSimpleName();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    /**
     * The caller's list, used directly, so its size and contents at bind time decide what is
     * shown.
     */
    public ArrayList<InferentialCountPage.CountEquation> items;

    public ChoiceAdapter2(Context context, ArrayList<InferentialCountPage.CountEquation> list) {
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
        // Stored for onClick, which needs it to resolve positions, so it must be set before any
        // row is clicked.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ChoiceHolder holder, int position) {
        ChoiceHolder vh = (ChoiceHolder) holder;
        InferentialCountPage.CountEquation equation = items.get(position);
        // Position 0 shows "答1", position 1 shows "答2".
        vh.indexText.setText("答" + (position + 1));
        vh.titleText.setText(equation.text);
        // The result is shown as its String.valueOf text, so a result of 12 displays as "12".
        vh.valueText.setText(String.valueOf(equation.result));
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(R.layout.layout_problem_view, viewGroup, false);
        view.setOnClickListener(this);
        return new ChoiceHolder(view);
    }

    @Override
    public void onClick(View view) {
        // recyclerView must have been set through onAttachedToRecyclerView before any click, or this dereferences null.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // A position of RecyclerView.NO_POSITION (-1) reaches the listener unchanged, and the
            // flag is always empty.
            itemClickListener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String flag);
    }

    /**
     * Looks up the row's text views once, so each bind only sets text.
     */
    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView titleText;
        public TextView valueText;

        public ChoiceHolder(View view) {
            super(view);

            // The result is written to the view under correct_answer, and the label to the one
            // under correct_tag.
            indexText = view.findViewById(R.id.correct_tag);
            titleText = view.findViewById(R.id.tv_question);
            valueText = view.findViewById(R.id.correct_answer);

            EditText editText = view.findViewById(R.id.answer_input);
        }
    }
}
