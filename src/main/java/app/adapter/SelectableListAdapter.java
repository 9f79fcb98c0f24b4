/*
 * Single-choice list of strings. The row at selectedPosition has white text, a background in the
 * given highlight color and a visible check icon; every other row has hint-colored text on white.
 * A click only reports the position to an optional listener. The selection changes through
 * setSelectedPosition and shows when rows are next bound.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class SelectableListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = SelectableListAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    public RecyclerView recyclerView;
    public Context context;
    public ArrayList<String> items;
    /**
     * Starts at 0, so the first row looks selected until this changes; a value outside the list
     * marks no row.
     */
    public int selectedPosition = 0;
    /**
     * A color resource id rather than a color value, because binding resolves it through
     * getResources().getColor.
     */
    public int highlightColor;

    public SelectableListAdapter(Context context, ArrayList<String> items, int highlight){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.highlightColor = highlight;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;

        vh.labelText.setText(items.get(position));
        // Text color, background and icon are set for both cases, because a holder may be recycled
        // between selected and plain rows.
        vh.labelText.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.hint_text_color));

        vh.backgroundLayout.setBackgroundColor(position == selectedPosition ? context.getResources().getColor(highlightColor) : context.getResources().getColor(R.color.white));

        // INVISIBLE rather than GONE keeps the icon's space, so row text stays in the same place.
        vh.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.select_list_item, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView labelText;
        public ImageView checkIcon;
        public LinearLayout backgroundLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            labelText = view.findViewById(R.id.item_text);
            checkIcon = view.findViewById(R.id.compare_icon);
            backgroundLayout = view.findViewById(R.id.background);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + pos);
        if (onItemClickListener != null)
        {
            // This does not change selectedPosition; the listener has to call setSelectedPosition
            // and refresh the rows.
            onItemClickListener.onItemClick(pos, v);
        }
    }

    public void setSelectedPosition(int pos)
    {
        // Only stores the value; rows change after a notify call, such as notifyDataSetChanged,
        // binds them again.
        selectedPosition = pos;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int pos, View view);
    }
}
