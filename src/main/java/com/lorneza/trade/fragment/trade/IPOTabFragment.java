/*
 * Hosts four IPO list fragments as pages of a TabHost backed by a ViewPager through
 * TabPageManager, with action-bar tabs that select the same pages. initViews builds the tabs and
 * then picks the starting tab from the saved state, the "curTab" argument, or the tag cached in
 * StockCache under "IPOTabFragment_tab". onDestroyView writes the current tag back to that cache
 * entry. A menu item opens the order-detail screen, the login screen or the HK account-opening
 * guide, depending on login and account state. An OK fragment result sets a refresh flag in
 * StockCache.
 */
package com.lorneza.trade.fragment.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.view.TabPageManager;

import mobi.cangol.mobile.actionbar.ActionMenu;
import mobi.cangol.mobile.actionbar.ActionMenuItem;
import mobi.cangol.mobile.actionbar.ActionTabItem;
import mobi.cangol.mobile.actionbar.view.ActionTabView;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

/**
 * IPO发行.<br/>
 */
public class IPOTabFragment extends BaseTradeContentFragment {
    private TabWidget tabWidget;
    private TabHost tabHost;
    private ViewPager viewPager;
    private TabPageManager tabPageManager;
    private String currentTab;
    private AccountManager accountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.getInstance(getContext());
        if(getArguments() != null) {
            // The argument is a tab tag, expected to match one of the four tag strings given to
            // newTabSpec in setupTabs.
            currentTab = getArguments().getString("curTab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        tabWidget = (TabWidget) v.findViewById(android.R.id.tabs);
        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // TabHost.setup() must run before any tab is added, and setupTabs adds the tabs later,
        // from initViews.
        tabHost.setup();
        viewPager = (ViewPager) v.findViewById(R.id.pager);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.IPO_trade_tab_title);
        setupTabs();
        // This sets the precedence for the starting tab. A saved "curTab" overrides everything.
        // With no saved state, the argument is used, and the cached tag is read only when the
        // argument is empty. For example, a first open with no argument reads the cache, while
        // after a rotation the saved tag wins even if an argument was given.
        if (savedInstanceState == null && TextUtils.isEmpty(currentTab)) {
            currentTab = StockCache.getInstance().getString("IPOTabFragment" + "_tab", null);
        } else if (savedInstanceState != null && savedInstanceState.containsKey("curTab")) {
            currentTab = savedInstanceState.getString("curTab");
        }
        Log.d("mCurTab=" + currentTab);
        // If the chosen tag differs from the TabHost's current one, both the TabHost and the
        // action-bar tab move to it. Otherwise currentTab is synced to the TabHost, for example to
        // "IPOScheduleListFragment" when nothing was chosen.
        if (currentTab != null && !currentTab.equals(tabHost.getCurrentTabTag())) {
            tabHost.setCurrentTabByTag(currentTab);
            getCustomActionBar().getActionTab().setTabSelected(tabHost.getCurrentTab());
        } else {
            currentTab = tabHost.getCurrentTabTag();
        }
    }

    @Override
    public boolean onMenuActionCreated(ActionMenu menu) {
        // Adds one menu item with id Menu.FIRST, the id that onMenuActionSelected matches.
        menu.addMenu(Menu.FIRST, R.string.IPO_trade_tab_order_detail, -1, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem menuItem) {
        if (menuItem.getId() == Menu.FIRST) {
            // When not logged in, login starts only while an activity is attached and the fragment
            // is enabled, and the method returns early. When logged in, account type 0 or 1 with
            // an opened HK account leads to IPOOrderTabFragment, and every other case leads to
            // AccountHKOpenGuide.
            if (!accountManager.isLogin()) {
                if(getActivity()!=null&&isEnable())
                LoginNavigator.startLogin((Context) getActivity());
                return super.onMenuActionSelected(menuItem);
            }else{
                if(accountManager.getAccountType()==0||accountManager.getAccountType()==1){
                    if(accountManager.isHKAccountOpened())
                        replaceFragment(IPOOrderTabFragment.class, "IPOOrderTabFragment", null);
                    else
                        replaceFragment(AccountHKOpenGuide.class, "AccountHKOpenGuide", null);
                }else{
                    replaceFragment(AccountHKOpenGuide.class, "AccountHKOpenGuide", null);
                }
            }
        }
        return super.onMenuActionSelected(menuItem);
    }

    private View createTabIndicator(String title) {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.common_tab_view, tabWidget, false);
        TextView textView = (TextView) tabView.findViewById(android.R.id.text1);
        // The label width is fixed at 60dp and converted with the display density, for example
        // 120px at density 2.0.
        textView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        textView.setText(title);
        return tabView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (tabHost != null) {
            // The tag is stored under "curTab", the key that initViews reads back after
            // recreation.
            savedInstanceState.putString("curTab", tabHost.getCurrentTabTag());
        }
    }

    private void setupTabs() {

        tabPageManager = new TabPageManager(getChildFragmentManager(), tabHost, viewPager);
        // The order of the addTab calls fixes the tab indices 0 to 3 that the action-bar listener
        // below passes to setCurrentTab.
        tabPageManager.addTab(tabHost.newTabSpec("IPOScheduleListFragment").setIndicator(createTabIndicator(getString(R.string.IPO_trade_tab_schedule))), IPOScheduleListFragment.class, null);
        tabPageManager.addTab(tabHost.newTabSpec("IPOListFragment").setIndicator(createTabIndicator(getString(R.string.IPO_trade_tab_new_share))), IPOListFragment.class, null);
        tabPageManager.addTab(tabHost.newTabSpec("IPOTobeListedFragment").setIndicator(createTabIndicator(getString(R.string.IPO_trade_tab_tobe_listed))), IPOTobeListedFragment.class, null);
        tabPageManager.addTab(tabHost.newTabSpec("IPOAlreadyListedFragment").setIndicator(createTabIndicator(getString(R.string.IPO_trade_tab_already_listed))), IPOAlreadyListedFragment.class, null);

        getCustomActionBar().getActionTab().setOnTabSelectedListener(new ActionTabView.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(ActionTabItem tabitem) {
                // Action-bar tab ids 0 to 3 select the TabHost tab with the same index, and only
                // while the fragment is enabled. Any other id does nothing.
                switch (tabitem.getId()) {
                    case 0:
                        if(isEnable()) {
                            tabHost.setCurrentTab(0);
                        }
                        break;
                    case 1:
                        if(isEnable()) {
                            tabHost.setCurrentTab(1);
                        }
                        break;
                    case 2:
                        if(isEnable()) {
                            tabHost.setCurrentTab(2);
                        }
                        break;
                    case 3:
                        if(isEnable()) {
                            tabHost.setCurrentTab(3);
                        }
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Every RESULT_OK result sets "refreshIPOListFragmentDate" to true in StockCache, whatever
        // the requestCode.
        if (resultCode == Activity.RESULT_OK)
            StockCache.getInstance().put("refreshIPOListFragmentDate",true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onDestroyView() {
        // The current tag is cached before teardown, so that a later view built with no argument
        // and no saved state reopens the same tab. The action-bar tabs are then cleared so they do
        // not stay on the action bar after this view is gone.
        currentTab = tabHost.getCurrentTabTag();
        if (currentTab != null) {
            StockCache.getInstance().put("IPOTabFragment" + "_tab", currentTab);
        }
        getCustomActionBar().clearActionTabs();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

}
