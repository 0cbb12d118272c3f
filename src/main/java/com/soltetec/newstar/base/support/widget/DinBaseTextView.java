/*
 * A text view that auto-fits its text, drawn in a font loaded from the app's assets, with the
 * font's extra top and bottom padding turned off.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

@Deprecated
public class DinBaseTextView extends AutofitTextView {

    /**
     * Shared by all instances: the first applyTypeface call fills it from that instance's
     * fontPath, and every later view reuses it.
     */
    public static volatile Typeface sharedTypeface;

    public String fontPath = "DIN-Medium.otf";

    public DinBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public DinBaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public final synchronized void applyTypeface() {
        setIncludeFontPadding(false);
        if (sharedTypeface == null) {
            sharedTypeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        }
        setTypeface(sharedTypeface);
    }

    /**
     * Loads a new typeface from the given asset on every call and leaves sharedTypeface untouched,
     * so only this view changes.
     */
    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }

}
