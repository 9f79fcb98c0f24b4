package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    public static class SignHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView signText;

        public SignHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            signText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignHolder(inflater.inflate(R.layout.grid_item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignHolder signHolder = (SignHolder) holder;
        NumberPair item = items.get(position);

        signHolder.indexText.setText((position + 1) + ")");
        signHolder.titleText.setText(item.firstExpr);
        signHolder.subtitleText.setText(item.secondExpr);
        if (mode == 0) {
            signHolder.titleText.setVisibility(View.VISIBLE);
            signHolder.subtitleText.setVisibility(View.VISIBLE);
            signHolder.signText.setText("");
            signHolder.signText.setBackgroundResource(R.drawable.bg_summary_item_title);
        } else {
            signHolder.titleText.setVisibility(View.GONE);
            signHolder.subtitleText.setVisibility(View.GONE);
            signHolder.signText.setText(item.sign);
            signHolder.signText.setBackgroundResource(R.drawable.bg_red_page);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
