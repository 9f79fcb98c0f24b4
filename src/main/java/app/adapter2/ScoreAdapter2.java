/*
 * Renders Problem items as numbered grid_item_apq rows in one of two layouts. In mode 0 the row
 * shows index, text, answer, an "=" sign and the level, and highlights one of these cells
 * according to the problem's stage. In any other mode only a detail line built from timeLimit and
 * difficulty is visible. Colors and backgrounds are reset at the start of the mode-0 styling, so a
 * recycled holder drops the highlight from the row it showed before. Taps are resolved to
 * positions through the RecyclerView saved in onAttachedToRecyclerView and passed to an optional
 * listener.
 */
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

public class ScoreAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ScoreAdapter2.class.getSimpleName();
    public ArrayList<Problem> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * 0 selects the full row with the stage highlight, and other values the detail-only row.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public ScoreAdapter2(Context context, ArrayList<Problem> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    /**
     * View references are looked up once per inflated row. Some field names differ from their ids:
     * totalText reads subtitle_text and detailText reads value_text.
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

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreHolder scoreHolder = (ScoreHolder) holder;
        Problem item = items.get(position);

        // Every text is written before the mode check, so both layouts hold current values after
        // each bind.
        scoreHolder.indexText.setText((position + 1) + ")");
        scoreHolder.firstValueText.setText(String.valueOf(item.index));
        scoreHolder.secondValueText.setText(item.text);
        scoreHolder.thirdValueText.setText(String.valueOf(item.answer));
        scoreHolder.equalsText.setText("=");
        scoreHolder.totalText.setText(String.valueOf(item.level));
        // A difficulty of 0 shows timeLimit alone; otherwise "..." and the difficulty follow, so
        // timeLimit 30 and difficulty 2 give "30...2".
        scoreHolder.detailText.setText(item.timeLimit + (item.difficulty == 0 ? "" : "..." + item.difficulty));

        if (mode == 0) {
            scoreHolder.firstValueText.setVisibility(View.VISIBLE);
            scoreHolder.secondValueText.setVisibility(View.VISIBLE);
            scoreHolder.thirdValueText.setVisibility(View.VISIBLE);
            scoreHolder.equalsText.setVisibility(View.VISIBLE);
            scoreHolder.totalText.setVisibility(View.VISIBLE);
            scoreHolder.detailText.setVisibility(View.GONE);

            // Resets the three highlightable cells to the sheet color with no background before
            // one is picked, because a recycled holder may still carry white text and a red
            // background from another row.
            int sheetText = ContextCompat.getColor(scoreHolder.itemView.getContext(), R.color.sheet_text);
            scoreHolder.firstValueText.setTextColor(sheetText);
            scoreHolder.firstValueText.setBackgroundResource(0);
            scoreHolder.thirdValueText.setTextColor(sheetText);
            scoreHolder.thirdValueText.setBackgroundResource(0);
            scoreHolder.totalText.setTextColor(sheetText);
            // Stage 0 highlights the first value and stage 1 the third value; any other stage only
            // turns the total text white and adds no background.
            if (item.stage == 0) {
                scoreHolder.firstValueText.setTextColor(Color.WHITE);
                scoreHolder.firstValueText.setBackgroundResource(R.drawable.bg_red_grid_item);
            } else if (item.stage == 1) {
                scoreHolder.thirdValueText.setTextColor(Color.WHITE);
                scoreHolder.thirdValueText.setBackgroundResource(R.drawable.bg_red_grid_item);
            } else {
                scoreHolder.totalText.setTextColor(Color.WHITE);
            }
        } else {
            // Other modes hide every cell except the detail line; colors set in mode 0 are left as
            // they are.
            scoreHolder.firstValueText.setVisibility(View.GONE);
            scoreHolder.secondValueText.setVisibility(View.GONE);
            scoreHolder.thirdValueText.setVisibility(View.GONE);
            scoreHolder.equalsText.setVisibility(View.GONE);
            scoreHolder.totalText.setVisibility(View.GONE);
            scoreHolder.detailText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION (-1) passes through unchanged when the view is no longer bound.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tap callback with the adapter position and the row view; info is always empty from this
     * adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View itemView, String info);
    }
}
