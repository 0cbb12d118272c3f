/*
 * Quote detail screen for a market index. It fills a market-data panel from the stock's statistics
 * and dyna quotation, hosts a chart and a tabbed ViewPager, and switches the add, remove and
 * settings controls for the watch list. onViewCreated reads the arguments from newInstance before
 * the base setup, then schedules a scroll, reads the chart's line type and registers for events;
 * onDestroyView unregisters. Resume switches the chart to daily k once for special markets and
 * subscribes dyna quotes, and pause cancels that subscription. Indicator, login and permission
 * events feed back into the chart and the activity.
 */
package com.soltetec.newstar.module.quote.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.LineType;
import com.lorneza.data.Stock;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanModel;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanPopupWindow;
import com.soltetec.newstar.module.quote.detail.widget.DeleteOptionalFloatLayerWindow;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.quote.fenveren.post.PostActivity;
import com.sina.ggt.sensorsdata.AbnormalEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import common.BooleanHolder;

import app.quote.detail.LanriVanCallback;
import app.quote.detail.LanriVanData;
import app.quote.detail.LanriVanView;

import app.quote.StockColorHelper;
import app.quote.StockDetailPagerAdapter2;

import app.stockpage.ScrollListenerBinder;

import util.DensityUtil;
import app.util.NumberFormatUtils;
import app.util.ScreenUtils;
import app.util.ToastUtil;

import app.data.UserPermissionChangedEvent;

import app.user.UserHelper;

import app.util2.LoginGuardKt;

import app.signal.ui.SignalTextHelperKt;

import chart.util2.OrientationUtils;

import eventbus.EventBusHelper;

import format.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 大盘指数
 */
public class IndexFragment extends BaseFdzqQuotationFragment {

    @BindView(R.id.a_lanrivan_layout)
    public LinearLayout lanrivanLayout;
    @BindView(R.id.common_lanrivan_layout)
    public ViewGroup rlLanrivanContent;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPager;
    @BindView(R.id.v_pan_kou_dialog_bg)
    public View vLanrivan;
    @BindView(R.id.fl_add_remove_optional)
    public FrameLayout mFlOptional;
    @BindView(R.id.tv_add_optional)
    public TextView addOptional;
    @BindView(R.id.tv_remove_optional)
    public TextView removeOptional;
    @BindView(R.id.tv_setting_optional)
    public TextView mTvSettingOptional;
    @BindView(R.id.optional_added_float_view)
    public OptionalAddedFloatLayerView addedFloatLayerView;

    //盘口数据
    public LanriVanView lanrivanController;
    /**
     * Starts as avg and is updated by onIndicatorChanged and loadChartLineType. The login and
     * permission handlers act only while it is k1d, k15m or k60m.
     */
    public LineType lineType = LineType.avg;
    /**
     * Read from arguments by readArguments. It picks the first pager page, gates scrollToBottom
     * and decides whether leaving the view is tracked.
     */
    public int viewPageFirstIndex = 0;
    /**
     * Read from arguments and empty when absent. onResume uses it to decide the one-time switch to
     * daily k and passes it upper-cased.
     */
    public String enterK1dType;
    //标记是否已切换到日k
    public boolean isInit = false;

    /**
     * Packs the stock, the INDEX quotation type, the first page index and the enter type into
     * arguments. This class reads back only the last two, in readArguments.
     */
    public static IndexFragment newInstance(Stock stock, int viewPageFirstIndex, String enterK1dType) {
        IndexFragment indexFragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stock_data", stock);
        bundle.putSerializable(quotationTypeKey, QuotationType.INDEX);
        bundle.putInt("view_page_first_index", viewPageFirstIndex);
        bundle.putString("key_enter_k1d_type", enterK1dType);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quotation_index;
    }

    @Override
    public boolean shouldShowQuataLia() {
        return true;
    }

    @Override
    public void onHighlightShow() {

    }

    @Override
    public void onHighlightHide() {

    }

    @Override
    public void onDragMove() {

    }

    @Override
    public void onDragEnd() {

    }

    @Override
    public void onPageChanged(int page) {
        // no-op
    }

    /**
     * Keeps the new line type, tracks its name, resizes the chart for it and reports it to the
     * activity, so the activity's indicator follows the chart.
     */
    @Override
    public void onIndicatorChanged(LineType lineType, String kindName) {
        super.onIndicatorChanged(lineType, kindName);
        this.lineType = lineType;
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(lineType.name)
                .track();
        adjustChartHeight(lineType);
        reportLineType(lineType, kindName);
    }

