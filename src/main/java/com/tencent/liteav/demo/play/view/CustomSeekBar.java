package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The player's progress bar: a seek bar that is only draggable while enabled for dragging; when
 * not, touches pass through and the bar only shows progress.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private boolean mDraggable = true;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return mDraggable && super.onTouchEvent(event);
    }
}
