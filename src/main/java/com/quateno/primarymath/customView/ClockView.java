/*
 * Draws an analogue clock face with a rim, 60 tick marks, the numerals 1 to 12, a centre dot, and
 * hour and minute hands. onMeasure stores the view size and derives the radius, and onDraw scales
 * every length from that radius. onSizeChanged refreshes only the stored size, which picks
 * portrait or landscape tick drawing. setTime stores the hands' position and requests a redraw.
 */
package com.quateno.primarymath.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quateno.primarymath.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ClockView extends View {
    public Paint paint;
    public int numberColor;
    public float radius;
    public float textSize;
    public int viewWidth, viewHeight;
    public int hour = 12, minute = 0;


    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor reads the ClockView attributes, and the shorter constructors delegate
     * here. The defaults are black, text size 18 and stroke width 2, and the TypedArray is
     * recycled once its values are copied out.
     */
    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        numberColor = typedArray.getColor(R.styleable.ClockView_clockTint, Color.BLACK);
        textSize = typedArray.getFloat(R.styleable.ClockView_clockTextSize, 18);
        float strokeWidth = typedArray.getFloat(R.styleable.ClockView_clockStrokeWidth, 2);
        typedArray.recycle();

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    /**
     * No range check is applied: hour 13 draws like hour 1 because 30 × 13 = 390°. invalidate
     * makes onDraw run again with the new values.
     */
    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        //钟表的边框
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, radius, paint);

        // The orientation decides where each tick starts. In portrait the width is the smaller
        // side, so centre minus half the width is the top of the circle. In landscape the height
        // is smaller, so y = 0 is.
        if(viewWidth < viewHeight){//画竖屏时钟
            // Each of the 60 steps rotates the canvas 6° about the centre with no save/restore, so
            // the rotations total 360° and leave the canvas upright for the numerals. Every fifth
            // tick is an hour mark that ends 0.8 r from the centre; the others end at 0.9 r,
            // making hour marks about twice as long.
            for (int i = 0; i < 60; i++) {
                if (i % 5 == 0) {
                    //时钟刻度线
                    canvas.drawLine(this.getWidth() / 2, this.getHeight() / 2 - this.getWidth() / 2, this.getWidth() / 2, this.getHeight() / 2.0F - radius / 10 * 8, paint);
                    canvas.rotate(6, this.getWidth() / 2, this.getHeight() / 2);
                } else {
                    //分钟刻度线
                    canvas.drawLine(this.getWidth() / 2, this.getHeight() / 2 - this.getWidth() / 2, this.getWidth() / 2, this.getHeight() / 2.0F - radius / 10 * 9, paint);
                    canvas.rotate(6, this.getWidth() / 2, this.getHeight() / 2);
                }
            }
        }else{//画横屏时钟
            for (int i = 0; i < 60; i++) {
                if (i % 5 == 0) {
                    //时钟刻度线
                    canvas.drawLine(this.getWidth() / 2, 0, this.getWidth() / 2, this.getHeight() / 2.0F - radius / 10 * 8, paint);
                    canvas.rotate(6, this.getWidth() / 2, this.getHeight() / 2);
                } else {
                    //分钟刻度线
                    canvas.drawLine(this.getWidth() / 2, 0, this.getWidth() / 2, this.getHeight() / 2.0F - radius / 10 * 9, paint);
                    canvas.rotate(6, this.getWidth() / 2, this.getHeight() / 2);
                }
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        //画表盘上的数字
        for (int i = 0; i < 12; i++) {
            // Rotating by 30·(i+1) places numeral i+1 at its hour, so i = 2 gives 90° and "3" at
            // three o'clock. The second rotation turns the text back upright about baseY, which is
            // the baseline plus (ascent+descent)/2, the vertical middle of the glyphs, so the
            // numeral stays in place. save/restore undoes both rotations for each numeral.
            canvas.save();

            final String numeral = "" + (i + 1);
            canvas.rotate(30 * (i + 1), this.getWidth() / 2, this.getHeight() / 2);
            final float baseY = (float) (this.getHeight() / 2.0F - radius / 10 * 7 - -(paint.ascent() + paint.descent()) / 2);
            canvas.rotate(360 - (30 * (i + 1)), this.getWidth() / 2.0F, baseY);

            canvas.drawText(numeral, this.getWidth() / 2.0F - paint.measureText(numeral) / 2, this.getHeight() / 2.0F - radius / 10 * 7, paint);
            canvas.restore();
        }

        //表盘中心的圆点
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, 10, paint);
        paint.setColor(numberColor);
        paint.setColor(Color.BLACK);
        //画时针
        canvas.save();
        // The hour hand advances half a degree per minute using integer division: 3:30 gives 90 +
        // 15 = 105° and 3:45 gives 90 + 22 = 112°. It reaches 0.4 r ahead of the centre and 0.1 r
        // behind it, while the minute hand turns 6° per minute.
        canvas.rotate(30 * hour + minute / 2, this.getWidth() / 2, this.getHeight() / 2);
        canvas.drawLine(this.getWidth() / 2, this.getHeight() / 2.0F - radius / 10 * 4, this.getWidth() / 2, this.getHeight() / 2.0F + radius / 10, paint);
        canvas.restore();
        //画分针
        canvas.save();
        canvas.rotate(6 * minute, this.getWidth() / 2, this.getHeight() / 2);
        canvas.drawLine(this.getWidth() / 2, (float) (this.getHeight() / 2.0F - radius / 10 * 6.5), this.getWidth() / 2, this.getHeight() / 2.0F + radius / 10, paint);
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Subtracting half the stroke keeps the rim's stroke inside the view: a 400 × 600 spec
        // with stroke 2 gives 200 − 1 = 199.
        radius = Math.min(viewWidth, viewHeight) / 2.0F - paint.getStrokeWidth() / 2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }
}
