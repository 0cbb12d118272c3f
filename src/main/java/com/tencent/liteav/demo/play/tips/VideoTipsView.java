/*
 * A frame that stacks four full-size overlays over the player: loading, error, mobile-data warning
 * and replay. Each overlay is built by its abstract factory method only the first time it is
 * needed, starts hidden, and has this view set as its visibility listener. Whenever an overlay's
 * visibility changes, onSubViewShown is told whether any overlay is still visible. Showing error,
 * net-change or replay first hides loading. A tap on retry, continue or replay hides its own
 * overlay and then calls the OnTipsClickListener.
 */
package com.tencent.liteav.demo.play.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.listener.ViewVisibilityChangedListener;
import com.tencent.liteav.demo.play.tips.error.BaseErrorView;
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading;
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView;
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView;

/**
 * The player's tip layer: loading, error, mobile-data (net change) and replay overlays. Subclasses
 * choose each overlay's view; an overlay is created the first time it is shown, so a subclass's
 * own settings (made after construction) are in place by then. Taps on retry, continue and
 * replay go to the OnTipsClickListener.
 */
public abstract class VideoTipsView extends FrameLayout implements ViewVisibilityChangedListener {

    public interface OnTipsClickListener {
        void onRetry();

        void onContinuePlay();

        void onReplay();
    }

    /**
     * Each field stays null until its ensure method runs, and it is assigned only once after that.
     */
    private BaseErrorView errorView;
    private BaseNetChangeView netChangeView;
    private BaseNetLoading netLoadingView;
    private BaseReplayView replayView;
    private OnTipsClickListener onTipsClickListener;

    public VideoTipsView(Context context) {
        super(context);
    }

    public VideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each factory is called at most once, and only from the matching ensure method, so it may
     * depend on settings made after construction.
     */
    protected abstract BaseErrorView createErrorView();

    protected abstract BaseNetChangeView createNetChangeView();

    protected abstract BaseNetLoading createNetLoadingView();

    protected abstract BaseReplayView createReplayTipView();

    /**
     * May be set at any time or cleared with null; the click handlers read it on every tap.
     */
    public void setOnTipsClickListener(OnTipsClickListener listener) {
        onTipsClickListener = listener;
    }

    /** Null until the error overlay has been shown once. */
    public BaseErrorView getErrorView() {
        return errorView;
    }

    /** Null until the net change overlay has been shown once. */
    public BaseNetChangeView getNetChangeView() {
        return netChangeView;
    }

    /** Null until the loading overlay has been shown once. */
    public BaseNetLoading getNetLoadingView() {
        return netLoadingView;
    }

    /** Null until the replay overlay has been shown once. */
    public BaseReplayView getReplayView() {
        return replayView;
    }

