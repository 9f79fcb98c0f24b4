/*
 * Feeds a GridView with one image per title string, mapping each title to a drawable. getView
 * reuses the convertView and its tagged ShapeImageHolder when the grid supplies one. Otherwise it
 * inflates grid_item_shape_image and tags a new holder, then sets the image from getImageResId.
 * getCount follows the title list, while getItem returns null and getItemId returns 0 for every
 * position.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.equation.Catalog;
import app.R;

import java.util.ArrayList;

public class ShapeImageAdapter extends BaseAdapter {
    public ArrayList<String> items;  // Main dataset for shape images. Only titles are passed.
    public LayoutInflater inflater;

    public ShapeImageAdapter(Context context, ArrayList<String> items, Catalog.ObjectCategory shapeType) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Caches the ImageView lookup so a reused convertView skips findViewById.
     */
    public static class ShapeImageHolder {
        public ImageView imageView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShapeImageHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the item root's own layout_ attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.grid_item_shape_image, null);
            holder = new ShapeImageHolder();
            holder.imageView = convertView.findViewById(R.id.shape_image);
            convertView.setTag(holder);
        } else {
            // A reused view already carries the holder tagged in the branch above, so only the
            // image changes.
            holder = (ShapeImageHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(getImageResId(position));

        return convertView;
    }

    public int getImageResId(int position) {
        // Starts from the empty-fruit drawable, which is returned for any title without a case of
        // its own.
        int resId = R.drawable.ic_fruit_empty;
        String title = items.get(position);
        // Matching uses exact string equality, and a null title throws NullPointerException in
        // this switch.
        switch (title) {
            case "橙子":
                resId = R.drawable.ic_orange;
                break;
            case "香蕉":
                resId = R.drawable.ic_banana;
                break;
            case "正方形":
                resId = R.drawable.ic_square;
                break;
            case "圆形":
                resId = R.drawable.ic_circle;
                break;
            case "三角形":
                resId = R.drawable.ic_triangle;
                break;
            case "鸡":
                resId = R.drawable.ic_chicken;
                break;
            case "猫":
                resId = R.drawable.ic_cat;
                break;
            case "狗":
                resId = R.drawable.ic_dog;
                break;
            // This title falls through to default and keeps the empty-fruit drawable.
            case "苹果":
            default:
                break;
        }
        return resId;
    }
}
