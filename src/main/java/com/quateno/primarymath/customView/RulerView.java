/*
 * Draws a horizontal ruler with a baseline along the bottom and visibleRange + 1 ticks counting up
 * from startValue. Longer, labelled ticks mark startValue and multiples of 10, and medium ticks
 * mark multiples of 5. Values passed to setNumbers are then marked with tall red lines. onDraw and
 * drawNumbers share linePaint and the x mapping margin + unitWidth × (value − startValue).
 */
package com.quateno.primarymath.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

public class RulerView extends View{
    public Paint linePaint;
    public Paint textPaint;

    public int startValue = 0 ;
    public int unitCount=5 ;
    /**
     * Number of tick intervals across the ruler. It is set to unitCount × 10 + startValue here and
     * in the constructor, but to count × 10 by setRulerRange.
     */
    public int visibleRange=unitCount * 10 + startValue;
    /**
     * Values to highlight. setNumbers appends to this list, and onDraw marks them only when it is
     * non-empty.
     */
    public ArrayList<Integer> numbers = new ArrayList<>();


    public RulerView(Context context) {
        this(context, null);
    }
    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        //重要，线条与线条相交处，角度能平滑过渡。默认为斜角
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.BLACK);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(30);
        textPaint.setColor(Color.BLACK);

        visibleRange = unitCount * 10 + startValue;
    }


    public void drawNumbers(ArrayList<Integer> numbers, Canvas canvas){
        Log.e("RulerView","drawNumber");
        Log.e("RulerView","numbers.length = " + numbers.size());
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(3);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        BigDecimal bwidth = new BigDecimal(viewWidth-2);
        float margin = (float) bwidth.multiply(new BigDecimal(0.1)).divide(new BigDecimal(2)).doubleValue();

        // Uses the same mapping as onDraw so that each red line lands on its tick.
        BigDecimal unitWidth = bwidth.multiply(new BigDecimal(0.9)).divide(new BigDecimal(visibleRange), MathContext.DECIMAL128);

        Path path = new Path();
        // Every red line runs from the baseline up to 10% of the height, above the tallest tick at
        // 40%. Values below startValue or beyond the range map past the ruler's ends.
        for (int i=0; i<numbers.size(); i++){
            int index = numbers.get(i);
            path.moveTo((float) (margin + unitWidth.multiply(new BigDecimal((index-startValue))).doubleValue()),
                    viewHeight-2);
            if(index == startValue){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((index-startValue))).doubleValue()),
                        (float) (viewHeight * 0.1));
            }else if(index % 10 == 0){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((index-startValue))).doubleValue()),
                        (float) (viewHeight * 0.1));
            }else if(index % 5 == 0){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((index-startValue))).doubleValue()),
                        (float) (viewHeight * 0.1));
            }else{
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((index-startValue))).doubleValue()),
                        (float) (viewHeight * 0.1));
            }
        }
        canvas.drawPath(path, linePaint);
        // Restores the tick colour and width because onDraw reuses linePaint on the next draw.
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(2);
    }


    /**
     * Does not trigger a redraw. For example, (20, 3) gives visibleRange 30 and ticks from 20 to
     * 50.
     */
    public void setRulerRange(int startValue, int count) {
        this.startValue = startValue;
        this.unitCount = count;
        this.visibleRange = count*10;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("RulerView","Ondraw");

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = fm.descent - fm.ascent;

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        BigDecimal bwidth = new BigDecimal(viewWidth-2);
        float margin = (float) bwidth.multiply(new BigDecimal(0.1)).divide(new BigDecimal(2)).doubleValue();
        //base line
        canvas.drawLine(1, viewHeight-2, viewWidth-1, viewHeight-2,linePaint);

        // DECIMAL128 is needed because BigDecimal.divide throws on a quotient with no finite
        // decimal form, and visibleRange must not be zero. A 402 px view with visibleRange 50
        // gives width 400, margins of about 20 (5% each side) and unitWidth 360/50 = 7.2, so
        // startValue + 10 is at x ≈ 92.
        BigDecimal unitWidth = bwidth.multiply(new BigDecimal(0.9)).divide(new BigDecimal(visibleRange), MathContext.DECIMAL128);

        Path path = new Path();
        // The inclusive bound gives visibleRange + 1 ticks, all collected in one path that is
        // drawn once after the loop.
        for (int i=startValue; i<=visibleRange+startValue; i++){
            path.moveTo((float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue()),
                    viewHeight-2);
            // Tick tops sit at 40% of the height for the first tick and for multiples of 10, which
            // also get a label a quarter text-height above; at 50% for multiples of 5; and at 70%
            // otherwise. Since y grows downward, a smaller fraction means a longer tick.
            if(i == startValue){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue()),
                        (float) (viewHeight * 0.4));
                canvas.drawText(""+ i,
                        (float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue())
                                - textPaint.measureText("0")/2,
                        (float)(viewHeight * 0.4)-height/4, textPaint);
            }else if(i % 10 == 0){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue()),
                        (float) (viewHeight * 0.4));
                canvas.drawText(i + "",
                        (float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue())
                                - textPaint.measureText(i + "")/2,
                         (float)(viewHeight * 0.4)-height/4, textPaint);
            }else if(i % 5 == 0){
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue()),
                        (float) (viewHeight * 0.5));
            }else{
                path.lineTo((float) (margin + unitWidth.multiply(new BigDecimal((i-startValue))).doubleValue()),
                        (float) (viewHeight * 0.7));
            }
        }
        canvas.drawPath(path, linePaint);

        // Red marks are drawn after the ticks so they lie on top of them.
        if(numbers.size() != 0){
            drawNumbers(numbers, canvas);
        }
    }

    public void setNumbers(ArrayList<Integer> numbers) {
        // Appends without clearing or redrawing, so repeated calls accumulate values, duplicates
        // included.
        this.numbers.addAll(numbers);
    }
}
