/*
 * Builds printable comparison rows from NumberPair objects, reusing AnswerAdapter's holder and the
 * grid_item_answer layout. Each bind writes both expressions into the title and subtitle views.
 * The mode then decides between two forms. One shows those expressions with an empty sign box; the
 * other hides them and fills the box with item.sign.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.CompareFragment.NumberPair;

import java.util.ArrayList;

/**
 * Print twin of SpinnerAnswerAdapter: two expressions with an empty sign box in mode 0, only the
 * sign in any other mode.
 */
public class SignCompareAdapter extends RecyclerView.Adapter {
    public ArrayList<NumberPair> items;
    public LayoutInflater inflater;
    public int mode = 0;

    public SignCompareAdapter(Context context, ArrayList<NumberPair> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerAdapter.AnswerHolder(inflater.inflate(R.layout.grid_item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerAdapter.AnswerHolder signHolder = (AnswerAdapter.AnswerHolder) holder;
        NumberPair item = items.get(position);

        signHolder.indexText.setText((position + 1) + ")");
        // Both expressions are written even in answer mode, where they are hidden right after.
        signHolder.titleText.setText(item.firstExpr);
        signHolder.subtitleText.setText(item.secondExpr);
        // Each branch sets visibility, text and background together, so a reused holder never
        // mixes the two forms. Question mode uses the bg_summary_item_title background and answer
        // mode uses bg_red_page.
        if (mode == 0) {
            signHolder.titleText.setVisibility(View.VISIBLE);
            signHolder.subtitleText.setVisibility(View.VISIBLE);
            signHolder.bodyText.setText("");
            signHolder.bodyText.setBackgroundResource(R.drawable.bg_summary_item_title);
        } else {
            signHolder.titleText.setVisibility(View.GONE);
            signHolder.subtitleText.setVisibility(View.GONE);
            // item.sign is shown exactly as stored; nothing here compares the two expressions.
            signHolder.bodyText.setText(item.sign);
            signHolder.bodyText.setBackgroundResource(R.drawable.bg_red_page);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
