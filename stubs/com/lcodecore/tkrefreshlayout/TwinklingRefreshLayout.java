// Stand-in for TwinklingRefreshLayout 1.0.x (not served by any registry): a layout around one
// content view; pulling the content down at its top shows the header and, released far enough,
// starts a refresh (onRefresh); pulling it up at its bottom shows the footer and starts loading
// (onLoadMore). finishRefreshing() closes the header again. XML attributes are not read.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Offers fewer controls than the library: the only closing call is finishRefreshing, and the only
 * mode switches are setEnableRefresh and setEnableLoadmore.
 */
public class TwinklingRefreshLayout extends RelativeLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    protected float mHeadHeight;
    protected float mMaxHeadHeight;
    protected float mBottomHeight;
    protected float mMaxBottomHeight;

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeadView;
    private IBottomView mBottomView;
    private View mChildView;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    /**
     * autoLoadMore, floatRefresh and isPureScrollModeOn have no setter here and stay false, so
     * computeScroll never starts loading by itself, setOffset always moves the content, and every
     * pure-scroll branch is skipped; the library switches these on with setAutoLoadMore,
     * setFloatRefresh and setPureScrollModeOn.
     */
    private boolean autoLoadMore = false;
    private boolean floatRefresh = false;
    private boolean isPureScrollModeOn = false;

    private PullListener mPullListener;
    private int mState = IDLE;
    private float mOffset;
    private float mDownY;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadHeight = dp2px(80);
        mMaxHeadHeight = dp2px(120);
        mBottomHeight = dp2px(60);
        mMaxBottomHeight = dp2px(120);
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
        setHeaderView(new TextHeader(context));
        setBottomView(new TextFooter(context));
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContainers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachContainers();
    }

    private void attachContainers() {
        if (mChildView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadLayout && child != mBottomLayout) {
                    mChildView = child;
                    break;
                }
            }
        }
        if (mHeadLayout.getParent() == null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.addRule(ALIGN_PARENT_TOP);
            addView(mHeadLayout, 0, lp);
        }
        if (mBottomLayout.getParent() == null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(mBottomLayout, 0, lp);
        }
    }

    // ---- touch ---------------------------------------------------------------------------

    private boolean canChildScroll(int direction) {
        return mChildView != null && canScroll(mChildView, direction);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mTouchY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState == REFRESHING || mState == LOADING || mAnimator != null) {
                    return false;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && (enableRefresh || isPureScrollModeOn) && !canChildScroll(-1)) {
                    mDragging = true;
                    mState = PULLING_DOWN;
                } else if (dy < -mTouchSlop && (enableLoadmore || isPureScrollModeOn) && !canChildScroll(1)) {
                    mDragging = true;
                    mState = PULLING_UP;
                }
                if (mDragging) {
                    mTouchY = ev.getY();
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mState == PULLING_DOWN) {
                    float offset = Math.max(0, Math.min(mMaxHeadHeight, damp(dy, mMaxHeadHeight)));
                    setOffset(offset);
                    float fraction = offset / mHeadHeight;
                    if (!isPureScrollModeOn) {
                        mHeadView.onPullingDown(fraction, mMaxHeadHeight, mHeadHeight);
                    }
                    if (mPullListener != null) {
                        mPullListener.onPullingDown(this, fraction);
                    }
                } else if (mState == PULLING_UP) {
                    float offset = Math.max(0, Math.min(mMaxBottomHeight, damp(-dy, mMaxBottomHeight)));
                    setOffset(-offset);
                    float fraction = offset / mBottomHeight;
                    if (!isPureScrollModeOn) {
                        mBottomView.onPullingUp(fraction, mMaxBottomHeight, mBottomHeight);
                    }
                    if (mPullListener != null) {
                        mPullListener.onPullingUp(this, fraction);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private static float damp(float distance, float max) {
        if (distance <= 0) {
            return 0;
        }
        return (float) (max * (1 - Math.exp(-distance / (max * 1.5f))));
    }

    private void onRelease() {
        if (mState == PULLING_DOWN) {
            float fraction = mOffset / mHeadHeight;
            if (!isPureScrollModeOn) {
                mHeadView.onPullReleasing(fraction, mMaxHeadHeight, mHeadHeight);
            }
            if (mPullListener != null) {
                mPullListener.onPullDownReleasing(this, fraction);
            }
            if (enableRefresh && !isPureScrollModeOn && mOffset >= mHeadHeight) {
                startRefreshing();
            } else {
                mState = IDLE;
                animateTo(0, null);
                if (mPullListener != null) {
                    mPullListener.onRefreshCanceled();
                }
            }
        } else if (mState == PULLING_UP) {
            float fraction = -mOffset / mBottomHeight;
            if (!isPureScrollModeOn) {
                mBottomView.onPullReleasing(fraction, mMaxBottomHeight, mBottomHeight);
            }
            if (mPullListener != null) {
                mPullListener.onPullUpReleasing(this, fraction);
            }
            if (enableLoadmore && !isPureScrollModeOn && -mOffset >= mBottomHeight) {
                startLoading();
            } else {
                mState = IDLE;
                animateTo(0, null);
                if (mPullListener != null) {
                    mPullListener.onLoadmoreCanceled();
                }
            }
        }
    }

    // ---- offset and animation ------------------------------------------------------------

    private void setOffset(float offset) {
        mOffset = offset;
        if (mChildView != null && !(floatRefresh && offset > 0)) {
            mChildView.setTranslationY(offset);
        }
        ViewGroup.LayoutParams headLp = mHeadLayout.getLayoutParams();
        if (headLp != null) {
            headLp.height = (int) Math.max(offset, 0);
            mHeadLayout.setLayoutParams(headLp);
        }
        ViewGroup.LayoutParams bottomLp = mBottomLayout.getLayoutParams();
        if (bottomLp != null) {
            bottomLp.height = (int) Math.max(-offset, 0);
            mBottomLayout.setLayoutParams(bottomLp);
        }
        if (floatRefresh) {
            mHeadLayout.bringToFront();
        }
    }

    private void animateTo(float target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void startRefreshing() {
        mState = REFRESHING;
        animateTo(mHeadHeight, new Runnable() {
            @Override
            public void run() {
                if (mState != REFRESHING) {
                    return;
                }
                mHeadView.startAnim(mMaxHeadHeight, mHeadHeight);
                if (mPullListener != null) {
                    mPullListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    /**
     * No call in this stub takes the state out of LOADING, unlike the library's finishLoadmore, so
     * after one load-more the layout ignores later pulls, startRefresh and auto load-more, the
     * footer stays open, and the footer's onFinish and reset are never called.
     */
    private void startLoading() {
        mState = LOADING;
        animateTo(-mBottomHeight, new Runnable() {
            @Override
            public void run() {
                if (mState != LOADING) {
                    return;
                }
                mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
                if (mPullListener != null) {
                    mPullListener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    // ---- API -----------------------------------------------------------------------------

    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE && enableRefresh && !isPureScrollModeOn) {
                    attachContainers();
                    startRefreshing();
                }
            }
        });
    }

    public void finishRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        mHeadView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                animateTo(0, new Runnable() {
                    @Override
                    public void run() {
                        mState = IDLE;
                        mHeadView.reset();
                        if (mPullListener != null) {
                            mPullListener.onFinishRefresh();
                        }
                    }
                });
            }
        });
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mPullListener = refreshListener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        mHeadLayout.removeAllViews();
        View view = headerView.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHeadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        mHeadView = headerView;
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        mBottomLayout.removeAllViews();
        View view = bottomView.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mBottomLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        mBottomView = bottomView;
    }

    public void setTargetView(View targetView) {
        if (targetView != null) {
            mChildView = targetView;
        }
    }

    public void setHeaderHeight(float headHeightDp) {
        mHeadHeight = dp2px(headHeightDp);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoadingMore() {
        return mState == LOADING;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (autoLoadMore && mState == IDLE && enableLoadmore && mChildView != null
                && canChildScroll(-1) && !canChildScroll(1)) {
            mState = PULLING_UP;
            startLoading();
        }
    }

    // ---- default header and footer -------------------------------------------------------

    /** Default header: "下拉刷新" / "释放刷新" / "正在刷新" / "刷新完成". */
    static class TextHeader extends TextView implements IHeaderView {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setText("下拉刷新");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
            setText(fraction < 1f ? "下拉刷新" : "释放刷新");
        }

        @Override
        public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
            setText(fraction < 1f ? "下拉刷新" : "释放刷新");
        }

        @Override
        public void startAnim(float maxHeadHeight, float headHeight) {
            setText("正在刷新");
        }

        @Override
        public void onFinish(OnAnimEndListener animEndListener) {
            setText("刷新完成");
            animEndListener.onAnimEnd();
        }

        @Override
        public void reset() {
            setText("下拉刷新");
        }
    }

    /** Default footer: "上拉加载" / "释放加载" / "正在加载". */
    static class TextFooter extends TextView implements IBottomView {
        TextFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setText("上拉加载");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
            setText(fraction < 1f ? "上拉加载" : "释放加载");
        }

        @Override
        public void startAnim(float maxBottomHeight, float bottomHeight) {
            setText("正在加载");
        }

        @Override
        public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
            setText(fraction < 1f ? "上拉加载" : "释放加载");
        }

        @Override
        public void onFinish() {
            setText("加载完成");
        }

        @Override
        public void reset() {
            setText("上拉加载");
        }
    }
}
