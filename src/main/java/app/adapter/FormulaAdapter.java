/*
 * Shows each FractionPage.Fraction as a RecyclerView row with an answer label, a plain
 * numerator/denominator text, a TeX fraction and a grid of images. On every bind, pickRandomImages
 * draws two different flower drawables from the shared Random. The first one also fills the row's
 * single image, and both go to a new ImageAdapter that makes the grid draw numerator-many images
 * of the first kind and the rest of the second. Clicks reach an optional listener through onClick,
 * which maps the view to a position using the RecyclerView saved in onAttachedToRecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.FractionPage;

import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.quateno.primarymath.R;
import com.quateno.primarymath.customView.WrapContentGridView;

import java.util.ArrayList;
import java.util.Random;

public class FormulaAdapter extends RecyclerView.Adapter<FormulaAdapter.FormulaHolder> implements View.OnClickListener {

    public static final String TAG = FormulaAdapter.class.getSimpleName();
    public Context context;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public ArrayList<FractionPage.Fraction> items;
    /**
     * Supplied by the caller. pickRandomImages draws from it twice per bind.
     */
    public Random random;

    public FormulaAdapter(Context context, ArrayList<FractionPage.Fraction> list, Random random) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        this.random = random;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(FormulaHolder holder, int position) {
        FormulaHolder vh = (FormulaHolder) holder;
        FractionPage.Fraction fraction = items.get(position);
        vh.indexText.setText("答" + (position + 1));
        // Numerator 2 and denominator 5 show "2/5".
        vh.formulaText.setText(fraction.numerator + "/" + fraction.denominator);
        // Images are picked again on every bind, so a row scrolled away and back may show
        // different flowers.
        int[] images = pickRandomImages();
        vh.imageView.setImageResource(images[0]);
        // The grid gets denominator cells: the first numerator cells show images[0] and the rest
        // show images[1]. For 2/5 that is two of the first image, then three of the second. A new
        // grid adapter is created on each bind.
        ImageAdapter adapter = new ImageAdapter(context, fraction.numerator, fraction.denominator, images);
        vh.gridView.setAdapter(adapter);

        // Builds display-math TeX such as "$$ \frac{2}{5} $$"; each doubled backslash in the Java
        // literal becomes one backslash in the string.
        String text = "$$ \\frac{" + fraction.numerator + "}{" + fraction.denominator + "} $$";
        vh.richText.setText("" + text);

    }

    // Picks two different images from the three available ones.
    public final int[] pickRandomImages() {
        final int[] images = new int[2];

        // A new list is built on every call, so removing an entry below never affects later calls.
        ArrayList<Integer> ids = new ArrayList<Integer>() {{
            add(R.drawable.ic_flower_1);
            add(R.drawable.ic_flower_2);
            add(R.drawable.ic_flower_3);
        }};

        // nextInt(3) returns 0, 1 or 2, which selects one of the three drawables.
        int index = random.nextInt(ids.size());
        images[0] = ids.get(index);

        // The cast to Integer selects remove(Object), which drops that value. remove(int) would
        // treat the drawable id as an index and throw.
        ids.remove((Integer) images[0]);
        // Drawing from the two remaining ids guarantees that images[1] differs from images[0].
        index = random.nextInt(ids.size());
        images[1] = ids.get(index);

        return images;
    }

    @Override
    public FormulaHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.layout_formula_view, viewGroup, false);
        view.setOnClickListener(this);
        return new FormulaHolder(view);
    }

    @Override
    public void onClick(View view) {
        // recyclerView must have been set through onAttachedToRecyclerView before any click.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // If the row has no current adapter position, NO_POSITION (-1) is passed on unchanged,
            // with an empty flag.
            itemClickListener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String flag);
    }

    /**
     * Views are found once per inflated row. onBindViewHolder sets the label, formula text, image,
     * grid adapter and rich text on every bind.
     */
    public static class FormulaHolder extends RecyclerView.ViewHolder {
        public WrapContentGridView gridView;
        public FlexibleRichTextView richText;

        public TextView indexText;
        public TextView formulaText;

        public ImageView imageView;

        public FormulaHolder(View view) {
            super(view);

            indexText = view.findViewById(R.id.correct_tag);
            gridView = view.findViewById(R.id.grid_view);
            imageView = view.findViewById(R.id.image);
            EditText firstInput = view.findViewById(R.id.numerator_edit);
            EditText secondInput = view.findViewById(R.id.denominator_edit);

            formulaText = view.findViewById(R.id.correct_answer);
            richText = view.findViewById(R.id.transform_tex);
        }
    }
}
