/*
 * Shows CompareTenThousandFragment.CompareQuestion items in a RecyclerView. Each row has an answer
 * label, the left value, the operator, the right value and a spinner, and binding resets the
 * spinner to index 3 every time. The adapter is the click listener of every row. onClick resolves
 * the position through the RecyclerView kept by onAttachedToRecyclerView, then calls the optional
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.CompareTenThousandFragment;

import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.Random;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.SpinnerHolder> implements View.OnClickListener {

    public static final String TAG = SpinnerAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder.
     */
    public ArrayList<CompareTenThousandFragment.CompareQuestion> items;

    public SpinnerAdapter(Context context, ArrayList<CompareTenThousandFragment.CompareQuestion> list) {
        new Random();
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
    public void onBindViewHolder(SpinnerHolder holder, int position) {
        CompareTenThousandFragment.CompareQuestion question = items.get(position);
        // Position 0 shows "答1".
        holder.indexText.setText("答" + (position + 1));

        // The first value goes to tv_first, the operator to content_text and the second value to
        // tv_remark.
        holder.topText.setText(question.leftDisplay);
        holder.middleText.setText(question.operator);
        holder.bottomText.setText(question.rightDisplay);
        // Resetting to index 3 on every bind keeps a recycled row from showing an earlier pick.
        // The entries come from the spinner's layout, since none are set here.
        holder.spinner.setSelection(3);
    }

    @Override
    public SpinnerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_spinner_problem_view, viewGroup, false);
        view.setOnClickListener(this);
        return new SpinnerHolder(view);
    }

    @Override
    public void onClick(View view) {
        // recyclerView must have been set through onAttachedToRecyclerView before any click.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // NO_POSITION (-1) is passed on unchanged, and the flag is always empty.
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
     * Looks up the row's views once, so each bind only sets text and the spinner selection.
     */
    public static class SpinnerHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView topText;
        public TextView middleText;
        public TextView bottomText;

        public Spinner spinner;

        public SpinnerHolder(View view) {
            super(view);

            indexText = view.findViewById(R.id.index_text);
            topText = view.findViewById(R.id.tv_first);
            middleText = view.findViewById(R.id.content_text);
            bottomText = view.findViewById(R.id.tv_remark);
            // The spinner is looked up under the answer_input id.
            spinner = view.findViewById(R.id.answer_input);

        }
    }
}
