/*
 * Floating banner overlay that the user can drag inside its parent and that slides to the nearer
 * side edge when released. Construction inflates an image and a close button, then reads two
 * boolean attributes that switch dragging and edge snapping. On DOWN, onInterceptTouchEvent
 * records the press point and the parent's size, and it claims the gesture once movement passes
 * the touch slop. onTouchEvent then moves the view step by step, clamps it inside the parent and
 * within a vertical screen band, and animates the snap on UP; the public fields carry state
 * between these two callbacks.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.DensityUtil2;

import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.sina.ggt.httpprovider.data.BannerData;

/**
 * 实现悬浮View
 */

public class DragFloatView extends RelativeLayout {
    /** 点击还是移动 */
    public boolean moved = false;
    public boolean dragging = false;
    /** 是否自动吸边 */
    public boolean snapToEdge;
    /** 是否支持拖动 */
    public boolean draggable;
    public ImageView ivFloat;
    public ImageView ivClose;
    /**
     * Last accepted raw touch point. Each accepted MOVE replaces it, so every delta is one step
     * rather than the distance from the original press.
     */
    public float downRawX;
    public float downRawY;
    /** 拖动区域*/
    public int parentWidth = 0;
    public int parentHeight = 0;
    public int parentTop = 0;
    /** 不能遮挡 搜索部分和底部tab */
    public int minY = 0;
    /**
     * minY and maxY bound the view's on-screen top: below the search header height and above the
     * screen height minus the bottom tab height.
     */
    public int maxY = 0;
    public int[] location = new int[2];

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.drag_float_view_layout, this);
        ivFloat = view.findViewById(R.id.iv_float);
        ivClose = view.findViewById(com.hyphenate.im.R.id.iv_close);
        TypedArray a = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.DragFloatView);
        // The styleable is read by index: 0 is the snap flag and 1 the drag flag, and both default
        // to true when absent.
        snapToEdge = a.getBoolean(0, true);
        draggable = a.getBoolean(1, true);
        a.recycle();

        minY = getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height);
        maxY = (int)(DensityUtil2.getScreenHeight(getResources()) - getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_bottom_tab_height));
    }

    public boolean isDragging() {
        return dragging;
    }

    public void loadBanner(BannerData cpsData) {
        // Decodes in full ARGB_8888; if the load fails, the placeholder resource is shown instead.
        GlideRequestManagers.getRequestManager(this).load(cpsData.getImageUrl()).format(DecodeFormat.PREFER_ARGB_8888).error(R.mipmap.placeholder_index_banner_news).into(ivFloat);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        // Reporting every event as handled keeps MOVE and UP coming to this view for any gesture
        // that starts on it, even if no child consumes the DOWN.
        return true;
    }

    /**
     * 处理自定义拖动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (draggable) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    moved = false;
                    downRawX = rawX;
                    downRawY = rawY;
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int location[] = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    // Returning false on DOWN lets the children see the press, so a plain tap can
                    // still reach them.
                    return false;
                case MotionEvent.ACTION_UP:
                    return false;
                // Intercepting a MOVE past the touch slop sends CANCEL to the child, and the rest
                // of the gesture goes to onTouchEvent.
                case MotionEvent.ACTION_MOVE:
                    // 拖动
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // With a slop of 24 px, a move from x=100 to x=130 gives 30 > 24 and the
                    // gesture is taken over, while a 10 px wobble stays with the child.
                    return Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggable) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    // 贴边
                    if (snapToEdge && moved) {
                        // The side depends on the last accepted touch X, not on the view's
                        // position. With a 1080 px parent, half is 540: a finger last at 700 sends
                        // the view to x = 1080 - width, and one at 540 or less sends it to 0.
                        int half = parentWidth / 2;
                        if (downRawX <= half) {
                            animate().setInterpolator(new LinearInterpolator()).setDuration(500).x(0).start();
                        } else {
                            animate().setInterpolator(new LinearInterpolator()).setDuration(500).x(parentWidth - getWidth()).start();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    getLocationOnScreen(location);
                    // A view that has left the vertical band is pushed back and this event is
                    // dropped. For example, with minY 150 and a top at 130, setY adds 20.
                    // downRawX/Y stay unchanged, so the next accepted move applies the whole
                    // displacement since the last one.
                    if (location[1] < minY) {
                        setY(getY() + minY - location[1]);
                        break;
                    } else if (location[1] > maxY) {
                        setY(getY() - (location[1] - maxY));
                        break;
                    }

                    // Points outside the parent's span captured on DOWN are ignored, and the view
                    // stays where it was.
                    if (rawX < 0 || rawX > parentWidth || rawY < parentTop || rawY > parentTop + parentHeight) {
                        break;
                    }

                    float deltaX = rawX - downRawX;
                    float deltaY = rawY - downRawY;
                    // moved latches: once a single step reaches 2 px it stays true until the next
                    // DOWN resets it.
                    if (!moved) {
                        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                        if (distance < 2) {
                            moved = false;
                        } else {
                            moved = true;
                        }
                    }

                    float pointX = getX();
                    float pointY = getY();

                    pointX += deltaX;
                    pointY += deltaY;

                    // 检测是否到达边缘 左上右下
                    float maxRight = parentWidth - getWidth();
                    // These limits keep the whole view inside the parent. For a 1080 px parent and
                    // a 200 px view, maxRight is 880, so a computed x of 900 becomes 880.
                    float maxBottom = parentHeight - getHeight();

                    if (pointX < 0) {
                        pointX = 0;
                    } else if (pointX > maxRight) {
                        pointX = maxRight;
                    }

                    if (pointY < 0) {
                        pointY = 0;
                    } else if (pointY > maxBottom) {
                        pointY = maxBottom;
                    }

                    setX(pointX);
                    setY(pointY);

                    downRawX = rawX;
                    downRawY = rawY;

                    break;
            }
        }

        // Once the view has moved, super.onTouchEvent is skipped, so the release does not also
        // register as a click; a tap without movement falls through to normal click handling.
        return moved || super.onTouchEvent(ev);
    }
}
