/*
 * Builds printable fraction-recognition rows from Fraction objects. onCreateViewHolder inflates
 * grid_item_fraction into a RecognitionHolder. onBindViewHolder numbers the row and gives the grid
 * a fresh ImageAdapter built from the numerator, the denominator and two flower pictures drawn
 * from the shared Random. It then shows either the grid or the fraction text, depending on mode.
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
import app.adapter.ImageAdapter;
import app.exercise.FractionPage.Fraction;

import java.util.ArrayList;
import java.util.Random;

/**
 * Print twin of FormulaAdapter: mode 0 shows the pictures (numerator of one kind, the rest of
 * another) and an empty box for the fraction; any other mode shows only "numerator/denominator".
 */
public class RecognitionAdapter extends RecyclerView.Adapter {
    public ArrayList<Fraction> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Supplied by the caller, and each bind draws two numbers from it. A seeded Random therefore
     * repeats the same pictures only if the rows are bound in the same order.
     */
    public Random random;
    public int mode = 0;

    public RecognitionAdapter(Context context, ArrayList<Fraction> items, Random random, int mode) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.random = random;
        this.mode = mode;
    }

    public static class RecognitionHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public GridView gridView;
        public TextView fractionText;

        public RecognitionHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            gridView = itemView.findViewById(R.id.grid_view);
            fractionText = itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecognitionHolder(inflater.inflate(R.layout.grid_item_fraction, parent, false));
    }

    // Two different pictures out of the three flowers.
    public final int[] pickRandomImages() {
        ArrayList<Integer> ids = new ArrayList<Integer>() {{
            add(R.drawable.ic_flower_1);
            add(R.drawable.ic_flower_2);
            add(R.drawable.ic_flower_3);
        }};
        // Removing the first pick from the list is what makes the second pick differ. For example,
        // nextInt(3) returning 1 removes ic_flower_2, leaving flowers 1 and 3 for nextInt(2).
        int first = ids.remove(random.nextInt(ids.size()));
        return new int[]{first, ids.get(random.nextInt(ids.size()))};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecognitionHolder recognitionHolder = (RecognitionHolder) holder;
        Fraction fraction = items.get(position);

        recognitionHolder.indexText.setText((position + 1) + ")");
        // New pictures are drawn on every bind, so a row scrolled away and bound again may show a
        // different pair, and the Random's state advances either way.
        recognitionHolder.gridView.setAdapter(new ImageAdapter(context, fraction.numerator, fraction.denominator, pickRandomImages()));
        if (mode == 0) {
            recognitionHolder.gridView.setVisibility(View.VISIBLE);
            // Question mode leaves the fraction box empty for writing in.
            recognitionHolder.fractionText.setText("");
        } else {
            recognitionHolder.gridView.setVisibility(View.GONE);
            // For example, numerator 3 and denominator 4 print "3/4"; the fraction is printed as
            // stored, with no reduction.
            recognitionHolder.fractionText.setText(fraction.numerator + "/" + fraction.denominator);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
