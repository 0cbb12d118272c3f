/*
 * Draggable frame that hosts the current FloatWindowView's content in a floating window and moves
 * that window by touch through a WindowViewManager. Taps pass through to the content. Once a drag
 * passes the touch slop, onInterceptTouchEvent takes the gesture, and onTouchEvent moves the
 * window so that the touched point stays under the finger. On release it snaps the window to the
 * nearer side edge and pulls it inside a margin at the top or bottom. Attach, visibility and
 * position changes are reported to ViewOverlapResolver and the LayoutChangeListener.
 * setWindowViewManager and setLayoutChangeListener must be called before the view is attached or
 * touched, as both fields are used without null checks.
 */
package com.soltetec.newstar.support.window;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nortevio.logutil.Logger;

import floatwindow.FloatViewManager;
import floatwindow.FloatWindowView;
import floatwindow.WindowViewManager;

import app.util.LayoutChangeListener;
import app.util.LayoutHost;
import app.util.ViewOverlapResolver;

import org.jetbrains.annotations.NotNull;

/**
 * 悬浮窗口
 */

public class MediaFloatView extends FrameLayout implements LayoutHost {
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from raw coordinates gives the
     * window origin.
     */
    public float downX, downY;
    /**
     * Raw screen position of the latest event, while pressRaw* holds the raw position at the press
     * and feeds the slop and tap tests.
     */
    public float rawX, rawY;
    public float pressRawX, pressRawY;
    public int touchSlop;
    /**
     * Set once a move exceeds touchSlop and cleared on ACTION_UP; while it is set, every MOVE is
     * intercepted.
     */
    public boolean isDragging;
    /**
     * When true, both touch methods return true without handling the event, so the view swallows
     * touches and does not move.
     */
    public boolean isLocked = false;
    public FloatViewManager floatManager;
    /**悬浮窗view的参数*/
    public WindowManager.LayoutParams layoutParams;

    public WindowManager windowManager = null;
    public LayoutChangeListener layoutChangeListener;

    public MediaFloatView(Context ctx) {
        super(ctx);
        floatManager = FloatViewManager.getInstance();
        init();
    }

    public void setIsShowing(boolean b) {

    }

    /**吸取左右两个方向*/
    public final void snapToEdge() {
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        int screenWith = screenSize.x;
        int screenHeight = screenSize.y;

        // Window's horizontal center in screen pixels.
        int currentFloatXAtScreen = windowViewManager.getWindowX() + getWidth()/2;//当前 window 的 xpos + w/2

        int marginPadding = dpToPx(15);

        int xDistance;
        int yDistance;

        // A center in the left half moves the window to x = margin; in the right half, the
        // window's right edge goes to screen width minus margin. Example at density 3 (margin 45):
        // screen 1080, width 200 and window x 700 give a center of 800, past 540, so xDistance =
        // 1080 - 700 - 200 - 45 = 135 and x becomes 835.
        if(currentFloatXAtScreen <= getWidth()/2 + marginPadding){//左边
            xDistance = marginPadding - windowViewManager.getWindowX();//到左边 absolute 距离
        }else if(currentFloatXAtScreen  <= (screenWith / 2)){//未到屏幕中线
            xDistance = marginPadding - windowViewManager.getWindowX();
        }else {
            if(currentFloatXAtScreen >= (screenWith - getWidth()/2 - dpToPx(25))){//到右边
                xDistance = screenWith - windowViewManager.getWindowX() - getWidth() - marginPadding;
            }else {
                xDistance = screenWith - windowViewManager.getWindowX() - getWidth() - marginPadding;
            }
        }

        // Vertically the window moves only when it is within the margin of the top or bottom,
        // ending exactly one margin inside; otherwise y is kept.
        if(windowViewManager.getWindowY() < marginPadding){//到顶部
            yDistance = marginPadding - windowViewManager.getWindowY();
        }else if((windowViewManager.getWindowY() + getHeight() + marginPadding) >= screenHeight){//到底部
            yDistance = screenHeight - marginPadding - windowViewManager.getWindowY() - getHeight();
        }else {
            yDistance = 0;
        }

        Logger.errorWithTag("AVCallFloatView","xDistance  "+xDistance+"   yDistance"+yDistance);
        // Positions are absolute, so the target is the current coordinates plus each distance.
        windowViewManager.updateLocation(windowViewManager.getWindowX() + xDistance, windowViewManager.getWindowY() + yDistance);
    }

    public int dpToPx(float value) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 15 dp at
        // density 2.75 is 41.25, giving 41.
        return (int)(value * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    public final void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // FloatViewManager must already have a current view. Its content is built with this frame
        // as parent and added, and then the view is told the content is in place.
        FloatWindowView curView = floatManager.getCurrentView();
        View container = curView.createContentView(this);
        addView(container);
        curView.onContentViewAdded();
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // Only the vertical offset is passed on; x is given as 0.
        windowViewManager.offsetBy(0, (int) offsetY);
        if (pressRawY != 0) {
            pressRawX = (int) offsetX;
            pressRawY = (int) offsetY;
        }
    }

