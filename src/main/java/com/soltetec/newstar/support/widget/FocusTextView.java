/*
 * TextView that always reports itself as focused and always passes true into the focus-change
 * handling, so behaviour that depends on focus, such as marquee scrolling, keeps running when real
 * focus moves elsewhere.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: TextView重写滚动方法，使文本一次性出现滚动动画
 *
 */

public class FocusTextView extends AppCompatTextView{



    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }


    @Override
    public boolean isFocused() {
        return true;
    }
}
