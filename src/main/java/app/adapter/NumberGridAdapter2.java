/*
 * Supplies a fixed 100-cell number grid showing 1 to 100 and marks the cells that questions point
 * to. Each getView first resets the cell to its number and a default background, then scans the
 * question list. A question with kind 0 whose value equals the cell's number replaces that number
 * with the question's letter, and updateCellColor picks the background by comparing two colors
 * from the shared WordProblems view model.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.dialog.WordProblems;
import app.exercise.HundredTablePage;

import com.quateno.primarymath.R;

import java.util.ArrayList;

public class NumberGridAdapter2 extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<HundredTablePage.TableQuestion> items;
    public WordProblems viewModel;


    public NumberGridAdapter2(Context context, ArrayList<HundredTablePage.TableQuestion> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = list;
        // context must be a androidx.lifecycle.ViewModelStoreOwner, or this cast throws ClassCastException.
        viewModel = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context).get(WordProblems.class);
    }

    @Override
    public int getCount() {
        // The grid always has 100 cells, whatever the list size. Cell i shows i + 1.
        return 100;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void updateCellColor(TextView textView) {
        // When the two colors match, the alternate cell shape is used. The check runs for each
        // marked cell on every getView, so a change in the view model appears once the cells are
        // redrawn.
        if (viewModel.getBaseColor() == viewModel.getKnowledgeButtonColor()) {
            textView.setBackgroundResource(R.drawable.shape_number_cell_2);
        } else {
            textView.setBackgroundResource(R.drawable.shape_number_cell);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NumberHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_problem_2_item_view, null);
            holder = new NumberHolder();
            holder.numberText = view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = (NumberHolder) view.getTag();
        }

        holder.numberText.setText(String.valueOf(i + 1));
        // Text and background are reset before the scan, so a recycled cell does not keep an
        // earlier mark.
        holder.numberText.setBackgroundResource(R.drawable.shape_number_cell_3);
        // Only the cells showing 1, 5 and 10 (indices 0, 4 and 9) have their text color set here.
        if (i == 0 || i == 4 || i == 9) {
            holder.numberText.setTextColor(Color.BLACK);
        }

        // Every question is checked for every cell, so n questions cost 100 × n checks per full
        // pass. If several kind-0 questions share a value, the last one in the list sets the
        // letter.
        for (int j = 0; j < items.size(); j++) {
            HundredTablePage.TableQuestion question = items.get(j);
            if (question.kind == 0 && question.value == (i + 1)) {
                holder.numberText.setText(question.letter);
                updateCellColor(holder.numberText);
            }
        }

        return view;
    }

    public static class NumberHolder {
        public TextView numberText;
    }
}
