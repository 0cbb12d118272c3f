/*
 * Keeps a TabHost and a ViewPager in step and serves as the pager's fragment adapter. Each addTab
 * call appends one TabInfo and one TabHost tab together, so a list index always equals a tab index
 * and a page position. Picking a tab moves the pager (onTabChanged), and landing on a page selects
 * the tab (onPageSelected). Each path checks or relies on the indexes already matching, so the two
 * do not call each other forever. Fragments are created by class name in getItem, and the live
 * instance is recorded into its TabInfo by instantiateItem.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class TabPageManager extends FragmentStatePagerAdapter
    implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

  private final Context mContext;
  private final TabHost mTabHost;
  private final ViewPager mViewPager;
  private final ArrayList<TabInfo> mTabs = new ArrayList<>();
  private final FragmentManager mFragmentManager;
  private OnPageSelectListener mOnPageSelectListener;

  /**
   * Registers itself as tab listener, pager adapter and page listener, so the constructor needs
   * the TabHost and ViewPager ready and not yet wired to others.
   */
  public TabPageManager(FragmentManager fm, TabHost tabHost, ViewPager viewPager) {
    super(fm);
    mFragmentManager = fm;
    mContext = tabHost.getContext();
    mTabHost = tabHost;
    mViewPager = viewPager;
    mTabHost.setOnTabChangedListener(this);
    mViewPager.setAdapter(this);
    mViewPager.setOnPageChangeListener(this);
  }

  /**
   * Returns null until the pager has instantiated the current page, and throws if no tab has been
   * added, because get(0) fails on an empty list.
   */
  public Fragment getCurrentFragment() {
    TabInfo info = mTabs.get(mViewPager.getCurrentItem());
    return info.fragment;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The superclass may return a restored fragment rather than one from getItem, so recording the
    // returned instance keeps TabInfo pointing at the fragment actually shown.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    mTabs.get(position).fragment = fragment;
    return fragment;
  }


  /**
   * The TabHost requires content for each tab, so an empty placeholder view is supplied; the real
   * page comes from the ViewPager at the same index.
   */
  public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
    tabSpec.setContent(new DummyTabFactory(mContext));
    String tag = tabSpec.getTag();
    TabInfo info = new TabInfo(tag, clss, args);
    mTabs.add(info);
    mTabHost.addTab(tabSpec);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mTabs.size();
  }

  @Override
  public Fragment getItem(int position) {
    TabInfo info = mTabs.get(position);
    // Builds a fresh fragment from the stored class name and arguments; this is only called when
    // the pager has no saved instance for the position.
    return Fragment.instantiate(mContext, info.fragmentClass.getName(), info.args);
  }

  @Override
  @SensorsDataInstrumented
  public void onTabChanged(String tabId) {
    // The equality check breaks the loop: setCurrentItem triggers onPageSelected, which sets the
    // same tab again and finds the pager already there.
    int position = mTabHost.getCurrentTab();
    if (mViewPager.getCurrentItem() != position) {
      // Fakes a drag start so the outgoing fragment's visible hint is cleared before the pager
      // moves.
      onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
      mViewPager.setCurrentItem(position, true);
      notifyDataSetChanged();
    }
    SensorsDataAutoTrackHelper.trackTabHost(tabId);
  }

  @Override
  public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    TabWidget widget = mTabHost.getTabWidget();
    int oldFocusability = widget.getDescendantFocusability();
    // Focus is blocked for the tab widget's children while the tab changes, then the old setting
    // is restored, so a swipe does not move focus onto a tab.
    widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    mTabHost.setCurrentTab(position);
    widget.setDescendantFocusability(oldFocusability);
    if(mOnPageSelectListener != null){
      mOnPageSelectListener.onSelected(position);
    }
    NBSActionInstrumentation.onPageSelectedExit();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Nothing to update until instantiateItem has recorded a fragment for the current page; the
    // idle state is ignored.
    if(mTabs.get(mViewPager.getCurrentItem()).fragment == null){
      return;
    }
    switch (state) {
      case ViewPager.SCROLL_STATE_DRAGGING:
        mTabs.get(mViewPager.getCurrentItem()).fragment.setUserVisibleHint(false);
        break;
      case ViewPager.SCROLL_STATE_SETTLING:
        mTabs.get(mViewPager.getCurrentItem()).fragment.setUserVisibleHint(true);
        break;
    }
  }

  static final class TabInfo {

    private final String tag;
    private final Class<?> fragmentClass;
    private final Bundle args;
    private Fragment fragment;

    TabInfo(String _tag, Class<?> _class, Bundle _args) {
      tag = _tag;
      fragmentClass = _class;
      args = _args;
    }
  }

  /**
   * Supplies a zero-minimum-size blank view for each tab, since visible content lives in the
   * ViewPager.
   */
  static class DummyTabFactory implements TabHost.TabContentFactory {

    private final Context mContext;

    public DummyTabFactory(Context context) {
      mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
      View v = new View(mContext);
      v.setMinimumWidth(0);
      v.setMinimumHeight(0);
      return v;
    }
  }

  public interface OnPageSelectListener{
    void onSelected(int index);
  }

  public void setOnPageSelectListener(OnPageSelectListener l){
    mOnPageSelectListener = l;
  }
}
