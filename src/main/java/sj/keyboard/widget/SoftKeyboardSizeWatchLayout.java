/*
 * Relative layout that infers the soft keyboard's height from the activity window's visible frame
 * on every global layout pass and notifies registered listeners when the keyboard appears or
 * disappears. The first pass records the full screen height. Later passes compare the visible
 * bottom with that height, and callbacks fire only when the result differs from the previous pass.
 */
package sj.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
    /**
     * The value -1 marks that no layout pass has run yet, so the first pass never notifies.
     */
    public int lastKeyboardHeight = -1;
    public int keyboardHeight = -1;
    public int screenHeight = 0;
    public boolean keyboardShowing = false;
    public Context context;

    /**
     * The context must be an Activity, since the listener casts it to reach the window.
     */
    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // register soft input changed listener
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible.
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Assumes the keyboard is hidden on the first pass; e.g. a bottom of 1920 then and
                // 1100 later gives a height of 820 and a shown callback.
                if(screenHeight == 0){
                    screenHeight = r.bottom;
                }
                // 软键盘高度
                keyboardHeight = screenHeight - r.bottom;
                if (lastKeyboardHeight != -1) {
                    if (keyboardHeight != lastKeyboardHeight) {
                        // Any height that is not positive counts as hidden.
                        if (keyboardHeight > 0) {
                            keyboardShowing = true;
                            // 进行回调，通知软键盘显示
                            if (listeners != null) {
                                for (OnResizeListener l : listeners) {
                                    l.onKeyboardShown(keyboardHeight);
                                }
                            }
                        } else {
                            keyboardShowing = false;
                            // 进行回调，通知软键盘隐藏
                            if (listeners != null) {
                                for (OnResizeListener l : listeners) {
                                    l.onKeyboardHidden();
                                }
                            }
                        }
                    }
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    // 软键盘状态接口
    public interface OnResizeListener {
        void onKeyboardHidden();

        // keyboardHeightInPx 软键盘的高度
        void onKeyboardShown(int keyboardHeightInPx);
    }

    /**
     * Stays null until the first listener is added; there is no removal, and a listener added
     * twice is called twice.
     */
    public List<OnResizeListener> listeners;

    // 添加回调接口
    public void addOnResizeListener(OnResizeListener l) {
        if (listeners == null) {
            listeners = new ArrayList<OnResizeListener>();
        }
        listeners.add(l);
    }

    // 获取键盘是否显示中
    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

}
