/*
 * Serves a fixed list of prebuilt views as ViewPager pages. instantiateItem adds the view at that
 * position to the container and returns the view itself as the page key, and destroyItem removes
 * it again. Because the key is the view, isViewFromObject is an identity check.
 */
package com.nortevio.ytxemotionkeyboard.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of views (the emoji grids) for a ViewPager. */
public class EmojiPagerAdapter extends PagerAdapter {
    private final List<? extends View> views;

    public EmojiPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so destroyItem's removal must come before the pager
        // adds that view again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
