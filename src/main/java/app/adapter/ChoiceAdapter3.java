/*
 * Binds a list of MultiplyDivideQuizView.Equation items to a RecyclerView, one
 * item_multiply_divide_result row per equation, and reports taps on rows. onCreateViewHolder
 * inflates a row, looks up its views once through ChoiceViewHolder and registers the adapter
 * itself as the row's click listener. onBindViewHolder then writes the row number, expression and
 * result text for the equation at that position. A tap reaches onClick, which maps the row view
 * back to a position through the RecyclerView saved in onAttachedToRecyclerView and passes it to
 * the listener stored by setOnItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.exercise.MultiplyDivideQuizView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ChoiceAdapter3 extends RecyclerView.Adapter implements View.OnClickListener {

    public static final String TAG = ChoiceAdapter3.class.getSimpleName();

    /**
     * Kept by reference from the constructor and read directly by getItemCount and
     * onBindViewHolder, so it must not be null.
     */
    public ArrayList<MultiplyDivideQuizView.Equation> items;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    public RecyclerView recyclerView;

    public ChoiceAdapter3(Context context, ArrayList<MultiplyDivideQuizView.Equation> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_multiply_divide_result, parent, false);
        // One adapter instance listens on every row, so onClick has to tell rows apart by asking
        // the RecyclerView for the view's position.
        view.setOnClickListener(this);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
        MultiplyDivideQuizView.Equation equation = items.get(position);
        // Rows are numbered from one: position 0 shows 答1 and position 4 shows 答5.
        viewHolder.numberLabel.setText("答"+(position+1));
        viewHolder.questionLabel.setText(equation.expression);
        viewHolder.answerLabel.setText(equation.resultText);

        // The remainder row is hidden for MCL equations and for DIV equations with no remainder. All
        // other modes keep it as inflated.
        viewHolder.remainderRow.setVisibility(View.VISIBLE);
        // Holders are recycled, so the reset to VISIBLE just above has to run first: a holder last
        // bound to an MCL row and then reused for a DIV row with difficulty 1 would otherwise keep
        // its remainder row hidden.
        if(equation.calcMode==Catalog.Operation.MCL||(equation.calcMode==Catalog.Operation.DIV&&equation.difficulty==0)){
            viewHolder.remainderRow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Remembers the RecyclerView so clicked views can be mapped to positions
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public void onClick(View view) {
        // Depends on recyclerView, which is set only in onAttachedToRecyclerView, so the adapter must be attached before
        // clicks arrive.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (onItemClickListener != null) {
            // Without a listener the tap is only logged, and the third argument is always an empty
            // string.
            onItemClickListener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view, String s);

    }

    /**
     * Keeps the number, question and answer labels plus the remainder row.
     */
    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView numberLabel, questionLabel,answerLabel;
        public LinearLayout remainderRow;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            numberLabel = itemView.findViewById(R.id.index_text);
            questionLabel = itemView.findViewById(R.id.question_label);
            answerLabel = itemView.findViewById(R.id.content_text);

            EditText answerInput = itemView.findViewById(R.id.answer_input);
            EditText remainderInput = itemView.findViewById(R.id.answer_2);
            remainderRow = itemView.findViewById(R.id.answer_2_layout);
        }
    }
}
