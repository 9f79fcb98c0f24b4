/*
 * Builds printable time-comparison rows from TimeCompareEquation objects, reusing
 * ExpressionAdapter's holder and the grid_item_expression layout. For each item, side joins two
 * AtomicQuantity parts into one text: once as filled amounts and, for the type 0 question, once as
 * blanks. onBindViewHolder puts the question into keyText and the completed line into valueText.
 * The mode decides which of the two is visible.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.equation.AtomicQuantity;
import app.exercise.TimeComparePage.TimeCompareEquation;

import java.util.ArrayList;

/**
 * Print twin of MixedAnswerAdapter (time conversion). Type 0 asks for the second side's amounts,
 * other types for the sign between the sides; zero parts are left out. Mode 0 shows the question,
 * any other mode the completed line.
 */
public class CalendarAdapter extends RecyclerView.Adapter {
    public ArrayList<TimeCompareEquation> items;
    public LayoutInflater inflater;
    public int mode = 0;

    public CalendarAdapter(Context context, ArrayList<TimeCompareEquation> items, int mode) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class comes from ExpressionAdapter, so this layout must provide the views
        // that holder exposes as indexText, keyText and valueText.
        return new ExpressionAdapter.ExpressionHolder(inflater.inflate(R.layout.grid_item_expression, parent, false));
    }

    // "2小时15分" from the non-zero parts; with blank set, "( )小时( )分".
    public final String side(AtomicQuantity first, AtomicQuantity second, boolean blank) {
        // Starts empty, and each part adds text only when its amount is non-zero. If both amounts
        // are 0, the side is an empty string in both filled and blank form.
        String text = "";
        if (first.amount != 0)
            text += blank ? "( )" + first.unitName() : first.toString();
        if (second.amount != 0)
            text += blank ? "( )" + second.unitName() : second.toString();
        return text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpressionAdapter.ExpressionHolder calendarHolder = (ExpressionAdapter.ExpressionHolder) holder;
        TimeCompareEquation item = items.get(position);
        // The printed left side is built from leftFirst and rightFirst, and the printed right side
        // from leftSecond and rightSecond.
        String left = side(item.leftFirst, item.rightFirst, false);
        String right = side(item.leftSecond, item.rightSecond, false);

        calendarHolder.indexText.setText((position + 1) + ")");
        if (item.type == 0) {
            // Type 0 prints the right side as blanks, but only for the parts whose amount is
            // non-zero. For example, a second side whose first amount is 0 and second is 30 prints
            // a single "( )" followed by the second part's unit name.
            calendarHolder.keyText.setText(left + " = " + side(item.leftSecond, item.rightSecond, true));
        } else {
            // Other types print both sides filled and leave the sign between them as "( )".
            calendarHolder.keyText.setText(left + " ( ) " + right);
        }
        // The completed line is built for every type, with item.operator between the sides.
        calendarHolder.valueText.setText(left + " " + item.operator + " " + right);
        // The two texts always get opposite visibilities, so exactly one of them shows per row.
        calendarHolder.keyText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        calendarHolder.valueText.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
