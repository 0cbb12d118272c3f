/*
 * Hosts the two IPO order lists as tabs. TabPageManager joins a TabHost to a ViewPager, and the
 * custom action bar's tabs drive the TabHost. The tab to open comes from saved instance state
 * first and then from the "curTab" argument. The tag remembered in StockCache is used only when
 * there is neither saved state nor an argument. onSaveInstanceState and onDestroyView both record
 * the current tab tag so the tab can be restored.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.view.TabPageManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import mobi.cangol.mobile.actionbar.ActionTabItem;
import mobi.cangol.mobile.actionbar.view.ActionTabView;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

public class IPOOrderTabFragment extends BaseTradeContentFragment {
    private TabHost tabHost;
    private ViewPager viewPager;
    private TabPageManager pageManager;
    /**
     * Tag of the tab to show; valid values are the strings given to newTabSpec in setupTabs.
     */
    private String currentTab;
    private AccountManager cacheManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheManager = AccountManager.getInstance(getContext());
        if (getArguments() != null) {
            // This is the same key that onSaveInstanceState writes, so an argument and saved state
            // name tabs the same way.
            currentTab = getArguments().getString("curTab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_tabs_pager, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View v) {
        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab is added, and setupTabs adds tabs
        // next during initViews.
        tabHost.setup();
        viewPager = (ViewPager) v.findViewById(R.id.pager);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.IPO_trade_tab_order_detail);
        setupTabs();
        // Example: the fragment opens with no arguments and no saved state after the user last
        // left the second tab. The cache returns "IPOOrderRescindedFragment", and that tab is
        // selected below.
        if (savedInstanceState == null && TextUtils.isEmpty(currentTab)) {
            currentTab = StockCache.getInstance().getString(TAG + "_tab", null);
        } else {
            if (savedInstanceState != null && savedInstanceState.containsKey("curTab")) {
                currentTab = savedInstanceState.getString("curTab");
            }
        }
        Log.d("mCurTab=" + currentTab);
        // The tab is switched only when the tag differs, and the action-bar tab is then set to the
        // same index so both stay in step. If no tag was found, currentTab takes the TabHost's
        // current tag.
        if (currentTab != null && !currentTab.equals(tabHost.getCurrentTabTag())) {
            tabHost.setCurrentTabByTag(currentTab);
            getCustomActionBar().getActionTab().setTabSelected(tabHost.getCurrentTab());
        } else {
            currentTab = tabHost.getCurrentTabTag();
        }
    }
    private View createTabView(String tag) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_tab_view, null);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        // Fixes the label width at 60dp converted to pixels, for example 180 px at a display
        // density of 3.
        tv.getLayoutParams().width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, getResources()
                        .getDisplayMetrics());
        tv.setText(tag);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabHost != null) {
            // tabHost is null if the view was never created, and nothing is saved in that case.
            outState.putString("curTab", tabHost.getCurrentTabTag());
        }
    }

    private void setupTabs() {
        pageManager = new TabPageManager(getChildFragmentManager(), tabHost, viewPager);
        // The order in which tabs are added sets the indexes that the action-bar listener uses: 0
        // is the IPOOrderDetailFragment tab and 1 is the IPOOrderRescindedFragment tab.
        pageManager.addTab(tabHost.newTabSpec("IPOOrderDetailFragment").setIndicator(createTabView(getString(R.string.IPO_trade_tab_order_detail_subscribed))), IPOOrderDetailFragment.class, null);
        pageManager.addTab(tabHost.newTabSpec("IPOOrderRescindedFragment").setIndicator(createTabView(getString(R.string.IPO_trade_tab_order_detail_rescinded))), IPOOrderRescindedFragment.class, null);
        getCustomActionBar().getActionTab().setOnTabSelectedListener(new ActionTabView.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(ActionTabItem item) {
                // Ids 0 and 1 switch the TabHost only while the fragment is enabled. Id 2 and any
                // other id do nothing, and false is returned in every case.
                switch (item.getId()) {
                    case 0:
                        if(isEnable()){
                            tabHost.setCurrentTab(0);
                        }
                        break;
                    case 1:
                        if(isEnable()){
                            tabHost.setCurrentTab(1);
                        }
                        break;
                    case 2:
                        break;
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The tag is stored in StockCache so a later instance with no arguments or saved state
        // opens on the same tab. The action-bar tabs that setupTabs attached a listener to are
        // cleared before super runs.
        currentTab = tabHost.getCurrentTabTag();
        if (currentTab != null) {
            StockCache.getInstance().put(TAG + "_tab", currentTab);
        }
        getCustomActionBar().clearActionTabs();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

}
