/*
 * Places a dialog window next to an anchor view. When a BubbleLayout is set, it wraps the content
 * and the arrow is turned toward the anchor. Content and bubble can be given in either order,
 * because setContentView and setBubbleLayout both go through attachContent. Each show, including
 * through showAtAnchor, first runs locate, which reads the anchor's screen position, measures the
 * bubble and writes gravity, x and y into the window attributes. Without an anchor the window
 * keeps its default placement.
 */
package com.soltetec.newstar.base.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog shown as a bubble next to an anchor view (below it by default), with the bubble's
 * arrow pointing at the anchor. No dim; a tap outside closes it.
 */
public class BubblePopup extends Dialog {

    /** Where the bubble shows relative to its anchor. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View anchor;
    private Position position = Position.BOTTOM;
    private int offsetX;
    private int offsetY;
    private boolean autoLocateX;

    public BubblePopup(Context context) {
        super(context);
        // The title feature must be requested before any content is set, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background and no dim, so only the bubble's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * The bubble's x follows the anchor (its left edge lines up with the anchor's, plus the x
     * offset), and the arrow points at the anchor's centre.
     */
    public void autoLocateX() {
        autoLocateX = true;
    }

    public void setBubbleLayout(BubbleLayout layout) {
        this.bubbleLayout = layout;
        attachContent();
    }

    public BubbleLayout getBubbleLayout() {
        return bubbleLayout;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void setContentView(View view) {
        this.contentView = view;
        attachContent();
    }

    private void attachContent() {
        // Nothing is attached until content exists; without a bubble, the content becomes the
        // window's view directly.
        if (contentView == null) return;
        if (bubbleLayout == null) {
            super.setContentView(contentView);
            return;
        }
        // A view can have only one parent, so it leaves its current one before going into the
        // bubble.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // The bubble holds a single child, and earlier content is dropped.
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(contentView);
        super.setContentView(bubbleLayout);
    }

    /** Shows the bubble next to the anchor. */
    public void showAtAnchor(View anchor) {
        this.anchor = anchor;
        show();
    }

    @Override
    public void show() {
        // Placement runs before super.show so the window appears with its final attributes.
        locate();
        super.show();
    }

    private void locate() {
        Window window = getWindow();
        if (window == null || anchor == null) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP|START gravity makes params.x and params.y offsets from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x = location[0] + offsetX;
        int y = location[1] + offsetY;
        if (bubbleLayout != null) {
            // The arrow goes on the side facing the anchor before measuring, because the look
            // changes the padding and so the measured size.
            setLook(position == Position.TOP ? BubbleLayout.Look.BOTTOM
                    : position == Position.LEFT ? BubbleLayout.Look.RIGHT
                    : position == Position.RIGHT ? BubbleLayout.Look.LEFT
                    : BubbleLayout.Look.TOP);
            // Measured without limits to get the bubble's natural size for the placement below.
            bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        int width = bubbleLayout != null ? bubbleLayout.getMeasuredWidth() : 0;
        int height = bubbleLayout != null ? bubbleLayout.getMeasuredHeight() : 0;
        // Example for BOTTOM: anchor at (100, 400), 80×40 px, bubble 200 px wide, no offsets. Then
        // y = 440, and x = 100 + (80 − 200) / 2 = 40, or stays 100 with autoLocateX.
        switch (position) {
            case TOP:
                y -= height;
                setLook(BubbleLayout.Look.BOTTOM);
                break;
            case LEFT:
                x -= width;
                setLook(BubbleLayout.Look.RIGHT);
                break;
            case RIGHT:
                x += anchor.getWidth();
                setLook(BubbleLayout.Look.LEFT);
                break;
            default:
                y += anchor.getHeight();
                setLook(BubbleLayout.Look.TOP);
                break;
        }
        // For TOP and BOTTOM, unless autoLocateX is set, the bubble is centred on the anchor; LEFT
        // and RIGHT keep the anchor's top plus offsetY as y.
        if (!autoLocateX && (position == Position.TOP || position == Position.BOTTOM)) {
            x = location[0] + (anchor.getWidth() - width) / 2 + offsetX;
        }
        if (bubbleLayout != null && (position == Position.TOP || position == Position.BOTTOM)) {
            // Converts the anchor's centre on screen into the bubble's own coordinates. In the
            // example, 140 − 40 = 100, the middle of the bubble; BubbleLayout then keeps it clear
            // of the corners.
            bubbleLayout.setLookPosition(location[0] + anchor.getWidth() / 2 - Math.max(0, x));
        }
        // Negative positions are raised to 0; the arrow above uses the same raised x.
        params.x = Math.max(0, x);
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }

    private void setLook(BubbleLayout.Look look) {
        if (bubbleLayout != null) bubbleLayout.setLook(look);
    }
}
