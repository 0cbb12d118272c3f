/*
 * Renders a sector quote page: a tabbed pager of child pages, a quote panel of prices, volume,
 * amount, amplitude and rising/flat/falling counts, and a watchlist button. updateQuoteData reads
 * stock.statistics and stock.dynaQuotation and writes them into lanrivanView. That view is created
 * in initTitleBar, so that call must come first. loadData shows exactly one of three watchlist
 * buttons, and every add or delete calls it again to refresh them. The taskGroup subscription is
 * finished in onPause and replaced in onResume. An event-bus handler shows or hides a dimmed
 * background behind the panel's popup.
 */
package com.soltetec.newstar.module.quote.detail.plate;

import android.annotation.SuppressLint;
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanModel;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanPopupWindow;
import com.soltetec.newstar.module.quote.detail.widget.DeleteOptionalFloatLayerWindow;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.quote.detail.LanriVanCallback;
import app.quote.detail.LanriVanData;
import app.quote.detail.LanriVanView;

import app.quote.StockColorHelper;
import app.quote.QuoteTracker;

import java.util.ArrayList;

import app.stockpage.ScrollListenerBinder;

import app.util.ScreenUtils;
import app.util.ToastUtil;
import app.util.NumberFormatUtils;

import org.greenrobot.eventbus.Subscribe;

import app.util2.StockUtils;

import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;

import chart.util2.OrientationUtils;

import kotlin.Unit;

import app.ext.ViewExtKt;
import app.quote.report.PlatePagerAdapter;
import app.user.UserHelper;

/**
 * 板块详情
 */
public class PlateQuotationFragment extends BaseFdzqQuotationFragment {

    /**
     * One of three watchlist buttons, together with removeOptional and mTvSettingOptional;
     * loadData makes exactly one of them visible in each of its three branches.
     */
    @BindView(R.id.tv_add_optional_no_exam)
    public TextView addOptional;
    @BindView(R.id.tv_remove_optional)
    public TextView removeOptional;

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPager;

    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    public LanriVanView lanrivanView;
    @BindView(R.id.a_lanrivan_layout)
    public LinearLayout lanrivanLayout;
    @BindView(R.id.common_lanrivan_layout)
    public ViewGroup rlLanrivanContent;
    @BindView(R.id.ll_quote_ad)
    public LinearLayout adView;
    @BindView(R.id.ll_deliver_news)
    public LinearLayout todayGoodView;
    /**
     * Dimmed background behind the panel popup; it is shown only through the delayed
     * showLanrivanDialogBgRunnable and is hidden at once.
     */
    @BindView(R.id.v_lanrivan_dialog_bg)
    public View vLanrivanDialogBg;
    @BindView(R.id.tv_setting_optional_no_exam)
    public MediumBoldTextView mTvSettingOptional;
    @BindView(R.id.optional_added_float_view)
    public OptionalAddedFloatLayerView addedFloatLayerView;

    /**
     * The live subscription from ProfitCalculator.subscribe. It stays null until the first
     * reloadLanrivan with a stock, and it is finished on pause and replaced on resume.
     */
    public TaskGroup taskGroup;

    /**
     * The arguments carry the stock under "key_stock_data" and the fixed INDEX quotation type
     * under the base class key.
     */
    public static PlateQuotationFragment newInstance(Stock stock) {
        PlateQuotationFragment fragment = new PlateQuotationFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_stock_data", stock);
        args.putSerializable(BaseFdzqQuotationFragment.quotationTypeKey, QuotationType.INDEX);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quotation_plate;
    }

    @Override
    public boolean shouldShowQuataLia() {
        return true;
    }

