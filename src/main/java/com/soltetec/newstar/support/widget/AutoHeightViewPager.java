/*
 * A ViewPager that sizes its height to one page: each measure pass measures the view stored in
 * pageViews under the key currentPosition with an unspecified height, then forces itself to
 * exactly that height. Callers fill pageViews and set currentPosition, and nothing here changes
 * them. The scrollable flag blocks swiping while still letting touches reach the pages.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 高度自适应的ViewPager,会根据当前位置的视图调整高度
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * The last measured page height. It is kept when no page is found, so the pager keeps its
     * size, and it is 0 until a page is measured.
     */
    public int currentHeight = 0;
    public int currentPosition;
    public HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    public boolean scrollable = true; //是否允许左右滑动改变子视图

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写onMeasure，它会根据当前展示View的高度，动态调整ViewPager的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the entry count with a map key. For example, 3 entries and currentPosition 2
        // make it look up key 2.
        if (pageViews.size() > currentPosition) {
            View view = pageViews.get(currentPosition);
            if (view != null) {
                //计算建议的视图控件大小
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                //得到view的高度
                currentHeight = view.getMeasuredHeight();
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the pager consumes its own events without passing them to ViewPager,
        // so no drag starts.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes events from its pages, so children still
        // receive taps.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollble(boolean flag) {
        this.scrollable = flag;
    }
}
