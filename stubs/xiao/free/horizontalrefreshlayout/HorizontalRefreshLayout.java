// Stand-in for HorizontalRefreshLayout (xiao.free; not served by any registry): a layout around
// one horizontally scrolling content view; pulling the content sideways past its left (START) or
// right (END) end shows that edge's header and, released far enough, calls the RefreshCallBack;
// onRefreshComplete() slides it back.
package xiao.free.horizontalrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int START = 0;
    public static final int END = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_READY_TO_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private RefreshCallBack mCallback;
    private RefreshHeader mLeftHeader;
    private RefreshHeader mRightHeader;
    private View mLeftHeaderView;
    private View mRightHeaderView;
    private View mTargetView;
    private int mState = STATE_IDLE;
    private int mDragSide = -1;
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mTouchX;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mCallback = callback;
    }

    /** Puts the header at the start (LEFT) or end (RIGHT) edge. */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        View view = header.getView(this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (startOrEnd == START) {
            if (mLeftHeaderView != null) {
                removeView(mLeftHeaderView);
            }
            mLeftHeader = header;
            mLeftHeaderView = view;
        } else {
            if (mRightHeaderView != null) {
                removeView(mRightHeaderView);
            }
            mRightHeader = header;
            mRightHeaderView = view;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, 0, new LayoutParams(lp != null && lp.width > 0 ? lp.width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(INVISIBLE);
    }

    private View target() {
        if (mTargetView == null) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != mLeftHeaderView && child != mRightHeaderView) {
                    mTargetView = child;
                    break;
                }
            }
        }
        return mTargetView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        if (mLeftHeaderView != null) {
            int w = mLeftHeaderView.getMeasuredWidth();
            mLeftHeaderView.layout(-w, 0, 0, mLeftHeaderView.getMeasuredHeight());
        }
        if (mRightHeaderView != null) {
            int w = mRightHeaderView.getMeasuredWidth();
            mRightHeaderView.layout(width, 0, width + w, mRightHeaderView.getMeasuredHeight());
        }
        applyOffset();
    }

    private float headerWidth(int side) {
        View v = side == START ? mLeftHeaderView : mRightHeaderView;
        return v == null ? 0 : v.getWidth();
    }

    private void applyOffset() {
        View target = target();
        if (target != null) {
            target.setTranslationX(mOffset);
        }
        if (mLeftHeaderView != null) {
            mLeftHeaderView.setTranslationX(Math.max(mOffset, 0));
            mLeftHeaderView.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mRightHeaderView != null) {
            mRightHeaderView.setTranslationX(Math.min(mOffset, 0));
            mRightHeaderView.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || mState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mTouchX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && mLeftHeader != null && !target.canScrollHorizontally(-1)) {
                        startDrag(START, ev.getX());
                    } else if (dx < 0 && mRightHeader != null && !target.canScrollHorizontally(1)) {
                        startDrag(END, ev.getX());
                    }
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    private void startDrag(int side, float x) {
        mDragging = true;
        mDragSide = side;
        mTouchX = x;
        mState = STATE_DRAGGING;
        if (side == START) {
            mLeftHeader.onStart(START, mLeftHeaderView);
        } else {
            mRightHeader.onStart(END, mRightHeaderView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float distance = (ev.getX() - mTouchX) / 2;
                float width = headerWidth(mDragSide);
                if (mDragSide == START) {
                    mOffset = Math.max(0, Math.min(distance, width * 2));
                } else {
                    mOffset = Math.min(0, Math.max(distance, -width * 2));
                }
                applyOffset();
                float abs = Math.abs(mOffset);
                float percent = width > 0 ? abs / width : 0;
                RefreshHeader header = mDragSide == START ? mLeftHeader : mRightHeader;
                View headerView = mDragSide == START ? mLeftHeaderView : mRightHeaderView;
                header.onDragging(abs, percent, headerView);
                if (percent >= 1 && mState != STATE_READY_TO_RELEASE) {
                    mState = STATE_READY_TO_RELEASE;
                    header.onReadyToRelease(headerView);
                } else if (percent < 1) {
                    mState = STATE_DRAGGING;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == STATE_READY_TO_RELEASE) {
                    startRefreshing(mDragSide);
                } else {
                    mState = STATE_IDLE;
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(int side) {
        mState = STATE_REFRESHING;
        float width = headerWidth(side);
        animateTo(side == START ? width : -width);
        if (side == START) {
            mLeftHeader.onRefreshing(mLeftHeaderView);
            if (mCallback != null) {
                mCallback.onLeftRefreshing();
            }
        } else {
            mRightHeader.onRefreshing(mRightHeaderView);
            if (mCallback != null) {
                mCallback.onRightRefreshing();
            }
        }
    }

    public void onRefreshComplete() {
        mState = STATE_IDLE;
        mDragging = false;
        animateTo(0);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }
}
