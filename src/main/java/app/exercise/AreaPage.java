/*
 * Builds a single-card exercise in which a composite shape is drawn on a 10×10 grid and the
 * learner types its area. The AreaCard constructor first picks a unit and two rectangle sizes. It
 * then decides whether to add a second rectangle next to the first or cut it out of the first, and
 * stamps the shape into the 100-entry cells list. Only after that does it cache the formula
 * through toString, which also stores area. createView binds cells to the grid adapter and grades
 * the typed number against that stored area.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateno.primarymath.R;
import app.equation.Utils;
import app.adapter.ProgressGridAdapter;

import java.util.ArrayList;

public class AreaPage extends BaseExerciseFragment {
    /**
     * Holds the generated cards; the constructor adds exactly one and createView only reads index
     * 0.
     */
    public ArrayList<AreaCard> cards = new ArrayList<>();

    public AreaPage(Context context) {
        super(context);

        cards.add(new AreaCard());
    }

    public class AreaCard {
        public int length1 = 1;
        public int width1 = 1;
        public int length2 = 1;
        public int width2 = 1;
        /**
         * Side of the square grid used by the random ranges, while the cell indexing in
         * markFirstRect and fillRect assumes rows of 10 directly.
         */
        public int gridSize = 10;
        public int minLength = 1;
        /**
         * Set as a side effect of toString; it stays 0 until toString runs, which the constructor
         * does before the card can be shown.
         */
        public int area = 0;

        public String unit = "";
        public ArrayList<String> unitOptions = new ArrayList<String>() {{
            add("米");
            add("分米");
            add("厘米");
        }};

        /**
         * Row-major grid contents with index = row*10 + column: "o" for empty, "x" for the first
         * rectangle, "y" for an added second one.
         */
        public ArrayList<String> cells = new ArrayList<>();
        public String operatorSymbol = "";
        public String prompt = "每个方格的长度为1米，下面彩色区域的面积是多少？";
        public String answerText = "";

        public AreaCard() {
            // The prompt, the unit label and the answer suffix all replace their "米" with this
            // value, so "平方米" becomes for example "平方厘米".
            unit = unitOptions.get(random.nextInt(unitOptions.size()));

            // With gridSize 10 and minLength 1 each side falls in 1..9.
            length1 = random.nextInt(gridSize - minLength) + minLength;
            width1 = random.nextInt(gridSize - minLength) + minLength;

            // 第一个长方形足够大时用减法，否则用加法
            if (length1 <= gridSize - 3 || width1 <= gridSize - 5) {
                // Subtraction is chosen only when length1 is 8 or 9 and width1 is 6..9, which
                // leaves room for a hole. For addition each second side is 1..(10 - first side),
                // e.g. length1 3 gives length2 in 1..7.
                operatorSymbol = "+";
                length2 = random.nextInt(gridSize - length1 + 1 - minLength) + minLength;
                width2 = random.nextInt(gridSize - width1 + 1 - minLength) + minLength;
            } else {
                operatorSymbol = "-";
                // The hole's length is 1..length1 and its width 1..width1-1, so it is never wider
                // than the first rectangle.
                length2 = random.nextInt(length1 + 1 - minLength) + minLength;
                width2 = random.nextInt(width1 - minLength) + minLength;
            }

            // Equal sides are nudged by one so the two rectangles never share a length or a width,
            // e.g. length1 = length2 = 3 turns length2 into 2, while 1 = 1 turns it into 2.
            if (length1 == length2 || width1 == width2) {
                if (width1 == width2) {
                    if (width1 > 1) {
                        width2 = width1 - 1;
                    } else {
                        width2 = width1 + 1;
                    }
                }
                if (length1 == length2) {
                    if (length1 > 1) {
                        length2 = length1 - 1;
                    } else {
                        length2 = length1 + 1;
                    }
                }

            }

            // Starts the grid with all 100 cells empty before the rectangles are stamped over it.
            for (int i = 0; i < 100; i++) {
                cells.add("o");
            }
            Log.e("AreaOfCompositeDraw_6", "(length1,width1)= (" + length1 + "," + width1 + "),(length2,width2)= (" + length2 + "," + width2 + ")");
            placeRects();

            Log.e("AreaOfCompositeDraw_6", cells.toString());
            // toString fixes area here, and the answer check in createView relies on this call
            // having run.
            answerText = this.toString();
            prompt = prompt.replace("米", unit);

            Log.e("AreaOfCompositeDraw_6", answerText);
        }

        /**
         * Dispatches on the operator chosen in the constructor; it must run after cells is filled,
         * since stamping only overwrites existing entries.
         */
        public final void placeRects() {
            if (operatorSymbol.equals("+")) {
                placeAddRect();
            } else {
                placeSubtractRect();
            }
        }

        // 在10列的方格中把第一个长方形标为"x"
        public final void markFirstRect(int left, int top) {
            // first and last are the top-left and bottom-right indices and end is the last index
            // of the top row. For each i in [first, last] the row offset (i - first)/10*10 shifts
            // that span down. For example, left 2, top 1 and a 3×2 rectangle give first 12, end 14
            // and last 24, so cells 12..14 and 22..24 are marked.
            int first = top * 10 + left;
            int end = first + length1 - 1;
            int last = (top + width1 - 1) * 10 + left + length1 - 1;

            int start = first;
            int rowEnd = end;
            // Cells past last keep the final row's span, whose end equals last, so nothing beyond
            // the rectangle is marked.
            for (int i = 0; i < cells.size(); i++) {
                if (i >= first && i <= last) {
                    int diff = (i - first) / 10 * 10;
                    rowEnd = diff + end;
                    start = first + diff;
                }
                if (i >= start && i <= rowEnd) {
                    cells.set(i, "x");
                }
            }

        }

        /**
         * Uses the same row-by-row stamping as markFirstRect, but sized by length2 × width2 and
         * writing fillValue, so it can either add the "y" rectangle or reset a hole to "o".
         */
        public final void fillRect(int left, int top, String fillValue) {
            int first = top * 10 + left;
            int end = first + length2 - 1;
            int last = (top + width2 - 1) * 10 + left + length2 - 1;
            Log.e("drawRectangle2", "first:(" + first + "," + end + "),last:(" + ((top + width2 - 1) * 10 + left) + "," + last + ")");
            int start = first;
            int rowEnd = end;
            for (int i = 0; i < cells.size(); i++) {
                if (i >= first && i <= last) {
                    int diff = (i - first) / 10 * 10;
                    rowEnd = diff + end;
                    start = first + diff;
                }
                if (i >= start && i <= rowEnd) {
                    cells.set(i, fillValue);
                }
            }
        }

        public final void placeAddRect() {
            // Vertical puts the second rectangle directly below the first (y2 = y1 + width1);
            // horizontal puts it directly to the right (x2 = x1 + length1).
            String orientation = random.nextBoolean() ? "vertical" : "horizontal";

            int x1 = 0;
            int y1 = 0;
            if (orientation.equals("vertical")) {
                // x1 leaves room for the longer rectangle and y1 for both heights stacked; when
                // the heights sum to exactly 10 the only start is row 0, which also keeps nextInt
                // from getting bound 0.
                x1 = random.nextInt(gridSize - Math.max(length1, length2));
                if (gridSize == width1 + width2) {
                    y1 = 0;
                } else {
                    y1 = random.nextInt(gridSize - (width1 + width2));
                }
            } else {
                if (gridSize == length1 + length2) {
                    x1 = 0;
                } else {
                    x1 = random.nextInt(gridSize - (length1 + length2));
                }
                y1 = random.nextInt(gridSize - Math.max(width1, width2));
            }
            Log.e("AreaOfCompositeDraw_6", "(x1,y1)=(" + x1 + "," + y1 + ")");


            markFirstRect(x1, y1);
            int x2 = 0;
            int y2 = 0;
            if (orientation.equals("vertical")) {
                // min and max bound x2 around the first rectangle's columns, e.g. x1 2, length1 3,
                // length2 4 gives x2 in 0..4, so spans from 0..3 up to 4..7 face the first's 2..4.
                // Near the right edge max becomes gridSize - length2 - 1.
                int min = (x1 - length2) > 0 ? x1 - length2 + 1 : 0;
                int max = (x1 + length1 + length2 >= gridSize) ? gridSize - length2 - 1 : x1 + length1 - 1;

                x2 = random.nextInt(max + 1 - min) + min;

                y2 = y1 + width1;

            } else {
                x2 = x1 + length1;

                // The same bounds applied to rows for the side-by-side case.
                int min = (y1 - width2) > 0 ? y1 - width2 + 1 : 0;
                int max = (y1 + width1 + width2 >= gridSize) ? gridSize - width2 - 1 : y1 + width1 - 1;
                y2 = random.nextInt(max + 1 - min) + min;

            }
            Log.e("AreaOfCompositeDraw_6", "orientation=" + orientation + ",(x2,y2)=(" + x2 + "," + y2 + ")");
            fillRect(x2, y2, "y");
        }

        public final void placeSubtractRect() {

            // With length1 8 or 9, x1 is 0..1 or only 0.
            int x1 = random.nextInt(gridSize - length1);
            int y1 = random.nextInt(gridSize - width1);
            Log.e("AreaOfCompositeDraw_6", "(x1,y1)=(" + x1 + "," + y1 + ")");

            markFirstRect(x1, y1);

            // Shifting x2 by less than length1 - length2 keeps the hole's columns inside the first
            // rectangle.
            int x2 = x1;
            if (length1 != length2) {
                x2 += random.nextInt(length1 - length2);
            }

            int y2 = y1;
            if (width1 != width1) {
                y2 += random.nextInt(width1 - width2);
            }

            Log.e("AreaOfCompositeDraw_6", "symbol" + operatorSymbol + ",(x2,y2)=(" + x2 + "," + y2 + ")");

            // Filling with "o" clears the hole back to the empty value, leaving the first
            // rectangle minus the second.
            fillRect(x2, y2, "o");
        }

        /**
         * Two cards are equal when their formula strings match, so equal sizes, operator and unit
         * compare equal even if the shapes sit at different grid positions.
         */
        @Override
        public boolean equals(Object obj) {
            AreaCard item = (AreaCard) obj;
            return toString().equals(item.toString());
        }

        // 比较两个对象都是为了 去除重复的题
        // 比较的是 哈希值
        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            // (length1×width1+length2×width2)
            // operatorSymbol
            // (result)
            if (operatorSymbol.equals("+")) {
                // Recomputes area on every call. For example 3×2+4×1 stores 10 and returns
                // "3×2+4×1=10(平方米）", with 米 then swapped for the unit, such as 平方厘米.
                area = length1 * width1 + length2 * width2;
            } else {
                area = length1 * width1 - length2 * width2;
            }
            return (length1 + "×" + width1 + operatorSymbol + length2 + "×" + width2 + "=" + area + "(平方米）").replace("米", unit);
        }
    }


    @Override
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.content_calculate_area_short, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the first card is shown, and its cells list is handed to the adapter directly.
        AreaCard card = cards.get(0);

        ProgressGridAdapter adapter = new ProgressGridAdapter(context, card.cells);
        GridView list = layout.findViewById(R.id.grid);
        list.setAdapter(adapter);

        TextView tv = layout.findViewById(R.id.title);
        tv.setText(card.prompt);


        TextView unit = layout.findViewById(R.id.unit);
        // The layout's unit label carries 米 and is rewritten to the card's unit, as the prompt
        // was.
        unit.setText(unit.getText().toString().replace("米", card.unit));

        TextView answerText = layout.findViewById(R.id.answer_expected);
        answerText.setText("参考答案：" + card.answerText);

        Button btnSubmit = layout.findViewById(R.id.btn_check);
        Button btnNext = layout.findViewById(R.id.btn_next);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = layout.findViewById(R.id.answer);
                // Input is trimmed and compared as text with the decimal form of area, so "010" or
                // "10.0" count as wrong.
                String checkAnswerText = et.getText().toString().trim();
                if (checkAnswerText.equals("")) {
                    Utils.showHintDialog("empty_answer", host);
                    return;
                }
                TextView result = layout.findViewById(R.id.result);
                if (checkAnswerText.equals(String.valueOf(card.area))) {
                    markCorrect(result);

                } else {
                    markWrongWithText(result, null, answerText);
                }

                // Hiding submit after grading blocks a second check; the reward dialog is then
                // given the next button.
                btnSubmit.setVisibility(View.GONE);
                showAddBonesDialog(btnNext, host);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on is left to a registered nextListener; without one the button does
                // nothing.
                if (AreaPage.this.nextListener != null) {
                    AreaPage.this.nextListener.onNext();
                }
            }
        });
        return layout;
    }
}
