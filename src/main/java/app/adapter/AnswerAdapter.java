/*
 * Shows a list of clock answers. Each row has a one-based "答" label, the time as "hour:minute"
 * text and a ClockView set to the same time. The adapter keeps the RecyclerView it is attached to,
 * so the shared click handler can turn a clicked row view back into its adapter position. It then
 * passes that position to an optional listener.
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

import app.exercise.ClockExercise.ClockItem;

import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.ClockView;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = AnswerAdapter.class.getSimpleName();
    /**
     * Null until setOnItemClickListener is called; until then clicks are only logged.
     */
    public OnItemClickListener  onItemClickListener;
    public LayoutInflater inflater;
    /**
     * Set in onAttachedToRecyclerView; onClick depends on it, so a click can be turned into a
     * position only after the adapter has been attached.
     */
    public RecyclerView recyclerView;
    /**
     * Held by reference, so changes the caller makes to this list show up after a notify call on
     * the adapter.
     */
    public ArrayList<ClockItem> answers;

    public AnswerAdapter(Context context, ArrayList<ClockItem> answers)
    {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.answers = answers;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;
        ClockItem clock = answers.get(position);
        // Position 0 is shown as "答1", position 1 as "答2", and so on.
        vh.numberText.setText("答" + (position + 1));
        // Hour and minute are joined without padding, so hour 8 and minute 5 show as "8:5".
        vh.answerText.setText(clock.hour+":"+clock.minute);
        vh.clockView.setTime(clock.hour, clock.minute);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.question_answer_item, parent, false);
        // This adapter is the one listener for every row; onClick tells rows apart by their
        // position.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView answerText;
        public TextView numberText;
        public ClockView clockView;

        public ViewHolder(@NonNull View view) {
            super(view);
            numberText = view.findViewById(R.id.complete);
            clockView = view.findViewById(R.id.clock_view);
            EditText hEdit = view.findViewById(R.id.hour);
            EditText mEdit = view.findViewById(R.id.minute);
            answerText = view.findViewById(R.id.standard);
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
