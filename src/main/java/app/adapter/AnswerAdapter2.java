/*
 * Shows a list of Problem objects as RecyclerView rows and reports row clicks to an optional
 * listener. The adapter is also the click listener: onCreateViewHolder registers it on every
 * inflated row, onAttachedToRecyclerView keeps the RecyclerView, and onClick uses that
 * RecyclerView to turn a clicked row back into an adapter position. onBindViewHolder copies the
 * Problem's fields into the row's text views and uses the problem's stage to choose which pair of
 * views is visible.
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

import app.model.Problem;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class AnswerAdapter2 extends RecyclerView.Adapter<AnswerAdapter2.AnswerHolder> implements View.OnClickListener {

    /**
     * Log tag used by onClick, taken from the class's simple name.
     */
    public static final String TAG = AnswerAdapter2.class.getSimpleName();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    /**
     * The caller's own list, not a copy, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    public ArrayList<Problem> items;

    public AnswerAdapter2(Context context, ArrayList<Problem> list) {
        // The inflater comes from the context's system service and is reused for every row created
        // in onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the RecyclerView passed in. onClick reads positions through it, so this must have run
     * before any row is clicked.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(AnswerHolder holder, int position) {
        AnswerHolder vh = (AnswerHolder) holder;
        Problem problem = items.get(position);
        // The label is the fixed prefix plus the 1-based position, so position 0 shows "答1" and
        // position 4 shows "答5".
        vh.indexText.setText("答" + (position + 1));
        // String.valueOf makes setText take the text overload, not the int overload that TextView
        // reads as a string resource id.
        vh.valueText.setText(String.valueOf(problem.index));
        vh.titleText.setText(problem.text);
        vh.equalsText.setText("=");
        vh.expectedText.setText(String.valueOf(problem.answer));
        vh.resultText.setText(String.valueOf(problem.level));
        vh.remarkText.setText(String.valueOf(problem.timeLimit));

        // Stage 0 shows expectedText with firstInput, and any other stage, negatives included,
        // shows valueText with secondInput. Both branches set all four views because holders are
        // recycled, so a row bound for one stage may later be reused for the other.
        if (problem.stage == 0) {
            vh.valueText.setVisibility(View.GONE);
            vh.secondInput.setVisibility(View.GONE);
            vh.expectedText.setVisibility(View.VISIBLE);
            vh.firstInput.setVisibility(View.VISIBLE);
        } else {
            vh.expectedText.setVisibility(View.GONE);
            vh.firstInput.setVisibility(View.GONE);
            vh.valueText.setVisibility(View.VISIBLE);
            vh.secondInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's parameters are resolved against it.
        View view = inflater.inflate(R.layout.layout_answer_problem_view, viewGroup, false);
        // Every row shares this one listener, so onClick has to work out which row was hit.
        view.setOnClickListener(this);
        return new AnswerHolder(view);
    }

    @Override
    public void onClick(View view) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view has no
        // current adapter position, and that value reaches the listener unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // The flag argument is always the empty string from this adapter.
            itemClickListener.onItemClick(position, view, "");
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops click reporting, because onClick checks
     * for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String flag);
    }

    /**
     * Finds the row's views once per inflated row, so each bind only sets text and visibility.
     */
    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView indexText;

        public TextView titleText;
        public TextView remarkText;
        public TextView equalsText;
        public TextView expectedText;
        public TextView resultText;
        public TextView valueText;

        public EditText firstInput, secondInput;

        public AnswerHolder(View view) {
            super(view);

            indexText = view.findViewById(R.id.right);
            valueText = view.findViewById(R.id.tv_op);

            expectedText = view.findViewById(R.id.tv_expected);
            resultText = view.findViewById(R.id.tv_actual);
            titleText = view.findViewById(R.id.tv_title);
            equalsText = view.findViewById(R.id.tv_equal_sign);

            // onBindViewHolder only changes the visibility of these two inputs.
            firstInput = view.findViewById(R.id.blank_start);
            secondInput = view.findViewById(R.id.blank_end);

            remarkText = view.findViewById(R.id.right_answer);
        }
    }
}
