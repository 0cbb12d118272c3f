/*
 * Makes a ViewPager scroll endlessly by wrapping the caller's adapter in a LoopAdapterWrapper and
 * translating positions between the caller's real pages and the wrapper's inner pages. Callers
 * read and set real positions, while super works with inner ones. An internal page listener,
 * registered at construction, jumps back from the wrapper's boundary pages when scrolling stops
 * and forwards translated events to the caller's listener.
 */
package com.nortevio.loop.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import loopadapter.LoopAdapterWrapper;

public class LoopViewPager extends ViewPager {
    /**
     * Applied to each new wrapper in setAdapter and pushed to the current one by
     * setBoundaryCaching.
     */
    public boolean boundaryCaching = false;

    public LoopAdapterWrapper wrapper;
    public ViewPager.OnPageChangeListener userListener;
    public boolean swipeEnabled = true;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Calls super because the override below only stores the caller's listener instead of
        // registering it.
        super.setOnPageChangeListener(internalListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        wrapper = new LoopAdapterWrapper(adapter);
        wrapper.setBoundaryCaching(boundaryCaching);
        super.setAdapter(wrapper);
        // Starts on real page 0, mapped through the new wrapper to its inner position.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return wrapper != null ? wrapper.getWrappedAdapter() : wrapper;
    }

    @Override
    public int getCurrentItem() {
        return wrapper != null ? wrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    private int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (wrapper != null) {
            wrapper.setBoundaryCaching(boundaryCaching);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Skips the call when already on the requested real page; otherwise scrolls smoothly.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(wrapper != null ? wrapper.toInnerPosition(item) : item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swipes disabled no touch is intercepted, so dragging cannot change pages.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    public ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
        private float lastPageOffset = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (wrapper != null) {
                int realPosition = getRealCurrentItem();
                int position = wrapper.toRealPosition(realPosition);
                // When scrolling settles on the wrapper's first or last page, the view jumps
                // without animation to the same real page, which setCurrentItem maps back to an
                // inner position.
                if (state == SCROLL_STATE_IDLE && (realPosition == 0 || realPosition == wrapper
                        .getCount() - 1)) {
                    setCurrentItem(position, false);
                }
            }
            if (userListener != null) {
                userListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (wrapper != null) {
                position = wrapper.toRealPosition(position);
            }
            if (userListener != null) {
                // On the last real page the offset is not passed on: with 4 real pages, position 3
                // at offset 0.7 reports page 0, and at 0.3 reports page 3, both with zero offset.
                if (position != (wrapper.getRealCount() - 1)) {
                    userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }else {
                    if (positionOffset > .5){
                        userListener.onPageScrolled(0, 0, 0);
                    }else {
                        userListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            position = wrapper.toRealPosition(position);
            // Reports a page only when it differs from the last one reported, so the boundary jump
            // does not announce the same page twice.
            if (position != lastPageOffset) {
                lastPageOffset = position;
                if (userListener != null) {
                    userListener.onPageSelected(position);
                }
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }
    };

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
