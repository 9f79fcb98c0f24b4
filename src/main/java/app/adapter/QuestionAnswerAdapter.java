/*
 * Shows pairs of question and answer text in a RecyclerView, one question_item row per array in
 * the list. onBindViewHolder writes each pair under matching numbered labels. onClick uses the
 * RecyclerView saved on attach to report the tapped row's position to the ItemClickListener.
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

import java.util.ArrayList;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.QuestionViewHolder> implements View.OnClickListener {
    public static final String TAG = QuestionAnswerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 问题内容
    public ArrayList<String[]> items;  // String[2],第一个元素为问题的文字说明，第二个元素为答案的文字说明

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick needs this field; it is null before the adapter is attached.
        this.recyclerView = recyclerView;
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionNumber;
        public TextView questionText;
        public TextView answerNumber;
        public TextView answerText;

        public QuestionViewHolder (View itemView) {
            super(itemView);

            this.questionNumber = itemView.findViewById(R.id.question_idx_textview);
            this.questionText = itemView.findViewById(R.id.question_text_textview);
            this.answerNumber = itemView.findViewById(R.id.solve_mark);
            this.answerText = itemView.findViewById(R.id.solve_check);
            EditText editText = itemView.findViewById(R.id.answerInput);
        }
    }

    public QuestionAnswerAdapter(Context context, ArrayList<String[]> items) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.items = items;
    }

    @NonNull
    @Override
    public QuestionAnswerAdapter.QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.question_item, parent, false);
        view.setOnClickListener(this);

        return new QuestionAnswerAdapter.QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionAnswerAdapter.QuestionViewHolder questionViewHolder, int i) {
        // Each array needs at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        String question = this.items.get(i)[0];
        String answer = this.items.get(i)[1];
        // Both labels use the same 1-based number, so position 0 reads 问1 and 答1.
        questionViewHolder.questionNumber.setText("问" + (i + 1));
        questionViewHolder.questionText.setText(question);
        questionViewHolder.answerNumber.setText("答" + (i + 1));
        questionViewHolder.answerText.setText(answer);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        // A NO_POSITION result is forwarded unchanged.
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The third argument is always an empty string.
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
