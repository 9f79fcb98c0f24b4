/*
 * An ImageView with one added public boolean field, a, and a context-only constructor.
 */
package com.bridato.flexiblerichtextview;

import android.content.Context;
import android.widget.ImageView;

public class FImageView extends ImageView {
    public boolean a;
    public FImageView(Context context)
    {
        super(context);
    }
}
