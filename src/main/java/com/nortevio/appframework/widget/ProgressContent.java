package com.nortevio.appframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame that wraps a screen's content (its children from the layout) and switches between the
 * content, a loading view, an error view (also shown with no network, and as the idle state) and
 * an empty view. The state views are made on first use, from the layouts set with
 * setErrorViewId/setEmptyViewId or, without one, in code. A tap on the error view calls the
 * retry listener.
 */
public class ProgressContent extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;

    private int errorViewId;
    private int emptyViewId;
    private String emptyText = "暂无数据";

    private View progressView;
    private View errorView;
    private View emptyView;

    private ProgressItemClickListener progressItemClickListener;

    public ProgressContent(Context context) {
        super(context);
    }

    public ProgressContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        switchTo(STATE_CONTENT);
    }

    public void hideLoading() {
        showContent();
    }

    public void showProgress() {
        switchTo(STATE_PROGRESS);
    }

    public void showLoading() {
        showProgress();
    }

    public void showError() {
        switchTo(STATE_ERROR);
    }

    public void showNoNetwork() {
        showError();
    }

    /** Nothing loaded yet (no network to load with): the retry view, so a tap starts loading. */
    public void showIdle() {
        showError();
    }

    public void showEmpty() {
        switchTo(STATE_EMPTY);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void setProgressItemClickListener(ProgressItemClickListener listener) {
        this.progressItemClickListener = listener;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(emptyText);
        }
    }

    public void setErrorViewId(int layoutId) {
        errorViewId = layoutId;
        boolean shown = remove(errorView);
        errorView = null;
        if (shown) {
            switchTo(STATE_ERROR);
        }
    }

    public void setEmptyViewId(int layoutId) {
        emptyViewId = layoutId;
        boolean shown = remove(emptyView);
        emptyView = null;
        if (shown) {
            switchTo(STATE_EMPTY);
        }
    }

    /** Removes a state view made from the previous layout; true if it was up. */
    private boolean remove(View view) {
        if (view == null) {
            return false;
        }
        removeView(view);
        return view.getVisibility() == VISIBLE;
    }

    private void switchTo(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView && child != errorView && child != emptyView) {
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        if (state == STATE_PROGRESS && progressView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            frame.setClickable(true);
            progressView = add(frame);
        } else if (state == STATE_ERROR && errorView == null) {
            View view = errorViewId != 0 ? inflate(errorViewId) : text("加载失败，点击重试");
            view.setOnClickListener(v -> {
                if (progressItemClickListener != null) {
                    progressItemClickListener.onRetry();
                }
            });
            errorView = add(view);
        } else if (state == STATE_EMPTY && emptyView == null) {
            View view = emptyViewId != 0 ? inflate(emptyViewId) : text(emptyText);
            view.setClickable(true);
            emptyView = add(view);
        }
        show(progressView, state == STATE_PROGRESS);
        show(errorView, state == STATE_ERROR);
        show(emptyView, state == STATE_EMPTY);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View add(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    private TextView text(String value) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        return textView;
    }

    /** Tap on the error (retry) view. */
    public interface ProgressItemClickListener {
        void onRetry();
    }
}
