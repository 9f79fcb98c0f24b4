/*
 * Lists file names. Commas in each name become blank lines and ".pdf" is removed for display. The
 * first row is painted white on game_card_background1, and every other row in the hint color on
 * white. A clicked row is mapped back to its position through the attached RecyclerView and passed
 * to an optional listener together with the stored, unformatted name.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class FileNameAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = FileNameAdapter.class.getSimpleName();
    public OnItemClickListener onItemClickListener;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public ArrayList<String> fileNames;
    public Context context;

    public FileNameAdapter(Context context, ArrayList<String> fileNames)
    {
        // Kept so color resources can be looked up while binding.
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fileNames = fileNames;
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick uses this reference to map a clicked view to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;
        String fileName = fileNames.get(position);

        // Every comma becomes two newlines and every ".pdf" is removed, so "a,b.pdf" shows as "a",
        // a blank line, then "b".
        vh.nameText.setText(fileName.replace(",", "\n\n").replace(".pdf", ""));
        vh.nameText.setTextColor(context.getResources().getColor(R.color.hint_text_color, null));

        // Text color and background are set for both cases, because a recycled view may still
        // carry the first row's colors.
        vh.nameText.setTextColor(position == 0 ? context.getResources().getColor(R.color.white, null) : context.getResources().getColor(R.color.hint_text_color, null));
        vh.nameText.setBackgroundColor(position == 0 ? context.getResources().getColor(R.color.game_card_background1, null) : context.getResources().getColor(R.color.white, null));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.filename_item, parent, false);
        // This adapter is the one listener for every row; onClick finds which row was clicked.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;

        public ViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + pos);
        if (onItemClickListener != null)
        {
            // The listener gets the stored entry, with its commas and ".pdf" intact, not the text
            // shown on screen.
            onItemClickListener.onItemClick(pos, v, fileNames.get(pos));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int pos, View view, String name);
    }
}
