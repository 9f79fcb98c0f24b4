/*
 * Shows a list of drawable resource ids as images in a RecyclerView, each drawn with a random
 * rotation and one of two random sizes. The Random and Context kept by the constructor are reused
 * on every bind. As a result, a row's look is drawn afresh each time it is bound, including when
 * it scrolls back into view. Taps go through onClick to the ItemClickListener, using the
 * RecyclerView saved on attach.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;
import app.equation.Utils;

import java.util.ArrayList;
import java.util.Random;

public class RandomImageAdapter extends RecyclerView.Adapter<RandomImageAdapter.ImageViewHolder> implements View.OnClickListener {
    public static final String TAG = RandomImageAdapter.class.getSimpleName();

    /**
     * Kept because each bind converts dp to pixels with it.
     */
    public Context context;
    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    // 图片资源id
    public ArrayList resourceIds;
    public Random random;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.random_res_imageview);
        }
    }

    public RandomImageAdapter(Context context, ArrayList ids) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceIds = ids;
        this.random = new Random();
    }

    @Override
    public int getItemCount() {
        return this.resourceIds.size();
    }

    @NonNull
    @Override
    public RandomImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.image_item, parent, false);
        view.setOnClickListener(this);

        return new RandomImageAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RandomImageAdapter.ImageViewHolder imageViewHolder, int i) {
        // The list is raw, so each element is cast to Integer and unboxed; a non-Integer element
        // throws ClassCastException.
        int res = (int)this.resourceIds.get(i);

        imageViewHolder.imageView.setImageResource(res);
        // nextInt(360) gives a whole-degree angle from 0 to 359.
        imageViewHolder.imageView.setRotation(random.nextInt(360));

        ViewGroup.LayoutParams layoutParams = imageViewHolder.imageView.getLayoutParams();
        int picWidth = 50;  // 图片边长随机取50dp或35dp
        // An even chance: a draw of 1 takes 15 off, giving 35, and a draw of 0 leaves 50.
        if (random.nextInt(2) == 1) {
            picWidth-= 15;
        }
        // 将图片布局变成由该手机分辨率转化dpi之后的像素点
        layoutParams.height = Utils.dpToPx(context, picWidth);
        layoutParams.width = Utils.dpToPx(context, picWidth);

        // Setting the mutated params back makes the view lay out again at its new size.
        imageViewHolder.imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // 捕获单击事件
        int idx = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + idx);

        if (itemClickListener != null) {
            // The equation argument is always an empty string.
            itemClickListener.onItemClick(idx, v, "");
        }
    }

    // 设置点击事件
    public void setOnItemClickListener ( ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 声明接口回调
    public interface ItemClickListener {
        void onItemClick ( int idx, View view, String equation);
    }

}
