/*
 * Shows multiply-and-add equations as RecyclerView rows, one card per MultiAdditionEquation.
 * onBindViewHolder fills each field from the equation. It blanks and highlights the unknown factor
 * and the addend, and builds a short answer string. displayMode then decides whether the equation
 * row or the answer line is visible. A row tap goes to the adapter's onClick, which uses the
 * RecyclerView captured in onAttachedToRecyclerView to map the view back to a position and passes
 * that position to the listener set by setOnItemClickListener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.MultiAdditionFragment;

import java.util.ArrayList;

public class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ChoiceAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public ChoiceClickListener listener;
    /**
     * Captured when the adapter is attached; onClick needs it to turn a clicked row view back into
     * an adapter position.
     */
    public RecyclerView recyclerView;
    /**
     * The caller's list itself is stored, not a copy, so getItemCount and binding see whatever it
     * holds when they run.
     */
    public ArrayList<MultiAdditionFragment.MultiAdditionEquation> items;
    /**
     * 0 shows the equation row and hides the answer; any other value does the reverse.
     */
    public int displayMode = 0;

    public ChoiceAdapter(Context context, ArrayList<MultiAdditionFragment.MultiAdditionEquation> questions, int displayMode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = questions;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.card_quiz_item;
        View view = inflater.inflate(resource, parent, false);
        // Every row shares this adapter as its click handler, so one onClick serves all positions.
        view.setOnClickListener(this);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceHolder viewHolder = (ChoiceHolder) holder;
        MultiAdditionFragment.MultiAdditionEquation model = items.get(position);

        // Numbering is 1-based: position 0 shows "1)", position 4 shows "5)".
        viewHolder.indexLabel.setText((position+1) + ")");

        viewHolder.sumText.setText(String.valueOf(model.sum));
        viewHolder.multiplicandText.setText(String.valueOf(model.multiplicand));
        viewHolder.multiplierText.setText(String.valueOf(model.multiplier));
        viewHolder.addendText.setText(String.valueOf(model.addend));
        // Both factor boxes get their normal background back before the branch below highlights
        // one, since a recycled holder may still carry the highlight from an earlier item.
        viewHolder.multiplicandText.setBackgroundResource(R.drawable.bg_summary_item_title);
        viewHolder.multiplierText.setBackgroundResource(R.drawable.bg_summary_item_title);

        // When hasMissingFirst is 0, multiplierText is blanked and the answer starts with the
        // multiplier. Otherwise multiplicandText is blanked and the answer starts with the
        // multiplicand.
        if (model.hasMissingFirst == 0) {
            viewHolder.multiplierText.setText("");
            viewHolder.multiplierText.setBackgroundResource(R.drawable.background_style_2);
            // For multiplier 4 and addend 3 the answer reads "4,3"; with addend 0 the comma part
            // is dropped and it reads "4".
            String rightSide = model.multiplier + (model.addend == 0 ? "" : "," + model.addend);
            viewHolder.answerText.setText(rightSide);
        } else {
            viewHolder.multiplicandText.setText("");
            viewHolder.multiplicandText.setBackgroundResource(R.drawable.background_style_2);
            String rightSide = model.multiplicand + (model.addend == 0 ? "" : "," + model.addend);
            viewHolder.answerText.setText(rightSide);
        }

        // An addend of 0 hides addendText and plusText. Otherwise addendText is shown blank and
        // highlighted as a second unknown, and its value is the part after the comma in the
        // answer.
        if (model.addend == 0) {
            viewHolder.addendText.setVisibility(View.GONE);
            viewHolder.plusText.setVisibility(View.GONE);
        } else {
            viewHolder.addendText.setText("");
            viewHolder.addendText.setBackgroundResource(R.drawable.background_style_2);
            viewHolder.addendText.setVisibility(View.VISIBLE);
            viewHolder.plusText.setVisibility(View.VISIBLE);
        }

        // Each bind sets both views, so a recycled holder never keeps the visibility from a
        // previous mode.
        if(displayMode == 0) {
            viewHolder.rowLayout.setVisibility(View.VISIBLE);
            viewHolder.answerText.setVisibility(View.GONE);
        } else {
            viewHolder.rowLayout.setVisibility(View.GONE);
            viewHolder.answerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // RecyclerView maps the view back to its adapter position; the listener can receive
        // RecyclerView.NO_POSITION if the view is no longer tied to one.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // The tag argument is always an empty string here.
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(final ChoiceClickListener listener) {
        this.listener = listener;
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public TextView indexLabel;
        public TextView sumText;
        public TextView multiplicandText;
        public TextView multiplierText;
        public TextView addendText;
        public TextView plusText;
        public TextView answerText;
        public LinearLayout rowLayout;

        /**
         * Looks up each child view once, so binding does not search the layout again for every
         * item.
         */
        public ChoiceHolder(View view) {
            super(view);
            indexLabel = view.findViewById(R.id.tx_index);
            sumText = view.findViewById(R.id.tx_sum);
            multiplicandText = view.findViewById(R.id.tx_factor);
            multiplierText = view.findViewById(R.id.tx_multiplier);
            addendText = view.findViewById(R.id.tx_single);
            plusText = view.findViewById(R.id.tx_plus);
            answerText = view.findViewById(R.id.tx_answer);
            rowLayout = view.findViewById(R.id.lo_equation);


        }
    }

    /**
     * Callers implement this to learn which row was tapped; the position comes from onClick.
     */
    public interface ChoiceClickListener {
        void onItemClick(int position, View view, String tag);
    }
}
