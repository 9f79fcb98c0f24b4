/*
 * Fills a grid of 100 cells, choosing each cell's background from the matching entry in items. An
 * entry equal to "o" gets stop_background. Any other entry gets one of two highlight drawables,
 * chosen by comparing two colors from the WordProblems view model.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dialog.WordProblems;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ProgressGridAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> items;
    public WordProblems viewModel;
    public ProgressGridAdapter(Context context, ArrayList<String> items){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        // The cast throws unless context is a ViewModelStoreOwner such as an activity. The
        // WordProblems instance is the one scoped to that owner, so it is shared with others that
        // use the same owner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(WordProblems.class);
    }
    @Override
    public int getCount() {
        // Fixed at 100, so items must hold at least 100 entries or getView throws for the later
        // positions.
        return 100;
    }

    public static class ViewHolder {
        public TextView labelText;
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
        ViewHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.number_grid_item, null);
            holder = new ViewHolder();
            holder.labelText = convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        // equals is called on the entry itself, so a null entry throws.
        if (items.get(position).equals("o")) {
            holder.labelText.setBackgroundResource(R.drawable.stop_background);
        }
        else {
            // Cells are highlighted only while getBaseColor equals getKnowledgeButtonColor.
            if (viewModel.getBaseColor() == viewModel.getKnowledgeButtonColor())
                holder.labelText.setBackgroundResource(R.drawable.highlight_background);
            else
                holder.labelText.setBackgroundResource(R.drawable.highlight_background_alt);
        }

        return convertView;
    }
}
