/*
 * Shows a paged guide: the layout is inflated in onCreateView, views are bound in onViewCreated,
 * and a GuidePagerAdapter fills the ViewPager while a CirclePageIndicator follows its current
 * page. The binding made in onViewCreated is released in onDestroyView, so the bound fields are
 * only usable between those two calls.
 */
package com.nortevio.silver;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

public class GuideFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.vp) ViewPager viewPager;
    @BindView(R.id.indicator) CirclePageIndicator indicator;

    private void setupViewPager () {
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to run before setupViewPager, since viewPager and indicator are null until
        // then.
        unbinder = ButterKnife.bind(this, view);

        setupViewPager();
    }
}
