/*
 * Supplies an AdapterView with one image per name, chosen by matching the name against a fixed set
 * of fruit, animal and shape names. Each view's tag stores a ViewHolder, so a recycled view only
 * gets a new image and is not inflated or looked up again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.equation.Catalog;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class FruitImageAdapter extends BaseAdapter {
    public ArrayList<String> fruitNames;
    public LayoutInflater inflater;

    public FruitImageAdapter(Context context, ArrayList<String> fruitNames, Catalog.ObjectCategory category){
        inflater = LayoutInflater.from(context);
        // Held by reference; getCount follows the list's current size.
        this.fruitNames = fruitNames;
    }

    /**
     * Matches by exact string equality. Any name not in the switch, including an empty one, gets
     * level_item_bg, the same drawable as "苹果". An out-of-range position throws from the list.
     */
    public int getImageResId(int position) {
        int id;
        switch (fruitNames.get(position)) {
            case "苹果":
                id = R.drawable.level_item_bg;
                break;

            case "橙子":
                id = R.drawable.end;
                break;

            case "香蕉":
                id = R.drawable.page_right;
                break;

            case "狗":
                id = R.drawable.animal_h_1;
                break;

            case "猫":
                id = R.drawable.animal_h_2;
                break;

            case "鸡":
                id = R.drawable.animal_h_3;
                break;

            case "正方形":
                id = R.drawable.shape_h_1;
                break;

            case "圆形":
                id = R.drawable.shape_h_3;
                break;

            case "三角形":
                id = R.drawable.shape_h_2;
                break;

            default:
                id = R.drawable.level_item_bg;
                break;
        }

        return id;
    }

    @Override
    public int getCount() {
        return fruitNames.size();
    }

    /**
     * No item object or stable id is offered, so callers must use the position with fruitNames.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // On first use of a slot the layout is inflated and its ImageView is cached in the tag.
        // Later calls read the holder back, so the tag must stay a ViewHolder.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.select_counting_item, null);
            holder=new ViewHolder();
            holder.imageView=convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled view never keeps the image of its earlier position.
        holder.imageView.setImageResource(getImageResId(position));

        return convertView;
    }
}
