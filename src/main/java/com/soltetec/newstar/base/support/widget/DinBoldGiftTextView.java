package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count of a gift track ("x3"): figures in a bold condensed sans-serif face, like DinTextView
 * but always bold.
 */
public class DinBoldGiftTextView extends AppCompatTextView {

    public DinBoldGiftTextView(Context context) {
        this(context, null);
    }

    public DinBoldGiftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinBoldGiftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
