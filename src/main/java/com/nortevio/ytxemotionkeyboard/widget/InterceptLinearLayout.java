package com.nortevio.ytxemotionkeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The input row of the emotion keyboard. While its condition reports input as not enabled, it
 * takes the touches itself, so the edit field inside neither gains focus nor opens the soft
 * keyboard; the row's own click listener still gets the tap.
 */
public class InterceptLinearLayout extends LinearLayout {

    /** Decides whether the children may receive touches. */
    public interface KeyboardShowCondition {
        boolean isInputEnabled();
    }

    private KeyboardShowCondition keyboardShowCondition;

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardShowCondition(KeyboardShowCondition condition) {
        this.keyboardShowCondition = condition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (keyboardShowCondition != null && !keyboardShowCondition.isInputEnabled()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
