/*
 * Displays InequalityQuiz questions in cards with two alternative layouts, chosen per question by
 * its inputMode. With inputMode 0 the header row shows the left side and up to five unit boxes,
 * each hidden when its right amount is zero, and the right side is kept in a hidden summary. Any
 * other inputMode uses altRow for the left side, the right side and the operator. displayMode then
 * adjusts the result: 0 keeps the question view, while any other value hides the question parts
 * and reveals the summary (inputMode 0) or the operator text (other modes). Clicks are forwarded
 * with the row's position to the listener.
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
import app.exercise.InequalityQuiz;

import java.util.ArrayList;

public class DualRowAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = DualRowAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public DualRowClickListener listener;
    public RecyclerView recyclerView;
    /**
     * Stored as given; each question decides its own layout through inputMode.
     */
    public ArrayList<InequalityQuiz.Question> items;
    /**
     * 0 shows questions; any other value shows the stored answer text instead.
     */
    public int displayMode = 0;

    public DualRowAdapter(Context context, ArrayList<InequalityQuiz.Question> questions, int displayMode) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = questions;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.card_dual_row;
        View view = inflater.inflate(resource, parent, false);
        view.setOnClickListener(this);
        return new DualRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DualRowHolder viewHolder = (DualRowHolder) holder;
        InequalityQuiz.Question model = items.get(position);

        // The five unit names are set before the mode branch, so they are filled even when altRow
        // is the layout shown.
        viewHolder.unit0Text.setText(model.unit0());
        viewHolder.unit1Text.setText(model.unit1());
        viewHolder.unit2Text.setText(model.unit2());
        viewHolder.unit3Text.setText(model.unit3());
        viewHolder.unit4Text.setText(model.unit4());

        // For inputMode 0, altRow is hidden. Each box and its unit name are hidden when their
        // rightAmount is 0; for example, rightAmount2 of 0 hides unit2Box and unit2Text.
        if(model.inputMode == 0) {
            // The alt row is hidden first so that only the header layout shows for this question.
            viewHolder.altRow.setVisibility(View.GONE);
            viewHolder.headerRow.setVisibility(View.VISIBLE);
            viewHolder.indexLabel.setText((position+1) + ")");
            viewHolder.titleLabel.setText(model.leftSide);
            // All five boxes are made visible first because a recycled holder may have some hidden
            // from an earlier question; the checks below then hide the unused ones.
            viewHolder.unit0Box.setVisibility(View.VISIBLE);
            viewHolder.unit0Text.setVisibility(View.VISIBLE);
            viewHolder.unit1Box.setVisibility(View.VISIBLE);
            viewHolder.unit1Text.setVisibility(View.VISIBLE);
            viewHolder.unit2Box.setVisibility(View.VISIBLE);
            viewHolder.unit2Text.setVisibility(View.VISIBLE);
            viewHolder.unit3Box.setVisibility(View.VISIBLE);
            viewHolder.unit3Text.setVisibility(View.VISIBLE);
            viewHolder.unit4Box.setVisibility(View.VISIBLE);
            viewHolder.unit4Text.setVisibility(View.VISIBLE);
            if (model.rightAmount0 == 0) {
                viewHolder.unit0Box.setVisibility(View.GONE);
                viewHolder.unit0Text.setVisibility(View.GONE);
            }
            if (model.rightAmount1 == 0) {
                viewHolder.unit1Box.setVisibility(View.GONE);
                viewHolder.unit1Text.setVisibility(View.GONE);
            }
            if (model.rightAmount2 == 0) {
                viewHolder.unit2Box.setVisibility(View.GONE);
                viewHolder.unit2Text.setVisibility(View.GONE);
            }
            if (model.rightAmount3 == 0) {
                viewHolder.unit3Box.setVisibility(View.GONE);
                viewHolder.unit3Text.setVisibility(View.GONE);
            }
            if (model.rightAmount4 == 0) {
                viewHolder.unit4Box.setVisibility(View.GONE);
                viewHolder.unit4Text.setVisibility(View.GONE);
            }
            // rightSide is loaded here but kept hidden; the answer mode below is what reveals it.
            viewHolder.summaryText.setText(model.rightSide);
            viewHolder.summaryText.setVisibility(View.GONE);
        } else {
            viewHolder.headerRow.setVisibility(View.GONE);
            viewHolder.altRow.setVisibility(View.VISIBLE);
            viewHolder.altIndexLabel.setText((position+1) + ")");
            viewHolder.altTitle.setText(model.leftSide);
            viewHolder.altValue.setText(model.rightSide);
            // In this layout altSummary carries the operator rather than rightSide, and it also
            // starts hidden.
            viewHolder.altSummary.setText(model.operator);
            viewHolder.altSummary.setVisibility(View.GONE);
        }


        // Question mode: the summary views were already hidden above, so this only repeats that
        // state.
        if(displayMode == 0) {
            if(model.inputMode == 0) {
                viewHolder.summaryText.setVisibility(View.GONE);
            } else {
                viewHolder.altSummary.setVisibility(View.GONE);
            }
        } else {
            // Answer mode for inputMode 0: altRow and bodyRow are hidden and summaryText reveals
            // rightSide, while headerRow, set visible above, stays shown.
            if(model.inputMode == 0) {
                viewHolder.altRow.setVisibility(View.GONE);
                viewHolder.bodyRow.setVisibility(View.GONE);
                viewHolder.summaryText.setVisibility(View.VISIBLE);
            } else {
                // Answer mode for other inputModes: the title, value and label are hidden, so of
                // the fields touched here only altIndexLabel and altSummary remain visible.
                viewHolder.headerRow.setVisibility(View.GONE);
                viewHolder.altIndexLabel.setText((position+1) + ")");
                viewHolder.altTitle.setVisibility(View.GONE);
                viewHolder.altValue.setVisibility(View.GONE);
                viewHolder.altLabel.setVisibility(View.GONE);
                viewHolder.altSummary.setVisibility(View.VISIBLE);
            }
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
        // May be RecyclerView.NO_POSITION when the view has no adapter position.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(final DualRowClickListener listener) {
        this.listener = listener;
    }

    public static class DualRowHolder extends RecyclerView.ViewHolder {

        public TextView indexLabel;
        public TextView titleLabel;
        public TextView unit0Box;
        public TextView unit1Box;
        public TextView unit2Box;
        public TextView unit3Box;
        public TextView unit4Box;
        public TextView unit0Text;
        public TextView unit1Text;
        public TextView unit2Text;
        public TextView unit3Text;
        public TextView unit4Text;
        public TextView summaryText;
        public TextView altTitle;
        public TextView altValue;
        public TextView altLabel;
        public TextView altIndexLabel;
        public TextView altSummary;
        public LinearLayout headerRow;
        public LinearLayout bodyRow;
        public LinearLayout altRow;

        /**
         * Both layouts' views are looked up here whatever mode an item will use, since a holder
         * can be reused for either inputMode.
         */
        public DualRowHolder(View view) {
            super(view);
            headerRow = view.findViewById(R.id.lo_one);
            bodyRow = view.findViewById(R.id.lo_two);
            indexLabel = view.findViewById(R.id.tx_dual_index);
            titleLabel = view.findViewById(R.id.tx_title);
            unit0Box = view.findViewById(R.id.tx_amount);
            unit0Text = view.findViewById(R.id.tx_five);
            unit1Box = view.findViewById(R.id.tx_letter_2);
            unit1Text = view.findViewById(R.id.tx_six);
            unit2Box = view.findViewById(R.id.input2);
            unit2Text = view.findViewById(R.id.tx_four);
            unit3Box = view.findViewById(R.id.tx_letter);
            unit3Text = view.findViewById(R.id.unit_cm);
            unit4Text = view.findViewById(R.id.tx_seven);
            unit4Box = view.findViewById(R.id.tx_letter_3);
            summaryText = view.findViewById(R.id.realAnswer);
            altRow = view.findViewById(R.id.lo_three);
            altIndexLabel = view.findViewById(R.id.tx_number);
            altTitle = view.findViewById(R.id.tx_title_2);
            altLabel = view.findViewById(R.id.tx_answer);
            altValue = view.findViewById(R.id.tx_text_30);
            altSummary = view.findViewById(R.id.tx_summary);
        }
    }

    /**
     * The tag passed to onItemClick is always empty in this adapter.
     */
    public interface DualRowClickListener {
        void onItemClick(int position, View view, String tag);
    }
}
