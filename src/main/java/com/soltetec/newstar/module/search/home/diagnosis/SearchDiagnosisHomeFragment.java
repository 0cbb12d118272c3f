/*
 * Home panel of the search screen: it shows a banner ad, a three-column grid of hot quotes and, in
 * a child result-list fragment, either locally stored stock history or the user's watchlist
 * stocks. HomePresenter drives it through the HomeView callbacks such as showBanner, showQuotes,
 * showLocalStocks and showOptionalStocks. Both stock paths run filterStocks and then
 * markOptionalStocks before handing the list to resultFragment. View fields are filled by
 * ButterKnife in onViewCreated, so initViews and every callback that touches views assume binding
 * has already happened. The host activity must be a SearchActivity that also implements
 * SearchTabProvider, since initViews and createPresenter cast to both.
 */
package com.soltetec.newstar.module.search.home.diagnosis;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner3.BannerPosition;
import app.util.DensityUtils;
import app.home.HomeModel;
import app.home.HomePresenter;
import app.home.HomeView;
import app.home.HomeViewHelper;
import app.search.SearchTabProvider;
import app.ui.decoration.GridDividerDecoration;
import app.util2.BannerJumper;
import app.util2.SearchHistory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.SearchUsage;
import com.soltetec.newstar.module.search.home.WelmeVanAdapter;
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment;
import com.soltetec.newstar.module.search.result.list.SearchResultStockFragment;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import screen.ScreenUtils;

/**
 * Function: 首页热搜
 */
public class SearchDiagnosisHomeFragment extends NBLazyFragment<HomePresenter> implements HomeView, View.OnClickListener {

    @BindView(R.id.rc_hot_search)
    public RecyclerView recyclerView;

    @BindView(R.id.rl_clear_history)
    public RelativeLayout rlClear;

    @BindView(R.id.iv_ad_img)
    public ImageView ivAdImg;

    @BindView(R.id.ll_hot)
    public LinearLayout ll_hot;

    @BindView(R.id.tv_chat)
    public CommonTitleView tvChart;

    @BindView(R.id.empty_choose)
    public FrameLayout emptyChoose;

    @BindView(R.id.tv_clear_search_history)
    public TextView tvClearSearchHistory;

    /**
     * Both are created by the host activity in initViews; resultFragment is added as a child
     * fragment and is then shown, hidden and fed stock lists by this fragment.
     */
    public WelmeVanAdapter welmeVanAdapter;
    public BaseSearchResultListFragment resultFragment;
    public LinearLayoutManager layoutManager;
    public Unbinder unbinder;

    /**
     * Holds the exposure id returned when banner tracking starts; onUserInvisible passes it back
     * with bannerData to end that exposure, and bannerData stays null until a banner with an image
     * arrives.
     */
    public String exposureId = "";
    public BannerData bannerData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnosis_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which dereferences recyclerView, rlClear and
        // tvChart.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    public final void initViews() {
        // Both casts throw ClassCastException unless the host activity implements
        // SearchTabProvider.
        welmeVanAdapter = ((SearchTabProvider) getActivity()).createWelmeVanAdapter();
        resultFragment = ((SearchTabProvider) getActivity()).createResultListFragment();
        // Three columns, so quote cells lay out three per row.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new GridDividerDecoration(getContext()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(welmeVanAdapter);
        // The tag is the SearchResultStockFragment class name whatever type the provider returns;
        // replace swaps out whatever already sits in the container instead of stacking a second
        // list.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_stock_history_container, resultFragment, SearchResultStockFragment.class.getName())
                .commit();

