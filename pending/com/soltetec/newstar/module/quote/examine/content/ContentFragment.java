/*
 * Shows two tabs over a pager whose pages come from ContentPagerAdapter, and reports each page
 * selection as a click event. onViewCreated binds the views first, then wires the adapter, the
 * tabs and this fragment as page listener. onDestroyView releases the bindings.
 */
package com.soltetec.newstar.module.quote.examine.content;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

@NBSInstrumented
public class ContentFragment extends NBLazyFragment implements ViewPager.OnPageChangeListener {
  private Unbinder unbinder;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.vp)
  ViewPager viewPager;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.soltetec.newstar.R.layout.fragment_examine_content, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Must follow the bind call, because setupPager reads the bound tabLayout and viewPager.
    setupPager();
  }

  private void setupPager() {
    // The child fragment manager ties the page fragments to this fragment's lifecycle rather than
    // the activity's.
    viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
    // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is set first.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.addOnPageChangeListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //ButterKnife解绑View
    unbinder.unbind();
  }

  @Override
  public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    // Position 0 maps to the first tab's name; every other position maps to the second.
    String tabName = position == 0 ? "热门诊股" : "我的自选";
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withTitle("诊股搜索页")
        .withElementContent(tabName)
        .track();
    // Closes the span opened by the enter call at the top of this method.
    NBSActionInstrumentation.onPageSelectedExit();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
