/*
 * Drives the home page, which holds an ad banner, three quote slots, a search entry, modules
 * chosen by configuration, and a news section. HomePresenter pushes quotations and ads through the
 * HomeView callbacks. onViewCreated binds the views, builds the banner and the pull-to-refresh
 * header, attaches the configured module delegates and the news delegate, then registers on
 * EventBus. onDestroyView undoes the EventBus registration and the view binding. Visibility
 * changes start or stop the banner's auto-scroll and resume or pause every delegate. A
 * pull-to-refresh or a RefreshEvent reloads the presenter and all delegates.
 */
package com.nortevio.silver.home;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sina.ggt.httpprovider.data.Advertisement;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.event.RefreshEvent;
import com.nortevio.silver.navigation.AdNavigator;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.nortevio.silver.util.HomeModuleConfig;
import com.nortevio.silver.util.ScreenUtils;
import com.nortevio.silver.widget.HeaderRefreshView;
import com.nortevio.silver.widget.util.ViewTreeUtils;
import com.nortevio.support.core.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends LazyFragment implements HomeView {

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.nested_scroll_view)
    FixedNestedScrollView nestedScrollView;
    @BindView(R.id.home_banner_container)
    ViewGroup bannerContainer;
    @BindView(R.id.quotation_container)
    ViewGroup quotationContainer;
    @BindView(R.id.search_quote_container)
    ViewGroup searchQuoteContainer;
    @BindView(R.id.dynamic_container)
    LinearLayout dynamicContainer;
    @BindView(R.id.tv_quote_name1)
    TextView quoteName1;
    @BindView(R.id.tv_quote_price1)
    TextView quotePrice1;
    @BindView(R.id.tv_quote_up_percent1)
    TextView quoteUpPercent1;
    @BindView(R.id.tv_quote_name2)
    TextView quoteName2;
    @BindView(R.id.tv_quote_price2)
    TextView quotePrice2;
    @BindView(R.id.tv_quote_up_percent2)
    TextView quoteUpPercent2;
    @BindView(R.id.tv_quote_name3)
    TextView quoteName3;
    @BindView(R.id.tv_quote_price3)
    TextView quotePrice3;
    @BindView(R.id.tv_quote_up_percent3)
    TextView quoteUpPercent3;

    /**
     * Built in initBanner, so onVisible and onInvisible assume the view already exists.
     */
    private AdBannerAdapter bannerAdapter;
    /**
     * Each module delegate stays null unless its id is configured, so every use is guarded by a
     * null check.
     */
    private WelmeVanDelegate welmeVanDelegate;
    private ExamineStockDelegate examineStockDelegate;
    private HomeExpertDelegate expertDelegate;
    /**
     * Always created in onViewCreated, unlike the configured module delegates.
     */
    private HomeNewsDelegate newsDelegate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public Presenter createPresenter() {
        // reloadData casts the presenter back to HomePresenter, so this must keep returning one.
        return createHomePresenter();
    }

    @Override
    protected SensorsEventBuilder getPageEvent() {
        return super.getPageEvent().withPage("首页");
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Scroll sizing is set up once, on first visibility, because it needs measured view
        // heights.
        setupScrollLayout();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        bannerAdapter.startAutoScroll();
        resumeDelegates();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        bannerAdapter.stopAutoScroll();
        pauseDelegates();
    }

    public HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, so each created view is
        // registered exactly once.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onHomeRefreshEvent(RefreshEvent event) {
        // Ignoring the event while a refresh is running keeps repeated events from restarting it;
        // autoRefresh then triggers the OnRefreshListener, which reloads the data.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
            // Jumps the page back to the top, both by smooth scroll and by focus scroll, so the
            // refresh header can be seen.
            nestedScrollView.smoothScrollTo(0, 0);
            nestedScrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @OnClick(R.id.v_quote1)
    public void onQuote1Click() {
        // The slot's tag holds the Quotation it currently shows; it stays null until the first
        // bind, so a tap before any data arrives does nothing.
        Quotation quotation = (Quotation) quoteName1.getTag();
        if (quotation != null) {
            getActivity().startActivity(QotationDetailActivity.createIntent(getActivity(), quotation));
            new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("上证").track();
        }
    }

    @OnClick(R.id.v_quote2)
    public void onQuote2Click() {
        Quotation quotation = (Quotation) quoteName2.getTag();
        if (quotation != null) {
            getActivity().startActivity(QotationDetailActivity.createIntent(getActivity(), quotation));
            new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("深证").track();
        }
    }

    @OnClick(R.id.v_quote3)
    public void onQuote3Click() {
        Quotation quotation = (Quotation) quoteName3.getTag();
        if (quotation != null) {
            getActivity().startActivity(QotationDetailActivity.createIntent(getActivity(), quotation));
            new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("创业").track();
        }
    }

    @OnClick(R.id.rl_search_quote)
    public void onSearchViewClick(View view) {
        getActivity().startActivity(SearchActivity.createIntent(getActivity()));
        new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("搜索框").track();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because everything after it uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initBanner();
        refreshLayout.setRefreshHeader(new HeaderRefreshView(getContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                reloadData();
                // Closes the refresh header after 2500 ms and marks the refresh as successful,
                // however long the reloads actually take.
                refreshLayout1.finishRefresh(2500, true);
            }
        });
        initDynamicModules();
        // The news delegate gets the child fragment manager and attaches under the bound container
        // view.
        newsDelegate = new HomeNewsDelegate(getChildFragmentManager());
        newsDelegate.attach(this, container);
        EventBus.getDefault().register(this);
    }

    private void bindQuote1(Quotation quotation) {
        if (quoteName1 == null || quotation == null) {
            return;
        }
        // The slot takes the quote if it is empty, holds the same object, or holds the same market
        // code; for example, a slot showing market A ignores an update for market B but replaces
        // its data when a newer quote for A arrives.
        if (quoteName1.getTag() == null || quoteName1.getTag() == quotation || quotation.getMarketCode().equals(((Quotation) quoteName1.getTag()).getMarketCode())) {
            quoteName1.setTag(quotation);
            // One color, chosen from the sign of upDown, is applied to both the price and the
            // percentage text.
            int color = QuotationFormatUtils.getUpDownColor(getActivity(), (float) quotation.upDown);
            // Only the first two characters of the quote's name are displayed.
            quoteName1.setText(quotation.name.substring(0, 2));
            // The current price is formatted with two decimals.
            quotePrice1.setText(QuotationFormatUtils.formatNumber(quotation.now, false, 2));
            quotePrice1.setTextColor(color);
            quoteUpPercent1.setText(QuotationFormatUtils.formatUpDownPercent(quotation));
            quoteUpPercent1.setTextColor(color);
        }
    }


    private void bindQuote2(Quotation quotation) {
        if (quoteName2 == null || quotation == null) {
            return;
        }
        if (quoteName2.getTag() == null || quoteName2.getTag() == quotation || quotation.getMarketCode().equals(((Quotation) quoteName2.getTag()).getMarketCode())) {
            quoteName2.setTag(quotation);
            int color = QuotationFormatUtils.getUpDownColor(getActivity(), (float) quotation.upDown);
            quoteName2.setText(quotation.name.substring(0, 2));
            quotePrice2.setText(QuotationFormatUtils.formatNumber(quotation.now, false, 2));
            quotePrice2.setTextColor(color);
            quoteUpPercent2.setText(QuotationFormatUtils.formatUpDownPercent(quotation));
            quoteUpPercent2.setTextColor(color);
        }
    }


    private void bindQuote3(Quotation quotation) {
        if (quoteName3 == null || quotation == null) {
            return;
        }
        if (quoteName3.getTag() == null || quoteName3.getTag() == quotation || quotation.getMarketCode().equals(((Quotation) quoteName3.getTag()).getMarketCode())) {
            quoteName3.setTag(quotation);
            int color = QuotationFormatUtils.getUpDownColor(getActivity(), (float) quotation.upDown);
            quoteName3.setText(quotation.name.substring(0, 2));
            quotePrice3.setText(QuotationFormatUtils.formatNumber(quotation.now, false, 2));
            quotePrice3.setTextColor(color);
            quoteUpPercent3.setText(QuotationFormatUtils.formatUpDownPercent(quotation));
            quoteUpPercent3.setTextColor(color);
        }
    }


    @Override
    public void onQuotationUpdated(Quotation quotation) {
        // A null view means the view is already destroyed, so the update is dropped; posting moves
        // the binding onto the main thread.
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    // A slot showing the market refreshes. An empty slot is offered the quote only
                    // while no slot shows its market, so only the first empty slot claims it.
                    if (quoteName1 == null || quotation == null) {
                        return;
                    }
                    // Example: all three tags are null and a quote for market X arrives. Slot 1
                    // binds X, because isShown is false. Slots 2 and 3 still have null tags, but
                    // isShown(X) is now true, so they skip it.
                    if (quoteName1.getTag() != null || !isShown(quotation)) {
                        bindQuote1(quotation);
                    }
                    if (quoteName2.getTag() != null || !isShown(quotation)) {
                        bindQuote2(quotation);
                    }
                    if (quoteName3.getTag() != null || !isShown(quotation)) {
                        bindQuote3(quotation);
                    }
                }
            });
        }
    }

    /**
     * Matches a quote to a slot by object identity or by equal market code, checking all three
     * slots.
     */
    private boolean isShown(Quotation quotation) {
        for (TextView name : new TextView[]{quoteName1, quoteName2, quoteName3}) {
            Object tag = name.getTag();
            if (tag != null && (tag == quotation || quotation.getMarketCode().equals(((Quotation) tag).getMarketCode()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showQuotations(LinkedHashMap<String, Quotation> quotations) {
        // only the first three quotations have a slot on the page
        int count = 0;
        // LinkedHashMap iterates in insertion order, so the presenter's insertion order decides
        // which quote goes to which slot; the fourth entry sets bind to false and the loop stops.
        for (Quotation q : quotations.values()) {
            count++;
            boolean bind = true;
            if (count == 1) {
                bindQuote1(q);
            } else if (count == 2) {
                bindQuote2(q);
            } else if (count == 3) {
                bindQuote3(q);
            } else {
                bind = false;
            }
            if (!bind) break;
        }
    }

    @Override
    public void showAdvertisements(List<Advertisement> advertisements) {
        bannerAdapter.setData(advertisements);
    }

    /**
     * Runs on every onVisible; the expert section fetches afresh each time, and the other
     * delegates resume through their own calls.
     */
    private void resumeDelegates() {
        if (welmeVanDelegate != null) {
            welmeVanDelegate.setVisible(true);
        }
        if (examineStockDelegate != null) {
            examineStockDelegate.refresh();
        }
        if (expertDelegate != null) {
            expertDelegate.loadExperts();
        }
        if (newsDelegate != null) {
            newsDelegate.onShow();
        }
    }

    /**
     * Mirrors resumeDelegates on onInvisible, including cancelling any expert request in flight.
     */
    private void pauseDelegates() {
        if (welmeVanDelegate != null) {
            welmeVanDelegate.setVisible(false);
        }
        if (examineStockDelegate != null) {
            examineStockDelegate.stop();
        }
        if (expertDelegate != null) {
            expertDelegate.stopExperts();
        }
        if (newsDelegate != null) {
            newsDelegate.onHide();
        }
    }

    private void setupScrollLayout() {
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = nestedScrollView.getHeight();
                // A height of 0 means the scroll view has not been laid out yet; the listener
                // stays registered and tries again on the next layout pass.
                if (height == 0) return;
                // Casting to LinearLayout.LayoutParams requires the news root's parent to be a
                // LinearLayout; giving it the scroll view's full height lets it fill the viewport
                // once the header content has scrolled away.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsDelegate.getRootView().getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = height;
                newsDelegate.getRootView().setLayoutParams(params);
                // The scroll limit is the combined measured height of the banner, quote and module
                // sections, for example 400 + 120 + 300 = 820 px.
                int scrollY = bannerContainer.getMeasuredHeight() + quotationContainer.getMeasuredHeight() + dynamicContainer.getMeasuredHeight();
                nestedScrollView.setCanScrollY(scrollY);

                int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                int searchQuoteContainerHeight = searchQuoteContainer.getMeasuredHeight();
                int toolBarHeight = (int) DisplayUtils.dpToPx(getResources(), 44f);
                // The header range starts at status bar plus search bar and ends one 44 dp toolbar
                // further; at density 3, with a 72 px status bar and a 150 px search bar, it runs
                // from 222 to 354 px.
                nestedScrollView.setHeaderScrollRange(statusBarHeight + searchQuoteContainerHeight, statusBarHeight + searchQuoteContainerHeight + toolBarHeight);
                // Removing the listener after the first pass with a nonzero height makes these
                // sizes a one-time computation from that layout.
                ViewTreeUtils.removeOnGlobalLayoutListener(nestedScrollView, this);
            }
        });
    }

    private void initDynamicModules() {
        // Resetting the module delegates to null means that when the view is recreated, none from
        // an earlier view carry over.
        examineStockDelegate = null;
        welmeVanDelegate = null;
        expertDelegate = null;
        List<Integer> modules = HomeModuleConfig.getHomeModules(getContext());
        if (modules.isEmpty()) {
            return;
        }
        // module ids configured for the home page
        for (Integer i : modules) {
            // Only ids 1, 2 and 8 create a delegate, and any other id is ignored; the null checks
            // mean a repeated id attaches just once, and delegates attach in list order.
            switch (i) {
                case 1:
                    if (examineStockDelegate == null) {
                        examineStockDelegate = new ExamineStockDelegate(getActivity());
                        examineStockDelegate.attach(this, dynamicContainer);
                    }
                    break;
                case 2:
                    if (welmeVanDelegate == null) {
                        welmeVanDelegate = new WelmeVanDelegate();
                        welmeVanDelegate.attach(this, dynamicContainer);
                    }
                    break;
                case 8:
                    if (expertDelegate == null) {
                        expertDelegate = new HomeExpertDelegate();
                        expertDelegate.attach(this, dynamicContainer);
                    }
                    break;
            }
        }
    }

    private void initBanner() {
        bannerAdapter = new AdBannerAdapter(viewPager);
        // Tells the banner adapter the location it is placed on, as the value "home".
        bannerAdapter.setLocation("home");
        viewPager.setAdapter(bannerAdapter);
        circlePageIndicator.setViewPager(viewPager);
        bannerAdapter.setOnAdClickListener(new AdBannerAdapter.AdClickListener() {
            @Override
            public void onAdClick(Advertisement advertisement) {
                // The ad's jump value drives navigation and is also recorded in the tracking
                // event, together with the ad id.
                AdNavigator.navigate(getActivity(), advertisement.jump);
                new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("Banner广告位").withProperty("jump", advertisement.jump).withProperty("bannerid", advertisement.id).track();
            }
        });
    }

    private void reloadData() {
        ((HomePresenter) presenter).refresh();
        refreshDelegates();
    }

    private void refreshDelegates() {
        if (welmeVanDelegate != null) {
            welmeVanDelegate.reload();
        }
        if (examineStockDelegate != null) {
            examineStockDelegate.loadData();
        }
        if (expertDelegate != null) {
            // fetchExperts cancels any request already running before it starts a new one.
            expertDelegate.fetchExperts();
        }
        if (newsDelegate != null) {
            newsDelegate.loadCategories();
        }
    }
}
