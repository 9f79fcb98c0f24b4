/*
 * Supplies a list widget with one row per ProductItem. getView reuses the recycled row when it is
 * given one and inflates item_product only otherwise. It then fills the row's name and price views
 * from the item's ProductInfo. The list is held by reference, so after changing it the caller must
 * notify the adapter for the rows to update.
 */
package app.equation.core.iap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.equation.core.iap.common.ProductItem;

import com.huawei.hms.iap.entity.ProductInfo;
import com.quateno.primarymath.R;

import java.util.List;

/** Rows of the purchase screen: each product's name and price. */
public class ProductListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProductItem> products;

    public ProductListAdapter(Context context, List<ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has item_product's views, so inflation happens only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        }
        // Both text views are looked up on every call, since no holder is kept in the row's tag.
        ProductInfo productInfo = products.get(position).getProductInfo();
        ((TextView) convertView.findViewById(R.id.product_name)).setText(productInfo.getProductName());
        ((TextView) convertView.findViewById(R.id.product_price)).setText(productInfo.getPrice());
        return convertView;
    }
}