        rlClear.setOnClickListener(this);
        // In chat usage the title switches to the watchlist label and the clear-history row and
        // text are hidden, so history cannot be cleared in this mode.
        if (((SearchActivity) getActivity()).getUsage() == SearchUsage.CHAT) {
            tvChart.setTitle("我的自选");
            rlClear.setVisibility(View.GONE);
            tvClearSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public HomePresenter createPresenter() {
        // The third argument tells the presenter whether the screen is in chat usage, the same
        // check initViews makes.
        return new HomePresenter(new HomeModel(), this, ((SearchActivity) getActivity()).getUsage() == SearchUsage.CHAT);
    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return null;
    }

    @Override
    public void showBanner(BannerData banner) {
        // A banner without an image hides the ad view and leaves bannerData and exposureId as they
        // were.
        if (banner.hasImage()) {
            this.ivAdImg.setVisibility(View.VISIBLE);
            this.bannerData = banner;
            // Starts exposure tracking; the matching end call happens in onUserInvisible.
            this.exposureId = BannerTrackEventKt.trackExposureEndStart(banner, "banner_search");
            int width = ScreenUtils.getScreenWidth(getContext());
            // The image is sized to full screen width at roughly a 4.2:1 ratio: a 1080-pixel-wide
            // screen gives (1080 + 0.1) / 4.2 = 257.16, truncated to 257.
            int height = (int) (((ScreenUtils.getScreenWidth(getContext()) + 0.1F) / 4.2));
            GlideRequestManagers.getRequestManager(this).load(banner.getImageUrl()).apply((new RequestOptions()).override(width, height)).transform(new RoundedCorners(DensityUtils.dp2px(8))).error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight).placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight).into(this.ivAdImg);
            // The lambda captures this banner, so a click opens the banner that was current when
            // the listener was set.
            this.ivAdImg.setOnClickListener((view) -> onAdClick(banner, view));
        } else {
            this.ivAdImg.setVisibility(View.GONE);
        }
    }

    public final void trackBannerClick(BannerData data) {
        BannerTrackEventKt.trackBannerClick(data, "banner_search", "1");
    }

    @Override
    public void showHotSpotList(List list) {
        HomeViewHelper.bindData(this, list);
    }

    @Override
    public void showSearchHotSpot(List<HotSpotModelItem> list, List<Quotation> quotesList) {

    }

    /**
     * 显示本地股票数据
     */
    @Override
    public void showLocalStocks(List<Stock> items) {
        // Filtering runs before marking, so only the stocks that remain get their isAdd flag set.
        items = filterStocks(items);
        markOptionalStocks(items);
        if (items == null || items.size() == 0) {
            // With nothing to show, only the clear row is hidden; the result fragment keeps
            // whatever it showed before.
            rlClear.setVisibility(View.GONE);
        } else {
            rlClear.setVisibility(View.VISIBLE);
            // The result fragment may have been hidden by a clear-history click, so it is shown
            // again before it receives new items.
            if (resultFragment.isAdded() && resultFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().show(resultFragment).commit();
            }
            resultFragment.showSearchResult(items);
        }
    }

    /**
     * Stocks are dropped only when the host is a SearchActivity reporting isFromTrade, keeping
     * those for which isNotFromSina is true; otherwise, and for null input, the same list comes
     * back. The filtered result is a new ArrayList, so the caller's list is left unchanged.
     */
    public final List<Stock> filterStocks(List<Stock> items) {
        if (items != null &&
                getActivity() != null &&
                getActivity() instanceof SearchActivity &&
                ((SearchActivity) getActivity()).isFromTrade()) {
            items = Lists.newArrayList(Collections2.filter(items, stock -> isNotFromSina(stock)));
        }
        return items;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Only a banner that was shown with an image has an open exposure to close.
        if (bannerData != null) {
            BannerTrackEventKt.trackExposureEndFinished(this.exposureId, bannerData, "banner_search");
        }
    }

    /**
     * 显示用户已经关注的数据
     */
    @Override
    public void showOptionalStocks(List<Stock> items) {
        items = filterStocks(items);
        markOptionalStocks(items);
        // Unlike showLocalStocks, the result fragment is shown even for an empty list, with its
        // description row hidden, and emptyChoose becomes the visible placeholder.
        if (resultFragment.isAdded() && resultFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().show(resultFragment).commit();
        }
        resultFragment.showResultText(false);
        if (items == null || items.size() == 0) {
            rlClear.setVisibility(View.GONE);
            emptyChoose.setVisibility(View.VISIBLE);
        } else {
            emptyChoose.setVisibility(View.GONE);
            rlClear.setVisibility(View.VISIBLE);
            resultFragment.showSearchResult(items);
        }
    }

    @Override
    public void showQuotes(List<Quotation> list) {
        // A null or empty quote list hides the whole hot section instead of showing an empty grid.
        if (list != null && list.size() != 0) {
            ll_hot.setVisibility(View.VISIBLE);
            welmeVanAdapter.setNewData(list);
        } else {
            ll_hot.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only rlClear registers this listener, so every click clears stored search history, hides
        // the clear row and hides the result fragment; showLocalStocks or showOptionalStocks shows
        // it again.
        rlClear.setVisibility(View.GONE);
        SearchHistory.clearHistory(getContext());
        getChildFragmentManager().beginTransaction().hide(resultFragment).commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAdClick(BannerData bannerData, View view) {
        BannerJumper.open(bannerData, getActivity(), BannerPosition.BANNER_SEARCH_AD.value);
        trackBannerClick(bannerData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 标记已加入自选的股票
     */
    public final void markOptionalStocks(List<Stock> resultStockList) {
        // Returns without touching any isAdd flag when either the result list or the watchlist
        // from OptionalManager is null or empty.
        if (resultStockList == null || resultStockList.isEmpty()) {
            return;
        }
        List<Stock> stockSelects = OptionalManager.getAllStocks();
        if (stockSelects == null || stockSelects.isEmpty()) {
            return;
        }
        for (Stock stock : resultStockList) {
            // The flag starts from contains, which relies on Stock.equals, and is then set when
            // any watchlist entry has the same market code; a result that differs from a watchlist
            // entry in other fields but shares its market code still ends with isAdd true.
            stock.isAdd = stockSelects.contains(stock);
            for (Stock s : stockSelects) {
                if (s.getMarketCode().equals(stock.getMarketCode())) {
                    stock.isAdd = true;
                    break;
                }
            }
        }
    }

    /**
     * Predicate for filterStocks: true when the stock's isFromSina flag is false.
     */
    public static boolean isNotFromSina(Stock stock) {
        return !stock.isFromSina;
    }
}
