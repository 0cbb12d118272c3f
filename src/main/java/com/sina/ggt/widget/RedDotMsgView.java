/*
 * Caches whether the dot is drawn in dotShown. updateDot recomputes it from RedDotManager when the
 * view is attached and on each SystemMessageEvent, and invalidates only when the value flips.
 * dispatchDraw reads it after the children are drawn. The view registers with the default EventBus
 * only while it is attached to a window.
 */
package com.sina.ggt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.message3.SystemMessageEvent;
import app.reddot.RedDotManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The message entry of a title bar: a red dot in the top right corner while there are unread
 * messages (RedDotManager's count, redrawn on each SystemMessageEvent while attached); a tap calls
 * the listener.
 */
public class RedDotMsgView extends FrameLayout {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Function0<Unit> listener;
    private boolean dotShown;

    public RedDotMsgView(Context context) {
        this(context, null);
    }

    public RedDotMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip their own drawing by default; this clears that flag for the dot overlay.
        setWillNotDraw(false);
        dotPaint.setColor(Color.RED);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    public void setListener(Function0<Unit> listener) {
        this.listener = listener;
    }

    public boolean isDotShown() {
        return dotShown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so a repeated attach must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No events arrive while detached, so the count is read again as soon as the view is
        // attached.
        updateDot();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register on attach, so a detached view stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageEvent(SystemMessageEvent event) {
        updateDot();
    }

    private void updateDot() {
        // Only whether the count is above zero matters: a count of 0 hides the dot, and 3 shows
        // it.
        boolean shown = RedDotManager.getRedDotCount() > 0;
        if (shown != dotShown) {
            dotShown = shown;
            // Repeated events that leave the state unchanged cause no redraw.
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the dot sits on top of them.
        super.dispatchDraw(canvas);
        if (dotShown) {
            // The radius is 4 dp; at density 2 it is 8 px, centred at (width − 8, 8), so the
            // circle touches the top and right edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
        }
    }
}