    @NotNull
    @Override
    public Context getCtx() {
        return getContext();
    }

    @NotNull
    @Override
    public RectF getLayoutRectF() {
        // Combines screen coordinates from getLocationOnScreen with the view's size, so the rect
        // is in screen space.
        int[] pos = new int[2];
        this.getLocationOnScreen(pos);
        RectF rectF = new RectF();
        rectF.left = pos[0];
        rectF.top = pos[1];
        rectF.right = rectF.left + this.getWidth() ;
        rectF.bottom = rectF.top + this.getHeight();
        return rectF;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching registers the view with ViewOverlapResolver and reports its position, which
        // requires layoutChangeListener to be set first.
        notifyShown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyHidden();

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Any state other than VISIBLE, including INVISIBLE, unregisters the view.
        if (visibility == View.VISIBLE) {
            notifyShown();
        } else {
            notifyHidden();
        }
    }

    public void notifyShown() {
        ViewOverlapResolver.addView(this);
        layoutChangeListener.onLayoutChanged((int) getLayoutRectF().left,(int) getLayoutRectF().top);
    }

    public void notifyHidden() {
        ViewOverlapResolver.removeView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (floatManager == null) {
            return super.onInterceptTouchEvent(ev);
        }

        FloatWindowView curView = floatManager.getCurrentView();
        if (curView == null) {
            return super.onInterceptTouchEvent(ev);
        }

        // Non-draggable content receives every event and the frame never moves.
        if (!curView.isDraggable()) {
            return false;
        }

        // When locked, res starts true, so the switch is skipped and every event is intercepted.
        boolean res = isLocked;

        if (!res) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    pressRawX = ev.getRawX();
                    pressRawY = ev.getRawY();
                    rawX = ev.getRawX();
                    rawY = ev.getRawY();
                    // DOWN is not intercepted, so a child can still take a tap. Positions are
                    // recorded here because after a later intercept onTouchEvent gets MOVE events
                    // without ever seeing this DOWN.
                    res = super.onInterceptTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = ev.getRawX();
                    rawY = ev.getRawY();
                    if (isDragging) {
                        res = true;
                    } else {
                        int deltaX = (int) Math.abs(rawX - pressRawX);
                        int deltaY = (int) Math.abs(rawY - pressRawY);
                        // Example with a 24 px slop: moving 10 px across and 30 px down
                        // intercepts, since 30 >= 24, and the child then receives ACTION_CANCEL.
                        res = deltaX >= touchSlop || deltaY >= touchSlop;
                        if (res) {
                            isDragging = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    res = super.onInterceptTouchEvent(ev);
                    break;
                default:
                    res = super.onInterceptTouchEvent(ev);
                    break;
            }
        }

        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!floatManager.getCurrentView().isDraggable()) {
            return super.onTouchEvent(event);
        }
        boolean res = isLocked;
        if (!res) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();//离自身的原点的距离
                    downY = event.getY();
                    pressRawX = event.getRawX();//离屏幕原点的距离
                    pressRawY = event.getRawY();
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    layoutParams.x += event.getRawX() - rawX;//悬浮window ->window的offset
                    layoutParams.y += event.getRawY() - rawY;
                    // rawX and rawY are updated before moveByTouch, which places the window at the
                    // finger position minus the press offset.
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    moveByTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within the slop of the press point on both axes counts as a tap
                    // and leaves the window where it is. Otherwise the window snaps to an edge and
                    // its new screen position is reported.
                    boolean isNotMoved = Math.abs(pressRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                            Math.abs(pressRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop();//是否只是点击
                    if(!isNotMoved){//移动过
                        snapToEdge();//吸附到两个边
                        layoutChangeListener.onLayoutChanged((int) getLayoutRectF().left,(int) getLayoutRectF().top);
                    }
                    isDragging = false;
                    break;
                default:
                    break;
            }
            // Every handled event is consumed, keeping the rest of the gesture in this view.
            res = true;
        }
        return res;
    }

    @Override
    public void setLayoutChangeListener(@NotNull LayoutChangeListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }

    public final void moveByTouch() {
        // Example: raw x 300 with a press 40 px into the view puts the window's x at 260, keeping
        // the grabbed point under the finger.
        windowViewManager.updateLocation((int) (rawX - downX), (int) (rawY - downY));
    }

    public WindowViewManager windowViewManager;

    public void setWindowViewManager(WindowViewManager windowViewManager) {
        this.windowViewManager = windowViewManager;
    }
}
