/*
 * Shows a list of Problem results. Each row has a one-based "答" label, the problem's text, hint,
 * level and time limit, and its index and answer. The stage field decides which of index and
 * answer is shown as text and which slot shows an edit box instead. Row clicks are turned into
 * positions through the attached RecyclerView and sent to an optional listener with an empty
 * string.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Problem;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ResultAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ResultAdapter2.class.getSimpleName();
    public OnItemClickListener onItemClickListener;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;

    /**
     * Held by reference, so rows follow the caller's list after a notify call.
     */
    public ArrayList<Problem> results;
    public ResultAdapter2(Context context, ArrayList<Problem> results)
    {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;

        Problem p = results.get(position);
        vh.numberText.setText("答" + (position + 1));
        // index fills the left count text and answer fills the right one; the stage check below
        // leaves only one of them visible.
        vh.leftCountText.setText(String.valueOf(p.index));
        vh.questionText.setText(p.text);
        vh.rightCountText.setText(String.valueOf(p.answer));
        vh.answerText.setText(p.hint);
        vh.totalText.setText(String.valueOf(p.level));
        // timeLimit goes to statusText, the view with id tv_standard.
        vh.statusText.setText(String.valueOf(p.timeLimit));

        // Stage 0 shows the answer and offers the left box for the index; any other stage shows
        // the index and offers the right box for the answer. For example, a Problem with stage 1,
        // index 3 and answer 7 shows "3" on the left and the right edit box, with "7" hidden.
        if (p.stage == 0)
        {
            // All four visibilities are set in both branches, because a recycled row may come from
            // the other stage.
            vh.leftCountText.setVisibility(View.GONE);
            vh.rightInput.setVisibility(View.GONE);
            vh.rightCountText.setVisibility(View.VISIBLE);
            vh.leftInput.setVisibility(View.VISIBLE);
        }
        else
        {
            vh.rightCountText.setVisibility(View.GONE);
            vh.leftInput.setVisibility(View.GONE);
            vh.leftCountText.setVisibility(View.VISIBLE);
            vh.rightInput.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.word_problem_job_item, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView numberText;
        public TextView leftCountText;
        public TextView rightCountText;
        public TextView totalText;
        public TextView questionText;
        public TextView statusText;
        public TextView answerText;
        public EditText leftInput;
        public EditText rightInput;

        public ViewHolder(@NonNull View view) {
            super(view);
            numberText = view.findViewById(R.id.tv_result);
            leftCountText = view.findViewById(R.id.count_value_left);
            rightCountText = view.findViewById(R.id.count_value_right);
            totalText = view.findViewById(R.id.total);
            questionText = view.findViewById(R.id.question);
            answerText = view.findViewById(R.id.answer);
            leftInput = view.findViewById(R.id.et_index);
            rightInput = view.findViewById(R.id.et_answer);
            statusText = view.findViewById(R.id.tv_standard);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + pos);
        if (onItemClickListener != null)
        {
            // For this adapter the string argument is always empty.
            onItemClickListener.onItemClick(pos, v, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int pos, View view, String s);
    }
}
