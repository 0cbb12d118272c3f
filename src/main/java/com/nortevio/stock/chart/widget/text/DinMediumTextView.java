/*
 * Sets a view's font from an asset and shares one Typeface across all instances. The first view to
 * run loadTypeface creates it from fontPath, and every later view reuses it. setFontPath builds a
 * new Typeface for this view only and leaves the shared one as it is.
 */
package com.nortevio.stock.chart.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class DinMediumTextView extends AutofitTextView {
    private String fontPath = "DIN-Medium.otf";
    private static volatile Typeface cachedTypeface;

    public DinMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public void setFontPath(String path) {
        fontPath = path;
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }

    private synchronized void loadTypeface() {
        setIncludeFontPadding(false);
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        }
        setTypeface(cachedTypeface);
    }
}
