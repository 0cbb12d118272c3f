/*
 * Coordinates an EditText, the soft keyboard, an emotion panel and a content area in one activity,
 * so the panel can replace the keyboard at the keyboard's own height. The builder-style setters
 * store the views and install a focus listener and a click listener. configureWindow switches the
 * window to resize mode, so the keyboard's height appears as the gap below the visible display
 * frame. The toggle button swaps between keyboard and panel, pinning the content area's pixel
 * height during the swap and restoring its layout weight afterwards. Panel changes go to
 * KeyboardStateListener, which toggle, openPanel, animatePanel and hidePanel call directly.
 */
package com.nortevio.ytxemotionkeyboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DensityUtils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *
 *构建此类时建议init传入的View都不为null，根据情况是否需要添加开关的点击事件
 */
public class EmotionKeyboardHelper {
    /**需要收起软键盘的EditText*/
    public EditText editText;
    /**切换表情布局和键盘布局的按钮*/
    public View toggleButton;
    /**表情布局*/
    public View emotionView;
    /**Activity传进来的输入框布局，用来计算输入框的高度*/
    public View contentView;
    /**
     * Host activity. It supplies the window, the decor view and the display metrics that every
     * height calculation uses.
     */
    public Activity activity;
    public InputMethodManager inputMethodManager;
    /***记录软件盘的状态*/
    public boolean softInputShown;
    /**
     * Called without a null check by toggle, openPanel, animatePanel and hidePanel, so it must be
     * set before any of them runs.
     */
    public KeyboardStateListener stateListener;

