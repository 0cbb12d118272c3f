/*
 * Swaps a chat input's bottom area between the soft keyboard and an emoji panel like
 * EmotionKeyboard does, but with less state. It keeps no keyboard flag and no clicked-button
 * field: the emotion button measures the window to decide whether to pin the content first, and
 * the panel appears at once without animation. Returning to the keyboard goes through a
 * placeholder sized by getKeyboardHeight, whose layout listener requests the soft input. Every
 * touch on the edit text also posts a KeyboardEvent on the default EventBus, and measured heights
 * are never stored.
 */
package com.nortevio.ytxemotionkeyboard;

import android.app.Activity;
import android.content.Context;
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
import app.util.ScreenUtils;
import ui.KeyboardEvent;
import keyboard.KeyboardHeightHelper;

import org.greenrobot.eventbus.EventBus;

public class SimpleEmotionKeyboard {
    private SimpleEmotionListener listener;
    private Activity activity;
    private InputMethodManager inputMethodManager;
    private EditText editText;
    private View emotionLayout;
    private View emotionButton;
    private View placeholderView;
    /**
     * Must sit inside a LinearLayout because its params are cast; null is allowed and skips
     * pinning and restoring.
     */
    private View adjustView;

    public static SimpleEmotionKeyboard create(Activity activity) {
        SimpleEmotionKeyboard simpleEmotionKeyboard = new SimpleEmotionKeyboard();
        simpleEmotionKeyboard.activity = activity;
        simpleEmotionKeyboard.inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return simpleEmotionKeyboard;
    }

    public interface SimpleEmotionListener {
        void onEmotionStateChanged(boolean showEmotion, boolean isFromKeyboard);
    }