    /**
     * Added hidden and filling the frame. Later overlays are added on top, so when several are
     * visible, the one created last covers the others.
     */
    private void addTip(View view) {
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private BaseErrorView ensureErrorView() {
        if (errorView == null) {
            errorView = createErrorView();
            errorView.setViewVisibilityChangedListener(this);
            errorView.setOnRetryClickListener(new BaseErrorView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // The overlay is hidden before the listener runs, so a listener that fails
                    // again can show the error overlay anew without the old state getting in the
                    // way.
                    hideErrorTipView();
                    if (onTipsClickListener != null) {
                        onTipsClickListener.onRetry();
                    }
                }
            });
            addTip(errorView);
        }
        return errorView;
    }

    private BaseNetChangeView ensureNetChangeView() {
        if (netChangeView == null) {
            netChangeView = createNetChangeView();
            netChangeView.setViewVisibilityChangedListener(this);
            netChangeView.setOnNetChangeClickListener(new BaseNetChangeView.OnNetChangeClickListener() {
                @Override
                public void onContinuePlay() {
                    // Same order as retry: hide first, then tell the listener.
                    hideNetChangeTipView();
                    if (onTipsClickListener != null) {
                        onTipsClickListener.onContinuePlay();
                    }
                }
            });
            addTip(netChangeView);
        }
        return netChangeView;
    }

    private BaseNetLoading ensureNetLoadingView() {
        if (netLoadingView == null) {
            netLoadingView = createNetLoadingView();
            netLoadingView.setViewVisibilityChangedListener(this);
            addTip(netLoadingView);
        }
        return netLoadingView;
    }

    private BaseReplayView ensureReplayView() {
        if (replayView == null) {
            replayView = createReplayTipView();
            replayView.setViewVisibilityChangedListener(this);
            replayView.setOnReplayClickListener(new BaseReplayView.OnReplayClickListener() {
                @Override
                public void onReplay() {
                    // Hidden first; because BaseReplayView forwards visibility changes,
                    // onSubViewShown runs before onReplay does.
                    hideReplayTipView();
                    if (onTipsClickListener != null) {
                        onTipsClickListener.onReplay();
                    }
                }
            });
            addTip(replayView);
        }
        return replayView;
    }

    /**
     * A null view counts as hidden, so an overlay that was never created reports false without
     * being built.
     */
    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void showNetLoading() {
        ensureNetLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * setOnlyLoading is applied before the view becomes visible, so the first frame already shows
     * the loading-only state.
     */
    public void showOnlyLoading() {
        BaseNetLoading loading = ensureNetLoadingView();
        loading.setOnlyLoading();
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until the loading overlay exists; unlike the show methods, it never creates the
     * view.
     */
    public void updateLoadingPercent(int percent) {
        if (netLoadingView != null) {
            netLoadingView.updateLoadingPercent(percent);
        }
    }

    /**
     * Hide methods never create a view, so calling them early costs nothing.
     */
    public void hideNetLoading() {
        if (netLoadingView != null) {
            netLoadingView.setVisibility(View.GONE);
        }
    }

    public boolean isNetLoadingShow() {
        return isShown(netLoadingView);
    }

    /** Shows the error overlay with the player's error code and message (which may be null). */
    public void showErrorTipView(int errorCode, String errorMsg) {
        // Loading is hidden first so it does not stay visible beside the error. The same pattern
        // is used for net change and replay.
        hideNetLoading();
        BaseErrorView view = ensureErrorView();
        view.updateTips(errorCode, errorMsg);
        view.setVisibility(View.VISIBLE);
    }

    public void hideErrorTipView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public boolean isErrorShow() {
        return isShown(errorView);
    }

    public void showNetChangeTipView(CharSequence message) {
        hideNetLoading();
        BaseNetChangeView view = ensureNetChangeView();
        view.setMessage(message);
        view.setVisibility(View.VISIBLE);
    }

    public void hideNetChangeTipView() {
        if (netChangeView != null) {
            netChangeView.setVisibility(View.GONE);
        }
    }

    public boolean isNetChangeShow() {
        return isShown(netChangeView);
    }

    public void showReplayTipView() {
        hideNetLoading();
        ensureReplayView().setVisibility(View.VISIBLE);
    }

    public void hideReplayTipView() {
        if (replayView != null) {
            replayView.setVisibility(View.GONE);
        }
    }

    public boolean isReplayShow() {
        return isShown(replayView);
    }

    /**
     * Each hide is a no-op for an overlay that was never created.
     */
    public void hideAllTipsView() {
        hideNetLoading();
        hideErrorTipView();
        hideNetChangeTipView();
        hideReplayTipView();
    }

    /** True while any overlay is visible. */
    public boolean isAnyTipShow() {
        return isNetLoadingShow() || isErrorShow() || isNetChangeShow() || isReplayShow();
    }

    @Override
    public void onViewVisibilityChanged(View view, int visibility) {
        // Ignores which view changed and recomputes from all four overlays, so the answer stays
        // right even when two change close together.
        onSubViewShown(isAnyTipShow());
    }

    /**
     * Called whenever an overlay is shown or hidden; shown is true while any overlay is visible.
     */
    protected void onSubViewShown(boolean shown) {
    }
}
