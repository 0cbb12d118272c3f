// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): a layout around one content
// view that shows a header when the content is pulled down at its top (refresh) and a footer when
// it is pulled up at its bottom or scrolled to its end (load more), tells the header/footer and the
// listeners, and closes again on finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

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
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * This stub extends a plain ViewGroup and only tracks drags by intercepting touches. The library's
 * class also implements the nested-scrolling parent and child interfaces, so nested scrolls from
 * the content reach it there but never reach it here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    protected int mReboundDuration = 300;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator();

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterTranslationContent = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableScrollContentWhenRefreshed = true;
    protected boolean mEnableFooterFollowWhenLoadFinished = false;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mManualLoadMore = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected int[] mPrimaryColors;

    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;

    private final int mTouchSlop;
    private float mTouchY;
    private float mDownY;
    private int mDownSpinner;
    private boolean mIsBeingDragged;
    private ValueAnimator mAnimator;
    private boolean mAttached;
    private final RefreshKernel mKernel = new Kernel();

    private final ViewTreeObserver.OnScrollChangedListener mScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the framework attributes reach super here. The library also reads its own XML
        // attributes in its constructor, such as the enable flags, drag rates and header and
        // footer heights. This stub ignores them, so such settings take effect only through the
        // setters.
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(100);
        mFooterHeight = dp2px(60);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // ---- children ------------------------------------------------------------------------

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub accepts any number of children. Any child past the first header, footer and
        // content is laid out as content in onLayout. The library instead throws when more than
        // three children are inflated.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isInternal(child)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        // When no header is set, this stub builds its own plain text header. The library uses the
        // header from its global default header creator when one is registered, and otherwise its
        // own animated header.
        if (mRefreshHeader == null) {
            setRefreshHeader(new DefaultHeader(getContext()));
        }
        // The same applies to the footer: this stub uses a text footer, while the library uses its
        // default footer creator or its own animated footer.
        if (mRefreshFooter == null) {
            boolean enable = mEnableLoadMore;
            setRefreshFooter(new DefaultFooter(getContext()));
            mEnableLoadMore = enable;
        }
        if (mRefreshContent != null) {
            mRefreshContent.bringToFront();
        }
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront) {
            mRefreshHeader.getView().bringToFront();
        }
        if (mPrimaryColors != null) {
            if (mRefreshHeader != null) {
                mRefreshHeader.setPrimaryColors(mPrimaryColors);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.setPrimaryColors(mPrimaryColors);
            }
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChanged);
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner != 0) {
            mSpinner = 0;
        }
        if (mState != RefreshState.None) {
            notifyStateChanged(RefreshState.None);
        }
    }

    private boolean isInternal(View view) {
        return (mRefreshHeader != null && view == mRefreshHeader.getView())
                || (mRefreshFooter != null && view == mRefreshFooter.getView());
    }

    // ---- measure and layout --------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                measureInternal(child, widthMeasureSpec, true);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                measureInternal(child, widthMeasureSpec, false);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                if (child == mRefreshContent) {
                    contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = Math.min(contentWidth + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.min(contentHeight + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : height);
        }
        setMeasuredDimension(width, height);
    }

    private void measureInternal(View child, int widthMeasureSpec, boolean header) {
        RefreshInternal internal = header ? mRefreshHeader : mRefreshFooter;
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
        int oldHeight = header ? mHeaderHeight : mFooterHeight;
        int heightSpec;
        if (internal.getSpinnerStyle() == SpinnerStyle.MatchLayout || internal.getSpinnerStyle() == SpinnerStyle.Scale) {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(Math.abs(mSpinner), 0), MeasureSpec.EXACTLY);
        } else if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(oldHeight, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthSpec, heightSpec);
        int measured = child.getMeasuredHeight();
        if (internal.getSpinnerStyle() != SpinnerStyle.MatchLayout && internal.getSpinnerStyle() != SpinnerStyle.Scale
                && lp.height == LayoutParams.WRAP_CONTENT && measured > 0 && measured != oldHeight) {
            if (header) {
                mHeaderHeight = measured;
            } else {
                mFooterHeight = measured;
            }
            internal.onInitialized(mKernel, measured, (int) (measured * (header ? mHeaderMaxDragRate : mFooterMaxDragRate)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = lp.leftMargin;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int top;
                SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
                if (style == SpinnerStyle.Translate) {
                    top = lp.topMargin - mHeaderHeight + Math.max(mSpinner, 0);
                } else {
                    top = lp.topMargin;
                }
                child.layout(left, top, left + cw, top + ch);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int top;
                SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
                if (style == SpinnerStyle.Translate) {
                    top = height + Math.min(mSpinner, 0) + lp.topMargin;
                } else {
                    top = height - ch - lp.bottomMargin;
                }
                child.layout(left, top, left + cw, top + ch);
            } else {
                int top = paddingTop + lp.topMargin + contentOffset();
                int cl = paddingLeft + left;
                child.layout(cl, top, cl + cw, top + ch);
            }
        }
    }

    @Override
    protected boolean drawChild(android.graphics.Canvas canvas, View child, long drawingTime) {
        // a header laid in front of the content shows only while it is pulled out
        if (mSpinner <= 0 && mRefreshHeader != null && child == mRefreshHeader.getView()
                && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private int contentOffset() {
        if (mSpinner > 0) {
            boolean moves = mEnableHeaderTranslationContent && mRefreshHeader != null
                    && mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedFront;
            return moves ? mSpinner : 0;
        }
        if (mSpinner < 0) {
            boolean moves = mEnableFooterTranslationContent && mRefreshFooter != null
                    && mRefreshFooter.getSpinnerStyle() != SpinnerStyle.FixedFront;
            return moves ? mSpinner : 0;
        }
        return 0;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public int backgroundColor = 0;

        public LayoutParams(Context context, AttributeSet attrs) {
            // The library's LayoutParams reads a background color and a spinner style from the
            // layout attributes in this constructor. This stub reads neither, so backgroundColor
            // stays 0 for inflated views.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- touch ---------------------------------------------------------------------------

    /** Whether a descendant under (x, y) can scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction, MotionEvent ev) {
        if (mRefreshContent == null) {
            return false;
        }
        float x = ev.getX() - mRefreshContent.getLeft();
        float y = ev.getY() - mRefreshContent.getTop();
        if (x < 0 || y < 0 || x >= mRefreshContent.getWidth() || y >= mRefreshContent.getHeight()) {
            x = Math.max(0, Math.min(x, mRefreshContent.getWidth() - 1));
            y = Math.max(0, Math.min(y, mRefreshContent.getHeight() - 1));
        }
        return canScroll(mRefreshContent, direction, x, y);
    }

    private boolean isEnableRefreshOrLoadMoreForDrag(boolean down) {
        if (down) {
            return (mEnableRefresh && !mEnablePureScrollMode) || mEnableOverScrollDrag;
        }
        return isEnableLoadMore() || mEnableOverScrollDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mTouchY = ev.getY();
                mDownSpinner = mSpinner;
                mIsBeingDragged = false;
                if (mAnimator != null && mSpinner != 0 && !mState.isOpening && !mState.isFinishing) {
                    mAnimator.cancel();
                    mIsBeingDragged = true;
                }
                return mIsBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    return true;
                }
                if (mState.isFinishing || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
                    return false;
                }
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && (mSpinner < 0 || (isEnableRefreshOrLoadMoreForDrag(true) && !contentCanScroll(-1, ev)))) {
                        mIsBeingDragged = true;
                    } else if (dy < 0 && (mSpinner > 0 || (isEnableRefreshOrLoadMoreForDrag(false) && !contentCanScroll(1, ev)))) {
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        mTouchY = ev.getY();
                        mDownSpinner = mSpinner;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return mIsBeingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = mIsBeingDragged;
                mIsBeingDragged = false;
                if (was) {
                    overSpinner();
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mIsBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                float raw = mDownSpinner + (ev.getY() - mTouchY) * mDragRate;
                moveSpinnerInfinitely(raw);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                }
                return true;
            default:
                return mIsBeingDragged;
        }
    }

    /** Maps the finger distance to a spinner with growing resistance beyond the header/footer. */
    private void moveSpinnerInfinitely(float dy) {
        if (dy > 0 && !isEnableRefreshOrLoadMoreForDrag(true)) {
            dy = 0;
        } else if (dy < 0 && !isEnableRefreshOrLoadMoreForDrag(false)) {
            dy = 0;
        }
        int spinner;
        if (dy >= 0) {
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            // Beyond the header height, this stub adds half of the extra distance, capped at the
            // max drag rate. The library damps the pull with an exponential curve instead, so the
            // drag feels different for the same finger travel.
            spinner = dy <= mHeaderHeight ? (int) dy : (int) Math.min(max, mHeaderHeight + (dy - mHeaderHeight) * 0.5f);
        } else {
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            float d = -dy;
            spinner = -(d <= mFooterHeight ? (int) d : (int) Math.min(max, mFooterHeight + (d - mFooterHeight) * 0.5f));
        }
        if (mState.isOpening || mState.isFinishing) {
            moveSpinner(spinner, true);
            return;
        }
        if (spinner > 0) {
            if (mState != RefreshState.None && !mState.isHeader) {
                // was pulling the footer
                notifyStateChanged(RefreshState.None);
            }
            notifyStateChanged(spinner >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            if (mState != RefreshState.None && !mState.isFooter) {
                notifyStateChanged(RefreshState.None);
            }
            if (mFooterNoMoreData || !isEnableLoadMore()) {
                notifyStateChanged(RefreshState.PullUpToLoad);
            } else {
                notifyStateChanged(-spinner >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else if (mState.isDragging) {
            notifyStateChanged(RefreshState.None);
        }
        moveSpinner(spinner, true);
    }

    /** What happens when the finger lets go. */
    private void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading(true);
        } else if (mState == RefreshState.Refreshing) {
            if (mSpinner > mHeaderHeight || mSpinner < 0) {
                animSpinner(mHeaderHeight);
            }
        } else if (mState == RefreshState.Loading) {
            if (mSpinner < -mFooterHeight || mSpinner > 0) {
                animSpinner(-mFooterHeight);
            }
        } else if (mState == RefreshState.PullDownToRefresh) {
            notifyStateChanged(RefreshState.PullDownCanceled);
        } else if (mState == RefreshState.PullUpToLoad) {
            notifyStateChanged(RefreshState.PullUpCanceled);
        } else if (mSpinner != 0) {
            animSpinner(0);
        }
    }

    // ---- spinner and state ---------------------------------------------------------------

    protected void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner && (spinner != 0 || mRefreshHeader == null)) {
            return;
        }
        int old = mSpinner;
        mSpinner = spinner;
        if ((mRefreshHeader != null && (spinner > 0 || old > 0))
                && mRefreshHeader.getSpinnerStyle() != SpinnerStyle.Translate) {
            mRefreshHeader.getView().requestLayout();
        }
        if ((mRefreshFooter != null && (spinner < 0 || old < 0))
                && mRefreshFooter.getSpinnerStyle() != SpinnerStyle.Translate) {
            mRefreshFooter.getView().requestLayout();
        }
        requestLayout();
        if (mRefreshHeader != null && (spinner >= 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mRefreshHeader.onMoving(isDragging, offset * 1f / Math.max(mHeaderHeight, 1), offset, mHeaderHeight, max);
        }
        if (mRefreshFooter != null && (spinner <= 0 || old < 0)) {
            int offset = Math.max(-spinner, 0);
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            mRefreshFooter.onMoving(isDragging, offset * 1f / Math.max(mFooterHeight, 1), offset, mFooterHeight, max);
        }
    }

    protected ValueAnimator animSpinner(int endSpinner) {
        return animSpinner(endSpinner, 0, null);
    }

    protected ValueAnimator animSpinner(int endSpinner, int startDelay, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == endSpinner) {
            if (endSpinner == 0 && mState.isFinishing || mState.isDragging) {
                notifyStateChanged(RefreshState.None);
            }
            if (onEnd != null) {
                onEnd.run();
            }
            return null;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(mReboundDuration);
        animator.setInterpolator(mReboundInterpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        final int end = endSpinner;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator != animator) {
                    return;
                }
                mAnimator = null;
                if (end == 0 && (mState.isFinishing || mState.isDragging
                        || mState == RefreshState.PullDownCanceled || mState == RefreshState.PullUpCanceled)) {
                    notifyStateChanged(RefreshState.None);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
        return animator;
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null && (state.isHeader || old.isHeader || state == RefreshState.None)) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null && (state.isFooter || old.isFooter || state == RefreshState.None)) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (state == RefreshState.PullDownCanceled || state == RefreshState.PullUpCanceled) {
            animSpinner(0);
        }
    }

    private void setStateRefreshing(boolean notify) {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        final boolean callListener = notify;
        animSpinner(mHeaderHeight, 0, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.RefreshReleased) {
                    return;
                }
                notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
                }
                if (callListener && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else if (callListener && mLoadMoreListener == null) {
                    finishRefresh(3000);
                }
            }
        });
    }

    private void setStateLoading(boolean notify) {
        notifyStateChanged(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        final boolean callListener = notify;
        animSpinner(-mFooterHeight, 0, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.LoadReleased) {
                    return;
                }
                notifyStateChanged(RefreshState.Loading);
                if (mRefreshFooter != null) {
                    mRefreshFooter.onStartAnimator(SmartRefreshLayout.this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                }
                if (callListener && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                } else if (callListener) {
                    finishLoadMore(2000);
                }
            }
        });
    }

    /** Starts loading by itself when the content has been scrolled to its end. */
    private void checkAutoLoadMore() {
        if (mState != RefreshState.None || !mEnableAutoLoadMore || !isEnableLoadMore() || mFooterNoMoreData
                || mLoadMoreListener == null || mRefreshContent == null || mIsBeingDragged) {
            return;
        }
        View scrollable = findScrollable(mRefreshContent);
        if (scrollable == null) {
            return;
        }
        if (scrollable.canScrollVertically(-1) && !scrollable.canScrollVertically(1)) {
            setStateLoading(true);
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof android.widget.AbsListView
                || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- RefreshLayout -------------------------------------------------------------------

    @Override
    public SmartRefreshLayout setFooterHeightPx(int px) {
        mFooterHeight = px;
        if (mRefreshFooter != null) {
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp2px(dp);
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (footer == null) {
            return this;
        }
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterNoMoreData = false;
        mEnableLoadMore = !mManualLoadMore || mEnableLoadMore;
        addInternal(footer.getView(), width, height);
        footer.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        if (header == null) {
            return this;
        }
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (header.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            addInternal(view, width, height, 0);
        } else {
            addInternal(view, width, height);
        }
        header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    private void addInternal(View view, int width, int height) {
        addInternal(view, width, height, -1);
    }

    private void addInternal(View view, int width, int height, int index) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        } else if (!(params instanceof LayoutParams)) {
            params = new LayoutParams(params);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, index, params);
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content) {
        return setRefreshContent(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content, int width, int height) {
        if (mRefreshContent != null) {
            removeView(mRefreshContent);
        }
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            params = params == null ? new LayoutParams(width, height) : new LayoutParams(params);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mRefreshContent = content;
        addView(content, getChildCount(), params);
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront) {
            mRefreshHeader.getView().bringToFront();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub finishes with no delay. The library's no-argument finishRefresh waits out
        // whatever remains of 300 ms since the refresh opened, so even a quick finish still shows
        // the refreshing state briefly.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // A successful finish here also uses no delay. The library applies the same up-to-300 ms
        // wait when success is true.
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(final int delayed, final boolean success) {
        return finishRefresh(delayed, success, null);
    }

    public SmartRefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshHeader != null) {
                    notifyStateChanged(RefreshState.RefreshFinish);
                    int hold = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    if (noMoreData != null) {
                        setNoMoreData(noMoreData);
                    }
                    animSpinner(0, Math.max(hold, 0), null);
                } else if (mState == RefreshState.RefreshReleased || mState.isHeader && mState.isDragging) {
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0);
                    if (noMoreData != null) {
                        setNoMoreData(noMoreData);
                    }
                } else if (noMoreData != null) {
                    setNoMoreData(noMoreData);
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // This stub finishes at once. The library's no-argument finishLoadMore waits out whatever
        // remains of 300 ms since loading opened.
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, boolean success) {
        return finishLoadMore(delayed, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading && mRefreshFooter != null) {
                    notifyStateChanged(RefreshState.LoadFinish);
                    int hold = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    final int spinner = mSpinner;
                    animSpinner(0, Math.max(hold, 0), new Runnable() {
                        @Override
                        public void run() {
                            if (success && mEnableScrollContentWhenLoaded && spinner < 0 && mRefreshContent != null) {
                                View scrollable = findScrollable(mRefreshContent);
                                if (scrollable != null && scrollable.canScrollVertically(1)) {
                                    scrollable.scrollBy(0, -spinner);
                                }
                            }
                        }
                    });
                } else {
                    if (mState == RefreshState.LoadReleased || mState.isFooter && mState.isDragging) {
                        notifyStateChanged(RefreshState.None);
                        animSpinner(0);
                    }
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null && !mRefreshFooter.setNoMoreData(noMoreData)) {
            mFooterNoMoreData = noMoreData;
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(mAttached ? 0 : 400);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, true);
    }

    private boolean autoRefresh(int delayed, final boolean notify) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) {
                    return;
                }
                if (mRefreshHeader == null) {
                    setRefreshHeader(new DefaultHeader(getContext()));
                }
                // This stub steps straight through the pull and release states and lets
                // setStateRefreshing animate to the header height. The library's autoRefresh first
                // animates the header open as if it were dragged, and only then releases it.
                notifyStateChanged(RefreshState.PullDownToRefresh);
                notifyStateChanged(RefreshState.ReleaseToRefresh);
                setStateRefreshing(notify);
            }
        }, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        if (mState != RefreshState.None || !isEnableLoadMore() || mFooterNoMoreData) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None || mRefreshFooter == null) {
                    return;
                }
                // As with autoRefresh, this stub jumps straight through the states. The library
                // animates the footer open before it starts loading.
                notifyStateChanged(RefreshState.PullUpToLoad);
                notifyStateChanged(RefreshState.ReleaseToLoad);
                setStateLoading(true);
            }
        }, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- kernel --------------------------------------------------------------------------

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case Refreshing:
                    setStateRefreshing(true);
                    break;
                case Loading:
                    setStateLoading(true);
                    break;
                case None:
                    if (mSpinner != 0) {
                        animSpinner(0);
                    } else {
                        notifyStateChanged(RefreshState.None);
                    }
                    break;
                default:
                    notifyStateChanged(state);
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return SmartRefreshLayout.this.animSpinner(endSpinner);
        }
    }

    // ---- default header and footer -------------------------------------------------------

    /** Text header used when none is set: "下拉刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成". */
    static class DefaultHeader extends InternalAbstract implements RefreshHeader {
        private final TextView title;

        DefaultHeader(Context context) {
            super(context, null, 0);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            title.setPadding(0, pad, 0, pad);
            title.setText("下拉刷新");
            addView(title, new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mSpinnerStyle = SpinnerStyle.Translate;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    title.setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    title.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    title.setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            title.setText(success ? "刷新完成" : "刷新失败");
            return 500;
        }
    }

    /** Text footer used when none is set: "上拉加载更多" / "释放立即加载" / "正在加载..." / "没有更多数据了". */
    static class DefaultFooter extends InternalAbstract implements RefreshFooter {
        private final TextView title;
        private boolean noMoreData;

        DefaultFooter(Context context) {
            super(context, null, 0);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            title.setPadding(0, pad, 0, pad);
            title.setText("上拉加载更多");
            addView(title, new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mSpinnerStyle = SpinnerStyle.Translate;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            if (noMoreData) {
                return;
            }
            switch (newState) {
                case None:
                case PullUpToLoad:
                    title.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    title.setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    title.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (!noMoreData) {
                title.setText(success ? "加载完成" : "加载失败");
            }
            return 0;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
