/*
 * Switches the bottom area of a chat input between the system soft keyboard and an emoji panel of
 * the same height. Callers build it with create, bind views with the setters and bind methods, and
 * the touch and click listeners installed there drive each swap. To go from panel to keyboard it
 * shows a placeholder of keyboard height, and a layout listener requests the soft input once that
 * placeholder is laid out. During a swap the content view is pinned at its pixel height and later
 * returned to weight 1. Heights come from KeyboardHeightHelper, which getSoftInputHeight feeds
 * with measured values, or from a share of the screen height.
 */
package com.nortevio.ytxemotionkeyboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.NavigationBarUtils;
import app.util.ScreenUtil;
import app.util.ScreenUtils;

import keyboard.KeyboardHeightHelper;

import common.ActivityUtils;

import com.nortevio.logutil.Logger;

/**
 * 表情键盘锁定类，处理输入法和表情键盘之间的切换
 */

public class EmotionKeyboard {

    private Activity activity;
    private InputMethodManager inputMethodManager;
    private View emotionLayout;//表情布局
    private View emotionButton;//表情按钮
    /**
     * Button most recently clicked to switch panels; showEmotionLayout and showSoftInput change
     * its icon, and nothing changes while it is still null.
     */
    private View toggleButton;
    /**
     * Must sit in a LinearLayout, since fixAdjustViewHeight and restoreContent cast its params to
     * LinearLayout.LayoutParams.
     */
    private View adjustView;//被顶起的布局
    private EditText editText;//编辑框
    private EmotionStateListener listener;
    /**
     * Tolerance of 30 dp in pixels, set in bindEditText and 0 until then; getSoftInputHeight
     * subtracts it from half the root height when deciding whether to store a measurement.
     */
    private float offsetThreshold = 0;

    /**
     * When true, showSoftInput skips the icon change and the finishing-activity check.
     */
    private boolean isDirectShow;
    /**
     * Set by showSoftInput and cleared by hideSoftInput; the emotion button reads this flag
     * instead of measuring the window.
     */
    private boolean isSoftInputShown;//软键盘是否显示
    private View placeholderView;

