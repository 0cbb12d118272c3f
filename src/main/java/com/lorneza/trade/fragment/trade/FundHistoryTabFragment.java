/*
 * Hosts two FundHistoryListFragment pages in a ViewPager linked to a TabHost through
 * TabPageManager: the first gets type "1" and the second type "2" as its "type" argument.
 * findViews must run before initViews, since tabs are added to the tabHost and pageManager it
 * creates. The selected tab tag is saved and restored across state loss. Page-selection events,
 * page views and the tips text are tied to account type 2.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.TradeTracker;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.view.TabPageManager;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

/**
 * 资金明细-存入资金/提取资金
 */

public class FundHistoryTabFragment extends BaseTradeContentFragment {
    private TabPageManager pageManager;
    private TabHost tabHost;
    private ViewPager pager;
    private String curTab;

    private AccountManager accountManager;
    private RxApiRequest rxRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());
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
    protected void findViews(View root) {
        tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
        // setup() must be called on a TabHost found by id before any tab is added.
        tabHost.setup();
        pager = (ViewPager) root.findViewById(R.id.pager);
        pageManager = new TabPageManager(getChildFragmentManager(), tabHost, pager);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.trade_menu_fund);
        // Restores the tab tag saved by onSaveInstanceState, if one exists.
        if (savedInstanceState != null && savedInstanceState.containsKey("curTab")) {
            curTab = savedInstanceState.getString("curTab");
        }
        {
            Bundle args = new Bundle();
            // The tab order sets the pager positions: the "1" page is position 0 and the "2" page
            // is position 1, which onPageSelected relies on.
            args.putString("type", "1");
            pageManager.addTab(tabHost.newTabSpec("FundHistoryListFragment_deposit").setIndicator(
                    createTabIndicator(getString(R.string.trade_fund_tab_deposit))),
                    FundHistoryListFragment.class, args);
        }
        {
            Bundle args = new Bundle();
            args.putString("type", "2");
            pageManager.addTab(tabHost.newTabSpec("FundHistoryListFragment_withdraw").setIndicator(
                    createTabIndicator(getString(R.string.trade_fund_tab_withdraw))),
                    FundHistoryListFragment.class, args);
        }
        // Example: the state was saved on "FundHistoryListFragment_withdraw", and after the tabs
        // are added the current tag is "FundHistoryListFragment_deposit", so the saved tab is
        // selected. With no saved tag, curTab just records the current tag.
        if (curTab != null && !curTab.equals(tabHost.getCurrentTabTag())) {
            tabHost.setCurrentTabByTag(curTab);
        } else {
            curTab = tabHost.getCurrentTabTag();
        }
        Log.d("mCurTab=" + curTab);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Events are tracked only for account type 2; positions other than 0 and 1 track
                // nothing.
                if (accountManager.getAccountType() != 2) {
                    return;
                }
                if (position == 0) {
                    TradeTracker.trackEvent("IB交易-资金明细", "存入资金");
                } else if (position == 1) {
                    TradeTracker.trackEvent("IB交易-资金明细", "提取资金");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tips view is visible only for account type 2 and hidden for every other type.
        if (accountManager.getAccountType() == 2) {
            View fundTips = findViewById(R.id.text_trade_tips);
            fundTips.setVisibility(View.VISIBLE);
        } else {
            View fundTips = findViewById(R.id.text_trade_tips);
            fundTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tabHost is null if the state is saved before findViews has run, so no tag is written
        // then.
        if (tabHost != null) {
            outState.putString("curTab", tabHost.getCurrentTabTag());
        }
    }

    private View createTabIndicator(String title) {
        View tabIndicator = LayoutInflater.from(getActivity()).inflate(R.layout.common_tab_view, null);
        TextView titleView = (TextView) tabIndicator.findViewById(android.R.id.text1);
        // Gives each tab title a fixed 80dp width, which is 240px at density 3.
        titleView.getLayoutParams().width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        titleView.setText(title);
        return tabIndicator;
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onDestroyView() {
        rxRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is recorded on every resume, only for account type 2.
        if (accountManager.getAccountType() == 2) {
            TradeTracker.trackPageView("IB交易-资金明细");
        }
    }
}
