/*
 * Shows one swipeable list page per contract market under a sliding tab bar, with a custom list
 * page fixed in front. The first time the fragment becomes visible, it asks for fresh instrument
 * data and then builds the tabs from the contracts stored in ContractDao. A RefreshInstrumentEvent
 * with its flag set rebuilds the tabs the same way. The pager adapter calls back into
 * createFragment to make each page. The percent switcher and the page listener both act on
 * whichever page the adapter reports as current.
 */
package com.soltetec.newstar.module.contact;

import android.os.Bundle;
import com.flyco.tablayout.listener.OnTabSelectListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.mvp.frameworks.LazyFragment;
import com.soltetec.newstar.module.contact.list.CommonListFragment;
import com.soltetec.newstar.module.contact.list.CustomListFragment;
import com.soltetec.newstar.support.widget.YtxLoadingView;

import contractevent.RefreshInstrumentEvent;
import contractevent.SelectedContractAddEvent;

import app.contract.ContractDao;
import app.contract.ContractListUtil;

import app.contract.model.ContractList;

import java.util.ArrayList;
import java.util.List;

import app.contract2.ContractFetchUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.LoginGuardKt;

import pager.ChartViewListener;
import pager.FundProductPagerAdapter;
import pager.TabInfo;

import timeutil.TimeUtil;

import app.user.UserHelper;

/**
 * @description: 贵金属
 */
public class ContractFragment extends LazyFragment implements ChartViewListener {

    public TextView mQuoteEdit;
    public SlidingTabLayout mTabLayout;
    public ViewPager mViewPager;
    public YtxLoadingView loadingView;
    public View percentSwitcherContainer;
    public TextView percentSwitchText;
    public FundProductPagerAdapter pagerAdapter;
    /**
     * Kept so that a rebuild can detach the listener added by the previous setupTabs call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view) {
        mQuoteEdit = view.findViewById(R.id.quote_edit);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        loadingView = view.findViewById(R.id.ytxLoading);
        percentSwitcherContainer = view.findViewById(R.id.percent_switcher_container);
        percentSwitchText = view.findViewById(R.id.tv_percent_switch);

        // Only a logged-out tap does anything: it opens the login page with source "td quote". A
        // logged-in tap is ignored here.
        mQuoteEdit.setOnClickListener(v -> {
            if (!UserHelper.getInstance().isLogin()) {
                LoginGuardKt.openLoginPage(getActivity(), "td quote");
            }
        });
        setPercentSwitcherListener();
    }

    public final void setPercentSwitcherListener() {
        percentSwitcherContainer.setOnClickListener(v -> {
            if (pagerAdapter != null && v == percentSwitcherContainer) {
                // Flips the current page's range mode first, then refreshes the label so it shows
                // the new mode; taps before setupTabs has made an adapter are ignored.
                Fragment fragment = pagerAdapter.getCurrentFragment();
                if (fragment != null) {
                    ((CommonListFragment) fragment).onRangeModeToggled();
                }

                updatePercentLabel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_instrument, container, false);
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the subscriber methods below are only called
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 第一次可见才更新指数和加载页数据
     * 消息事件用来更新合约列表，重新拉取合约数据，重置TabLayout和ViewPager
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        updateMarketState();
        setupTabs();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    public final void updateMarketState() {
        //判断交易日期
        boolean isTradingDay = TimeUtil.isTradingDay(ContractListUtil.getContractList(getActivity()));
        ContractFetchUtil.fetchAllInstrument(getActivity(), isTradingDay);
    }

    /*设置ViewPager和TabLayout*/
    public final void setupTabs() {
        Logger.debugWithTag("ContractFragment", "setupTabLayoutAndViewPager");
        // Needs the views bound by initViews, so this method must only run after onViewCreated.
        loadingView.hide();
        loadingView.setVisibility(View.GONE);

        List<ContractList> contractAllList = ContractDao.getInstance().getAllContracts();
        List<TabInfo> tabInfos = new ArrayList<>();
        // The custom tab always takes position 0. Its id matches the check in createFragment, and
        // its position matches the position-0 check in onPageSelected.
        tabInfos.add(new TabInfo("custom_instrument", "自选"));
        for (int index = 0; index < contractAllList.size(); index++) {
            // Example: if the DAO returns A, an entry with the excluded desc, then B, the tabs are
            // custom, A, B, so pager positions 1 and 2 are A and B.
            if (!"纸黄金".equals(contractAllList.get(index).getDesc())) {
                tabInfos.add(new TabInfo(contractAllList.get(index).getMarketId(), contractAllList.get(index).getDesc()));
            }
        }
        // Each rebuild makes a new adapter. The listener below reads the pagerAdapter field rather
        // than a captured copy, so it acts on the newest adapter.
        pagerAdapter = new FundProductPagerAdapter(getChildFragmentManager(), tabInfos, this);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Without removing the old listener, each refresh would add another one, and every page
        // event would be handled several times.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // empty implementation
            }

            @Override
            public void onPageSelected(int position) {
                Logger.debugWithTag("ContractFragment", "onPageSelected: " + position);
                // Called before updatePercentLabel, which reads the adapter's current fragment.
                pagerAdapter.setCurrentItem(position);
                // The quote edit entry only shows on the custom tab. INVISIBLE rather than GONE
                // keeps its space, so the header layout does not shift between tabs.
                if (position == 0) {
                    mQuoteEdit.setVisibility(View.VISIBLE);
                } else {
                    mQuoteEdit.setVisibility(View.INVISIBLE);
                }
                updatePercentLabel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.debugWithTag("ContractFragment", "onPageScrollStateChanged: " + state);
                // Only the start of a drag resets the current page; settling and idle states are
                // just logged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    CommonListFragment fragment = (CommonListFragment) pagerAdapter.getCurrentFragment();
                    fragment.resetVisible();
                }
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Binds the tab bar after the new adapter is set on the pager, so the tab titles come from
        // the new tab list.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 更新标签为幅度或量
     */
    public boolean updatePercentLabel() {
        // Returns the current page's mode, or returns true without touching the text when no page
        // is current. Example: isAbsoluteRange true shows the range-percent label, and false shows
        // the volume label.
        Fragment adapter = pagerAdapter.getCurrentFragment();
        if (adapter != null) {
            boolean isPercentMode = ((CommonListFragment) adapter).isAbsoluteRange();
            int stringId = isPercentMode ? R.string.price_label_range_percent : R.string.price_label_range_volume;
            String label = getString(stringId);
            percentSwitchText.setText(label);

            return isPercentMode;
        } else {
            return true;
        }
    }

    /**
     * 接收添加合约通知
     *
     * @param addEvent 添加合约event
     */
    @Subscribe
    public void onContractEvent(SelectedContractAddEvent addEvent) {

    }

    /**
     * 根据刷新标志重置TabLayout和ViewPager
     */
    @Subscribe
    public void onRefreshInstrument(RefreshInstrumentEvent event) {
        Logger.debugWithTag("ContractFragment", "onRefreshInstrument");
        // With the flag unset, the event is only logged and the existing tabs stay as they are.
        if (event.refresh) {
            setupTabs();
        }
    }

    @Override
    public Fragment createFragment(String marketId) {
        // Called by the pager adapter for each tab id. Only the custom tab id gets the custom
        // list; every other id is treated as a market id and gets a common list.
        if (marketId.equals("custom_instrument")) {
            return CustomListFragment.newInstance(marketId);
        } else {
            return CommonListFragment.newInstance(marketId);
        }
    }

}