    /**
     * Stops with a toast when OptionalManager says no more stocks fit. Otherwise it adds the
     * stock, shows the added float layer to logged-in users or a toast to guests, and refreshes
     * the buttons through loadData.
     */
    public void onAddOptional(View view) {
        if (!OptionalManager.canAddMoreStocks()) {
            ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            return;
        }
        OptionalManager.addStock(requireContext(), stock);
        if (UserHelper.getInstance().isLogin()) {
            addedFloatLayerView.setVisibility(View.VISIBLE);
            addedFloatLayerView.show(stock);
        } else {
            ToastUtil.showToast(requireContext().getResources().getString(R.string.text_added));
        }
        loadData();
        trackAddOptional("stockpage");
    }

    /**
     * One frame serves both actions. A listed stock is removed, either directly for guests or for
     * logged-in users through a popup anchored on the settings label whose callback deletes it.
     * Any other stock is added.
     */
    @OnClick(R.id.fl_add_remove_optional)
    public void addRemoveOptional(View view) {
        if (OptionalManager.isOptional(stock)) {
            if (UserHelper.getInstance().isLogin()) {
                DeleteOptionalFloatLayerWindow floatLayerWindow = new DeleteOptionalFloatLayerWindow(stock, requireContext(), () -> {
                    deleteOptionalStock(view);
                    loadData();
                    return null;
                });
                floatLayerWindow.showPopupWindow(mTvSettingOptional);
            } else {
                // deleteOptionalStock refreshes the buttons itself, so no extra loadData is needed
                // here.
                deleteOptionalStock(view);
            }

        } else {
            onAddOptional(view);
        }
    }

