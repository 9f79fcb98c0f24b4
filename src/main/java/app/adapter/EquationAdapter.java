/*
 * Shows a list of Problem objects as numbered rows in a RecyclerView, one equation_item layout per
 * entry. onCreateViewHolder inflates each row and registers the adapter itself as the row's click
 * listener. onBindViewHolder copies fields of the Problem at that position into the holder's text
 * views. onClick maps the tapped row back to its position and passes it to the registered
 * ItemClickListener, using the RecyclerView saved in onAttachedToRecyclerView, so clicks resolve
 * only after the adapter is attached.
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

import com.quateno.primarymath.R;
import app.model.Problem;

import java.util.ArrayList;

public class EquationAdapter extends RecyclerView.Adapter<EquationAdapter.EquationViewHolder> implements View.OnClickListener {

    public static final String TAG = EquationAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public EquationAdapter.ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<Problem> items;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can turn a row view into its adapter position; it stays null until the
        // adapter is attached.
        this.recyclerView = recyclerView;
    }

    public static class EquationViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public TextView firstNumberText;
        public TextView signText;
        public TextView secondNumberText;
        public TextView quotientText;
        public TextView remainderText;
        public TextView equalsText;

        /**
         * Each view is looked up once per inflated row, so binding a recycled holder does not
         * search the view tree again.
         */
        public EquationViewHolder(View itemView) {
            super(itemView);

            this.numberText = itemView.findViewById(R.id.right);

            this.firstNumberText = itemView.findViewById(R.id.first_number_textview);
            this.signText = itemView.findViewById(R.id.equation_sign_textview);
            this.secondNumberText = itemView.findViewById(R.id.second_number_textview);
            this.equalsText = itemView.findViewById(R.id.equals_sign_textview);
            EditText answerInput = itemView.findViewById(R.id.users_answer);
            EditText remainderInput = itemView.findViewById(R.id.users_remainder);
            this.quotientText = itemView.findViewById(R.id.right_quotient);
            this.remainderText = itemView.findViewById(R.id.right_remainder);
            TextView slashText = itemView.findViewById(R.id.comma);

        }
    }

    public EquationAdapter(Context context, ArrayList<Problem> items) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so the caller must notify the adapter after changing it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public EquationAdapter.EquationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.equation_item, parent, false);
        // The adapter itself serves as the listener for every row, and the row is identified at
        // click time, so a recycled view still reports its current position.
        view.setOnClickListener(this);

        return new EquationAdapter.EquationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EquationAdapter.EquationViewHolder equationViewHolder, int i) {
        Problem problem = this.items.get(i);

        // Positions are zero-based, so position 0 is labelled with the prefix followed by 1.
        equationViewHolder.numberText.setText("答" + (i + 1));

        // Fields are copied as they stand: the first number view shows index, the sign view text,
        // the second number view answer, and the quotient and remainder views level and
        // difficulty.
        equationViewHolder.firstNumberText.setText(String.valueOf(problem.index));
        equationViewHolder.signText.setText(problem.text);
        equationViewHolder.secondNumberText.setText(String.valueOf(problem.answer));
        equationViewHolder.equalsText.setText("=");
        equationViewHolder.quotientText.setText(String.valueOf(problem.level));
        equationViewHolder.remainderText.setText(String.valueOf(problem.difficulty));
    }

    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION when the view has no current
        // position, and that value is passed on unchanged.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The equation argument is always an empty string here.
            itemClickListener.onItemClick(idx, v, "");
        }
    }

    // 设置点击事件
    public void setOnItemClickListener ( EquationAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 声明接口回调
    public interface ItemClickListener {
        void onItemClick ( int idx, View view, String equation);
    }

}
