/*
 * Fills the rows of a printable worksheet from a list of AreaCard objects. RecyclerView asks
 * onCreateViewHolder for a row, which inflates grid_item_area and caches the prompt, grid and
 * answer views in an AreaHolder. onBindViewHolder then writes one card into those cached views.
 * The mode passed to the constructor picks question or answer form for every row alike.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.adapter.ProgressGridAdapter;
import app.exercise.AreaPage.AreaCard;

import java.util.ArrayList;

/**
 * Print twin of AreaPage: the prompt over the coloured 10 × 10 grid and a blank for the area in
 * mode 0; any other mode shows the worked answer instead of the grid.
 */
public class AreaAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind and by getItemCount, so changes to this list show only after the adapter
     * is notified.
     */
    public ArrayList<AreaCard> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * 0 prints the question form; any other value prints the answer form for all rows.
     */
    public int mode = 0;

    public AreaAdapter(Context context, ArrayList<AreaCard> items, int mode) {
        this.context = context;
        // Fetched once here and reused for every row this adapter inflates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class AreaHolder extends RecyclerView.ViewHolder {
        public TextView promptText;
        public GridView gridView;
        public TextView answerText;

        public AreaHolder(View itemView) {
            super(itemView);
            promptText = itemView.findViewById(R.id.key_text);
            gridView = itemView.findViewById(R.id.grid_view);
            answerText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(inflater.inflate(R.layout.grid_item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AreaHolder areaHolder = (AreaHolder) holder;
        AreaCard card = items.get(position);

        // Numbering starts at 1, so position 0 prints "1) " before the prompt.
        areaHolder.promptText.setText((position + 1) + ") " + card.prompt);
        // The grid adapter is replaced on every bind, even in answer mode where the grid is then
        // hidden. A reused row therefore never keeps the previous card's cells.
        areaHolder.gridView.setAdapter(new ProgressGridAdapter(context, card.cells));
        // Each branch sets both the grid's visibility and the answer text, so a row reused by
        // RecyclerView carries nothing over from its earlier card.
        if (mode == 0) {
            areaHolder.gridView.setVisibility(View.VISIBLE);
            // The blank is an empty bracket, then the square prefix and the card's own unit.
            areaHolder.answerText.setText("答：（    ）平方" + card.unit);
        } else {
            areaHolder.gridView.setVisibility(View.GONE);
            areaHolder.answerText.setText("答：" + card.answerText);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
