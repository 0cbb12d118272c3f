/*
 * Draws one oval dot per page in a centred horizontal row. setPageCount rebuilds the whole row
 * with dot 0 selected. switchPage recolours two dots in place by index. The view keeps no current
 * index, so the caller must pass the old and new page positions it tracks. Each dot's colour lives
 * in its GradientDrawable background.
 */
package com.nortevio.ytxemotionkeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per emoji page; the current page's dot is dark. */
public class EmojiIndicatorView extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#FF999999");
    private static final int NORMAL = Color.parseColor("#FFDDDDDD");

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * dp to whole pixels, truncated; at 3x density dp(6) gives 18.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Rebuilds the dots for count pages, the first one selected. */
    public void setPageCount(int count) {
        // Old dots are cleared first, so a new count replaces the row instead of adding to it.
        removeAllViews();
        // Each dot is size square, with half a size on each side and a full size above and below.
        // For size 18 that puts the dots 36 px apart, centre to centre.
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            params.topMargin = size;
            params.bottomMargin = size;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == 0 ? SELECTED : NORMAL);
            dot.setBackground(drawable);
            addView(dot, params);
        }
    }

    /** Moves the selection from page from to page to. */
    public void switchPage(int from, int to) {
        setDotColor(from, NORMAL);
        setDotColor(to, SELECTED);
    }

    private void setDotColor(int index, int color) {
        // Out-of-range indices, such as -1 or a page past the last dot, are ignored, so a stale
        // index changes only the valid dot of the pair.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        if (getChildAt(index).getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) getChildAt(index).getBackground()).setColor(color);
        }
    }
}
