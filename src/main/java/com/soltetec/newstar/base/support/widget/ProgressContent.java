package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevio.silver.R;

/**
 * Frame that wraps a screen's content (its children from the layout) and switches between four
 * states: the content, a loading view, an error view and an empty view. The three state views are
 * made on first use, from the layouts set with setProgressViewId/setErrorViewId/setEmptyViewId (the
 * error layout also with the layout attribute progress_error_layout) or, without one, in code. A tap
 * on the error view goes to the listener's onErrorClick, a tap on the empty view to its onEmptyClick
 * (or, with an empty action id set, a tap on that view inside the empty view goes to the child click
 * listener).
 */
public class ProgressContent extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;

    private int state = STATE_CONTENT;
    private int progressViewId;
    private int errorViewId;
    private int emptyViewId;
    private int emptyActionId;
    private String emptyText = "暂无数据";
    private int emptyImgRes;
    private boolean emptyIsDefault;

    private View progressView;
    private View errorView;
    private View emptyView;

    private ProgressItemClickListener progressItemClickListener;
    private OnProgressItemChildClickListener onProgressItemChildClickListener;

    public ProgressContent(Context context) {
        super(context);
    }

    public ProgressContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressContent);
        errorViewId = a.getResourceId(R.styleable.ProgressContent_progress_error_layout, 0);
        a.recycle();
    }

    /** Back to the first state before a reload: the loading view shows until a result arrives. */
    public void reset() {
        showProgress();
    }

    /** Back to the loading state after an error, before the caller loads again. */
    public void retry() {
        showProgress();
    }

    public void showContent() {
        switchTo(STATE_CONTENT);
    }

    public void showProgress() {
        switchTo(STATE_PROGRESS);
    }

    public void showLoading() {
        showProgress();
    }

    /** Hides the loading view; the content shows again unless an error or empty view is up. */
    public void dismissProgress() {
        if (state == STATE_PROGRESS) {
            switchTo(STATE_CONTENT);
        }
    }

    public void showError() {
        switchTo(STATE_ERROR);
    }

    public void showNetworkError() {
        showError();
    }

    public void showEmpty() {
        switchTo(STATE_EMPTY);
    }

    /** The error view, or null while no error has been shown yet. */
    public View getErrorView() {
        return errorView;
    }

    public void setProgressItemClickListener(ProgressItemClickListener listener) {
        this.progressItemClickListener = listener;
    }

    /** For callers that pass one action (a Kotlin lambda) for the error and empty taps. */
    public void setProgressItemClickListener(final Runnable onTap) {
        setProgressItemClickListener(new ProgressItemClickListener() {
            @Override
            public void onProgressItemClick() {
                onTap.run();
            }
        });
    }

    public void setOnProgressItemChildClickListener(OnProgressItemChildClickListener listener) {
        this.onProgressItemChildClickListener = listener;
    }

    /** Layout for the loading view; takes effect from the next showProgress. */
    public void setProgressViewId(int layoutId) {
        if (layoutId != progressViewId) {
            progressViewId = layoutId;
            progressView = replace(progressView, STATE_PROGRESS);
        }
    }

    public void setErrorViewId(int layoutId) {
        if (layoutId != errorViewId) {
            errorViewId = layoutId;
            errorView = replace(errorView, STATE_ERROR);
        }
    }

    public void setEmptyViewId(int layoutId) {
        if (layoutId != emptyViewId) {
            emptyViewId = layoutId;
            emptyView = replace(emptyView, STATE_EMPTY);
        }
    }

    /** A ready-made view for the empty state, shown instead of the empty layout. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        emptyIsDefault = false;
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setShown(view, state == STATE_EMPTY);
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        if (emptyView != null && emptyViewId == 0 && emptyIsDefault) {
            bindDefaultEmpty(emptyView);
        }
    }

    public int getEmptyImgRes() {
        return emptyImgRes;
    }

    public void setEmptyImgRes(int emptyImgRes) {
        this.emptyImgRes = emptyImgRes;
        if (emptyView != null && emptyViewId == 0 && emptyIsDefault) {
            bindDefaultEmpty(emptyView);
        }
    }

    /** Id of a view inside the empty view whose taps go to the child click listener. */
    public void setEmptyActionId(int viewId) {
        this.emptyActionId = viewId;
        if (emptyView != null) {
            bindEmptyAction(emptyView);
        }
    }

    public void setEmptyButton(int viewId) {
        setEmptyActionId(viewId);
    }

    private View replace(View old, int viewState) {
        if (old != null) {
            removeView(old);
            if (state == viewState) {
                View made = make(viewState);
                made.setVisibility(VISIBLE);
                return made;
            }
        }
        return null;
    }

    private void switchTo(int newState) {
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView && child != errorView && child != emptyView) {
                child.setVisibility(newState == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        if (newState == STATE_PROGRESS && progressView == null) {
            progressView = make(STATE_PROGRESS);
        } else if (newState == STATE_ERROR && errorView == null) {
            errorView = make(STATE_ERROR);
        } else if (newState == STATE_EMPTY && emptyView == null) {
            emptyView = make(STATE_EMPTY);
        }
        setShown(progressView, newState == STATE_PROGRESS);
        setShown(errorView, newState == STATE_ERROR);
        setShown(emptyView, newState == STATE_EMPTY);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View make(int viewState) {
        View view;
        if (viewState == STATE_PROGRESS) {
            view = progressViewId != 0 ? inflate(progressViewId) : makeDefaultProgress();
            // The loading view swallows taps so the hidden content gets none.
            view.setClickable(true);
        } else if (viewState == STATE_ERROR) {
            view = errorViewId != 0 ? inflate(errorViewId) : makeDefaultText("加载失败，点击重试");
            view.setOnClickListener(v -> {
                if (progressItemClickListener != null) {
                    progressItemClickListener.onErrorClick();
                }
            });
        } else {
            if (emptyViewId != 0) {
                view = inflate(emptyViewId);
            } else {
                view = makeDefaultEmpty();
                emptyIsDefault = true;
                bindDefaultEmpty(view);
            }
            view.setOnClickListener(v -> {
                if (progressItemClickListener != null) {
                    progressItemClickListener.onEmptyClick();
                }
            });
            bindEmptyAction(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    private void bindEmptyAction(View view) {
        if (emptyActionId == 0) {
            return;
        }
        View action = view.findViewById(emptyActionId);
        if (action != null) {
            action.setOnClickListener(v -> {
                if (onProgressItemChildClickListener != null) {
                    onProgressItemChildClickListener.onProgressItemChildClick(v);
                }
            });
        }
    }

    private View makeDefaultProgress() {
        FrameLayout frame = new FrameLayout(getContext());
        ProgressBar bar = new ProgressBar(getContext());
        frame.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        return frame;
    }

    private View makeDefaultText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    private View makeDefaultEmpty() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void bindDefaultEmpty(View view) {
        LinearLayout layout = (LinearLayout) view;
        ImageView image = (ImageView) layout.getChildAt(0);
        if (emptyImgRes != 0) {
            image.setImageResource(emptyImgRes);
            image.setVisibility(VISIBLE);
        } else {
            image.setVisibility(GONE);
        }
        ((TextView) layout.getChildAt(1)).setText(emptyText);
    }

    /**
     * Taps on the error and empty views. The callers of the app's versions name the two taps
     * differently (onErrorClick / onRetryClick / onRetry / onReload..., onEmptyClick / onEmpty /
     * onClickEmpty...); each name passes the tap on to the next one, so a listener overrides the
     * names it knows and gets the taps.
     */
    public interface ProgressItemClickListener {
        default void onErrorClick() {
            onRetryClick();
        }

        default void onRetryClick() {
            onRetry();
        }

        default void onRetry() {
            onReloadClick();
        }

        default void onReloadClick() {
            onReload();
        }

        default void onReload() {
            onErrorViewClick();
        }

        default void onErrorViewClick() {
            onProgressItemClick();
        }

        default void onEmptyClick() {
            onEmpty();
        }

        default void onEmpty() {
            onClickEmpty();
        }

        default void onClickEmpty() {
            onEmptyAreaClick();
        }

        default void onEmptyAreaClick() {
            onBlankAreaClick();
        }

        default void onBlankAreaClick() {
            onEmptyRetry();
        }

        default void onEmptyRetry() {
            onEmptyViewClick();
        }

        default void onEmptyViewClick() {
            onIdle();
        }

        default void onIdle() {
            onDismiss();
        }

        default void onDismiss() {
            onCancel();
        }

        default void onCancel() {
            onItemClick();
        }

        default void onItemClick() {
            onDataClick();
        }

        default void onDataClick() {
            onProgressItemClick();
        }

        /** The one tap of the versions that tell the error and empty taps apart by state only. */
        default void onProgressItemClick() {
        }
    }

    /** The listener of the versions that also name the error tap onRefresh. */
    public interface ProgressItemClickListener2 extends ProgressItemClickListener {
        @Override
        default void onReload() {
            onRefresh();
        }

        default void onRefresh() {
            onErrorViewClick();
        }
    }

    public interface OnProgressItemChildClickListener {
        void onProgressItemChildClick(View view);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void hideLoading() {
        showContent();
    }
}