    /**
     * 外部静态调用 设置关联Activity
     */
    public static EmotionKeyboard create(Activity activity) {
        // Only activity and the input manager are set here; the view fields stay null until the
        // setters and bind methods run.
        EmotionKeyboard emotionInputDetector = new EmotionKeyboard();
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager =
                (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionInputDetector;
    }

    /**
     * 隐藏软件盘时调整内容区域高度
     */
    public void fixAdjustViewHeight() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) adjustView.getLayoutParams();
        // Pins the view at its current pixel height with weight 0, so the LinearLayout stops
        // stretching it while the area below changes; restoreContent reverses this.
        layoutParams.height = adjustView.getHeight();
        layoutParams.weight = 0;
        adjustView.setLayoutParams(layoutParams);
    }

    public interface EmotionStateListener {
        /**
         * 状态变化
         *
         * @param showEmotion     是否显示表情
         * @param isSoftInputShow 是否是键盘变化带来的
         */
        void onEmotionStateChanged(boolean showEmotion, boolean isSoftInputShow);
    }

    public void setListener(EmotionStateListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定表情布局
     */
    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    /**
     * 绑定输入框的bottom占位布局，主要用于平滑拉起表情键盘
     */
    public EmotionKeyboard setPlaceholderView(View placeholderView) {
        this.placeholderView = placeholderView;
        return this;
    }

    /**
     * 显示表情布局
     */
    public void showEmotionLayout() {
        showTextIcon(toggleButton);
        // The panel takes the stored or estimated keyboard height, e.g. 800 px on a 2000 px tall
        // portrait root with nothing stored.
        int keyboardHeight = getKeyboardHeight();
        hideSoftInput();
        ViewGroup.LayoutParams params = emotionLayout.getLayoutParams();
        params.height = keyboardHeight;
        emotionLayout.setLayoutParams(params);
        emotionLayout.setVisibility(View.VISIBLE);
        if (null != placeholderView) {
            placeholderView.setVisibility(View.GONE);
        }
        // The listener must be set before this runs; it hears that the panel is showing and that
        // the change did not come from the keyboard.
        listener.onEmotionStateChanged(true, false);
    }

    /**
     * 显示底部占位布局
     */
    public void showPlaceholder() {
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            emotionLayout.setVisibility(View.GONE);
        }
        int softInputHeight = getSoftInputHeight();
        int keyboardHeight = getKeyboardHeight();
        // A measured 0 (keyboard closed) or a value below the stored height is raised to
        // getKeyboardHeight(), so the placeholder is never shorter than the estimate; e.g.
        // measured 0 with 780 stored gives 780.
        if (softInputHeight == 0 || softInputHeight < keyboardHeight) {
            softInputHeight = keyboardHeight;
        }
        Log.d("softInputHeight", "------------softInputHeight-->" + softInputHeight);
        ViewGroup.LayoutParams params = placeholderView.getLayoutParams();
        params.height = softInputHeight;
        placeholderView.setLayoutParams(params);
        placeholderView.setVisibility(View.VISIBLE);
        // Removing before adding keeps a single registration when this runs again; showSoftInput
        // removes it once the keyboard is requested.
        placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        placeholderView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Requests the soft input only after the placeholder has been laid out at exactly
     * getKeyboardHeight(); any other height leaves it waiting for the next layout pass.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (placeholderView.getHeight() == getKeyboardHeight()) {
                showSoftInput();
            }
        }
    };

    public void showSoftInput() {
        // The direct path only focuses and requests input; the other path also swaps the toggle
        // icon and skips the request while the activity is finishing, though the flag is set in
        // both.
        if (isDirectShow) {
            isSoftInputShown = true;
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            showEmojiIcon(toggleButton);
            isSoftInputShown = true;
            if (!ActivityUtils.isActivityFinishing(activity)) {
                Logger.debugWithTag("EmotionKeyboard","showSoftKeyBoard: 显示键盘");
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, 0);
            }
        }
        // Unregistering stops a later layout pass from requesting the keyboard again.
        if (placeholderView != null) {
            placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void restoreContent() {
        if (adjustView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adjustView.getLayoutParams();
        // Height 0 with weight 1 lets the LinearLayout give the view all remaining space, undoing
        // fixAdjustViewHeight.
        params.height = 0;
        params.weight = 1;
        adjustView.setLayoutParams(params);
    }

    /**
     * 绑定内容的view
     */
    public EmotionKeyboard setAdjustView(View adjustView) {
        this.adjustView = adjustView;
        return this;
    }

    /**
     * 绑定编辑框
     */
    public EmotionKeyboard bindEditText(EditText editText) {
        // 30 dp converted to pixels for this device's density.
        offsetThreshold = ScreenUtil.dpToPx(editText.getContext(), 30f);
        this.editText = editText;
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift while the panel is visible swaps to the keyboard: content is
                // pinned, the panel is hidden through the placeholder path, the icon is reset,
                // then the content is released.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emotionLayout.isShown()) {
                        fixAdjustViewHeight();
                        hideEmotionLayout(true);
                        if (emotionButton != null) {
                            showEmojiIcon(emotionButton);
                        }
                        restoreContent();
                    }
                }
                // Checked on every touch action, not only ACTION_UP; isShown is also false when an
                // ancestor is hidden.
                if (!emotionLayout.isShown() && placeholderView != null && !placeholderView.isShown()) {
                    listener.onEmotionStateChanged(false, true);
                }
                // Returning false leaves the EditText's own touch handling, such as focus and
                // cursor placement, in place.
                return false;
            }
        });
        return this;
    }

    /**
     * 绑定表情按钮
     */
    public EmotionKeyboard bindEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        this.emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the clicked view so later icon swaps in showEmotionLayout and
                // showSoftInput target it.
                toggleButton = v;
                if (emotionLayout.isShown()) {
                    showEmojiIcon(v);
                    fixAdjustViewHeight();
                    hideEmotionLayout(true);
                } else {
                    // With the keyboard flagged as up, content is pinned and the panel replaces it
                    // at once; with neither open, the panel slides up from 0 to the keyboard
                    // height instead.
                    if (isSoftInputShown) {
                        showTextIcon(v);
                        fixAdjustViewHeight();
                        showEmotionLayout();
                    } else {
                        animateEmotion(true, false, getKeyboardHeight());
                    }
                }
            }
        });
        return this;
    }

    /**
     * 设置使用场景
     */
    public EmotionKeyboard setupWindow() {
        // The state flag and the adjust flag occupy separate bit ranges, so adding them gives the
        // same value as OR-ing them.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private void showEmojiIcon(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    private void showTextIcon(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_text_keyboard);
        }
    }

    private void animateEmotion(final boolean isVisibility,
                                final boolean isSoftInputShow, int height) {
        // Made visible first even when collapsing, so each height step is drawn; a collapse sets
        // GONE only at the end.
        emotionLayout.setVisibility(View.VISIBLE);
        int startHeight;
        int endHeight;
        if (isVisibility) {
            startHeight = 0;
            endHeight = height;
        } else {
            startHeight = height;
            endHeight = 0;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        // The height changes over 70 ms, and one LayoutParams object is reused on every frame.
        valueAnimator.setDuration(70);
        final ViewGroup.LayoutParams lp = emotionLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (int) animation.getAnimatedValue();
                emotionLayout.setLayoutParams(lp);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Showing notifies the listener at start, hiding notifies it at end with the given
                // isSoftInputShow flag.
                if (isVisibility) {
                    listener.onEmotionStateChanged(true, false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isVisibility) {
                    emotionLayout.setVisibility(View.GONE);
                    listener.onEmotionStateChanged(false, isSoftInputShow);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

    }

    /**
     * 获取软件盘的高度
     */
    public int getKeyboardHeight() {
        int rootHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int rootWidth = activity.getWindow().getDecorView().getRootView().getWidth();
        int keyboardHeight;
        // Orientation is judged from the root view's size, not from the configuration.
        boolean isPortrait = rootHeight > rootWidth;
        keyboardHeight = KeyboardHeightHelper.getKeyboardHeight(activity, isPortrait);
        // With no stored height the estimate is 40% of the root height in portrait and 50%
        // otherwise: a 2000x1080 root gives (2000+0.1)*0.4 = 800, a 1080x2000 root gives
        // (1080+0.1)*0.5 = 540.
        if (keyboardHeight <= 0) {
            double keyboardScale = 0.5;
            if (rootHeight > rootWidth) {//竖屏
                keyboardScale = 0.4;
            }
            keyboardHeight = (int) ((rootHeight + 0.1f) * keyboardScale);
        }
        return keyboardHeight;
    }

    /**
     * 获取软件盘的实际高度
     *
     * @return 软件盘的高度
     */
    public int getSoftInputHeight() {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        View content = decorView.findViewById(android.R.id.content);
        content.getWindowVisibleDisplayFrame(rect);
        int rootHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int rootWidth = activity.getWindow().getDecorView().getRootView().getWidth();
        // Height of the window hidden below the visible frame: a root of 2000 with frame bottom
        // 1100 gives 900.
        int softInputHeight = rootHeight - rect.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // From API 20 the measured height may include the navigation bar
            if (!ScreenUtils.isFullScreen(activity) && rootHeight > rootWidth) {
                int navBarHeight = NavigationBarUtils.getNavigationBarHeight(decorView);
                softInputHeight -= navBarHeight;
            }
        }
        if (softInputHeight < 0) {
            Log.w("EmotionKeyboard", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // In portrait a value at or above half the root minus the threshold is returned without
        // storing; with root 2000 and a 90 px threshold, 910 and above are not saved. rootHeight /
        // 2 is integer division before the float subtraction.
        if (!isLandscape(activity) && (softInputHeight >= rootHeight / 2 - offsetThreshold)) {
            return softInputHeight;
        }
        // Only values above the navigation bar height are stored, so a closed keyboard does not
        // overwrite the saved height; e.g. 900 minus a 100 px bar gives 800, saved under portrait.
        if (softInputHeight > ScreenUtils.getNavigationBarHeight(activity)) {
            Log.d("EmotionKeyboard", "EmotionKeyboard--: softInputHeight:" + softInputHeight);
            KeyboardHeightHelper.saveKeyboardHeight(activity, softInputHeight, rootHeight > rootWidth);
        }
        return softInputHeight;
    }

    /**
     * 重置状态
     */
    public void hideEmotionAndKeyboard() {
        // Collapses the panel with animation, closes the keyboard and placeholder, then gives the
        // content its flexible height back.
        hideEmotionLayout(false);
        hideSoftInput();
        restoreContent();
    }

    /**
     * 隐藏表情键盘
     *
     * @param showSoftInput 是否显示软件盘
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing unless the panel is VISIBLE. With false the panel animates closed and the
        // listener hears (false, false) at the end; with true it disappears at once, the listener
        // hears (false, true), and showPlaceholder starts the route to the keyboard.
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            if (!showSoftInput) {
                animateEmotion(false, false, getKeyboardHeight());
            } else {
                listener.onEmotionStateChanged(false, true);
                emotionLayout.setVisibility(View.GONE);
            }
            if (showSoftInput) {
                showPlaceholder();
            }
        }
    }

    private void hideSoftInput() {
        // The flag is cleared here, and the placeholder listener is removed so a pending layout
        // pass does not reopen the keyboard.
        isSoftInputShown = false;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (placeholderView != null) {
            placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * 直接隐藏软键盘并恢复布局
     */
    public void hideSoftInputAndRestore() {
        hideSoftInput();
        restoreContent();
    }

    /**
     * Uses the configuration orientation, unlike getKeyboardHeight, which compares the root's
     * width and height.
     */
    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public EmotionKeyboard setDirectShow(boolean directShow) {
        isDirectShow = directShow;
        return this;
    }

    public boolean isSoftInputOpen(){
        int rootHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Measuring may also save the keyboard height as a side effect. For example, 800 px
        // measured is above 80 dp.
        int softHeight=getSoftInputHeight();
        // Heights at or below 80 dp in pixels count as a closed keyboard.
        return softHeight> ScreenUtil.dpToPx(activity,80);
    }
}
