/*
 * Runs the home screen of the search page: the HomePresenter pushes data into the HomeView
 * callbacks, and each callback switches which sections are visible (search history, optional-stock
 * results, the hot search/hotspot pager, the find view and the banner). The host activity must be
 * a SearchActivity that also implements SearchTabProvider, because initViews and createPresenter
 * cast to both. The stocks list ties showSearchHotSpot to subscribeStocks. onUserVisible and
 * onUserInvisible start and stop the quote subscription held in taskGroup, so quotes flow only
 * while the page is shown.
 */
package com.soltetec.newstar.module.search.home;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.SearchUsage;
import com.soltetec.newstar.module.search.history.SearchHistoryView;
import com.soltetec.newstar.module.search.hotsearch.HotSearchFragment;
import com.soltetec.newstar.module.search.hotspot.HotSpotFragment;
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment;
import com.soltetec.newstar.module.search.result.list.SearchResultStockFragment;
import com.soltetec.newstar.module.search.serachfind.SearchFindView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;


import app.util.DensityUtils;

import app.home.FragmentListPagerAdapter;
import app.home.HomeModel;
import app.home.HomePresenter;
import app.home.HomeView;

import app.util2.BannerJumper;
import app.util2.SearchHistory;

import app.search.SearchTabProvider;

import quote.convert.StockConvertKt;

import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;

public class SearchHomeFragment extends NBLazyFragment<HomePresenter> implements View.OnClickListener, HomeView {

