/*
 * Hands the keyboard's panel fragments to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed and the others stop at
 * started.
 */
package com.nortevio.ytxemotionkeyboard.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The keyboard's panel fragments (emoji sets) as pages. */
public class EmotionPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public EmotionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }
}
