/*
 * Binds AreaQuestion items into item_area_result rows that hold two alternative sub-layouts.
 * variant picks one. Variant 0 fills the unit layout with leftText, five unit labels with their
 * inputs, and rightText, hiding each unit pair whose count is zero. Any other variant fills the
 * explanation layout with leftText, rightText and relation and sets the spinner to index 3. The
 * holder looks up the views of both layouts once, and each bind shows one layout and hides the
 * other. Clicks go to the optional listener through the shared onClick path.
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

import java.util.ArrayList;

import app.R;
import app.exercise.AreaQuizView.AreaQuestion;

public class QuestionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = QuestionAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<AreaQuestion> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public QuestionAdapter(Context context, ArrayList<AreaQuestion> items) {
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
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        AreaQuestion item = mItems.get(position);
        // Variant 0 uses the unit layout, any other variant the explanation layout.
        if (item.variant == 0) {
            // Both layouts are set explicitly on each bind. A recycled holder that last showed the
            // other variant therefore never shows both.
            viewHolder.explanationLayout.setVisibility(View.GONE);
            viewHolder.unitLayout.setVisibility(View.VISIBLE);
            // Each sub-layout has its own label view, and each branch writes only its own:
            // indexText here, indexTextB in the else branch.
            viewHolder.indexText.setText("答" + (position + 1));
            viewHolder.titleText.setText(item.leftText);

            // All five names are written even if the counts below hide some of them. The getters'
            // return values are used as they are.
            viewHolder.labelA.setText(item.getUnit0Name());
            viewHolder.labelB.setText(item.getUnit1Name());
            viewHolder.labelC.setText(item.getUnit2Name());
            viewHolder.labelD.setText(item.getUnit3Name());
            viewHolder.labelE.setText(item.getUnit4Name());

            // All ten views are reset to visible because a recycled holder keeps the hiding done
            // for its previous row.
            viewHolder.inputA.setVisibility(View.VISIBLE);
            viewHolder.labelA.setVisibility(View.VISIBLE);
            viewHolder.inputB.setVisibility(View.VISIBLE);
            viewHolder.labelB.setVisibility(View.VISIBLE);
            viewHolder.inputC.setVisibility(View.VISIBLE);
            viewHolder.labelC.setVisibility(View.VISIBLE);
            viewHolder.inputD.setVisibility(View.VISIBLE);
            viewHolder.labelD.setVisibility(View.VISIBLE);
            viewHolder.inputE.setVisibility(View.VISIBLE);
            viewHolder.labelE.setVisibility(View.VISIBLE);
            // Each count is checked on its own, and only exactly 0 hides a pair. For example,
            // counts 2, 0, 5, 0, 1 leave A, C and E visible and hide B and D.
            if (item.rightUnit0Count == 0) {
                viewHolder.inputA.setVisibility(View.GONE);
                viewHolder.labelA.setVisibility(View.GONE);
            }
            if (item.rightUnit1Count == 0) {
                viewHolder.inputB.setVisibility(View.GONE);
                viewHolder.labelB.setVisibility(View.GONE);
            }
            if (item.rightUnit2Count == 0) {
                viewHolder.inputC.setVisibility(View.GONE);
                viewHolder.labelC.setVisibility(View.GONE);
            }
            if (item.rightUnit3Count == 0) {
                viewHolder.inputD.setVisibility(View.GONE);
                viewHolder.labelD.setVisibility(View.GONE);
            }
            if (item.rightUnit4Count == 0) {
                viewHolder.inputE.setVisibility(View.GONE);
                viewHolder.labelE.setVisibility(View.GONE);
            }

            // rightText is written whatever the unit counts are.
            viewHolder.optionText.setText(item.rightText);
        } else {
            // This branch leaves the unit-layout children untouched. Their old contents sit in a
            // hidden layout until a variant 0 item rebinds them.
            viewHolder.unitLayout.setVisibility(View.GONE);
            viewHolder.explanationLayout.setVisibility(View.VISIBLE);
            viewHolder.indexTextB.setText("答" + (position + 1));
            // Every bind in this branch sets the spinner to index 3, overwriting any selection
            // left by the row the holder showed before.
            viewHolder.answerSpinner.setSelection(3);
            viewHolder.titleTextB.setText(item.leftText);
            viewHolder.answerText.setText(item.rightText);
            viewHolder.explanationText.setText(item.relation);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain the views of both sub-layouts, because the holder looks them all
        // up at once.
        View view = mInflater.inflate(R.layout.item_area_result, parent, false);
        view.setOnClickListener(this);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // An unbound view gives RecyclerView.NO_POSITION (-1), which reaches the listener
        // unchanged.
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

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout unitLayout;
        public TextView indexText;
        public TextView titleText;
        public EditText inputA;
        public EditText inputB;
        public EditText inputC;
        public EditText inputD;
        public EditText inputE;

        public TextView labelA;
        public TextView labelB;
        public TextView labelC;
        public TextView labelD;
        public TextView labelE;

        public TextView optionText;

        public LinearLayout explanationLayout;
        public TextView indexTextB;
        public TextView titleTextB;
        public Spinner answerSpinner;
        public TextView answerText;
        public TextView explanationText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            // unitLayout is result_layout and explanationLayout is explain_layout. Exactly one is
            // hidden per bind.
            unitLayout = itemView.findViewById(R.id.result_layout);

            indexText = itemView.findViewById(R.id.is_right_1);
            titleText = itemView.findViewById(R.id.content_text_area);
            // The input ids count from 1 (edt_unit_1 to edt_unit_5) and the label ids from 0
            // (unit0_name to unit4_name). So rightUnit0Count controls the pair edt_unit_1 with
            // unit0_name, and rightUnit4Count controls edt_unit_5 with unit4_name.
            inputA = itemView.findViewById(R.id.edt_unit_1);
            inputB = itemView.findViewById(R.id.edt_unit_2);
            inputC = itemView.findViewById(R.id.edt_unit_3);
            inputD = itemView.findViewById(R.id.edt_unit_4);
            inputE = itemView.findViewById(R.id.edt_unit_5);
            labelA = itemView.findViewById(R.id.unit0_name);
            labelB = itemView.findViewById(R.id.unit1_name);
            labelC = itemView.findViewById(R.id.unit2_name);
            labelD = itemView.findViewById(R.id.unit3_name);
            labelE = itemView.findViewById(R.id.unit4_name);
            // optionText is true_answer_1 and receives rightText in variant 0.
            optionText = itemView.findViewById(R.id.true_answer_1);

            indexText = itemView.findViewById(R.id.is_right_1);

            explanationLayout = itemView.findViewById(R.id.explain_layout);
            // The explanation layout uses is_right_2 for its label, content_text_item for
            // leftText, answer_text for rightText and true_answer_2 for relation.
            indexTextB = itemView.findViewById(R.id.is_right_2);
            titleTextB = itemView.findViewById(R.id.content_text_item);
            // In this layout the view with id answer_1 is a Spinner, not an EditText.
            answerSpinner = itemView.findViewById(R.id.answer_1);
            answerText = itemView.findViewById(R.id.answer_text);
            explanationText = itemView.findViewById(R.id.true_answer_2);
        }
    }
}
