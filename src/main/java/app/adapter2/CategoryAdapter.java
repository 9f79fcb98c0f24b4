/*
 * Binds PeriodicCard items to grid_item_category rows, each holding a single-row grid of shape
 * images, an intro title and a nested vertical list of analysis entries. Every bind builds a fresh
 * ShapeImageAdapter over the card's shownShapes and a fresh AnswerListAdapter over its
 * analysisList, and passes this adapter's mode to the latter. Mode 0 shows the image grid and the
 * title; any other mode hides both, so only the nested list remains. Row taps go through onClick,
 * which finds the position via the RecyclerView stored on attachment and forwards it to the
 * optional listener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.exercise.PeriodicCard;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = CategoryAdapter.class.getSimpleName();
    public ArrayList<PeriodicCard> items;
    /**
     * Kept because each bind creates child adapters and a layout manager that need a Context.
     */
    public Context context;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * 0 shows the shape grid and title and other values hide them; the value is also handed to
     * each nested AnswerListAdapter.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public CategoryAdapter(Context context, ArrayList<PeriodicCard> items, int mode) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public GridView gridView;
        public TextView titleText;
        public RecyclerView nestedList;

        public CategoryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_grid);
            gridView = itemView.findViewById(R.id.grid_view);
            titleText = itemView.findViewById(R.id.text_title);
            nestedList = itemView.findViewById(R.id.nested_list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_category, parent, false);
        // Set the onClickListener here
        view.setOnClickListener(this);
        return new CategoryHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        PeriodicCard item = items.get(position);

        // A new adapter on every bind, so a recycled holder never keeps the previous card's
        // shapes.
        ShapeImageAdapter shapeImageAdapter = new ShapeImageAdapter(context, item.shownShapes, item.shapeType);

        // One column per shape puts every image on a single row: three shapes give three columns.
        categoryHolder.gridView.setNumColumns(item.shownShapes.size());
        categoryHolder.gridView.setAdapter(shapeImageAdapter);
        categoryHolder.titleText.setText(item.introText);



        // A fresh vertical LinearLayoutManager is created on each bind because a layout manager
        // cannot be attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryHolder.nestedList.setLayoutManager(linearLayoutManager);

        AnswerListAdapter answerListAdapter = new AnswerListAdapter(context, item.analysisList, mode);
        categoryHolder.nestedList.setAdapter(answerListAdapter);

        // Visibility is set explicitly in both branches, since a recycled holder may have been
        // bound under the other setting.
        if (mode == 0) {
            categoryHolder.container.setVisibility(View.VISIBLE);
            categoryHolder.titleText.setVisibility(View.VISIBLE);

        } else {
            categoryHolder.container.setVisibility(View.GONE);
            categoryHolder.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION (-1) is forwarded as-is if the view is no longer bound.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + Integer.toString(position));
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row tap callback with the adapter position and the tapped view; info is always empty from
     * this adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, View itemView, String info);
    }
}
