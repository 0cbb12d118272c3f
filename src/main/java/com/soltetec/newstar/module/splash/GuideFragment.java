/*
 * Shows the guide pages in a ViewPager linked to a circle page indicator. The layout is inflated
 * in onCreateView, and ButterKnife binds both views in onViewCreated before the adapter is
 * attached.
 */
package com.soltetec.newstar.module.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.viewpagerindicator.CirclePageIndicator;

import splash.GuidePagerAdapter;

/**
 * Function: app引导页
 */
public class GuideFragment extends NBBaseFragment {

    public Unbinder unbinder;
    @BindView(com.nortevio.silver.R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.indicator)
    public CirclePageIndicator indicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires onViewCreated to have bound the views first; this releases the fragment's view
        // fields.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which uses both bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    public final void initViews() {
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        // The indicator is attached after the pager has its adapter.
        indicator.setViewPager(viewPager);
    }

}
