/*
 * Shows the integers of an OddEvenPage.GridState table as a grid of number cells, each on
 * stop_background. In "answer" mode, a cell whose value appears in the state's answers list gets
 * right_background instead. layoutMode only chooses between two item layouts. A click is turned
 * into a position through the attached RecyclerView and sent, with the cell's value, to an
 * optional listener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.OddEvenPage;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class NumberGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = NumberGridAdapter.class.getSimpleName();
    public OnItemClickListener onItemClickListener;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    /**
     * This is the same list object as dataSource.table, so its entries must be Integer values; the
     * (int) casts in binding and clicks unbox them.
     */
    public ArrayList numbers;
    /**
     * Only the exact value "answer" enables answer marking; any other string leaves every cell
     * plain.
     */
    public String questionType = "question";
    /**
     * 0 picks odd_even_item; any other value picks odd_even_item2.
     */
    public int layoutMode = 0;
    public OddEvenPage.GridState dataSource;
    public NumberGridAdapter(Context context, OddEvenPage.GridState dataSource, String questionType, int layoutMode)
    {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.dataSource = dataSource;
        this.numbers = dataSource.table;
        this.questionType = questionType;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;
        int number = (int)numbers.get(position);
        vh.numberText.setText(String.valueOf(number));
        // The background is reset first because a recycled cell may still show right_background
        // from an earlier answer.
        vh.numberText.setBackgroundResource(R.drawable.stop_background);

        //答案背景颜色
        if (questionType.equals("answer"))
        {
            // indexOf boxes number and compares with equals. For example, table [1, 2, 3] with
            // answers [2] marks only the cell showing 2.
            int index = dataSource.answers.indexOf(number);
            if (index != -1)
                vh.numberText.setBackgroundResource(R.drawable.right_background);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Read each time a holder is created, so a later change to layoutMode affects only views
        // made after it.
        int layout = layoutMode == 0 ? R.layout.odd_even_item : R.layout.odd_even_item2;

        View v = inflater.inflate(layout, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView numberText;

        public ViewHolder(@NonNull View view) {
            super(view);
            numberText = view.findViewById(R.id.number);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + pos);
        if (onItemClickListener != null)
        {
            // The value is read from the table at click time and passed as the third argument.
            onItemClickListener.onItemClick(pos, v, (int)numbers.get(pos));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int pos, View view, int val);
    }
}
