/*
 * Shows a screen of two tabs that list past orders ("0") and deals ("1"), plus a header where the
 * user picks a date range. Both tabs are OrderHistoryListFragment pages, held in a TabHost and
 * ViewPager that TabPageManager links together. startDate and endDate start as the last 30 days
 * and change only through the two date pickers. Each picked date is capped at today. The search
 * button, or the first page selection since the last search, asks the page shown at that moment to
 * load orders for the range. The lifecycle order matters: onCreate sets the dates before initViews
 * reads them, and findViews must run before initViews because initViews uses the fields that
 * findViews fills.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.util.TradeTracker;
import com.lorneza.trade.view.DateTimePicker;
import com.lorneza.trade.view.TabPageManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.TimeUtils;

public class OrderHistoryTabFragment extends BaseTradeContentFragment {


    /**
     * Date strings in the format TimeUtils produces; the pickers, the range check and loadOrders
     * all read and write them.
     */
    public String endDate;
    public String startDate;
    /**
     * Tag of the selected tab, restored from saved state so a recreated screen reopens on the same
     * tab.
     */
    private String curTab;
    private TabHost tabHost;
    private ViewPager viewPager;
    private ViewStub viewStub;
    private TabPageManager pageManager;

    private TextView fromDateText;
    private TextView toDateText;
    private TextView searchText;
    private View fromDateContainer, toDateContainer;

    /**
     * Gate for the page-select listener: false means the next page selection should run a load,
     * true means swiping between tabs does not reload.
     */
    private boolean pageSelected;

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Today minus 30 days, so the default range covers the last month up to today.
        startDate = TimeUtils.addDay(TimeUtils.getCurrentDate(), -30);
        endDate = TimeUtils.getCurrentDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_tabs_pager, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views must be looked up before initViews wires them, and initViews must run before
        // initData.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View v) {
        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab is added to it, and TabPageManager
        // adds tabs to it in initViews.
        tabHost.setup();
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        pageManager = new TabPageManager(getChildFragmentManager(), tabHost, viewPager);
        viewStub = (ViewStub) v.findViewById(R.id.viewStub_tab);

        // The date header is inflated into the stub first, because the lookups below search v for
        // ids that belong to the inflated header layout.
        viewStub.setLayoutResource(R.layout.layout_header_time_select);
        viewStub.setLayoutInflater(getLayoutInflater());
        viewStub.inflate();

        fromDateText = (TextView) v.findViewById(R.id.text_order_history_from);
        fromDateContainer = v.findViewById(R.id.text_order_history_from_container);
        toDateText = (TextView) v.findViewById(R.id.text_order_history_to);
        toDateContainer = v.findViewById(R.id.text_order_history_to_container);
        searchText = (TextView) v.findViewById(R.id.text_order_history_search);
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        setTitle("历史委托");
        View TabTextView = getCustomActionBar().findViewById(R.id.actionbar_main_title);
        if (TabTextView instanceof TextView) {
            TextView textView = (TextView) TabTextView;
            textView.getPaint().setFakeBoldText(true);//加粗
        }
        // curTab is only set here from saved state; on a fresh start it stays null until the else
        // branch below.
        if (savedInstanceState != null && savedInstanceState.containsKey("curTab")) {
            curTab = savedInstanceState.getString("curTab");
        }

        fromDateText.setText(startDate);
        toDateText.setText(endDate);

        // Each tab receives the range as it stands now. Later picker changes do not update these
        // bundles; they reach the page only through loadOrders.
        Bundle bundle = new Bundle();
        bundle.putString("category", "0");
        bundle.putString("mFromDate", startDate);
        bundle.putString("mToDate", endDate);
        // Tag "OrderHistoryListFragment" marks the order tab; the search click compares against
        // this same tag to pick category "0".
        pageManager.addTab(tabHost.newTabSpec("OrderHistoryListFragment")
                .setIndicator(createTabIndicator(getString(R.string.trade_order_history_tab))), OrderHistoryListFragment.class, bundle);

        Bundle dealBundle = new Bundle();
        dealBundle.putString("category", "1");
        dealBundle.putString("mFromDate", startDate);
        dealBundle.putString("mToDate", endDate);
        pageManager.addTab(tabHost.newTabSpec("OrderHistoryListFragment_deal")
                .setIndicator(createTabIndicator(getString(R.string.trade_order_history_tab_deal))), OrderHistoryListFragment.class, dealBundle);

        // Switch tabs only when the restored tag differs from the default (the first tab added).
        // Otherwise record the current tag so curTab is never left null.
        if (curTab != null && !curTab.equals(tabHost.getCurrentTabTag())) {
            tabHost.setCurrentTabByTag(curTab);
        } else {
            curTab = tabHost.getCurrentTabTag();
        }
        Log.d("mCurTab=" + curTab);

        toDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The picker opens on the current endDate.
                DateTimePicker.setDate(getContext(), true, endDate, new DateTimePicker.OnDateSetListener() {
                    @Override
                    public void OnDateSet(String date) {
                        // Dates after today are replaced with today. The new end date is only
                        // stored here; no load runs until search is pressed or a page is selected.
                        if (TimeUtils.convertToDate(date).after(TimeUtils.convertToDate(TimeUtils.getCurrentDate()))){
                            date = TimeUtils.getCurrentDate();
                        }
                        toDateText.setText(date);
                        endDate = date;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        fromDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                DateTimePicker.setDate(getContext(), true, startDate, new DateTimePicker.OnDateSetListener() {
                    @Override
                    public void OnDateSet(String date) {
                        // Same future-date clamp as the end date. A start after the end is not
                        // caught here but when the search is run or a page is selected.
                        if (TimeUtils.convertToDate(date).after(TimeUtils.convertToDate(TimeUtils.getCurrentDate()))){
                            date = TimeUtils.getCurrentDate();
                        }
                        fromDateText.setText(date);
                        startDate = date;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Start after end is rejected with a toast and nothing loads. Equal dates pass
                // because after() is strict.
                if (TimeUtils.convertToDate(startDate).after(TimeUtils.convertToDate(endDate))) {
                    showToast(R.string.trade_order_history_data_error);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Reopens the gate so the next page selection also reloads with the new range.
                pageSelected = false;
                // Category comes from the current tag: the order tab gives "0" and any other tab
                // gives "1".
                loadOrders(tabHost.getCurrentTabTag().equals("OrderHistoryListFragment") ? "0" : "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Loads only while pageSelected is false. A bad range returns before the flag is set, so
        // the next selection tries again.
        pageManager.setOnPageSelectListener(new TabPageManager.OnPageSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!pageSelected) {
                    if (TimeUtils.convertToDate(startDate).after(TimeUtils.convertToDate(endDate))) {
                        showToast(R.string.trade_order_history_data_error);
                        return;
                    }
                    // Position 0 is the order tab ("0") and position 1 is the deal tab ("1"),
                    // matching the order in which the tabs were added.
                    loadOrders(position == 0 ? "0" : "1");
                    pageSelected = true;
                }
            }
        });
       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position,this);
                // Tab-change events are tracked only for account type 2. Positions 0 and 1 send
                // different labels.
                int accountType = AccountManager.getInstance().getAccountType();

                if (accountType == 2) {
                    switch (position) {
                        case 0:
                            TradeTracker.trackEvent("IB交易-历史委托", "历史委托");
                            break;
                        case 1:
                            TradeTracker.trackEvent("IB交易-历史委托", "历史成交");
                            break;
                    }
                }

                switch (position) {
                    case 0: {
                        int actionId = R.id.id_action_tab_order_history;
                        break;
                    }
                    case 1: {
                        int actionId = R.id.id_action_tab_order_deal;
                        break;
                    }
                    default: {
                        int actionId = R.id.id_action_tab_order_history;
                        break;
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * Asks the page on screen to fetch orders for the current range. It does nothing if that page
     * does not exist yet or no longer reports itself enabled.
     */
    private void loadOrders(String category) {
        OrderHistoryListFragment _fragment = (OrderHistoryListFragment) pageManager.getCurrentFragment();
        if (_fragment != null && _fragment.isEnable()) {
            _fragment.loadOrders(startDate, endDate, category);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabHost != null) {
            // The tag is saved under "curTab", the key that initViews reads back. The null check
            // covers saving before findViews has run.
            outState.putString("curTab", tabHost.getCurrentTabTag());
        }
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    private View createTabIndicator(String indicatorStr) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // There is no parent here, but titleView is a child inside the inflated layout, so its
        // layout params exist and can be resized below.
        View indicator = inflater.inflate(R.layout.order_history_common_tab_view, null);
        TextView titleView = (TextView) indicator.findViewById(android.R.id.text1);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 80dp to pixels for the current density, truncated by the int cast. For example,
        // a density of 2.0 gives 160 pixels.
        int flag = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, dm);

        titleView.getLayoutParams().width = flag;
        titleView.setText(indicatorStr);
        titleView.setVisibility(View.VISIBLE);

        return indicator;
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (tabHost.getCurrentTab()) {
            case 0: {
                int actionId = R.id.id_action_tab_order_history;
                break;
            }
            case 1: {
                int actionId = R.id.id_action_tab_order_deal;
                break;
            }
            default: {
                int actionId = R.id.id_action_tab_order_history;
                break;
            }
        }

        // A page view is recorded on every resume, but only for account type 2.
        int accountType = AccountManager.getInstance().getAccountType();
        if (accountType == 2) {
            TradeTracker.trackPageView("IB交易-历史委托");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
