// Stand-in for the TeX-rendering rich text view of a library that is not to be had here: it does
// not typeset, it shows the text it is given as it is.
package com.bridato.flexiblerichtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlexibleRichTextView extends TextView {
    public FlexibleRichTextView(Context context) {
        super(context);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
