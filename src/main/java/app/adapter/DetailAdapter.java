/*
 * Renders InequalityQuiz.Question items in a RecyclerView with the item_length_compare layout,
 * which holds two alternative rows per item, and forwards taps on rows to a listener.
 * DetailViewHolder caches the views of both rows when a row is inflated. onBindViewHolder shows
 * exactly one of them according to the question's inputMode. That is either an amount-input row
 * whose fields appear only for nonzero amounts, or a compare row with a spinner and operator text.
 * Taps go through onClick, which converts the view to a position using the RecyclerView saved in
 * onAttachedToRecyclerView.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.InequalityQuiz;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final String TAG = DetailAdapter.class.getSimpleName();

    /**
     * Held by reference: getItemCount reports its size, and each bind reads the question at that
     * index.
     */
    public ArrayList<InequalityQuiz.Question> items;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public RecyclerView recyclerView;

    public DetailAdapter(Context context, ArrayList<InequalityQuiz.Question> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_length_compare, parent, false);
        // The adapter is the click listener of every row, so one onClick handles all of them.
        view.setOnClickListener(this);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailHolder = (DetailViewHolder) holder;
        InequalityQuiz.Question question = items.get(position);

        // inputMode 0 hides the compare row and uses up to five amount inputs. Any other value
        // hides the input row and uses the spinner variant.
        if (question.inputMode == 0) {
            detailHolder.compareRow.setVisibility(View.GONE);
            detailHolder.inputRow.setVisibility(View.VISIBLE);
            // Both row variants number items from one, as 答 followed by position+1, so position 0
            // gives 答1.
            detailHolder.numberLabel.setText("答"+(position+1));
            detailHolder.questionLabel.setText(question.leftSide);
            // Unit labels are filled for all five slots before visibility is decided, so a hidden
            // slot still carries its text.
            detailHolder.label1.setText(question.unit0());
            detailHolder.label2.setText(question.unit1());
            detailHolder.label3.setText(question.unit2());
            detailHolder.label4.setText(question.unit3());
            detailHolder.label5.setText(question.unit4());

            // Every input and label is made VISIBLE before the zero checks below because holders
            // are recycled, and without this reset a slot hidden for an earlier question would
            // stay hidden. Example: with rightAmount0 = 0 and rightAmount2 = 0, input1/label1 and
            // input3/label3 are removed, while input2, input4 and input5 remain.
            detailHolder.input1.setVisibility(View.VISIBLE);
            detailHolder.label1.setVisibility(View.VISIBLE);
            detailHolder.input2.setVisibility(View.VISIBLE);
            detailHolder.label2.setVisibility(View.VISIBLE);
            detailHolder.input3.setVisibility(View.VISIBLE);
            detailHolder.label3.setVisibility(View.VISIBLE);
            detailHolder.input4.setVisibility(View.VISIBLE);
            detailHolder.label4.setVisibility(View.VISIBLE);
            detailHolder.input5.setVisibility(View.VISIBLE);
            detailHolder.label5.setVisibility(View.VISIBLE);
            if (question.rightAmount0 ==0) {
                detailHolder.input1.setVisibility(View.GONE);
                detailHolder.label1.setVisibility(View.GONE);
            }

            if (question.rightAmount1 ==0) {
                detailHolder.input2.setVisibility(View.GONE);
                detailHolder.label2.setVisibility(View.GONE);
            }

            if (question.rightAmount2 ==0) {
                detailHolder.input3.setVisibility(View.GONE);
                detailHolder.label3.setVisibility(View.GONE);
            }

            if (question.rightAmount3 ==0) {
                detailHolder.input4.setVisibility(View.GONE);
                detailHolder.label4.setVisibility(View.GONE);
            }

            if (question.rightAmount4 ==0) {
                detailHolder.input5.setVisibility(View.GONE);
                detailHolder.label5.setVisibility(View.GONE);
            }

            // rightSide goes to resultLabel in this variant and to rightSideLabel in the other.
            detailHolder.resultLabel.setText(question.rightSide);
        } else {
            detailHolder.inputRow.setVisibility(View.GONE);
            detailHolder.compareRow.setVisibility(View.VISIBLE);
            detailHolder.indexLabel.setText("答"+(position+1));
            // Resetting the spinner to index 3 on each bind keeps a recycled row from showing the
            // selection made on a different question.
            detailHolder.choiceSpinner.setSelection(3);
            detailHolder.promptLabel.setText(question.leftSide);
            detailHolder.rightSideLabel.setText(question.rightSide);
            detailHolder.operatorLabel.setText(question.operator);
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
        // recyclerView is assigned only in onAttachedToRecyclerView, so this relies on it having run
        // before any row can be clicked.
        int position = recyclerView.getChildAdapterPosition(view);
        // The position is logged at error level whether or not a listener is set, and the listener
        // always gets an empty string as its third argument.
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view, String s);

    }

    /**
     * Caches the views of both row variants. onBindViewHolder uses numberLabel, questionLabel, the
     * five inputs and labels, and resultLabel together with inputRow. It uses indexLabel,
     * promptLabel, choiceSpinner, rightSideLabel and operatorLabel together with compareRow.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView numberLabel, questionLabel, label1, label2, label3,label4,label5, resultLabel;
        public TextView indexLabel, promptLabel,rightSideLabel, operatorLabel;
        public EditText input1, input2, input3,input4,input5;
        public LinearLayout inputRow, compareRow;
        public Spinner choiceSpinner;

        public DetailViewHolder(View itemView) {
            super(itemView);
            inputRow = itemView.findViewById(R.id.row_input);
            numberLabel = itemView.findViewById(R.id.studentAnswer);
            questionLabel = itemView.findViewById(R.id.left_side);
            input1 = itemView.findViewById(R.id.inputTenKM);
            input2 = itemView.findViewById(R.id.input1);
            input3 = itemView.findViewById(R.id.input2);
            input4 = itemView.findViewById(R.id.input3);
            input5 = itemView.findViewById(R.id.input4);

            label1 = itemView.findViewById(R.id.unit_km);
            label2 = itemView.findViewById(R.id.unit_m);
            label3 = itemView.findViewById(R.id.unit_dm);
            label4 = itemView.findViewById(R.id.unit_cm);
            label5 = itemView.findViewById(R.id.unit_mm);
            resultLabel = itemView.findViewById(R.id.realAnswer);
            numberLabel = itemView.findViewById(R.id.studentAnswer);
            //-----------------------------------------------
            compareRow = itemView.findViewById(R.id.row_compare);
            indexLabel = itemView.findViewById(R.id.studentAnswer_2);
            promptLabel = itemView.findViewById(R.id.left_side_2);
            // The spinner is found under R.id.answer_input, and it is the view whose selection
            // onBindViewHolder resets on each bind.
            choiceSpinner = itemView.findViewById(R.id.answer_input);
            rightSideLabel = itemView.findViewById(R.id.right_side_2);
            operatorLabel = itemView.findViewById(R.id.realAnswer_2);
        }
    }
}
