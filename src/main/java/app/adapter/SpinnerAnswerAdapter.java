/*
 * Shows NumberPair items as comparison rows in a RecyclerView, one spinner_item layout each.
 * onBindViewHolder writes both expressions and the pair's sign as text and resets the spinner.
 * onClick uses the RecyclerView saved on attach to report the tapped row's position to the
 * ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import app.exercise.CompareFragment;

import java.util.ArrayList;

public class SpinnerAnswerAdapter extends RecyclerView.Adapter<SpinnerAnswerAdapter.SpinnerViewHolder> implements View.OnClickListener {

    public static final String TAG = SpinnerAnswerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<CompareFragment.NumberPair> items;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick needs this field; it is null before the adapter is attached.
        this.recyclerView = recyclerView;
    }

    public static class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public TextView leftText;
        public TextView rightText;
        public TextView signText;

        public Spinner choiceSpinner;

        public SpinnerViewHolder(View itemView) {
            super(itemView);

            this.numberText = itemView.findViewById(R.id.questionId);
            this.leftText = itemView.findViewById(R.id.compare_left);
            // rightText is bound to compare_right, and signText to result, which shows the sign.
            this.rightText = itemView.findViewById(R.id.compare_right);
            this.signText = itemView.findViewById(R.id.result);
            this.choiceSpinner = itemView.findViewById(R.id.sign);

        }
    }

    public SpinnerAnswerAdapter(Context context, ArrayList<CompareFragment.NumberPair> items) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so the caller must notify the adapter after changing it.
        this.items = items;
    }

    @NonNull
    @Override
    public SpinnerAnswerAdapter.SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.spinner_item, parent, false);
        view.setOnClickListener(this);

        return new SpinnerAnswerAdapter.SpinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerAnswerAdapter.SpinnerViewHolder spinnerViewHolder, int i) {
        CompareFragment.NumberPair pair =  this.items.get(i);

        // The label number is the zero-based position plus one.
        spinnerViewHolder.numberText.setText("答" + (i + 1));
        spinnerViewHolder.leftText.setText(pair.firstExpr);
        spinnerViewHolder.rightText.setText(pair.secondExpr);
        spinnerViewHolder.signText.setText(pair.sign);

        // Set on every bind, so a recycled row drops the choice made for another pair.
        spinnerViewHolder.choiceSpinner.setSelection(3);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // A NO_POSITION result from getChildAdapterPosition is forwarded unchanged.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The equation argument is always an empty string.
            itemClickListener.onItemClick(idx, v, "");
        }
    }

    // 设置点击事件
    public void setOnItemClickListener ( ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 声明接口回调
    public interface ItemClickListener {
        void onItemClick ( int idx, View view, String equation);
    }

}
