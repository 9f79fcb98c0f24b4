/*
 * Binds AreaQuestion items into area_exercise_list_item rows, each holding two alternative
 * layouts. A unit row (left text, five box/name slots and a right text) is used when variant is 0.
 * A comparison row (left text, operator, right text and relation) is used for any other variant.
 * onBindViewHolder first lays out the row for the item's variant, then adjusts it for mode, where
 * 0 keeps the answer hidden and other values reveal it. Clicks from every row reach the adapter's
 * onClick, which maps the view to a position through the RecyclerView stored on attach and
 * forwards it to the listener.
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

import app.exercise.AreaQuizView.AreaQuestion;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class ExerciseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = ExerciseAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, so entries changed by the caller show the next time a row is
     * bound.
     */
    public ArrayList<AreaQuestion> items;
    /**
     * 0 is the question layout. Any other value shows answers, with the hiding rules in
     * onBindViewHolder depending on the variant.
     */
    public int mode = 0;
    public RecyclerView recyclerView;

    public ExerciseAdapter(Context context, ArrayList<AreaQuestion> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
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
        ViewHolder vHolder = (ViewHolder) holder;
        AreaQuestion item = items.get(position);
        // All five unit names are set before the variant check. Comparison rows get them too, even
        // though their unit row is hidden.
        vHolder.unit0Text.setText(item.getUnit0Name());
        vHolder.unit1Text.setText(item.getUnit1Name());
        vHolder.unit2Text.setText(item.getUnit2Name());
        vHolder.unit3Text.setText(item.getUnit3Name());
        vHolder.unit4Text.setText(item.getUnit4Name());
        // Variant 0 uses the unit row and hides the comparison row. Its answer text is loaded but
        // kept hidden here, and only the mode step below may show it.
        if (item.variant == 0) {
            vHolder.comparisonRow.setVisibility(View.GONE);
            vHolder.unitsLayout.setVisibility(View.VISIBLE);
            vHolder.numberView.setText((position + 1) + ")");
            vHolder.leftTextView.setText(item.leftText);
            // A slot whose count is 0 loses its box and its name together. Slots with a nonzero
            // count show both, whatever an earlier item left.
            vHolder.unit0Box.setVisibility(View.VISIBLE);
            vHolder.unit0Text.setVisibility(View.VISIBLE);
            vHolder.unit1Box.setVisibility(View.VISIBLE);
            vHolder.unit1Text.setVisibility(View.VISIBLE);
            vHolder.unit2Box.setVisibility(View.VISIBLE);
            vHolder.unit2Text.setVisibility(View.VISIBLE);
            vHolder.unit3Box.setVisibility(View.VISIBLE);
            vHolder.unit3Text.setVisibility(View.VISIBLE);
            vHolder.unit4Box.setVisibility(View.VISIBLE);
            vHolder.unit4Text.setVisibility(View.VISIBLE);
            // For example, counts 0, 3, 0, 5, 0 for slots 0 to 4 leave only slots 1 and 3 visible.
            if (item.rightUnit0Count == 0) {
                vHolder.unit0Box.setVisibility(View.GONE);
                vHolder.unit0Text.setVisibility(View.GONE);
            }
            if (item.rightUnit1Count == 0) {
                vHolder.unit1Box.setVisibility(View.GONE);
                vHolder.unit1Text.setVisibility(View.GONE);
            }
            if (item.rightUnit2Count == 0) {
                vHolder.unit2Box.setVisibility(View.GONE);
                vHolder.unit2Text.setVisibility(View.GONE);
            }
            if (item.rightUnit3Count == 0) {
                vHolder.unit3Box.setVisibility(View.GONE);
                vHolder.unit3Text.setVisibility(View.GONE);
            }
            if (item.rightUnit4Count == 0) {
                vHolder.unit4Box.setVisibility(View.GONE);
                vHolder.unit4Text.setVisibility(View.GONE);
            }
            // Loaded even in question mode, so answer mode only has to change visibility.
            vHolder.rightTextView.setText(item.rightText);
            vHolder.rightTextView.setVisibility(View.GONE);
        } else {
            // Any nonzero variant switches to the comparison row. The relation is loaded but
            // hidden until the mode step.
            vHolder.unitsLayout.setVisibility(View.GONE);
            vHolder.comparisonRow.setVisibility(View.VISIBLE);
            vHolder.altNumberView.setText((position + 1) + ")");
            vHolder.altLeftTextView.setText(item.leftText);
            vHolder.altRightTextView.setText(item.rightText);
            vHolder.relationView.setText(item.relation);
            vHolder.relationView.setVisibility(View.GONE);
        }

        // Mode 0 keeps the answer part, rightTextView or relationView, hidden, which matches what
        // the variant branch already set.
        if (mode == 0) {
            if (item.variant == 0) {
                vHolder.rightTextView.setVisibility(View.GONE);
            } else {
                vHolder.relationView.setVisibility(View.GONE);
            }
        } else {
            // Answer mode for variant 0 hides answerLayout and the comparison row, and shows
            // rightTextView.
            if (item.variant == 0) {
                vHolder.comparisonRow.setVisibility(View.GONE);
                vHolder.answerLayout.setVisibility(View.GONE);
                vHolder.rightTextView.setVisibility(View.VISIBLE);
            } else {
                // Answer mode for other variants hides the left, right and operator texts. Only
                // the row number and relationView stay in the comparison row.
                vHolder.unitsLayout.setVisibility(View.GONE);
                vHolder.altNumberView.setText((position + 1) + ")");
                vHolder.altLeftTextView.setVisibility(View.GONE);
                vHolder.altRightTextView.setVisibility(View.GONE);
                vHolder.altOperatorView.setVisibility(View.GONE);
                vHolder.relationView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.area_exercise_list_item, parent, false);
        // Every row shares this adapter as its click listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * answerLayout is only ever hidden by this adapter, in answer mode for variant 0.
         */
        public LinearLayout unitsLayout, answerLayout;
        public TextView numberView;
        public TextView unit0Box;
        public TextView unit0Text;
        public TextView unit1Box;
        public TextView unit1Text;
        public TextView unit2Box;
        public TextView unit2Text;
        public TextView unit3Box;
        public TextView unit3Text;
        public TextView unit4Box;
        public TextView unit4Text;
        public TextView leftTextView;
        public TextView rightTextView;
        public LinearLayout comparisonRow;
        public TextView altNumberView;
        public TextView altLeftTextView;
        /**
         * Looked up by R.id.value. onBindViewHolder only changes it by hiding it, in answer mode
         * for nonzero variants.
         */
        public TextView altOperatorView;
        public TextView altRightTextView;
        public TextView relationView;

        public ViewHolder(View itemView) {
            super(itemView);

            unitsLayout = itemView.findViewById(R.id.units_wrapper);
            answerLayout = itemView.findViewById(R.id.answer);
            numberView = itemView.findViewById(R.id.number);
            leftTextView = itemView.findViewById(R.id.left_text);
            rightTextView = itemView.findViewById(R.id.right_text);
            unit0Box = itemView.findViewById(R.id.unit_0_box);
            unit0Text = itemView.findViewById(R.id.unit_0_text);
            unit1Box = itemView.findViewById(R.id.unit_1_box);
            unit1Text = itemView.findViewById(R.id.unit_1_text);
            unit2Box = itemView.findViewById(R.id.unit_2_box);
            unit2Text = itemView.findViewById(R.id.unit_2_text);
            unit3Box = itemView.findViewById(R.id.unit_3_box);
            unit3Text = itemView.findViewById(R.id.unit_3_text);
            unit4Box = itemView.findViewById(R.id.unit_4_box);
            unit4Text = itemView.findViewById(R.id.unit_4_text);
            // Holds the alt_ views and relationView used by nonzero variants. unitsLayout holds
            // the slots used by variant 0.
            comparisonRow = itemView.findViewById(R.id.comparison_row);
            altNumberView = itemView.findViewById(R.id.alt_number);
            altLeftTextView = itemView.findViewById(R.id.alt_left_text);
            altOperatorView = itemView.findViewById(R.id.value);
            altRightTextView = itemView.findViewById(R.id.alt_right_text);
            relationView = itemView.findViewById(R.id.relationship);
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on recyclerView having been set by onAttachedToRecyclerView. A view with no
        // adapter position yields NO_POSITION (-1), which is passed on.
        int position = recyclerView.getChildAdapterPosition(v);
        Log.e(TAG, "onClick: " + position);
        if (listener != null) {
            // The flag is always an empty string here.
            listener.onItemClick(position, v, "");
        }
    }

    public OnItemClickListener listener;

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
}