    @Override
    public void initListeners() {
        // The adapter must be set before tabLayout.setViewPager, so the tabs are built from its
        // titles; the start page then comes from findPageIndex over those titles.
        PlatePagerAdapter adapter = new PlatePagerAdapter(getChildFragmentManager(), stock);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(findPageIndex(adapter.getTitles()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab is tracked as "zijin"; every other position is reported as
                // "stock_list".
                QuoteTracker.trackPlateTab(position == 0 ? "zijin" : "stock_list");
                setSelectedName(adapter.getPageTitle(position).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.fl_bottom_container)
    public void addRemoveOptional(View view) {
        // Three cases. If the stock is in the watchlist and the user is logged in, a confirm popup
        // anchored on the setting button deletes it through deleteStockCallback. If it is in the
        // watchlist and the user is logged out, it is deleted at once. Otherwise it is added.
        if (OptionalManager.isOptional(stock)) {
            if (UserHelper.getInstance().isLogin()) {
                new DeleteOptionalFloatLayerWindow(stock, requireContext(), this::deleteStockCallback).showPopupWindow(mTvSettingOptional);
            } else {
                deleteStock();
            }
        } else {
            addToOptional();
        }
    }

    /**
     * The callback has to return a Unit; the value is always null and only the delete matters.
     */
    private Unit deleteStockCallback() {
        deleteStock();
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateQuoteData() {
        // Every value starts at 0, so a missing stock, statistics or dynaQuotation still yields a
        // full panel of formatted zeros instead of skipping the update.
        float lastClose = 0, high = 0, low = 0, last = 0;
        double open = 0;
        double volume = 0;
        double amount = 0;
        double up = 0;
        double level = 0;
        double down = 0;

        if (stock != null && stock.statistics != null) {
            open = stock.statistics.openPrice;
            lastClose = (float) stock.statistics.preClosePrice;
        }

        if (stock != null && stock.dynaQuotation != null) {
            last = (float) stock.dynaQuotation.lastPrice;
            volume = stock.dynaQuotation.volume;
            amount = stock.dynaQuotation.amount;
            high = (float) stock.dynaQuotation.highestPrice;
            low = (float) stock.dynaQuotation.lowestPrice;
            up = stock.dynaQuotation.z;
            level = stock.dynaQuotation.p;
            down = stock.dynaQuotation.d;
        }

        // Each color comes from the difference against the previous close. For example, open 10.5
        // with previous close 10.0 gives the color for a positive difference; open is cast to
        // float to match the float overload.
        int openColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff((float) open, lastClose));
        int highColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff(high, lastClose));
        int lowColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff(low, lastClose));

        LanriVanModel lanriVanModel = new LanriVanModel();
        lanriVanModel.setTodayOpens(format.NumberFormatUtil.formatPrice(open, false, 2));
        lanriVanModel.setYesterdayClose(format.NumberFormatUtil.formatPrice(lastClose, false, 2));
        lanriVanModel.setHighest(format.NumberFormatUtil.formatPrice(high, false, 2));
        lanriVanModel.setLowest(format.NumberFormatUtil.formatPrice(low, false, 2));
        // Volume is divided by 100 before unit formatting, so 250000 becomes 2500 and is then
        // formatted with 2 decimals; the same value feeds the "总手" entry below.
        lanriVanModel.setVolume(NumberFormatUtils.formatCountUnit(volume / 100, 2));
        lanriVanModel.setTurnover(format.NumberFormatUtil.formatAmount(amount, 2));
        // Amplitude is derived from high, low and previous close together, so it is zero-based
        // when all three default to 0.
        lanriVanModel.setAmplitude(format.NumberFormatUtil.formatAmplitude(high, low, lastClose, 2));
        lanriVanModel.setUp(NumberFormatUtils.formatCountUnit(up,0));
        lanriVanModel.setLevel(NumberFormatUtils.formatCountUnit(level,0));
        lanriVanModel.setDown(NumberFormatUtils.formatCountUnit(down,0));
        lanriVanModel.setLast(last);
        lanriVanModel.setPreClose(lastClose);
        lanrivanView.bindFullView(lanrivanLayout, lanriVanModel, openColor, highColor, lowColor, true);

        // List position is the layout order. It holds 15 entries in five groups of three, and
        // blank LanriVanData entries pad the second and fourth groups so later items keep their
        // slots.
        ArrayList<LanriVanData> lanriVanDataList = new ArrayList<>();
        lanriVanDataList.add(new LanriVanData("今开", format.NumberFormatUtil.formatPrice(open, false, 2), StockColorHelper.INSTANCE.getColorByDiff((float) open, lastClose)));
        lanriVanDataList.add(new LanriVanData("最高", format.NumberFormatUtil.formatPrice(high, false, 2), StockColorHelper.INSTANCE.getColorByDiff(high, lastClose)));
        lanriVanDataList.add(new LanriVanData("昨收", format.NumberFormatUtil.formatPrice(lastClose, false, 2)));

        lanriVanDataList.add(new LanriVanData("最低", format.NumberFormatUtil.formatPrice(low, false, 2), StockColorHelper.INSTANCE.getColorByDiff(low, lastClose)));
        lanriVanDataList.add(new LanriVanData());
        lanriVanDataList.add(new LanriVanData());

        lanriVanDataList.add(new LanriVanData("总手", NumberFormatUtils.formatCountUnit(volume / 100, 2)));
        lanriVanDataList.add(new LanriVanData("振幅", format.NumberFormatUtil.formatAmplitude(high, low, lastClose, 2)));
        lanriVanDataList.add(new LanriVanData("金额", format.NumberFormatUtil.formatAmount(amount, 2)));

        lanriVanDataList.add(new LanriVanData(" "));
        lanriVanDataList.add(new LanriVanData());
        lanriVanDataList.add(new LanriVanData());

        // Only the rising and falling counts pass a fixed color resource; the flat count uses the
        // entry's default.
        lanriVanDataList.add(new LanriVanData("涨家", NumberFormatUtils.formatCountUnit(up,0), R.color.ggt_stock_red_color));
        lanriVanDataList.add(new LanriVanData("平家", NumberFormatUtils.formatCountUnit(level,0)));
        lanriVanDataList.add(new LanriVanData("跌家", NumberFormatUtils.formatCountUnit(down,0), R.color.ggt_stock_green_color));

        lanrivanView.setBuyList(lanriVanDataList);
    }

    public void deleteStock() {
        // After removal, loadData switches the visible button back to add before the click event
        // is tracked.
        OptionalManager.removeStock(stock);
        loadData();

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("delete_stock")
                .withParam("source", "股票行情页")
                .withParam("source", "stockpage")
                .withParam("type", "bankuai")
                .track();
    }

    public void addToOptional() {
        // When the watchlist is full, a toast is shown and nothing is added, refreshed or tracked.
        if (!OptionalManager.canAddMoreStocks()) {
            ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            return;
        }

        // An A/H sector with an empty exchange gets "AHZSECTOR" before addStock, so the stored
        // entry carries an exchange value.
        if (stock != null && TextUtils.isEmpty(stock.exchange) && StockUtils.isAhSector(stock)) {
            stock.exchange = "AHZSECTOR";
        }
        OptionalManager.addStock(requireContext(), stock);
        // Logged-in users get the float layer for the added stock; logged-out users only get a
        // toast.
        if (UserHelper.getInstance().isLogin()) {
            addedFloatLayerView.setVisibility(View.VISIBLE);
            addedFloatLayerView.show(stock);
        } else {
            ToastUtil.showToast(requireContext().getResources().getString(R.string.text_added));
        }
        loadData();
        trackAddOptional("bankuai_detail_jiazixuan");
    }

    @Override
    public void loadData() {
        // Membership is checked by the lowercased market code across groups, not by the stock
        // object as in addRemoveOptional.
        if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase())) {
            boolean isLogin = UserHelper.getInstance().isLogin();
            if (isLogin) {
                mTvSettingOptional.setVisibility(View.VISIBLE);
                ViewExtKt.setGone(addOptional);
                ViewExtKt.setGone(removeOptional);
            } else {
                ViewExtKt.setGone(mTvSettingOptional);
                removeOptional.setVisibility(View.VISIBLE);
                ViewExtKt.setGone(addOptional);
            }
        } else {
            ViewExtKt.setGone(mTvSettingOptional);
            ViewExtKt.setGone(removeOptional);
            addOptional.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndicatorChanged(LineType indexType, String indicate) {
        super.onIndicatorChanged(indexType, indicate);
        // The base handling runs first, then the line type and indicator are reported.
        reportLineType(indexType, indicate);
    }

    @Override
    public void onHighlightShow() {

    }

    @Override
    public void onHighlightHide() {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onDragEnd() {

    }

    @Override
    public void onDragMove() {

    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return null;
    }


    @Override
    public void initAdView() {
        // Nothing is shown without a stock and a market code. findViewById also matches a view's
        // own id, so this can return todayGoodView itself; the stock dialog additionally needs a
        // non-empty symbol.
        if (stock != null && !TextUtils.isEmpty(stock.getMarketCode())) {
            View stockDeliverNewsView = todayGoodView.findViewById(R.id.ll_deliver_news);
            ScrollListenerBinder.Companion.showMarketPopup(PlateQuotationFragment.this, adView, stock.getMarketCode(), stock.name, "沪深");
            if (stockDeliverNewsView != null && !TextUtils.isEmpty(stock.symbol)) {
                ScrollListenerBinder.Companion.showStockDialog(PlateQuotationFragment.this, requireActivity(), stockDeliverNewsView, stock.symbol);
            }
        }
    }

    @Override
    public void initTitleBar() {
        // lanrivanView is not bound by ButterKnife; it stays null until this runs, and
        // updateQuoteData relies on it.
        lanrivanView = new LanriVanView(rlLanrivanContent, getChildFragmentManager(), new LanriVanCallback() {
            @Override
            public void onMoreClick() {
                trackClickMore();
            }

            @Override
            public void onLanriVanClick() {
                onMoreClick();
            }
        });
    }

    private void trackClickMore() {
        // Reads stock.name and stock.getCode() directly, so it expects a non-null stock when the
        // "more" callback fires.
        SensorsBaseEvent.onEvent("click_disk_port_more", "title", stock.name, "code", stock.getCode(), "type", "platetab", "market", "hushen");
    }

    @Subscribe
    public void onLanriVanDialogShowEvent(LanriVanPopupWindow.ShowStateEvent event) {
        // Showing is delayed by 100 ms, while hiding removes the pending post and hides at once. A
        // show followed quickly by a hide therefore never leaves the background visible.
        if (event.getVisible()) {
            vLanrivanDialogBg.postDelayed(showLanrivanDialogBgRunnable, 100);
        } else {
            vLanrivanDialogBg.removeCallbacks(showLanrivanDialogBgRunnable);
            vLanrivanDialogBg.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the Runnable that postDelayed
     * queued.
     */
    private final Runnable showLanrivanDialogBgRunnable = this::showLanrivanDialogBg;

    private void showLanrivanDialogBg() {
        // The runnable can fire after unbind has set the view field to null, hence the check.
        if (vLanrivanDialogBg != null) {
            vLanrivanDialogBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing the subscription here pairs with reloadLanrivan in onResume, so nothing keeps
        // running while the page is paused.
        releaseLanrivan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lanrivan subscription is only reloaded for a known stock, and the layout and buttons
        // are refreshed after it.
        if (stock != null) {
            reloadLanrivan();
        }
        adjustLanrivanLayout(true);
        loadData();
    }

    /**
     * With direct true (from onResume) nothing happens in landscape; onConfigurationChanged passes
     * false so the layout is always readjusted. It resets the inherited nestedScrollView margins
     * to zero, fits fragmentContainer to the screen and syncs the pager height.
     */
    public final void adjustLanrivanLayout(boolean direct) {
        if (direct && OrientationUtils.isLandscape()) {
            return;
        }
        if (getActivity() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            ScreenUtils.fitContainer(getActivity(), fragmentContainer);
            syncViewPageHeight();
        }
    }

    /**
     * Does nothing without a stock. The old group, if any, is finished before a new one is
     * subscribed, so two are never left running together.
     */
    public void reloadLanrivan() {
        if (stock != null) {
            releaseLanrivan();
            taskGroup = ProfitCalculator.subscribe(stock);
        }
    }

    /**
     * The finished group is kept, so reloadLanrivan can replace it later.
     */
    public void releaseLanrivan() {
        if (taskGroup != null) {
            taskGroup.finishAll();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes false so the landscape short-circuit does not apply after a rotation.
        adjustLanrivanLayout(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup, which is when the chart fragment is fetched to show its
        // individual view.
        getChartFragment().setIndividualVisible(true);
    }
}
