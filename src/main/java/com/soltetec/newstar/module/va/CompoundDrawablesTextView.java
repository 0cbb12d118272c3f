package com.soltetec.newstar.module.va;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables (start, top, end, bottom) can be set, sized and cleared
 * by resource id.
 */
public class CompoundDrawablesTextView extends AppCompatTextView {

    public CompoundDrawablesTextView(Context context) {
        super(context);
    }

    public CompoundDrawablesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundDrawablesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable resId (0 for none) at the end of the text, sizePx square (0 keeps its size). */
    public void setEndDrawable(int resId, int sizePx) {
        Drawable drawable = resId == 0 ? null : getContext().getDrawable(resId);
        if (drawable != null) {
            int w = sizePx > 0 ? sizePx : drawable.getIntrinsicWidth();
            int h = sizePx > 0 ? sizePx : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
        }
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(current[0], current[1], drawable, current[3]);
    }

    /** Removes every compound drawable. */
    public void clearDrawables() {
        setCompoundDrawablesRelative(null, null, null, null);
    }
}
