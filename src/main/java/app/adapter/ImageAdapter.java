/*
 * Fills a grid with itemCount image cells drawn from a two-element array: cells before splitIndex
 * show images[0], and the rest show images[1]. getView reuses convert views and keeps each cell's
 * ImageView in an ImageHolder tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quateno.primarymath.R;

public class ImageAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * These defaults are always overwritten by the constructor.
     */
    public int splitIndex = 1;
    public int itemCount = 3;
    public int[] images;

    public ImageAdapter(Context context, int splitIndex, int itemCount, int[] images) {
        inflater = LayoutInflater.from(context);
        this.splitIndex = splitIndex;
        this.itemCount = itemCount;
        this.images = images;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed, because getView works from the index alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageHolder holder;
        if (view == null) {
            // The layout is inflated with a null parent, so its root layout parameters are not
            // resolved against the grid.
            view = inflater.inflate(R.layout.layout_simple_image_view, null);
            holder = new ImageHolder();
            holder.imageView = view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }

        // With splitIndex 2 and itemCount 5, cells 0 and 1 get images[0] and cells 2 to 4 get
        // images[1]. When splitIndex is at or above itemCount, every cell gets images[0].
        if (i < splitIndex) {
            holder.imageView.setImageResource(images[0]);
        } else {
            holder.imageView.setImageResource(images[1]);
        }

        return view;
    }

    public static class ImageHolder {
        public ImageView imageView;
    }
}
