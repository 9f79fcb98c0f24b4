/*
 * Displays GeneralEquation items as RecyclerView rows. Each row shows the equation text followed
 * by " =", and a detail line with the result amount plus, when it is nonzero, the remainder after
 * "...". A container view is hidden when the remainder is 0 and shown otherwise. Row clicks go
 * through onClick, which finds the position for the optional listener using the RecyclerView saved
 * in onAttachedToRecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.equation.GeneralEquation;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ResultAdapter3 extends RecyclerView.Adapter<ResultAdapter3.ResultHolder> implements View.OnClickListener {

    public static final String TAG = ResultAdapter3.class.getSimpleName();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public ArrayList<GeneralEquation> items;

    public ResultAdapter3(Context context, ArrayList<GeneralEquation> list) {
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
    public void onBindViewHolder(ResultHolder holder, int position) {
        // equation.result and equation.remainder must be non-null, because their amount fields are
        // read below.
        GeneralEquation equation = items.get(position);
        holder.indexText.setText("答" + (position + 1));
        holder.answerText.setText(equation.toString() + " =");
        // Logs every bind at error level with the equation, its result amount and its remainder
        // amount.
        Log.e("onBindViewHolder", equation.toString() + "=" + equation.result.amount + "..." + equation.remainder.amount);
        // Both visibility states are set so a recycled row does not keep another row's state. A
        // negative remainder counts as nonzero here and shows the container.
        if (equation.remainder.amount == 0) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
        // Result 3 with remainder 1 gives "3...1". Result 4 with remainder 0 gives just "4".
        holder.detailText.setText(String.valueOf(equation.result.amount) + (equation.remainder.amount == 0 ? "" : "..." + equation.remainder.amount));
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.layout_comp_problem_result_view, viewGroup, false);
        view.setOnClickListener(this);
        return new ResultHolder(view);
    }

    @Override
    public void onClick(View view) {
        // recyclerView must have been set through onAttachedToRecyclerView before any click, or this dereferences null.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // NO_POSITION (-1) reaches the listener unchanged if the row has no current adapter
            // position.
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
     * Views are found once per row. The view under R.id.container is the one toggled by the
     * remainder.
     */
    public static class ResultHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView answerText;

        public LinearLayout container;
        public TextView detailText;

        public ResultHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            indexText = view.findViewById(R.id.tv_index);
            answerText = view.findViewById(R.id.tv_question);
            detailText = view.findViewById(R.id.tv_remark);
            EditText quotientInput = view.findViewById(R.id.et_answer);
            EditText fractionInput = view.findViewById(R.id.et_remainder);
        }
    }
}
