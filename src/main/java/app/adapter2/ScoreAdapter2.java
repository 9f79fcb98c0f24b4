package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.Problem;

import java.util.ArrayList;

/**
 * Shows scored problems. Mode 0 shows the index, text, answer, equals sign and level cells, and
 * any other mode shows only the detail line.
 */
public class ScoreAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ScoreAdapter2.class.getSimpleName();
    public ArrayList<Problem> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    public int mode = 0;
    public RecyclerView recyclerView;

    public ScoreAdapter2(Context context, ArrayList<Problem> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    /**
     * totalText and detailText are bound to subtitle_text and value_text; grid_item_apq must
     * define those ids.
     */
    public static class ScoreHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView firstValueText;
        public TextView secondValueText;
        public TextView thirdValueText;
        public TextView equalsText;
        public TextView totalText;
        public TextView detailText;

        public ScoreHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            firstValueText = itemView.findViewById(R.id.first_value);
            secondValueText = itemView.findViewById(R.id.second_value);
            thirdValueText = itemView.findViewById(R.id.third_value);
            equalsText = itemView.findViewById(R.id.equal_string);
            totalText = itemView.findViewById(R.id.subtitle_text);
            detailText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_apq, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new ScoreHolder(view);
    }

    /**
     * Keeps the attached RecyclerView for onClick; a click before this runs would find
     * recyclerView null.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreHolder apHolder = (ScoreHolder) holder;
        Problem item = items.get(position);

        apHolder.indexText.setText((position + 1) + ")");
        apHolder.firstValueText.setText(String.valueOf(item.index));
        apHolder.secondValueText.setText(item.text);
        apHolder.thirdValueText.setText(String.valueOf(item.answer));
        // The "=" is set in code, so the layout's own text for equal_string is always replaced.
        apHolder.equalsText.setText("=");
        apHolder.totalText.setText(String.valueOf(item.level));
        // For example, timeLimit 30 and difficulty 2 give "30...2", while difficulty 0 gives just
        // "30".
        apHolder.detailText.setText(item.timeLimit + (item.difficulty == 0 ? "" : "..." + item.difficulty));

        // Every cell's visibility is set in both branches so a recycled holder never keeps the
        // other mode's layout.
        if (mode == 0) {
            apHolder.firstValueText.setVisibility(View.VISIBLE);
            apHolder.secondValueText.setVisibility(View.VISIBLE);
            apHolder.thirdValueText.setVisibility(View.VISIBLE);
            apHolder.equalsText.setVisibility(View.VISIBLE);
            apHolder.totalText.setVisibility(View.VISIBLE);
            apHolder.detailText.setVisibility(View.GONE);

            int sheetText = ContextCompat.getColor(apHolder.itemView.getContext(), R.color.sheet_text);
            apHolder.firstValueText.setTextColor(sheetText);
            apHolder.firstValueText.setBackgroundResource(0);
            apHolder.thirdValueText.setTextColor(sheetText);
            apHolder.thirdValueText.setBackgroundResource(0);
            apHolder.totalText.setTextColor(sheetText);
            // stage picks the highlighted cell: 0 marks the first value, 1 marks the third value,
            // and any other value only whitens the total's text.
            if (item.stage == 0) {
                apHolder.firstValueText.setTextColor(Color.WHITE);
                apHolder.firstValueText.setBackgroundResource(R.drawable.bg_red_grid_item);
            } else if (item.stage == 1) {
                apHolder.thirdValueText.setTextColor(Color.WHITE);
                apHolder.thirdValueText.setBackgroundResource(R.drawable.bg_red_grid_item);
            } else {
                // Only the text colour changes here; no background is set for this cell.
                apHolder.totalText.setTextColor(Color.WHITE);
            }
        } else {
            apHolder.firstValueText.setVisibility(View.GONE);
            apHolder.secondValueText.setVisibility(View.GONE);
            apHolder.thirdValueText.setVisibility(View.GONE);
            apHolder.equalsText.setVisibility(View.GONE);
            apHolder.totalText.setVisibility(View.GONE);
            apHolder.detailText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            // info is always empty; with no listener set, the click is only logged.
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView, String info);
    }
}