    public void showPlaceholder() {
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            emotionLayout.setVisibility(View.GONE);
        }
        // Uses only the stored or estimated height, the same source the layout listener compares
        // against.
        int softInputHeight = getKeyboardHeight();
        Log.d("softInputHeight", "------------softInputHeight-->" + softInputHeight);
        ViewGroup.LayoutParams params = placeholderView.getLayoutParams();
        params.height = softInputHeight;
        placeholderView.setLayoutParams(params);
        placeholderView.setVisibility(View.VISIBLE);
        // Removing before adding keeps one registration; showSoftInput removes it again once the
        // keyboard is requested.
        placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        placeholderView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The keyboard is requested only after the placeholder is laid out at exactly the
            // keyboard height.
            if (placeholderView.getHeight() == getKeyboardHeight()) {
                showSoftInput();
            }
        }
    };

    public void showSoftInput() {
        // Unlike EmotionKeyboard, there is no finishing-activity check or icon change here.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
        if (placeholderView != null) {
            placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void restoreContent() {
        if (adjustView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adjustView.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            adjustView.setLayoutParams(params);
        }
    }

    public SimpleEmotionKeyboard setAdjustView(View adjustView) {
        this.adjustView = adjustView;
        return this;
    }

    public SimpleEmotionKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lift while the panel shows pins the content, hides the panel toward the
                // keyboard through the placeholder, resets the icon and releases the content.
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
                if (!emotionLayout.isShown() && placeholderView != null && !placeholderView.isShown()) {
                    listener.onEmotionStateChanged(false, true);
                }
                // Posted for every touch action, and the touch is not consumed.
                EventBus.getDefault().post(new KeyboardEvent());
                return false;
            }
        });
        return this;
    }

    public SimpleEmotionKeyboard bindEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        this.emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionLayout.isShown()) {
                    showEmojiIcon(v);
                    fixAdjustViewHeight();
                    hideEmotionLayout(true);
                } else {
                    showTextIcon(v);
                    // Both branches show the panel; a nonzero measurement only adds pinning the
                    // content first, so it keeps its height while the keyboard goes away.
                    if (hasSoftInput()) {
                        fixAdjustViewHeight();
                        showEmotionLayout();
                    } else {
                        showEmotionLayout();
                    }
                }
            }
        });
        return this;
    }

    public SimpleEmotionKeyboard setupWindow() {
        // Keeps the keyboard hidden on entry and resizes the window for it; the two flags do not
        // overlap, so their sum equals their OR.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private void showEmojiIcon(View v) {
        // instanceof is false for null, so a missing button is ignored.
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    private void showTextIcon(View v) {
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_text_keyboard);
        }
    }

    /**
     * 获取软件盘的高度
     */
    public int getKeyboardHeight() {
        View decorView = activity.getWindow().getDecorView();
        View rootView = decorView.getRootView();
        int rootHeight = rootView.getHeight();
        int rootWidth = rootView.getWidth();
        int keyboardHeight;
        boolean isPortrait = rootHeight > rootWidth;
        // The helper's value includes the navigation bar; outside full screen the bar is
        // subtracted, e.g. 900 stored minus a 120 px bar gives 780.
        if (ScreenUtils.isFullScreen(activity)) {
            keyboardHeight = KeyboardHeightHelper.getKeyboardHeightWithNavigationBar(activity, isPortrait);
        } else {
            int keyboardAndNavigationHeight = KeyboardHeightHelper.getKeyboardHeightWithNavigationBar(activity, isPortrait);
            keyboardHeight = keyboardAndNavigationHeight - NavigationBarUtils.getNavigationBarHeight(decorView);
        }
        // A missing value can turn negative after subtraction (0 - 120 = -120) and then takes the
        // fallback: 40% of the root height in portrait, 50% otherwise, e.g. 800 for a 2000 px
        // portrait root.
        if (keyboardHeight <= 0) {
            double keyboardScale = 0.5;
            if (rootHeight > rootWidth) {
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
        window.getDecorView().findViewById(android.R.id.content).getWindowVisibleDisplayFrame(rect);
        int rootHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int rootWidth = activity.getWindow().getDecorView().getRootView().getWidth();
        // Space below the visible frame, minus the navigation bar outside full screen on API 20
        // and up; e.g. 2000 - 1100 - 120 = 780. Negative results are logged and returned
        // unchanged.
        int softInputHeight = rootHeight - rect.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!ScreenUtils.isFullScreen(activity)) {
                softInputHeight -= ScreenUtils.getNavigationBarHeight(activity);
            }
        }
        if (softInputHeight < 0) {
            Log.w("EmotionKeyboard", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        return softInputHeight;
    }

    /**
     * 重置状态
     */
    public void resetEmotion() {
        hideEmotionLayout(false);
        hideSoftInput();
        restoreContent();
        // Also resets the button icon, which hideEmotionLayout(false) does not do.
        if (emotionButton != null
                && emotionButton instanceof ImageView) {
            (((ImageView) emotionButton)).setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    /**
     * 隐藏表情键盘
     *
     * @param showSoftInput 是否显示软件盘
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            // The listener gets showSoftInput as its second flag before the panel is hidden; with
            // true, the placeholder then leads to the keyboard.
            listener.onEmotionStateChanged(false, showSoftInput);
            emotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showPlaceholder();
            }
        }
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (placeholderView != null) {
            placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            placeholderView.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        hideSoftInput();
        restoreContent();
    }

    private boolean hasSoftInput() {
        // Any nonzero measurement, negative ones included, counts as an open keyboard.
        return getSoftInputHeight() != 0;
    }

    public void fixAdjustViewHeight() {
        if (adjustView != null) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) adjustView.getLayoutParams();
            // Pins the current pixel height with weight 0; restoreContent sets height 0 and weight
            // 1 back.
            layoutParams.height = adjustView.getHeight();
            layoutParams.weight = 0;
            adjustView.setLayoutParams(layoutParams);
        }
    }

    public void setListener(SimpleEmotionListener listener) {
        this.listener = listener;
    }

    public SimpleEmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public SimpleEmotionKeyboard setPlaceholderView(View placeholderView) {
        this.placeholderView = placeholderView;
        return this;
    }

    public void showEmotionLayout() {
        // The height is read before the keyboard is hidden, and the listener must already be set
        // when this runs.
        int keyboardHeight = getKeyboardHeight();
        hideSoftInput();
        ViewGroup.LayoutParams params = emotionLayout.getLayoutParams();
        params.height = keyboardHeight;
        emotionLayout.setLayoutParams(params);
        emotionLayout.setVisibility(View.VISIBLE);
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        listener.onEmotionStateChanged(true, false);
    }
}