    /**
     * Returns null when no stock is set. Otherwise it returns the base builder with the stock's
     * market code added as symbol.
     */
    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        SensorsDataHelper.SensorsDataBuilder builder = null;
        if (stock != null) {
            builder = super.buildTrackViewScreen().withParam("symbol", stock.getMarketCode());
        }
        return builder;
    }

    public void deleteOptionalStock(View view) {
        OptionalManager.removeStock(stock);
        loadData();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("delete_stock")
                .withParam("source", "股票行情页")
                .withParam("source", "stockpage")
                .withParam("type", "hushen")
                .track();
    }

    /**
     * Only three index symbols are handled. Any other symbol gets a toast, and for the three a
     * guest is sent to login while a logged-in user gets no action here.
     */
    @OnClick(R.id.tv_add_warning)
    public void onAddWarning(View view) {
        if (stock == null) {
            return;
        }
        if (!stock.symbol.equals("399001") && !stock.symbol.equals("000001") && !stock.symbol.equals("399006")) {
            ToastUtil.showToast("敬请期待");
        } else {
            if (!UserHelper.getInstance().isLogin() && getActivity() != null) {
                LoginGuardKt.openLoginPage(getActivity(), "other");
            }
        }
    }

    /**
     * The tab strip uses the same titles as the adapter, and setPagerIndex then picks the first
     * page. The offscreen limit equals the page count, so every page stays alive once created.
     */
    @Override
    public void initListeners() {
        StockDetailPagerAdapter2 adapter = new StockDetailPagerAdapter2(getChildFragmentManager(), stock);
        viewPager.setAdapter(adapter);
        String[] titles = adapter.getTitles();
        tabLayout.setViewPager(viewPager, titles);
        setPagerIndex(viewPager, viewPageFirstIndex, titles);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each selection tracks the title, logs an abnormal-event entry for the abnormal tab,
            // and stores the title in the activity so findPageIndex can restore it later.
            @Override
            public void onPageSelected(int position) {
                String[] titles = adapter.getTitles();
                if (titles.length > 0) {
                    SensorsBaseEvent.sensorPagerSelect(titles[position]);
                }
                if (StockDetailPagerAdapter2.isAbnormalPosition(position)) {
                    AbnormalEventKt.enterAbnormalEvent("shangzheng_detail");
                }
                setSelectedName(adapter.getTitles()[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initTitleBar() {
        // The panel controller is built once and reused. Its more callback tracks the click, and
        // its panel callback calls onMoreClick.
        if (lanrivanController == null) {
            lanrivanController = new LanriVanView(rlLanrivanContent, getChildFragmentManager(),
                    new LanriVanCallback() {
                        @Override
                        public void onMoreClick() {
                            trackMarketMoreClick();
                        }

                        @Override
                        public void onLanriVanClick() {
                            onMoreClick();
                        }
                    });
        }
    }

    /**
     * Every value starts at 0 and stays 0 when statistics or the dyna quotation is missing, so the
     * panel is still built without them.
     */
    @Override
    public void updateQuoteData() {
        float lastPrice = 0;
        double openPrice = 0;
        float yesterdayClosePrice = 0;
        float highestPrice = 0;
        float lowestPrice = 0;
        double volume = 0;
        double turnover = 0;
        double limitUpStock = 0, limitDownStock = 0, gainStock = 0;
        if (stock != null && stock.statistics != null) {
            openPrice = stock.statistics.openPrice;
            yesterdayClosePrice = (float) stock.statistics.preClosePrice;
        }
        if (stock != null && stock.dynaQuotation != null) {
            lastPrice = (float) stock.dynaQuotation.lastPrice;
            volume = stock.dynaQuotation.volume;
            turnover = stock.dynaQuotation.amount;
            highestPrice = (float) stock.dynaQuotation.highestPrice;
            lowestPrice = (float) stock.dynaQuotation.lowestPrice;
            limitUpStock = stock.dynaQuotation.z;
            limitDownStock = stock.dynaQuotation.d;
            gainStock = stock.dynaQuotation.p;
        }
        StockColorHelper stockColorHelper = StockColorHelper.INSTANCE;
        // Open, high and low are colored by their difference from the previous close. For example,
        // a high of 3050 against a close of 3000 takes the color getColorByDiff gives for a rise.
        int openColor = getThemeColor(stockColorHelper.getColorByDiff((float) openPrice, yesterdayClosePrice));
        int highestColor = getThemeColor(stockColorHelper.getColorByDiff(highestPrice, yesterdayClosePrice));
        int lowestColor = getThemeColor(stockColorHelper.getColorByDiff(lowestPrice, yesterdayClosePrice));
        LanriVanModel lanriVanModel = new LanriVanModel();
        lanriVanModel.setTodayOpens(NumberFormatUtil.formatPrice(openPrice, false, 2));
        lanriVanModel.setYesterdayClose(NumberFormatUtil.formatPrice(yesterdayClosePrice, false, 2));
        lanriVanModel.setHighest(NumberFormatUtil.formatPrice(highestPrice, false, 2));
        lanriVanModel.setLowest(NumberFormatUtil.formatPrice(lowestPrice, false, 2));
        // Volume is divided by 100 before formatting, so 2,500,000 is shown as 25,000 with two
        // decimals.
        lanriVanModel.setVolume(NumberFormatUtils.formatCountUnit(volume / 100, 2));
        lanriVanModel.setTurnover(NumberFormatUtil.formatAmount(turnover, 2));
        lanriVanModel.setAmplitude(NumberFormatUtil.formatAmplitude(highestPrice,
                lowestPrice, yesterdayClosePrice, 2));
        lanriVanModel.setUp(NumberFormatUtils.formatCountUnit(limitUpStock, 0));
        lanriVanModel.setLevel(NumberFormatUtils.formatCountUnit(gainStock, 0));
        lanriVanModel.setDown(NumberFormatUtils.formatCountUnit(limitDownStock, 0));
        lanriVanModel.setLast(lastPrice);
        lanriVanModel.setPreClose(yesterdayClosePrice);
        lanrivanController.bindFullView(lanrivanLayout, lanriVanModel, openColor, highestColor, lowestColor,
                true);
        // The empty LanriVanData entries and the single-space entry pad the 15-entry list, so the
        // labeled values land at fixed positions.
        List<LanriVanData> datasetList = new ArrayList<>();
        datasetList.add(new LanriVanData("今开", NumberFormatUtil.formatPrice(openPrice, false, 2),
                stockColorHelper.getColorByDiff((float) openPrice, yesterdayClosePrice)));
        datasetList.add(new LanriVanData("最高", NumberFormatUtil.formatPrice(highestPrice, false, 2),
                stockColorHelper.getColorByDiff(highestPrice, yesterdayClosePrice)));
        datasetList.add(new LanriVanData("昨收", NumberFormatUtil.formatPrice(yesterdayClosePrice, false, 2)));
        datasetList.add(new LanriVanData("最低", NumberFormatUtil.formatPrice(lowestPrice, false, 2),
                stockColorHelper.getColorByDiff(lowestPrice, yesterdayClosePrice)));
        datasetList.add(new LanriVanData());
        datasetList.add(new LanriVanData());
        datasetList.add(new LanriVanData("总手", NumberFormatUtils.formatCountUnit(volume / 100, 2)));
        datasetList.add(new LanriVanData("振幅", NumberFormatUtil.formatAmplitude(highestPrice, lowestPrice, yesterdayClosePrice, 2)));
        datasetList.add(new LanriVanData("金额", NumberFormatUtil.formatAmount(turnover, 2)));
        datasetList.add(new LanriVanData(" "));
        datasetList.add(new LanriVanData());
        datasetList.add(new LanriVanData());
        // The rising and falling counts use fixed red and green color resources rather than a diff
        // color, and the flat count uses none.
        datasetList.add(new LanriVanData("涨家", NumberFormatUtils.formatCountUnit(limitUpStock, 0), R.color.ggt_stock_red_color));
        datasetList.add(new LanriVanData("平家", NumberFormatUtils.formatCountUnit(gainStock, 0)));
        datasetList.add(new LanriVanData("跌家", NumberFormatUtils.formatCountUnit(limitDownStock, 0), R.color.ggt_stock_green_color));
        lanrivanController.setBuyList(datasetList);
    }

    /**
     * Shows exactly one control. A stock whose lower-cased market code is in a group shows the
     * settings label to a logged-in user and the remove label to a guest; any other stock shows
     * the add label. Requires a non-null stock.
     */
    @Override
    public void loadData() {
        if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase())) {
            if (UserHelper.getInstance().isLogin()) {
                mTvSettingOptional.setVisibility(View.VISIBLE);
                addOptional.setVisibility(View.INVISIBLE);
                removeOptional.setVisibility(View.INVISIBLE);
            } else {
                mTvSettingOptional.setVisibility(View.INVISIBLE);
                removeOptional.setVisibility(View.VISIBLE);
                addOptional.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvSettingOptional.setVisibility(View.INVISIBLE);
            removeOptional.setVisibility(View.INVISIBLE);
            addOptional.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全屏滑动到底部
     */
    public void scrollToBottom() {
        // Runs only when the first page is the abnormal tab and all four views are bound. Scrolls
        // past the lanrivan, chart and ad areas plus 6dp. For example, 300 + 600 + 100 px plus 18 px
        // at density 3 gives 1018.
        if (StockDetailPagerAdapter2.isAbnormalPosition(viewPageFirstIndex) && nestedScrollView != null && lanrivanContainer != null && chartView != null && adContainer != null) {
            if (getContext() == null) {
                return;
            }
            int h = lanrivanContainer.getHeight() + chartView.getHeight() + adContainer.getHeight()
                    + DensityUtil.dpToPx(getContext(), 6.0F);
            nestedScrollView.scrollTo(0, h);
        }
    }

    /**
     * Returns early in portrait when called with true. Otherwise it clears the scroll view's
     * margins, fits the chart to the screen and resyncs the pager height. onConfigurationChanged
     * passes false, so a rotation always relays out.
     */
    public final void updateFullScreenLayout(boolean shouldMarginSubscribeTextView) {
        if (shouldMarginSubscribeTextView && OrientationUtils.isPortrait()) {
            return;
        }
        if (getActivity() != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            ScreenUtils.fitContainer(getActivity(), chartView);
            syncViewPageHeight();
        }
    }

    private void trackMarketMoreClick() {
        SensorsBaseEvent.onEvent("click_disk_port_more", "title", stock.name,
                "code", stock.getCode(),
                "type", "index",
                "market", "hushen");
    }

    /**
     * Kept in a field so the hide branch can remove the same runnable that was posted.
     */
    private final Runnable showLanrivanViewRunnable = this::showLanrivanView;

    private void showLanrivanView() {
        vLanrivan.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the dimmed background waits 100 ms, and hiding first cancels a pending show, so a
     * quick show and hide cannot leave it visible.
     */
    @Subscribe
    public void onLanriVanDialogShowEvent(LanriVanPopupWindow.ShowStateEvent event) {
        if (event.getVisible()) {
            vLanrivan.postDelayed(showLanrivanViewRunnable, 100L);
        } else {
            vLanrivan.removeCallbacks(showLanrivanViewRunnable);
            vLanrivan.setVisibility(View.GONE);
        }
    }

    public final void trackNativeClick(String content) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(content)
                .track();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullScreenLayout(false);
    }

    /**
     * Leaving a view that opened on the abnormal tab is tracked. The event bus registration from
     * onViewCreated is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (StockDetailPagerAdapter2.isAbnormalPosition(viewPageFirstIndex)) {
            trackNativeClick("exit_the_market_change");
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Acts only when the chart exists, the line type is k1d, k15m or k60m, and refreshPending is
     * set; then it calls tryShowTjx.
     */
    @Subscribe
    @Override
    public void onPermissionEvent(UserPermissionChangedEvent event) {
        if (getChartFragment() == null || !(lineType == LineType.k1d || lineType == LineType.k15m || lineType == LineType.k60m) || !refreshPending) {
            return;
        }
        getChartFragment().tryShowTjx();
    }

    /**
     * Only an event with enabled set acts. On such an event, k1d, k15m or k60m charts handle the
     * no-login state, and a stock found in a group refreshes its buttons.
     */
    @Subscribe
    public void onLoginStausChanged(BooleanHolder event) {
        if (getChartFragment() == null) {
            return;
        }
        if (event.enabled) {
            if (lineType == LineType.k1d || lineType == LineType.k15m || lineType == LineType.k60m) {
                getChartFragment().handleNoLogin();
            }
            if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase())) {
                if (event.enabled) {
                    loadData();
                }
            }
        }
    }

    /**
     * Stops dyna updates while paused; onResume subscribes again.
     */
    @Override
    public void onPause() {
        super.onPause();
        unsubscribeDynaQuotation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // isInit limits the daily-k switch to the first qualifying resume of this instance.
        if (!isInit && SignalTextHelperKt.isSpecialMarket(this.enterK1dType)) {
            //切换日k
            getChartFragment().switchLineType(LineType.k1d, LineType.k1d, this.enterK1dType.toUpperCase());
            isInit = true;
        }
        updateFullScreenLayout(true);
        // subscribeDynaQuotation ignores a null stock and replaces any group still held.
        subscribeDynaQuotation(stock);
    }

    @Override
    public void initAdView() {
        // Only a stock with a non-empty market code gets the market popup in the ad container.
        if (stock != null && !TextUtils.isEmpty(stock.getMarketCode())) {
            ScrollListenerBinder.Companion.showMarketPopup(this, adContainer, stock.getMarketCode(), stock.name, "沪深");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read first, so viewPageFirstIndex and enterK1dType already hold their
        // values while super.onViewCreated runs.
        readArguments();
        super.onViewCreated(view, savedInstanceState);
        // scrollToBottom adds up measured view heights, and the 250 ms delay in scheduleScroll
        // lets layout finish before it reads them.
        scheduleScroll();
        loadChartLineType();
        EventBusHelper.register(this);
    }

    public final void readArguments() {
        // The defaults are 0 and an empty string when a key is missing. getArguments must be
        // non-null, which newInstance ensures.
        viewPageFirstIndex = getArguments().getInt("view_page_first_index", 0);
        enterK1dType = getArguments().getString("key_enter_k1d_type", "");
    }

    public final void scheduleScroll() {
        if (getView() != null) {
            getView().postDelayed(this::scrollToBottom, 250L);
        }
    }

    public final void loadChartLineType() {
        if (getChartFragment() != null) {
            lineType = getChartFragment().getCurrentLineType();
        }
    }

    /**
     * Casts the host directly, so it must be a QuotationDetailActivity. The share receives the
     * fragment root and the scroll view.
     */
    @OnClick(R.id.tv_share_stock)
    public void onShareStock(View view) {
        ((QuotationDetailActivity) getActivity()).shareStockAsync(stock, getView(), nestedScrollView);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_share_stockdetail_page")
                .track();
    }

    /**
     * The click is tracked before any check, so taps without a context or stock still count.
     * Guests are sent to login instead of the post screen.
     */
    @OnClick(R.id.iv_stock_post)
    public void onStockPost(View view) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_stockpage_post")
                .track();
        if (getContext() == null || stock == null) {
            return;
        }
        if (!UserHelper.getInstance().isLogin()) {
            if (getActivity() != null) {
                LoginGuardKt.openLoginPage(getActivity(), "other");
            }
            return;
        }
        PostActivity.startWithStock(getContext(), stock);
    }
}
