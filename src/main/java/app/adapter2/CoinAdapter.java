/*
 * Builds printable money rows from EquationCard objects, reusing ExpressionAdapter's holder and
 * the grid_item_expression layout. Each card's toString is split on ';' and the two pieces go into
 * keyText and valueText. The mode then picks which piece is visible.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressionAdapter.ExpressionHolder(inflater.inflate(R.layout.grid_item_expression, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpressionAdapter.ExpressionHolder coinHolder = (ExpressionAdapter.ExpressionHolder) holder;
        // The card's toString must contain a ';'. With none, parts has one element and parts[1]
        // throws. Text before the first ';' becomes the answer and text after it the question;
        // anything after a second ';' is not shown.
        String[] parts = items.get(position).toString().split(";");

        coinHolder.indexText.setText((position + 1) + ")");
        coinHolder.keyText.setText(parts[1]);
        coinHolder.valueText.setText(parts[0]);
        // Key and value always get opposite visibilities, so a rebound row shows exactly one of
        // them.
        coinHolder.keyText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        coinHolder.valueText.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
