/*
 * Lists plain strings in a RecyclerView and reports the clicked row's position together with its
 * string. Each bind sets the string and a fixed text color from R.color.app_text_1, and hides the
 * row's icon. onClick finds the position through the RecyclerView saved in
 * onAttachedToRecyclerView and reads the string from the current list.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringHolder> implements View.OnClickListener {
    public static final String TAG = StringListAdapter.class.getSimpleName();
    /**
     * Kept so onBindViewHolder can resolve the text color from resources.
     */
    public Context context;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> list, int size) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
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
    public void onBindViewHolder(StringHolder holder, int position) {
        holder.labelText.setText(items.get(position));
        // The color is resolved from resources on every bind. The icon is made INVISIBLE rather
        // than GONE, so it still takes up its space in the row.
        holder.labelText.setTextColor(context.getResources().getColor(R.color.app_text_1));
        holder.iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public StringHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_string_view, viewGroup, false);
        view.setOnClickListener(this);
        return new StringHolder(view);
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (itemClickListener != null) {
            // The string is read from the current list at the clicked position, so that position
            // must be a valid index into items. The lookup only happens when a listener is set.
            itemClickListener.onItemClick(position, view, items.get(position));
        }
    }

    /**
     * Swaps the list reference only. The caller must call a notify method afterwards, because
     * nothing here tells RecyclerView that the data changed.
     */
    public void setItems(ArrayList<String> list) {
        items = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * text is the string of the clicked row, read from items at the click.
         */
        void onItemClick(int position, View view, String text);
    }

    /**
     * Finds the label and icon once per inflated row, so each bind only updates them.
     */
    public static class StringHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public ImageView iconView;

        public StringHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.txv1);
            iconView = itemView.findViewById(R.id.ic1);
        }
    }
}
