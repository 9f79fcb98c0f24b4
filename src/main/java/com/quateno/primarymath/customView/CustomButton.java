/*
 * Button whose drawing is shifted so that a left compound drawable and its text sit centred
 * together across the button's width.
 */
package com.quateno.primarymath.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton{

    public CustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomButton(@NonNull Context context) {
        super(context);
    }

    public CustomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables!= null){
            Drawable drawableLeft = drawables[0];

            if (drawableLeft != null) {
               // Content width is text plus icon plus padding, and shifting by half the free space
               // centres it: width 300, text 100, icon 40 and padding 10 give 150 and an offset of
               // 75. The translate must precede super.onDraw so that it moves both drawable and
               // text.
               float contentWidth =  getPaint().measureText(getText().toString())
                        + drawableLeft.getIntrinsicWidth()
                        + getCompoundDrawablePadding();
                float offset = (getWidth() - contentWidth)/2;
                canvas.translate(offset, 0);
            }
        }
        super.onDraw(canvas);
    }
}
