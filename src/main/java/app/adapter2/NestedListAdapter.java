/*
 * Shows one card per OddEvenPage.GridState, each holding a title and two nested three-column grids
 * built with NumberGridAdapter. Both nested adapters receive the same GridState, one with the
 * "question" mode string and one with "answer". displayMode 0 shows the question grid and any
 * other value shows the answer grid. Taps on a card are turned into a position through the outer
 * RecyclerView stored on attach and passed to the listener.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.adapter.NumberGridAdapter;
import app.exercise.OddEvenPage;

import java.util.ArrayList;

public class NestedListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = NestedListAdapter.class.getSimpleName();
    /**
     * Kept because onBindViewHolder needs it to build the nested layout managers and adapters.
     */
    public Context context;
    public LayoutInflater inflater;
    public NestedListClickListener listener;
    public RecyclerView recyclerView;
    public ArrayList<OddEvenPage.GridState> items;
    public int displayMode = 0;

    public NestedListAdapter(Context context, ArrayList<OddEvenPage.GridState> questions, int displayMode) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = questions;
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.card_quiz_grid;
        View view = inflater.inflate(resource, parent, false);
        view.setOnClickListener(this);
        return new NestedListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NestedListHolder viewHolder = (NestedListHolder) holder;
        final OddEvenPage.GridState gridState = items.get(position);

        viewHolder.titleText.setText(gridState.prompt);

        // GridLayoutManager extends LinearLayoutManager, so this variable type still allows
        // setOrientation; vertical with span 3 fills rows of three cells top to bottom, for
        // example 7 cells make rows of 3, 3 and 1.
        LinearLayoutManager questionLayoutManager = new GridLayoutManager(context, 3);
        questionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.questionList.setLayoutManager(questionLayoutManager);
        // A new nested adapter is created on every bind, so a recycled card always shows the
        // current item's grid.
        NumberGridAdapter questionAdapter = new NumberGridAdapter(context, gridState, "question", 1);
        viewHolder.questionList.setAdapter(questionAdapter);

        LinearLayoutManager answerLayoutManager = new GridLayoutManager(context, 3);
        answerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.answerList.setLayoutManager(answerLayoutManager);
        // Built from the same gridState object as the question grid; only the mode string differs.
        NumberGridAdapter answerAdapter = new NumberGridAdapter(context, gridState, "answer", 1);
        viewHolder.answerList.setAdapter(answerAdapter);

        // Both grids are filled whichever mode is active; only their visibility switches.
        if(displayMode == 0) {
            viewHolder.questionList.setVisibility(View.VISIBLE);
            viewHolder.answerList.setVisibility(View.GONE);
        } else {
            viewHolder.questionList.setVisibility(View.GONE);
            viewHolder.answerList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Position of the outer card, or RecyclerView.NO_POSITION if it has none.
        int position = recyclerView.getChildAdapterPosition(view);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            listener.onItemClick(position, view, "");
        }
    }

    public void setOnItemClickListener(final NestedListClickListener listener) {
        this.listener = listener;
    }

    public static class NestedListHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView questionList;
        public RecyclerView answerList;

        public NestedListHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.question_label);
            questionList = view.findViewById(R.id.lv_one);
            answerList = view.findViewById(R.id.lv_two);

        }
    }

    /**
     * The tag is always empty when called from onClick.
     */
    public interface NestedListClickListener {
        void onItemClick(int position, View view, String tag);
    }
}
