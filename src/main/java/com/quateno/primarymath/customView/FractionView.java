/*
 * Draws a fraction picture: a shape split into sectionCount equal parts with shadedCount of them
 * filled. onDraw reads the shape field and calls drawRound, drawRectangle or drawFlower. Each of
 * these picks the shaded parts by shuffling the part indices, so a different set may be shaded on
 * every redraw. Outlines use outlinePaint and fills use fillPaint.
 */
package com.quateno.primarymath.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quateno.primarymath.R;

import app.equation.Catalog;

import java.util.ArrayList;
import java.util.Collections;

public class FractionView extends View {
    public Paint outlinePaint;
    public Paint fillPaint;

    public Catalog.ShapeKind shape = Catalog.ShapeKind.FLOWER;
    /**
     * Both counts are read on each draw. sectionCount must be positive because the draw methods
     * divide by it, and shadedCount must be at least zero; a value of sectionCount or more fills
     * every part.
     */
    public int shadedCount = 3;
    public int sectionCount = 3;
    /**
     * Read only in the constructor to colour fillPaint, so changing it later leaves the fill
     * colour unchanged.
     */
    public int shadeColorRes = R.color.fraction_shade;


    public void drawRound(Canvas canvas, int viewWidth, int viewHeight){
        //画最外圆圈
        float radius = Math.min(viewWidth, viewHeight) / 2.0f - outlinePaint.getStrokeWidth() / 2;
        canvas.drawCircle(viewWidth/2, viewHeight/2, radius, outlinePaint);

        // Whole degrees per part: 4 parts give 90°, and 360/7 rounds down to 51.
        int angle = 360 / sectionCount ;
        //画圆内的扇形，并填充
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < sectionCount; i++)
            list.add(i);
        // After shuffling, removing from the end sectionCount − shadedCount times leaves a random
        // set of shadedCount indices; with 5 parts and 2 shaded, 3 are removed.
        Collections.shuffle(list);

        for (int sa = sectionCount - 1; sa >= shadedCount; sa--){
            list.remove(list.size()-1);
        }

        RectF oval = new RectF();
        oval.set(0,0,viewWidth,viewHeight);
        RectF ovalIn = new RectF();
        ovalIn.set(2,2,viewWidth-2,viewHeight-2);
        // Each wedge is drawn from angle 0 and the canvas is then rotated about the centre, so
        // part i lands at i·angle. The fill uses an oval inset by 2 px so the outline stays
        // visible. The oval spans the whole view, so a non-square view gives elliptical wedges.
        for (int i=0; i<sectionCount; i++){
            canvas.drawArc(oval, 0, angle, true, outlinePaint);
            if(list.contains(i))
                canvas.drawArc(ovalIn, 0, angle, true, fillPaint);
            canvas.rotate(angle, viewWidth/2, viewHeight/2);
        }

        canvas.save();

        canvas.restore();
    }

    public void drawRectangle(Canvas canvas, int viewWidth, int viewHeight){
        RectF rect = new RectF();
        int topLine = viewHeight / 4;
        int bottomLine = viewHeight*3/4;
        rect.set(0, topLine, viewWidth, bottomLine);
        canvas.drawRect(rect, outlinePaint);

        // Cell width uses integer division: a 301 px view with 3 parts gives 100 px cells, so the
        // last divider sits at 300 inside the 301 px outer bar.
        int cellWidth = viewWidth/sectionCount;
        //画分区域填充
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < sectionCount; i++)
            list.add(i);
        Collections.shuffle(list);

        for (int sa = sectionCount - 1; sa >= shadedCount; sa--){
            list.remove(list.size()-1);
        }

        RectF rectIn = new RectF();
        for (int i=0; i<sectionCount; i++) {
            rect.set(cellWidth * i, topLine, cellWidth * (i + 1), bottomLine);
            rectIn.set(cellWidth * i + 2, topLine + 2, cellWidth * (i + 1) - 2, bottomLine - 2);
            canvas.drawRect(rect, outlinePaint);
            if(list.contains(i))
                canvas.drawRect(rectIn, fillPaint);
        }
    }

    public void drawFlower(Canvas canvas, int viewWidth, int viewHeight){

        float radius = Math.min(viewWidth, viewHeight);
        float strokeWidth = outlinePaint.getStrokeWidth();

        int angle = 360 / sectionCount ;
        //画花瓣，并随机填充其中几片
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < sectionCount; i++)
            list.add(i);
        Collections.shuffle(list);

        for (int sa = sectionCount - 1; sa >= shadedCount; sa--){
            list.remove(list.size()-1);
        }

        RectF oval = new RectF();
        // A petal is a 20 px wide ellipse from the top edge to the centre, repeated by rotating
        // angle degrees per part. Its fill is 16 px wide and 2 px shorter at each end.
        oval.set(viewWidth/2-10,0,viewWidth/2+10, viewHeight/2);
        RectF ovalIn = new RectF();
        ovalIn.set(viewWidth/2-8,2,viewWidth/2+8, viewHeight/2-2);
        for (int i=0; i<sectionCount; i++){
            canvas.drawOval(oval, outlinePaint);
            if(list.contains(i))
                canvas.drawOval(ovalIn, fillPaint);
            canvas.rotate(angle, viewWidth/2, viewHeight/2);
        }

        canvas.save();

        canvas.restore();
    }

    public FractionView(Context context) {
        this(context, null);
    }

    public FractionView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The paints are created only in this constructor, which the one-argument one calls.
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);

        //重要，线条与线条相交处，角度能平滑过渡。默认为斜角
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setColor(Color.BLACK);


        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getResources().getColor(shadeColorRes));
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        Catalog.ShapeKind kind = this.shape;
        if(kind == Catalog.ShapeKind.ROUND) {
            drawRound(canvas, viewWidth, viewHeight);
        }else if(kind == Catalog.ShapeKind.RECTANGLE){
            drawRectangle(canvas, viewWidth, viewHeight);
        }else if(kind == Catalog.ShapeKind.FLOWER){
            drawFlower(canvas, viewWidth, viewHeight);
        }else{
            Log.e("onDraw", "unSupport shape");
        }
    }

    /**
     * Only calls invalidate, so onDraw runs again with the current field values and may shade a
     * different random set.
     */
    public void setShape(Catalog.AngleType shape) {
        invalidate();
    }
}