    /**
     * Set in onViewCreated and released in onDestroy.
     */
    public Unbinder unbinder;
    @BindView(R.id.rl_clear_history)
    public MediumBoldTextView rlClear;
    @BindView(R.id.iv_ad_img)
    public ImageView ivAdImg;
    @BindView(R.id.empty_choose)
    public FrameLayout emptyChoose;
    @BindView(R.id.rl_search_history)
    public SearchHistoryView mSearchHistoryView;
    @BindView(R.id.search_find_view)
    public SearchFindView mSearchFindView;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.quote_title_bar)
    public LinearLayout quoteTitleBar;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    /**
     * Comes from the host's SearchTabProvider and lives in fl_stock_history_container.
     * showOptionalStocks shows it, and the clear-history click hides it.
     */
    public BaseSearchResultListFragment resultListFragment;
    public FragmentListPagerAdapter adapter;
    public HotSearchFragment hotSearchFragment;
    public HotSpotFragment hotSpotFragment;

    /**
     * Holds the live quote subscription. It stays null until subscribeStocks first runs with a
     * non-empty stocks list.
     */
    public TaskGroup taskGroup = null;
    /**
     * Rebuilt on each showSearchHotSpot call and kept so that onUserVisible can subscribe again
     * after the page was hidden.
     */
    public List<Stock> stocks = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * exposureId and banner are set together by showBanner and read by onUserInvisible to end
     * exposure tracking. They keep their empty or null values until an image banner arrives.
     */
    public String exposureId = "";
    public BannerData banner = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before initViews, which touches the bound views. No EventBus
        // registration: the fragment has no @Subscribe method, and register() throws for such a class.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }



    /**
     * The pager adapter starts with no pages; showSearchHotSpot supplies them later.
     */
    public final void initViews() {
        //热搜
        hotSearchFragment = HotSearchFragment.newInstance();
        hotSpotFragment = HotSpotFragment.newInstance();
        adapter = new FragmentListPagerAdapter(getChildFragmentManager(), new ArrayList<>());
        viewPager.setAdapter(adapter);


        // The tag is always SearchResultStockFragment's class name, whatever type the provider
        // returns.
        resultListFragment = ((SearchTabProvider) getActivity()).createResultListFragment();
        getChildFragmentManager().beginTransaction().replace(
                R.id.fl_stock_history_container, resultListFragment, SearchResultStockFragment.class.getName())
                .commit();
        // 互动页
        if (((SearchActivity) getActivity()).getUsage() == SearchUsage.CHAT) {
            rlClear.setVisibility(View.VISIBLE);
            quoteTitleBar.setVisibility(View.VISIBLE);
            mSearchHistoryView.setVisibility(View.GONE);
        }

        SearchUsage usage = ((SearchActivity) getActivity()).getUsage();
        mSearchHistoryView.setSearchUsage(usage);
        rlClear.setOnClickListener(this);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // Resubscribes using the stocks kept from the last showSearchHotSpot; it does nothing if
        // there are none.
        subscribeStocks();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();

        unsubscribe();

        if (banner != null) {
            BannerTrackEventKt.trackExposureEndFinished(exposureId, banner, "banner_search");
        }
    }

    @Override
    public HomePresenter createPresenter() {
        // The third argument is true only for CHAT usage.
        return new HomePresenter(new HomeModel(), this, ((SearchActivity) getActivity()).getUsage() == SearchUsage.CHAT);
    }


    @Override
    public void showQuotes(List<Quotation> list) {

    }

    @Override
    public void showSearchHotSpot(List<HotSpotModelItem> data, List<Quotation> list) {

        // Pages are rebuilt on each call, with hot search first when quotations exist and hotspot
        // second when data exists. For example, 3 quotations and empty data give one page,
        // hotSearchFragment, and the pager is shown.
        fragments.clear();
        if (!CollectionUtils.isEmpty(list)) {
            fragments.add(hotSearchFragment);
        }

        if (!CollectionUtils.isEmpty(data)) {
            fragments.add(hotSpotFragment);
        }

        stocks.clear();
        if (!CollectionUtils.isEmpty(fragments)) {
            viewPager.setVisibility(View.VISIBLE);
            // Each quotation becomes a Stock in the same order, so hotSearchFragment gets the same
            // list that is subscribed.
            for (Quotation quotation : list) {
                stocks.add(StockConvertKt.toStock(quotation));
            }

            // Subscribes before the pages receive data; subscribeStocks finishes any earlier group
            // first.
            subscribeStocks();

            if (fragments.contains(hotSearchFragment)) {
                hotSearchFragment.postStockList(stocks);
            }

            if (fragments.contains(hotSpotFragment)) {
                hotSpotFragment.postHotSpots(data);
            }
            // notifyDataSetChanged makes the pager rebuild its pages from the new list.
            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();

        } else {
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotSpotList(List<HotSpotModelItem> data) {
        // Posts to the UI thread, so callers may be on a background thread. requireActivity throws
        // if the fragment is no longer attached.
        requireActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!CollectionUtils.isEmpty(data)) {
                    mSearchFindView.setVisibility(View.VISIBLE);
                    mSearchFindView.setStockList(data);
                } else {
                    mSearchFindView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLocalStocks(List<Stock> stocks) {
        // The history view receives the filtered list, with isAdd flags already set.
        stocks = filterStocks(stocks);
        markAddedStocks(stocks);
        mSearchHistoryView.setStockData(stocks);
    }

    @Override
    public void showBanner(BannerData banner) {
        // A banner without an image only hides the view, and the earlier banner and exposureId are
        // left as they were.
        if (banner.hasImage()) {
            ivAdImg.setVisibility(View.VISIBLE);
            this.banner = banner;
            exposureId = BannerTrackEventKt.trackExposureEndStart(banner, "banner_search");
            // The image is screen width W by (W + 0.1) / 4.2, truncated to an int. For W = 1080,
            // 1080.1 / 4.2 ≈ 257.17, so the height is 257. Corners are rounded by 8dp.
            GlideRequestManagers.getRequestManager(this).load(banner.getImageUrl())
                    .apply(new RequestOptions()
                            .override(DensityUtils.getScreenWidth(requireContext()), (int) ((DensityUtils.getScreenWidth(requireContext()) + 0.1f)/ 4.2)))
                    .transform(new RoundedCorners(DensityUtils.dpToPx(8)))
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .into(ivAdImg);

            // The click handler captures this banner, not the field.
            ivAdImg.setOnClickListener((v) -> onBannerClick(banner, v));
        } else {
            ivAdImg.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onBannerClick(BannerData banner, View v) {
        // Opens the banner's target first, then records the click with position "1".
        BannerJumper.open(banner, getActivity(), "search_page");
        trackBannerClick(banner);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackBannerClick(BannerData banner) {
        BannerTrackEventKt.trackBannerClick(banner, "banner_search", "1");
    }

    @Override
    public void showOptionalStocks(List<Stock> stocks) {
        stocks = filterStocks(stocks);
        markAddedStocks(stocks);
        // Shows the result list again if the clear-history click hid it earlier.
        if (resultListFragment.isAdded() && resultListFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().show(resultListFragment).commit();
        }
        resultListFragment.showResultText(false);
        // With no stocks, only the empty placeholder is shown and the result list is not filled.
        if (stocks == null || stocks.size() == 0) {
            mSearchHistoryView.setVisibility(View.GONE);
            rlClear.setVisibility(View.GONE);
            quoteTitleBar.setVisibility(View.GONE);
            emptyChoose.setVisibility(View.VISIBLE);
            tvText.setText("暂无自选");
            return;
        }
        // With stocks, the clear button and title bar are shown, the history view, pager and find
        // view are hidden, and the result list gets the stocks.
        emptyChoose.setVisibility(View.GONE);

        rlClear.setVisibility(View.VISIBLE);
        quoteTitleBar.setVisibility(View.VISIBLE);
        mSearchHistoryView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        mSearchFindView.setVisibility(View.GONE);
        resultListFragment.showSearchResult(stocks);
    }

    /**
     * 过滤，如交易相关页面，则过滤掉新浪个股
     */
    public final List<Stock> filterStocks(List<Stock> stocks) {
        // A null input is returned as null. Outside a trade-origin SearchActivity the same list
        // comes back; otherwise a new list holds only stocks whose isFromSina is false.
        if (stocks == null) {
            return null;
        }

        if (getActivity() == null || !(getActivity() instanceof SearchActivity)) {
            return stocks;
        }

        if (!((SearchActivity) getActivity()).isFromTrade()) {
            return stocks;
        }

        return Lists.newArrayList(Collections2.filter(stocks, SearchHomeFragment::isNotFromSina));
    }

    public static boolean isNotFromSina(Stock stock) {
        return !stock.isFromSina;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Hides the clear button, title bar and history, wipes the stored history, and hides the
        // result list. showOptionalStocks is what shows it again.
        rlClear.setVisibility(View.GONE);
        quoteTitleBar.setVisibility(View.GONE);
        //点击全部清空按钮
        mSearchHistoryView.setVisibility(View.GONE);
        SearchHistory.clearHistory(getContext());
        getChildFragmentManager().beginTransaction().hide(resultListFragment).commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        // Supplies no screen-tracking builder.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onViewCreated, which sets every bound view field to null.
        unbinder.unbind();
    }

    public final void unsubscribe() {
        // Finishes every task in the current group; the reference itself is kept.
        if (taskGroup != null) {
            taskGroup.finishAll();
        }
    }

    public final void markAddedStocks(List<Stock> stockList) {
        // Returns early on an empty input list or an empty watchlist, leaving the isAdd flags
        // untouched.
        if (stockList == null || stockList.isEmpty()) return;
        List<Stock> allStocks = OptionalManager.getAllStocks();
        if (allStocks == null || allStocks.isEmpty()) return;

        for (Stock s : stockList) {
            // isAdd is first set from an equals-based contains check, then forced to true if any
            // watchlist stock shares the market code. So a stock that fails equals but has a
            // matching code still ends up marked.
            s.isAdd = allStocks.contains(s);
            /*再按getMarketCode比较*/
            for (Stock vs : allStocks) {
                if (vs.getMarketCode().equals(s.getMarketCode())) {
                    s.isAdd = true;
                    break;
                }
            }
        }
    }

    public final void subscribeStocks() {
        // An empty stocks list leaves any existing subscription running. Otherwise the old group
        // is finished before subscribing again, so only one group is active.
        if (stocks.isEmpty()) return;

        unsubscribe();
        //订阅
        taskGroup = ProfitCalculator.subscribe(stocks);
    }
}
