/*
 * A custom view that draws the shape set through setShape, scaled to the largest square that fits
 * the view and centred in it. outline turns the shape into either corner points in a unit square
 * or a single angle in degrees. onDraw tells the two apart by the array's length. One value draws
 * two rays with a square or arc mark; more values are traced as a closed path.
 */
package com.quateno.primarymath.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.equation.Catalog;

/**
 * Draws one Catalog.AngleType in a square centred in the view: an angle as two rays from a vertex
 * with its mark, a triangle, quadrangle or pentagon as a closed outline.
 */
public class ShapeView extends View {
    /**
     * A 6-pixel black anti-aliased stroke, used for every line, arc and outline.
     */
    public Paint paint;
    /**
     * Stays null until setShape is called, and onDraw draws nothing while it is null.
     */
    public Catalog.AngleType shape;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.BLACK);
    }

    public void setShape(Catalog.AngleType shape) {
        this.shape = shape;
        // invalidate schedules a redraw so that the new shape appears.
        invalidate();
    }

    /**
     * Corner points in a unit square (y grows downwards), or the opening in degrees for an angle.
     */
    public float[] outline() {
        // Must not run while shape is null, because a switch on a null enum throws.
        switch (shape) {
            case ACUTE_TRIANGLE: return new float[]{0.1f, 0.9f, 0.9f, 0.9f, 0.6f, 0.1f};
            case RIGHT_TRIANGLE: return new float[]{0.1f, 0.9f, 0.9f, 0.9f, 0.1f, 0.2f};
            case OBTUSE_TRIANGLE: return new float[]{0.05f, 0.8f, 0.95f, 0.8f, 0.3f, 0.5f};
            case ISOSCELES_TRIANGLE: return new float[]{0.25f, 0.9f, 0.75f, 0.9f, 0.5f, 0.1f};
            case EQUILATERAL_TRIANGLE: return new float[]{0.1f, 0.85f, 0.9f, 0.85f, 0.5f, 0.157f};
            case QUADRANGLE: return new float[]{0.1f, 0.8f, 0.85f, 0.9f, 0.9f, 0.2f, 0.3f, 0.15f};
            case PENTAGON:
                // Five corners 72 degrees apart, starting at -90 degrees, which is the top on
                // screen. For example, i = 0 gives (0.5, 0.55 - 0.42) = (0.5, 0.13).
                float[] points = new float[10];
                for (int i = 0; i < 5; i++) {
                    double radians = Math.toRadians(-90 + 72 * i);
                    points[2 * i] = (float) (0.5 + 0.42 * Math.cos(radians));
                    points[2 * i + 1] = (float) (0.55 + 0.42 * Math.sin(radians));
                }
                return points;
            case ACUTE_ANGLE: return new float[]{50};
            case RIGHT_ANGLE: return new float[]{90};
            // Every value not listed above is drawn as a 130 degree angle.
            default: return new float[]{130};
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null) return;
        // The drawing square uses the shorter side. For example, a 300 × 200 view gives size 200,
        // left 50 and top 0.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        float[] points = outline();
        // A one-element array comes only from the angle cases, so it is drawn as rays rather than
        // as a path.
        if (points.length == 1) {
            // The vertex sits low so an obtuse opening still fits; the first ray runs to the right.
            float vx = left + size * (points[0] > 90 ? 0.45f : 0.1f), vy = top + size * 0.85f;
            // For example, at 130 degrees the vertex sits at x 0.45 with rays 0.5 long. The second
            // ray then ends about 0.45 + 0.5 × cos 130° ≈ 0.13 across and 0.85 − 0.5 × sin 130° ≈
            // 0.47 down, inside the square.
            float len = size * (points[0] > 90 ? 0.5f : 0.8f);
            double radians = Math.toRadians(points[0]);
            canvas.drawLine(vx, vy, vx + len, vy, paint);
            // Screen y grows downwards, so the sine is subtracted to make the angle open upwards.
            canvas.drawLine(vx, vy, (float) (vx + len * Math.cos(radians)), (float) (vy - len * Math.sin(radians)), paint);
            float markSize = size * 0.1f;
            // Only an angle of exactly 90 gets the square mark; every other angle gets an arc.
            if (points[0] == 90) {
                canvas.drawRect(vx, vy - markSize, vx + markSize, vy, paint);
            } else {
                // A negative sweep runs counterclockwise on screen. The arc therefore goes from
                // the horizontal ray up to the second ray, with radius markSize.
                canvas.drawArc(new RectF(vx - markSize, vy - markSize, vx + markSize, vy + markSize), 0, -points[0], false, paint);
            }
            return;
        }
        Path path = new Path();
        // Unit coordinates are scaled by size and shifted into the centred square.
        path.moveTo(left + size * points[0], top + size * points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(left + size * points[i], top + size * points[i + 1]);
        }
        // close adds the edge from the last corner back to the first.
        path.close();
        canvas.drawPath(path, paint);
    }
}
