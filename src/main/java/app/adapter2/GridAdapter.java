/*
 * Binds WallGenerator items into wall_grid_item cells: ten text views found by ids a through j,
 * with the row grid_row_1 hidden for three-floor walls. In mode 0 the grid is a puzzle. clearRow
 * blanks every cell, then bindByLabel fills only the cells whose labels appear in the item's
 * requiredKeys. Any other mode is the answer sheet, where bindValues writes all ten values. Row
 * taps reach onClick, which maps the view to a position through the RecyclerView saved on attach.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exercise.WallFragment.WallGenerator;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = GridAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public ArrayList<WallGenerator> items;
    /**
     * 0 fills only the required cells, and any other value fills every cell.
     */
    public int mode = 0;
    /**
     * Assigned in onAttachedToRecyclerView, which sits further down the class. onClick uses it.
     */
    public RecyclerView recyclerView;

    public GridAdapter(Context context, ArrayList<WallGenerator> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        WallGenerator item = items.get(position);

        // A three-floor wall hides grid_row_1. Other floor counts show that row again, whatever
        // the holder's earlier wall left.
        vHolder.rowLayout.setVisibility(View.VISIBLE);
        if (item.floors == 3) {
            vHolder.rowLayout.setVisibility(View.GONE);
        }

        if (mode == 0) {
            // clearRow must run first. A recycled holder still shows the previous wall's numbers,
            // and bindByLabel writes only the listed cells, so without it old values would leak
            // into cells meant to stay blank.
            clearRow(vHolder);
            bindByLabel(vHolder, item);
        } else {
            // No clearing is needed because bindValues overwrites all ten cells.
            bindValues(vHolder, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wall_grid_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public TextView totalView;
        public TextView leftCountView;
        public TextView rightCountView;
        public TextView leftRestView;
        public TextView sharedCountView;
        public TextView rightRestView;
        public TextView bottomLeftView;
        public TextView bottomMiddleView;
        public TextView bottomRightView;
        public TextView bottomEndView;

        public ViewHolder(View itemView) {
            super(itemView);
            totalView = itemView.findViewById(R.id.a);
            leftCountView = itemView.findViewById(R.id.b);
            rightCountView = itemView.findViewById(R.id.c);
            leftRestView = itemView.findViewById(R.id.d);
            sharedCountView = itemView.findViewById(R.id.e);
            rightRestView = itemView.findViewById(R.id.f);
            bottomLeftView = itemView.findViewById(R.id.g);
            bottomMiddleView = itemView.findViewById(R.id.h);
            bottomRightView = itemView.findViewById(R.id.i);
            bottomEndView = itemView.findViewById(R.id.j);
            // Only this row's visibility depends on the floor count. The cells inside it are still
            // written whether or not it shows.
            rowLayout = itemView.findViewById(R.id.grid_row_1);
        }
    }

    @Override
    public void onClick(View v) {
        // A view with no adapter position yields NO_POSITION (-1), which is forwarded unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, v, "");
        }
    }

    /**
     * Blanks all ten cells without touching visibility. bindByLabel depends on this to leave
     * unlisted cells empty.
     */
    public final void clearRow(ViewHolder vHolder) {
        vHolder.totalView.setText("");
        vHolder.leftCountView.setText("");
        vHolder.rightCountView.setText("");
        vHolder.leftRestView.setText("");
        vHolder.sharedCountView.setText("");
        vHolder.rightRestView.setText("");
        vHolder.bottomLeftView.setText("");
        vHolder.bottomMiddleView.setText("");
        vHolder.bottomRightView.setText("");
        vHolder.bottomEndView.setText("");

    }

    public OnItemClickListener listener;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 一个自定义的回调接口
     */
    public interface OnItemClickListener {
        /**
         * 当RecyclerView某个Item被点击的时候回调
         * @param position  item的索引
         * @param itemView  item的视图
         */
        void onItemClick(int position, View itemView, String flag);
    }

    /**
     * 设置Item的监听事件的接口
     * @param listener 监听事件的接口
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Writes each number through String.valueOf, so a total of 25 shows "25". The order of the ten
     * writes does not matter.
     */
    public final void bindValues(ViewHolder holder, WallGenerator item) {
        holder.totalView.setText(String.valueOf(item.total));
        holder.leftCountView.setText(String.valueOf(item.leftCount));
        holder.rightCountView.setText(String.valueOf(item.rightCount));
        holder.leftRestView.setText(String.valueOf(item.leftRest));
        holder.sharedCountView.setText(String.valueOf(item.sharedCount));
        holder.rightRestView.setText(String.valueOf(item.rightRest));
        holder.bottomLeftView.setText(String.valueOf(item.bottomLeft));
        holder.bottomMiddleView.setText(String.valueOf(item.bottomMiddle));
        holder.bottomRightView.setText(String.valueOf(item.bottomRight));
        holder.bottomEndView.setText(String.valueOf(item.bottomEnd));
    }

    /**
     * Maps each key to the cell found by the same-named id. For example, requiredKeys {"a", "e"}
     * fills only totalView and sharedCountView and leaves the other eight as clearRow left them.
     * An empty array leaves every cell blank, and a repeated key just writes the same value twice.
     */
    public final void bindByLabel(ViewHolder holder, WallGenerator item) {
        for (int i = 0; i < item.requiredKeys.length; i++) {
            switch (item.requiredKeys[i]) {
                case "a":
                    holder.totalView.setText(String.valueOf(item.total));
                    break;
                case "b":
                    holder.leftCountView.setText(String.valueOf(item.leftCount));
                    break;
                case "c":
                    holder.rightCountView.setText(String.valueOf(item.rightCount));
                    break;
                case "d":
                    holder.leftRestView.setText(String.valueOf(item.leftRest));
                    break;
                case "e":
                    holder.sharedCountView.setText(String.valueOf(item.sharedCount));
                    break;
                case "f":
                    holder.rightRestView.setText(String.valueOf(item.rightRest));
                    break;
                case "g":
                    holder.bottomLeftView.setText(String.valueOf(item.bottomLeft));
                    break;
                case "h":
                    holder.bottomMiddleView.setText(String.valueOf(item.bottomMiddle));
                    break;
                case "i":
                    holder.bottomRightView.setText(String.valueOf(item.bottomRight));
                    break;
                case "j":
                    holder.bottomEndView.setText(String.valueOf(item.bottomEnd));
                    break;
                default:
                    // Keys outside a to j are logged and skipped, and the loop goes on with the
                    // rest.
                    Log.e(TAG, "unsupport position:" + item.requiredKeys[i]);
                    break;
            }
        }
    }
}
