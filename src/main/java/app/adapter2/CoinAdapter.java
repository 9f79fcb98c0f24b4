package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.EquationQuizPage.EquationCard;

import java.util.ArrayList;

/**
 * Print twin of MoneyAnswerAdapter. A card's text is "answer;question": mode 0 shows the question
 * (blank amounts or a blank sign), any other mode the answer.
 */
public class CoinAdapter extends RecyclerView.Adapter {
    public ArrayList<EquationCard> items;
    public LayoutInflater inflater;
    public int mode = 0;

    public CoinAdapter(Context context, ArrayList<EquationCard> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class CoinHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView questionText;
        public TextView answerText;

        public CoinHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            questionText = itemView.findViewById(R.id.key_text);
            answerText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinHolder(inflater.inflate(R.layout.grid_item_expression, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinHolder coinHolder = (CoinHolder) holder;
        String[] parts = items.get(position).toString().split(";");

        coinHolder.indexText.setText((position + 1) + ")");
        coinHolder.questionText.setText(parts[1]);
        coinHolder.answerText.setText(parts[0]);
        coinHolder.questionText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        coinHolder.answerText.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
