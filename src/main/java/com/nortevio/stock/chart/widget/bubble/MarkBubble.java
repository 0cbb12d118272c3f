/*
 * Shows the radar signals of one day in a floating bubble below an anchor view. The constructor
 * builds the rounded white panel once. setData replaces the kept items and rebuilds one TextView
 * per item. attachTo stores the anchor, and refreshPosition works out screen coordinates from it;
 * show repeats that step each time, so the bubble follows an anchor that has moved. getData
 * returns the live items list, not a copy.
 */
package com.nortevio.stock.chart.widget.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import radar.RadarItem;

/**
 * Bubble under the K-line mark label that lists the radar signals of one day ("name-description",
 * coloured by the signal, "（失效）" for an invalid one). A dialog without dim, placed below the view
 * it is attached to; a tap outside closes it.
 */
public class MarkBubble extends Dialog {

    private final LinearLayout content;
    private final List<RadarItem> items = new ArrayList<>();
    private View anchor;

    public MarkBubble(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(10);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        content.setBackground(background);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Removes the window's own background, so that only the rounded panel drawn by content
            // is seen.
            window.setBackgroundDrawable(null);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** The view the bubble shows below. */
    public void attachTo(View anchor) {
        this.anchor = anchor;
        refreshPosition();
    }

    public void setData(List<RadarItem> data) {
        // The items are copied into the bubble's own list, so later changes to the caller's list
        // do not alter the rows shown; null clears the bubble.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        content.removeAllViews();
        for (RadarItem item : items) {
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // An invalid item named X with description Y shows as "X-Y（失效）", after its date in
            // yyyy-MM-dd form.
            String hint = item.name + "-" + item.getDescription() + (item.isValid() ? "" : "（失效）");
            text.setText(item.getTime().toString("yyyy-MM-dd") + " " + hint);
            text.setTextColor(ContextCompat.getColor(getContext(), item.getColorRes()));
            text.setPadding(0, dp(2), 0, dp(2));
            content.addView(text);
        }
    }

    public List<RadarItem> getData() {
        return items;
    }

    /** Moves the bubble under its anchor again (after a layout or orientation change). */
    public void refreshPosition() {
        Window window = getWindow();
        // Without a window or an anchor there is nothing to place against, so the bubble keeps its
        // last position.
        if (window == null || anchor == null) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        // Top-start gravity makes x and y absolute offsets; adding the anchor's height puts the
        // bubble's top at the anchor's bottom edge, e.g. an anchor at y=300 with height 48 gives
        // y=348.
        params.y = location[1] + anchor.getHeight();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // The position is recomputed on every show because the anchor may have moved since
        // attachTo.
        refreshPosition();
        super.show();
    }

    private int dp(float value) {
        // Converts dp to pixels with the current display density and truncates the result, e.g. 10
        // dp at density 3 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
