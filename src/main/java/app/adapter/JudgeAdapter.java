/*
 * Binds MultiAdditionEquation items into item_machine_result rows. It writes sum, multiplicand,
 * multiplier and addend into four texts. hasMissingFirst then chooses which text/input pair is
 * visible and whether resultText shows multiplier or multiplicand, and a zero addend hides one
 * more pair. Views are found once per JudgeViewHolder and reused, so each bind sets every
 * visibility it depends on. Clicks reach the optional listener through the shared onClick path
 * with an empty content string.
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
import app.exercise.MultiAdditionFragment.MultiAdditionEquation;

public class JudgeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = JudgeAdapter.class.getSimpleName();
    public LayoutInflater mInflater;
    public ArrayList<MultiAdditionEquation> mItems;
    public RecyclerView mRecyclerView;
    public OnItemClickListener mListener;

    public JudgeAdapter(Context context, ArrayList<MultiAdditionEquation> items) {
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
        JudgeViewHolder viewHolder = (JudgeViewHolder) holder;
        MultiAdditionEquation item = mItems.get(position);
        viewHolder.indexText.setText("答" + (position + 1));
        // All four texts are filled before any visibility decision, so a hidden view still carries
        // its number.
        viewHolder.firstText.setText(String.valueOf(item.sum));
        viewHolder.secondText.setText(String.valueOf(item.multiplicand));
        viewHolder.thirdText.setText(String.valueOf(item.multiplier));
        viewHolder.fifthText.setText(String.valueOf(item.addend));
        // The only test is against zero. Here firstInput and thirdText are hidden, secondText and
        // secondInput shown, and resultText gets multiplier. With multiplicand 3 and multiplier 4,
        // this branch shows "4", while any nonzero flag shows "3". Both branches set all four of
        // these views, so they need no separate reset.
        if (item.hasMissingFirst == 0) {
            viewHolder.firstInput.setVisibility(View.GONE);
            viewHolder.thirdText.setVisibility(View.GONE);
            viewHolder.secondText.setVisibility(View.VISIBLE);
            viewHolder.secondInput.setVisibility(View.VISIBLE);
            viewHolder.resultText.setText(String.valueOf(item.multiplier));
        } else {
            // Any nonzero hasMissingFirst lands here: the second text and second input are hidden
            // and resultText shows multiplicand.
            viewHolder.secondText.setVisibility(View.GONE);
            viewHolder.secondInput.setVisibility(View.GONE);
            viewHolder.firstInput.setVisibility(View.VISIBLE);
            viewHolder.thirdText.setVisibility(View.VISIBLE);
            viewHolder.resultText.setText(String.valueOf(item.multiplicand));
        }
        // These two are reset to visible before the addend test because a holder last used for an
        // addend-0 row would otherwise keep them hidden when it shows, say, addend 5.
        viewHolder.fourthText.setVisibility(View.VISIBLE);
        viewHolder.thirdInput.setVisibility(View.VISIBLE);
        // Only exactly 0 hides the pair; a negative addend keeps it shown. fifthText still
        // displays "0" in that case.
        if (item.addend == 0) {
            viewHolder.fourthText.setVisibility(View.GONE);
            viewHolder.thirdInput.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view ids read by JudgeViewHolder must exist in this layout.
        View view = mInflater.inflate(R.layout.item_machine_result, parent, false);
        view.setOnClickListener(this);
        return new JudgeViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // An unbound view gives RecyclerView.NO_POSITION (-1), which is forwarded unchanged.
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

    public static class JudgeViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText;
        public TextView resultText;
        public TextView fifthText;
        public EditText firstInput;
        public EditText secondInput;
        public EditText thirdInput;

        /**
         * The three inputs come from prev_answer_edt_3, next_answer_edt_3 and mul_answer_edt_3.
         * fifthText, which always shows addend, comes from mul_second_p.
         */
        public JudgeViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.result);
            firstText = itemView.findViewById(R.id.machine_first_text);
            secondText = itemView.findViewById(R.id.machine_second_text);
            firstInput = itemView.findViewById(R.id.prev_answer_edt_3);
            thirdText = itemView.findViewById(R.id.third_plus_text);
            secondInput = itemView.findViewById(R.id.next_answer_edt_3);
            fourthText = itemView.findViewById(R.id.fourth_times_text);
            thirdInput = itemView.findViewById(R.id.mul_answer_edt_3);
            // resultText is the view with id mul_first_p.
            resultText = itemView.findViewById(R.id.mul_first_p);
            fifthText = itemView.findViewById(R.id.mul_second_p);
        }
    }
}
