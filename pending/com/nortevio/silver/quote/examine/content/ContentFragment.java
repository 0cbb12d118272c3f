/*
 * Shows a tab bar over a pager of child pages and reports each selected tab to the analytics
 * tracker. Views are bound in onViewCreated. The pager then gets its adapter, the tabs are linked
 * to it, and this fragment listens for page changes. onDestroyView releases the bindings.
 */
package com.nortevio.silver.quote.examine.content;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.sensorsdata.SensorsTracker.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;

public class ContentFragment extends LazyFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    private Unbinder unbinder;

    /**
     * Must run after ButterKnife.bind, since viewPager and tabLayout are null until then.
     * getChildFragmentManager ties the pages to this fragment rather than to the activity.
     */
    private void registerWithParent() {
        viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Index 0 is tracked as the popular-picks tab, and every other index as the watchlist tab.
        String page = index == 0 ? "热门诊股" : "我的自选";
        new SensorsEventBuilder("NativeAppClick")
                .withPage("诊股搜索页")
                .withElement(page)
                .track();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_examine_content, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinding again without a new bind would throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        registerWithParent();
    }
}