    /**
     * Start of the builder chain: stores the activity and fetches the input method service from
     * the application context. The setters below then supply the views.
     */
    public static EmotionKeyboardHelper create(Activity activity){
        EmotionKeyboardHelper helper = new EmotionKeyboardHelper();
        helper.activity = activity;
        helper.inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public EmotionKeyboardHelper setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**必须调用*/
    public EmotionKeyboardHelper setEditText(final EditText editText){
        DensityUtils.dp2px(30.0F);
        this.editText = editText;
        // When the field loses focus while the panel is not visible, the toggle button goes back
        // to the emoji icon. The button and the panel may not be set yet, so both are checked
        // first.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && toggleButton!=null && emotionView!=null && emotionView.getVisibility() != View.VISIBLE){
                    setEmojiIcon(toggleButton);
                }
            }
        });
        return this;
    }

    public EmotionKeyboardHelper setToggleButton(View toggleButton) {
        this.toggleButton = toggleButton;
        // Each click picks one of three cases from the panel's isShown and the softInputShown
        // flag. Only showSoftKeyboard and hideSoftKeyboard change that flag, so it tracks the
        // helper's own calls, not a measured keyboard state.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                /*****************************************情况1**********************************************/
                /***如果EmojiLayout已经显示，则软键盘和EmojiLayout都隐藏显示原布局*/
                if (emotionView.isShown()){
                    //先设置按钮图片，在显示表情键盘，修正屏幕转向后表情键盘被隐藏的bug
                    setEmojiIcon(v);
                    // Pinning the content area at its pixel height first stops it from growing
                    // into the space the hidden panel frees. showSoftKeyboard then gives it its
                    // weight back.
                    collapseContentView();
                    hidePanel(true);
                    showSoftKeyboard();
                }
                /*****************************************情况2**********************************************/
                /***如果软件盘已经显示，则隐藏软件盘，显示EmojiLayout*/
                else if (softInputShown){
                    // The content area is pinned before openPanel, so it stays put while the
                    // keyboard leaves and the panel takes the keyboard's height.
                    collapseContentView();
                    openPanel();
                    //设置按钮图片
                    setTextIcon(v);
                }
                /*****************************************情况3**********************************************/
                /***都没显示，则显示EmojiLayout*/
                else{
                    // Neither is showing: the panel grows from 0 to the current measured keyboard
                    // height, and animatePanel tells the listener when the animation starts.
                    animatePanel(true,false,getKeyboardHeight());
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    public EmotionKeyboardHelper setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboardHelper bindView(View emotionView) {
        return this;
    }

    /**
     * Resize mode lets the keyboard shrink the visible display frame, and getKeyboardHeight
     * measures exactly that shrinkage.
     */
    public EmotionKeyboardHelper configureWindow(){
        //设置软件盘的显示模式
        this.activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Takes effect only if setEditText ran first, because hideSoftKeyboard returns early while
        // editText is null.
        hideSoftKeyboard();
        return this;
    }

    /**表情布局显示时，设置表情按钮图标*/
    public final void setEmojiIcon(View v) {
        // Only ImageView buttons get the icon; any other view is left unchanged.
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    /***设置软键盘显示时，表情图标的切换*/
    public final void setTextIcon(View v) {
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(R.drawable.change_to_text_keyboard);
        }
    }

    /**编辑框获取焦点，并显示软件盘*/
    public void showSoftKeyboard() {
        if (editText == null) return;
        // The flag is set before the request, whether or not the keyboard actually appears. The
        // content area then gets its weight back.
        softInputShown = true;
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText,0);
        expandContentView();
    }

    /**
     * If the panel is showing, it is removed at once and the content area is pinned, then restored
     * to weight. Otherwise no view changes here, and the listener is only told: panel hidden,
     * keyboard shown.
     */
    public void toggle(){
        //如果PanelView显示，则隐藏软键盘隐藏Emoji
        if (emotionView.isShown()) {
            // 隐藏表情选择键盘
            collapseContentView();
            hidePanel(true);
            //设置软件盘按钮图标
            if (toggleButton!=null) setEmojiIcon(toggleButton);
            expandContentView();
        } else {
            stateListener.onKeyboardVisibilityChanged(false,true);
        }
    }

    /***
     * 隐藏表情面板并显示软键盘
     * */
    public void hideEmotionPanel(){
        //隐藏表情emotion_content_layout的布局
        if (emotionView.getVisibility() == View.VISIBLE){
            // The panel is hidden without notifying the listener, unlike in hidePanel.
            emotionView.setVisibility(View.GONE);
        }
        showSoftKeyboard();
    }

    /***
     * 隐藏软键盘，以键盘高度显示表情面板
     * */
    public void openPanel(){
        // The height is measured while the keyboard is still up. Once the keyboard is hidden, the
        // visible frame grows back and the measured gap would shrink.
        final int keyboardHeight = getKeyboardHeight();
        hideSoftKeyboard();
        ViewGroup.LayoutParams params = emotionView.getLayoutParams();
        params.height = keyboardHeight;
        emotionView.setLayoutParams(params);
        emotionView.setVisibility(View.VISIBLE);
        // Reports panel shown and keyboard hidden.
        stateListener.onKeyboardVisibilityChanged(true,false);
    }

    /***
     * 最高只能展示键盘一样的高度*/
    public final void animatePanel(final boolean show, final boolean isKeyboardVisible, int emotionsAreaHeight){
        // The panel is made visible first so the height changes are drawn. A hide ends with GONE
        // in onAnimationEnd.
        emotionView.setVisibility(View.VISIBLE);

        int start,end;
        if (show){
            start = 0;
            end = emotionsAreaHeight;
        }else{
            start = emotionsAreaHeight;
            end = 0;
        }
        //如果要调整更加精确的动画时间，可以获取x和y轴的速率，进行调整
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        // Example: show with 780 runs the height from 0 to 780 over 70 ms, and hide runs it from
        // 780 to 0.
        anim.setDuration(70);

        ViewGroup.LayoutParams params = emotionView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The same params object is reused on every frame: width forced to MATCH_PARENT and only
        // the height changing.
        final ViewGroup.LayoutParams finalParams = params;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //实时获取设置当前EmotionLayout的值
                int value = (int)valueAnimator.getAnimatedValue();
                finalParams.height = value;
                emotionView.setLayoutParams(finalParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // A show is reported when the animation starts. A hide is reported only after it
                // ends, once the panel is GONE.
                if (show)
                    stateListener.onKeyboardVisibilityChanged(true,false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!show){
                    emotionView.setVisibility(View.GONE);
                    stateListener.onKeyboardVisibilityChanged(false,isKeyboardVisible);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        anim.start();
    }

    /***
     * 获取软键盘高度
     * */
    public int getKeyboardHeight(){
        // Keyboard height is the root view's height minus the bottom of the visible frame.
        // Example: 2340 - 1440 = 900, and on API 20 and up a 120 px navigation bar is subtracted,
        // giving 780.
        Rect frameRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int result = screenHeight - frameRect.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            result = result - getNavigationBarHeight();
        }
        return result;
    }

    /***
     * 获取虚拟按键的高度
     * */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final int getNavigationBarHeight() {
        // The navigation bar height is the real display height minus the usable height: 2340 real
        // and 2220 usable give 120, and equal heights give 0. getRealMetrics needs API 17, hence
        // the target annotation.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    /**隐藏软键盘*/
    public final void hideSoftKeyboard() {
        if (editText == null) return;
        // The flag is cleared first. The hide uses the EditText's window token, so it acts on the
        // window that holds the field.
        softInputShown = false;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    /**
     * 点击EditText时处理，软键盘和表情弹消失
     */
    public void resetInput() {
        hideSoftKeyboard();
        expandContentView();
    }

    /**
     * 展开contentView
     */
    public final void expandContentView() {
        if (contentView == null) return;
        // Height 0 with weight 1 lets the content area fill whatever its parent LinearLayout has
        // left, so it resizes as the keyboard or panel changes. The cast requires the parent to be
        // a LinearLayout, and nothing happens while contentView is unset.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.weight = 1.0f;
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * 收缩contentView
     */
    public void collapseContentView() {
        // Pins the content area at its current measured height with weight 0, so size changes of
        // its siblings no longer resize it. Unlike expandContentView, this needs contentView to be
        // set.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = contentView.getHeight();
        layoutParams.weight = 0.0f;
        contentView.setLayoutParams(layoutParams);
    }

    /**isKeyboardVisible 为true时直接隐藏表情布局，否则以动画收起*/
    public final void hidePanel(final boolean isKeyboardVisible){
        // Only a visible panel is affected. With true, the listener is told and the panel is
        // removed at once. With false, the panel animates down from the current keyboard height
        // and the listener is told at the end.
        if (emotionView.getVisibility() == View.VISIBLE){
            if (!isKeyboardVisible) {
                animatePanel(false, isKeyboardVisible, getKeyboardHeight());
            }else{
                stateListener.onKeyboardVisibilityChanged(false,isKeyboardVisible);
                emotionView.setVisibility(View.GONE);
            }
        }
    }

    /**设置键盘状态回调*/
    public void setStateListener(KeyboardStateListener stateListener){
        this.stateListener = stateListener;
    }

    /**EmotionKeyboard对外部提供的回调接口状态*/
    public interface KeyboardStateListener{
        /**只监听表情键盘和软键盘的显示
         * isShow : true表示显示表情键盘,false表示隐藏表情键盘
         * isKeyboardShown : true表示显示软键盘,false隐藏软键盘
         * */
        void onKeyboardVisibilityChanged(boolean isShow, boolean isKeyboardShown);
    }

    public EditText getEditText() {
        return editText;
    }

    public View getEmotionView() {
        return emotionView;
    }
}
