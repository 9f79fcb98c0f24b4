/*
 * Binds each int[] to a row with a one-based "答" label, two images and a spinner of five shape
 * icons. The spinner adapter is rebuilt on every bind. Its options come from buildImageList, which
 * appends to the imageItems field; onBindViewHolder replaces that field with an empty list right
 * before the call, so the two steps must run in that order. Row clicks are turned into positions
 * through the attached RecyclerView and sent to an optional listener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row pairs two images, the first two ids of an imagePairs entry, with a spinner of shape
 * icons.
 */
public class ImageChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ImageChoiceAdapter.class.getSimpleName();
    public OnItemClickListener  onItemClickListener;
    public LayoutInflater inflater;
    /**
     * Each array needs at least two entries; indexes 0 and 1 are read as drawable ids for the left
     * and right images.
     */
    public ArrayList<int[]> imagePairs;
    /**
     * One field serves all rows: each bind points it at a new list, so it holds only the options
     * from the most recent bind.
     */
    public List<Map<String, Object>> imageItems;
    public Context context;

    public RecyclerView recyclerView;

    public ImageChoiceAdapter(Context context, ArrayList<int[]> imagePairs)
    {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagePairs = imagePairs;
    }

    @Override
    public int getItemCount() {
        return imagePairs.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;
        int[] pair = imagePairs.get(position);
        vh.numberText.setText("答" + (position + 1));
        vh.leftImage.setImageResource(pair[0]);
        vh.rightImage.setImageResource(pair[1]);

        // This must come before buildImageList, which appends to this list; without the reset,
        // each bind would add five more options to the old ones.
        imageItems = new ArrayList<>();    //数据
        // Each map has the single key "image", which SimpleAdapter places into the R.id.icon view
        // of every spinner entry.
        SimpleAdapter adapter = new SimpleAdapter(context, buildImageList(), R.layout.question_choice_table_row, new String[]{"image"}, new int[]{R.id.icon});
        // The adapter and selection are replaced on every bind, so a choice made in a recycled row
        // is not carried over to the next position.
        vh.spinner.setAdapter(adapter);
        // Index 4 is the last icon, empty, so every bind starts with that choice.
        vh.spinner.setSelection(4);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.question_choice_item, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView numberText;
        public ImageView leftImage;
        public ImageView rightImage;
        public Spinner spinner;

        public ViewHolder(@NonNull View view) {
            super(view);
            numberText = view.findViewById(R.id.complete);
            leftImage = view.findViewById(R.id.left_image);
            spinner = view.findViewById(R.id.image_spinner);
            rightImage = view.findViewById(R.id.standard);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + pos);
        if (onItemClickListener != null)
        {
            // For this adapter the string argument is always empty.
            onItemClickListener.onItemClick(pos, v, "");
        }
    }

    //定义并构造数据
    public final List<Map<String, Object>> buildImageList() {

        //图片数组
        int images[] = {R.drawable.circle, R.drawable.cylinder, R.drawable.cube, R.drawable.ball, R.drawable.empty};
        Map<String, Object> imageItem;

        // Adds five maps in the order circle, cylinder, cube, ball, empty, so spinner index 0 is
        // the circle and index 4 is empty. The loop bound 5 must match the length of the images
        // array.
        for (int i=0; i<5; i++)
        {
            imageItem = new HashMap<String, Object>();
            imageItem.put("image",images[i]);
            imageItems.add(imageItem);
        }


        // Returns the field itself rather than a copy, so the spinner's SimpleAdapter and
        // imageItems share one list.
        return imageItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int pos, View view, String s);
    }
}
