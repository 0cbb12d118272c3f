package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for figures (prices, percentages) in a condensed sans-serif face, keeping the
 * style (bold, italic) the layout gives it.
 */
public class DinTextView extends AppCompatTextView {

    public DinTextView(Context context) {
        this(context, null);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(Typeface.create("sans-serif-condensed", style));
    }
}
