/*
 * Shows a swipeable pager of quote detail pages for a list of items passed in the launching
 * Intent, with a title bar that shows the current item and offers previous and next arrows.
 * onCreate reads the extras into fields, then initViews builds the pager adapter, picks the start
 * page from the single target item and wires the title bar listeners. currentIndex is the cursor
 * shared by page selection, the arrow handlers and title binding, and each of them reads or writes
 * it. In landscape a left list fragment appears and swiping is locked, and back first returns to
 * portrait. The static builders fill the Intent extras, and every Intent they build carries a
 * "key_list" set through putKeyList.
 */
package com.soltetec.newstar.module.quote.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.USIndex;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.support.core.utils.BitmapUtils;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.detail.individual.market.IndividualMarketIndexFragment;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.soltetec.newstar.module.quote.view.QuoteTitleBarSwitch;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.quote.QuoteTracker;
import app.quote.report.QuotationDetailPagerAdapter;
import app.calendar.IndividualMarketIndexEvent;
import app.calendar.IndividualMarketIndexIconEvent;
import app.market.index.MarketIndex;
import app.util.CollectionUtils;
import app.util2.FragmentUtils;
import app.util2.PermissionChecker;
import app.util2.StockUtils;
import chart.util2.QuoteFormatter;
import quotetitle.QuoteTitleBarHelper;
import eventbus.EventBusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the index fragment's listener so that its onDismiss callback returns here and flips
 * the overlay state.
 */
public class QuotationDetailActivity extends NBBaseActivity implements IndividualMarketIndexFragment.MarketIndexFragmentListener {
    public static final String TAG = "QuotationDetailActivity";

    /**
     * Pager items from "key_list", possibly mixing Stock, HKIndex, USIndex and Quotation entries;
     * currentIndex indexes into it, and it stays null when the extra is absent.
     */
    public ArrayList<Parcelable> stockList;
    /**
     * Target item used only by findInitialPosition to pick the start page, which checks quotation,
     * then usIndex, then hkIndex, then stock, and stops at the first non-null one.
     */
    public Quotation quotation;
    public Stock stock;
    public ArrayList<Parcelable> strategyList;
    public HKIndex hkIndex;
    public USIndex usIndex;
    public String source;
    /**
     * Position of the shown page in stockList, written by findInitialPosition, onPageSelected,
     * setCurrentPosition and the arrow handlers.
     */
    public int currentIndex = 0;
    public boolean aIndexChange = false;
    public boolean stareMarket = false;
    public boolean stareMarketPush = false;
    public boolean aiSignal = false;
    public String enterK1dType = null;

    /**
     * Defaults kept until setIndicator overwrites them; nothing in this class reads them back.
     */
    public LineType lineType = LineType.avg;
    public String indicatorType = "VOLUME";

    /**
     * Default tab label, replaced only when a non-empty "bottom_tab" extra arrives, which also
     * sets hasBottomTab.
     */
    public String bottomTab = "新动向";
    public boolean hasBottomTab;

    public FrameLayout listContainer;
    public ViewPager2 viewPager;
    public QuoteTitleBarSwitch titleBar3;
    /**
     * Created on the first showLeftList with more than one item, then reused on later calls.
     */
    public QuoteDetailLeftListFragment leftListFragment = null;
    public QuotationDetailPagerAdapter pagerAdapter;

    /**
     * 是否由左右切换按钮触发的翻页（而非手势滑动）
     */
    public boolean pageSwitching;

    /**
     * Publishes whether the title bar expansion currently shows the left list; it starts as false
     * in onCreate.
     */
    public MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    /**
     * Tracks the overlay's visibility as toggleIndividualMarketIndex last set it, apart from
     * whether the fragment is added.
     */
    public boolean individualFragmentShown = false;
    public IndividualMarketIndexFragment individualFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_quotation_detail);
        visibleLiveData.setValue(false);
        // Registered here and unregistered in onDestroy, so events reach showIndividualMarketIndex
        // only while the activity exists.
        EventBusHelper.register(this);
        // Must run before initViews, because the pager adapter and findInitialPosition read the
        // fields it fills.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onHandleBack() {
        // 如果是横屏则变更为竖屏否则退出
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Returning true consumes the back press, so a landscape back only rotates, and a
            // second back in portrait goes to the default handling.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onHandleBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 丢弃保存的状态，页面不从旧状态恢复
        outState.clear();
    }

    public final void shareStock(Stock stock, View view, FixedNestedScrollView nestedScrollView) {
        // Scrolls to the top first, so the screenshot taken later in the share callback captures
        // the content from its start.
        nestedScrollView.scrollTo(0, 0);
        ShareFragment.showStockShare(getSupportFragmentManager(), stock,
                () -> QuotationDetailActivity.this.captureScreenshot(view));
    }


    public void shareStockAsync(Stock stock, View view, FixedNestedScrollView nestedScrollView) {
        // The share flow runs only after the storage request succeeds; the lambda returns null
        // because the callback type demands a return value.
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(this,
                () -> {
                    shareStock(stock, view, nestedScrollView);
                    return null;
                });
    }

    /**
     * 读取参数
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        // With no Intent, every field keeps its declared default and source stays null.
        if (intent == null) {
            return;
        }
        stockList = intent.getParcelableArrayListExtra("key_list");
        quotation = intent.getParcelableExtra("quotation_key");
        strategyList = intent.getParcelableArrayListExtra("strategy_key");
        stock = intent.getParcelableExtra("stock_key");
        hkIndex = intent.getParcelableExtra("hk_index_key");
        usIndex = intent.getParcelableExtra("us_index_key");
        source = intent.getStringExtra("source_key");
        aIndexChange = intent.getBooleanExtra("a_index_change", false);
        stareMarket = intent.getBooleanExtra("stare_market_key", false);
        stareMarketPush = intent.getBooleanExtra("stare_market_push", false);
        aiSignal = intent.getBooleanExtra("ai_signal_key", false);
        enterK1dType = intent.getStringExtra("enter_k1d_type");
        // A null or empty extra leaves hasBottomTab false and bottomTab at its default.
        if (!TextUtils.isEmpty(intent.getStringExtra("bottom_tab"))) {
            hasBottomTab = true;
            bottomTab = intent.getStringExtra("bottom_tab");
        }

        // Fallback when no "stock_key" extra is present: the stock may instead arrive inside the
        // "intent_bundle" bundle under "stock".
        if (stock == null && getIntent().getBundleExtra("intent_bundle") != null) {
            stock = getIntent().getBundleExtra("intent_bundle").getParcelable("stock");
        }

        // Guarantees a non-empty source for the pager adapter and any later use.
        if (TextUtils.isEmpty(source)) {
            source = "other";
        }
    }

    public final void initViews() {
        listContainer = findViewById(R.id.fl_quote_detail_list);
        viewPager = findViewById(R.id.vp2_quotation_detail);
        titleBar3 = findViewById(R.id.copyQuoteTitleBar);

        // The adapter receives the list and the mode flags; the single target items are not passed
        // and serve only to choose the start page.
        pagerAdapter =
            new QuotationDetailPagerAdapter(
                this,
                source,
                stockList,
                strategyList,
                aIndexChange,
                stareMarket,
                stareMarketPush,
                aiSignal,
                enterK1dType
            );
        viewPager.setAdapter(pagerAdapter);

        int pos = findInitialPosition();
        // The jump is made without animation and before the callback below is registered, so the
        // explicit bindTitleBarData call after it binds the start page.
        viewPager.setCurrentItem(pos, false);
        viewPager.registerOnPageChangeCallback(
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(final int position) {
                    super.onPageSelected(position);
                    // Each selection resets the title bar to title mode, moves the cursor, rebinds
                    // the title data and recomputes the arrow states.
                    titleBar3.showTitleMode();
                    currentIndex = position;
                    bindTitleBarData();
                    updateSwitchState(true);
                    // pageSwitching is true only when refreshCurrentPage started the move. For
                    // example, a right tap at index 2 sets it, onPageSelected(3) skips the swipe
                    // report and clears it, while a finger swipe arrives with it false and is
                    // reported as a swipe.
                    if (!pageSwitching) {
                        QuoteTracker.setSwipeSwitch(true);
                    }
                    pageSwitching = false;
                }
            }
        );

        bindTitleBarData();

        titleBar3.setQuoteTitleBarListener(
            new QuoteTitleBar.QuoteTitleBarListener() {
                @Override
                public void onExpandChanged(boolean expanded) {
                    // Expanding shows the list only when there are at least two items; any other
                    // case, including expanding with a single item, hides the container and
                    // publishes false.
                    if (expanded && hasMultipleQuotations()) {
                        visibleLiveData.setValue(true);
                        showLeftList();
                    } else {
                        visibleLiveData.setValue(false);
                        listContainer.setVisibility(View.GONE);
                    }
                }

                /**
                 * 返回
                 */
                @Override
                public void onBackClicked() {
                    QuotationDetailActivity.this.handleBack();
                }

                /**
                 * 搜索
                 */
                @Override
                public void onSearchClicked() {
                    startActivity(SearchActivity.createCommonIntent(QuotationDetailActivity.this, "stockpage"));
                }

                @Override
                public void onShortClicked() {
                    // Inside this anonymous listener `this` is the listener itself, not the
                    // activity, so the helper calls here and below receive the listener.
                    QuoteTitleBarHelper.showDivider(this);
                }

                @Override
                public void onMortgageClicked() {
                    QuoteTitleBarHelper.hideDivider(this);
                }

                @Override
                public void onLoanRateClicked() {
                    QuoteTitleBarHelper.resetTitle(this);
                }

                @Override
                public void onCfdClicked() {
                    QuoteTitleBarHelper.clearState(this);
                }
            });
        // Runs last, once the title bar has its listener and the start page is bound.
        updateSwitchVisibility();
    }

    /**
     * 设置K线的指标
     */
    public void setIndicator(LineType lineType, String quotationBottomType) {
        // Only stores the values; this class itself never reads them again.
        this.lineType = lineType;
        this.indicatorType = quotationBottomType;
    }


    /**
     * 设置当前页下标
     */
    public void setCurrentPosition(int position) {
        currentIndex = position;
        // This jump does not call beginPageSwitch, so the selection it causes reaches
        // onPageSelected with pageSwitching false.
        viewPager.setCurrentItem(currentIndex, false);
    }

    public final void showLeftList() {
        // With zero or one item there is nothing to pick from, so the container is hidden instead
        // of shown.
        if (!hasMultipleQuotations()) {
            listContainer.setVisibility(View.GONE);
            return;
        }

        listContainer.setVisibility(View.VISIBLE);
        if (leftListFragment == null) {
            // Built once from stockList and replaced into the container on every call; later
            // changes to stockList do not rebuild it.
            leftListFragment = QuoteDetailLeftListFragment.newInstance(stockList);
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fl_quote_detail_list, leftListFragment);
    }

    /**
     * 截屏，保存分享图片
     */
    public final String captureScreenshot(View viewShare) {
        // RGB_565 stores no alpha, so transparent areas come out opaque; the view must already be
        // laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(viewShare.getWidth(), viewShare.getHeight(), Bitmap.Config.RGB_565);
        
        // Renders the view's current drawing, including children, into the bitmap.
        viewShare.draw(new Canvas(bitmap));
        File bitmapFile = null;
        try {
            // Any failure while saving is caught and logged, and the method returns an empty
            // string instead of a path.
            bitmapFile = BitmapUtils.saveBitmap(viewShare.getContext(), bitmap, "quote_detail_screen_shot");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapFile != null ? bitmapFile.getAbsolutePath() : "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //  横竖屏逻辑
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Posted so the arrows are refreshed after the title bar has processed the new
            // configuration.
            titleBar3.post(this::updateSwitchVisibility);
            listContainer.setVisibility(View.GONE);
            //  竖屏，支持页面左右滑动。
            viewPager.setUserInputEnabled(true);
        } else {
            showLeftList();
            //  横屏，禁止页面左右滑动。
            titleBar3.setBarEnabled(hasMultipleQuotations());
            viewPager.setUserInputEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showIndividualMarketIndex(IndividualMarketIndexEvent event) {
        // A show event toggles, so it hides the overlay if it is already marked shown; a hide
        // event animates it away only if a fragment instance exists.
        if (event.getShow()) {
            toggleIndividualMarketIndex();
        } else if (individualFragment != null){
            individualFragment.hideWithAnimation();
        }
    }

    @Override
    public void onDismiss() {
        // Toggling from the shown state hides the fragment and clears the flag; the posted event
        // lets subscribers reset the overlay icon to off.
        toggleIndividualMarketIndex();
        EventBus.getDefault().post(new IndividualMarketIndexIconEvent(false));
    }


    public final void toggleIndividualMarketIndex() {
        // Looking up by TAG reuses an instance already in the fragment manager, such as one
        // restored by the system; only a new instance gets its listener set here.
        individualFragment = (IndividualMarketIndexFragment) getSupportFragmentManager()
            .findFragmentByTag(TAG);
        if (individualFragment == null) {
            individualFragment = new IndividualMarketIndexFragment();
            individualFragment.setListener(this);
        }
        if (!individualFragmentShown) {
            if (individualFragment.isAdded()) {
                // commitAllowingStateLoss lets these transactions run even after the state is
                // saved, where a plain commit would throw.
                getSupportFragmentManager().beginTransaction().show(individualFragment).commitAllowingStateLoss();
            } else {
                // The index is preselected from the stock, with a default market filled in, only
                // before the first add, while the fragment is not yet attached.
                individualFragment.selectIndexByStock(StockUtils.fillDefaultMarket(stock));
                getSupportFragmentManager().beginTransaction().add(R.id.individual_market_index, individualFragment, TAG)
                    .commitAllowingStateLoss();
            }
            individualFragmentShown = true;
        } else {
            // Hiding is skipped for a fragment never added, but the flag is cleared either way, so
            // the next call shows it again.
            if (individualFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(individualFragment).commitAllowingStateLoss();
            }
            individualFragmentShown = false;
        }
    }

    public void updateSwitchVisibility() {
        // With zero or one item both arrows are disabled and the method returns before making them
        // visible or attaching click handlers.
        if (CollectionUtils.isEmpty(stockList) || stockList.size() <= 1) {
            titleBar3.setSwitchEnabled(false, false);
            return;
        }

        updateSwitchState(true);
        titleBar3.setVisibility(View.VISIBLE);

        if (titleBar3.getSwitchLeft() != null) {
            titleBar3.getSwitchLeft().setVisibility(View.VISIBLE);
            // Method references wire the arrows to the handlers that move currentIndex and call
            // refreshCurrentPage.
            titleBar3.getSwitchLeft().setOnClickListener(this::switchToPrevious);
        }
        if (titleBar3.getSwitchRight() != null) {
            titleBar3.getSwitchRight().setVisibility(View.VISIBLE);
            titleBar3.getSwitchRight().setOnClickListener(this::switchToNext);
        }
    }

    @SensorsDataInstrumented
    private void switchToPrevious(final View view) {
        // At index 0 the decrement gives -1, which is clamped back to 0 with no page change;
        // updateSwitchState(false) returns at once, so arrow states are recomputed only in
        // onPageSelected.
        currentIndex--;
        updateSwitchState(false);
        if (currentIndex < 0) {
            currentIndex = 0;
            // The click is tracked on every exit path, the early return included.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        refreshCurrentPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void switchToNext(final View view) {
        // Stepping past the last page is prevented by updateSwitchState, which disables the right
        // arrow once currentIndex is at least size - 1.
        if (currentIndex > stockList.size()) {
            currentIndex = stockList.size();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        currentIndex++;
        updateSwitchState(false);
        refreshCurrentPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void updateSwitchState(boolean updatePageIndex) {
        // Passing false makes this a no-op, which is why the arrow handlers do not change the
        // arrows themselves.
        if (!updatePageIndex) {
            return;
        }

        // The first flag is off on the first page and the second on the last. For a size of 3,
        // index 0 gives (false, true), index 1 gives (true, true) and index 2 gives (true, false);
        // a size of 1 gives (false, false).
        final int size = stockList.size();
        if (currentIndex == 0 && size > 1) {
            titleBar3.setSwitchEnabled(false, true);
        } else if (currentIndex == 0 && size == 1) {
            titleBar3.setSwitchEnabled(false, false);
        } else if (size > 0 && currentIndex >= size - 1) {
            titleBar3.setSwitchEnabled(true, false);
        } else if (currentIndex >= 1 && currentIndex < size - 1) {
            titleBar3.setSwitchEnabled(true, true);
        } else if (CollectionUtils.isEmpty(stockList)) {
            titleBar3.setSwitchEnabled(false, false);
        }
    }

    public final void refreshCurrentPage() {
        if (viewPager == null) {
            return;
        }
        // Binds the title for the new index at once; onPageSelected binds it again when the page
        // lands.
        bindTitleBarData();
        // The flag has to be set before setCurrentItem, because the selection callback can fire
        // during that call and reads it.
        beginPageSwitch();
        viewPager.setCurrentItem(currentIndex, false);
    }

    public final void beginPageSwitch() {
        pageSwitching = true;
        QuoteTracker.setSwipeSwitch(false);
    }

    /**
     * Returns the index of the entry whose market plus code (symbol for stocks) equals the
     * target's, ignoring case. For example, target "SH" + "000001" matches the entry "sh" +
     * "000001". It also stores the result in currentIndex, and with no match returns the existing
     * value, 0 by default.
     */
    public int findInitialPosition() {
        if (stockList == null) {
            return 0;
        }

        if (quotation != null) {
            for (Parcelable parcelable : stockList) {
                if (parcelable instanceof Quotation) {
                    // This local shadows the field, so this.quotation below is the target and
                    // quotation is the list entry.
                    Quotation quotation = (Quotation) parcelable;
                    final String parcelCode = quotation.market + quotation.code;
                    String targetCode = this.quotation.market + this.quotation.code;
                    if (TextUtils.equals(parcelCode.toLowerCase(), targetCode.toLowerCase())) {
                        // indexOf yields the first position equal to the entry, and break keeps
                        // that first match.
                        currentIndex = stockList.indexOf(parcelable);
                        break;
                    }
                }
            }
            return currentIndex;
        }

        if (usIndex != null) {
            for (Parcelable parcelable : stockList) {
                if (parcelable instanceof USIndex) {
                    USIndex index = (USIndex) parcelable;
                    String parcelCode = index.market + index.code;
                    String targetCode = usIndex.market + usIndex.code;
                    if (TextUtils.equals(parcelCode.toLowerCase(), targetCode.toLowerCase())) {
                        currentIndex = stockList.indexOf(parcelable);
                        break;
                    }
                }
            }
            return currentIndex;
        }

        if (hkIndex != null) {
            for (Parcelable parcelable : stockList) {
                if (parcelable instanceof HKIndex) {
                    HKIndex index = (HKIndex)parcelable;
                    String parcelCode = index.market + index.code;
                    String targetCode = hkIndex.market + hkIndex.code;
                    //  代码或名称一致即视为匹配
                    if (TextUtils.equals(parcelCode.toLowerCase(), targetCode.toLowerCase()) || TextUtils.equals(index.name, hkIndex.name)) {
                        currentIndex = stockList.indexOf(parcelable);
                        break;
                    }

                }
            }
            return currentIndex;
        }

        if (stock != null) {
            for (Parcelable parcelable : stockList) {
                if (parcelable instanceof Stock) {
                    Stock stock = (Stock)parcelable;
                    String parcelCode = stock.market + stock.symbol;
                    String targetCode = this.stock.market + this.stock.symbol;
                    if (TextUtils.equals(parcelCode.toLowerCase(), targetCode.toLowerCase())) {
                        currentIndex = stockList.indexOf(parcelable);
                        break;
                    }
                }
            }
            return currentIndex;
        }

        return currentIndex;
    }

    public final Parcelable getCurrentParcelable() {
        // Null for a missing list or an index past the end, and bindTitleBarData then leaves the
        // bar reset.
        if (stockList == null || currentIndex >= stockList.size()) {
            return null;
        }
        return stockList.get(currentIndex);
    }

    public final void bindTitleBarData() {
        // Resets first, so an item of an unhandled type or null still leaves the bar in its
        // cleared state.
        resetTitleBar();
        Parcelable item = getCurrentParcelable();
        if (item instanceof Stock) {
            titleBar3.setData((Stock) item);
        } else if (item instanceof HKIndex) {
            titleBar3.bindHkIndex((HKIndex) item, null);
        } else if (item instanceof USIndex) {
            titleBar3.setData((USIndex) item);
        } else if (item instanceof Quotation) {
            titleBar3.bindQuotation((Quotation) item, null);
        }
    }

    public final void resetTitleBar() {
        if (titleBar3 != null) {
            titleBar3.setVaVisible(false);
        }
    }

    public boolean hasMultipleQuotations() {
        // True only for two or more items, the condition for showing the left list and enabling
        // the bar in landscape.
        return !CollectionUtils.isEmpty(stockList) && stockList.size() > 1;
    }

    /**
     * Only a Stock produces an Intent; any other type returns null, and source is added only when
     * an Intent exists.
     */
    public static Intent buildStockListIntent(Context context, Parcelable stock, List<Stock> lists,
            String source) {
        final ArrayList<Parcelable> parcelables =
            lists != null
                ? new ArrayList<Parcelable>(lists)
                : null;
        Intent intent = null;
        if (stock instanceof Stock) {
            intent = buildStockIntentWithList(context, (Stock) stock, parcelables);
        }
        if (null != intent) {
            intent.putExtra("source_key", source);
        }
        return intent;
    }

    public static Intent buildIntent(Context context, Parcelable parcelable, String source) {
        // With no list, putKeyList makes a one-element list holding just this item.
        return buildIntentWithList(context, parcelable, null, source);
    }

    public static Intent buildIntentWithList(Context context, Parcelable parcelable, List<Parcelable> lists,
                                             String source) {
        return buildIntentForItem(context, parcelable, lists, source);
    }

    public static Intent buildTabIntent(Context context, Parcelable stock, String source, String tab) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("stock_key", stock);
        // The tab is passed as given; the receiver treats it as set only when it is non-empty.
        intent.putExtra("bottom_tab", tab);
        intent.putExtra("source_key", source);
        putKeyList(stock, null, intent);
        return intent;
    }

    public static Intent buildStockIntent(Context context, Stock stock) {
        return buildStockIntentWithList(context, stock, null);
    }

    public static Intent buildStockIntentWithList(Context context, Stock stock, ArrayList<Parcelable> lists) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("stock_key", stock);
        putKeyList(stock, lists, intent);
        return intent;
    }

    public static Intent buildHkIndexIntent(Context context, HKIndex hkIndex, ArrayList<Parcelable> lists) {
        Intent i = new Intent(context, QuotationDetailActivity.class);
        // The passed HKIndex is changed in place with the code, market and exchange looked up by
        // name, and the key_list fallback holds that changed object rather than the normalized
        // copy.
        MarketIndex index = MarketIndex.findByName(hkIndex.name);
        hkIndex.code = index.getCode();
        hkIndex.market = index.getMarket();
        hkIndex.exchange = index.getExchange();
        i.putExtra("hk_index_key", StockUtils.normalizeHkIndex(hkIndex));
        putKeyList(hkIndex, lists, i);
        return i;
    }

    public static Intent buildUsIndexIntent(Context context, USIndex usIndex, ArrayList<Parcelable> lists) {
        Intent i = new Intent(context, QuotationDetailActivity.class);
        i.putExtra("us_index_key", usIndex);
        putKeyList(usIndex, lists, i);
        return i;
    }

    public static Intent buildQuotationIntent(Context context, Quotation quotation, ArrayList<Parcelable> lists) {
        Intent i = new Intent(context, QuotationDetailActivity.class);
        // The code, market and exchange are rewritten from the name lookup only for index-type
        // quotations; other quotations go through unchanged.
        if (QuoteFormatter.quotationTypeOf(quotation.getMarketCode()) == QuotationType.INDEX) {
            MarketIndex index = MarketIndex.findByName(quotation.name);
            quotation.code = index.getCode();
            quotation.market = index.getMarket();
            quotation.exchange = index.getExchange();
        }
        i.putExtra("quotation_key", quotation);
        putKeyList(quotation, lists, i);
        return i;
    }

    public static Intent buildIntentForItem(Context context, Parcelable parcelable, List<Parcelable> lists, String source) {
        Intent intent = null;
        // An ArrayList is passed on as is, any other list is copied, and null stays null.
        ArrayList<Parcelable> parcelables =
            lists instanceof ArrayList
                ? (ArrayList<Parcelable>) lists
                : lists != null
                    ? new ArrayList<>(lists)
                    : null;
        // Dispatch is by runtime type; an unhandled type leaves the Intent null, and callers get
        // null back.
        if (parcelable instanceof HKIndex) {
            intent = buildHkIndexIntent(context, (HKIndex) parcelable, parcelables);
        } else if (parcelable instanceof USIndex) {
            intent = buildUsIndexIntent(context, (USIndex) parcelable, parcelables);
        } else if (parcelable instanceof Stock) {
            intent = buildStockIntentWithList(context, (Stock) parcelable, parcelables);
        } else if (parcelable instanceof Quotation) {
            intent = buildQuotationIntent(context, (Quotation) parcelable, parcelables);
        }

        if (null != intent) {
            intent.putExtra("source_key", source);
        }
        return intent;
    }

    public static void putKeyList(Parcelable parcelable, ArrayList<Parcelable> lists, Intent intent) {
        // A null or empty list becomes a one-element list of the item itself, so the receiver's
        // stockList holds at least one entry and the item is found at index 0.
        if (lists == null || lists.isEmpty()) {
            ArrayList<Parcelable> tempList = new ArrayList<>(1);
            tempList.add(parcelable);
            intent.putExtra("key_list", tempList);
        } else {
            intent.putExtra("key_list", lists);
        }
    }

    public static Intent buildK1dIntent(Context context, Parcelable parcelable, List<Parcelable> lists, String source,
                                        String enterDType) {
        // Whatever buildIntentForItem returns is used as is, and the entry type is added only when
        // non-empty.
        Intent intent = buildIntentForItem(context, parcelable, lists, source);

        if (!TextUtils.isEmpty(enterDType)) {
            intent.putExtra("enter_k1d_type", enterDType);
        }
        return intent;
    }

    public static Intent buildStareMarketIntent(Context context, Stock stock, boolean isTop, String source) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("stock_key", stock);
        intent.putExtra("stare_market_key", true);
        // isTop is stored as "stare_market_push", which readIntentExtras reads into
        // stareMarketPush.
        intent.putExtra("stare_market_push", isTop);
        intent.putExtra("source_key", source);
        putKeyList(stock, null, intent);
        return intent;
    }

    public static Intent buildStrategyIntent(Context context, Stock stock, ArrayList<Parcelable> lists,
                                             ArrayList<Parcelable> list, String enterDType, String source) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("stock_key", stock);
        // list goes to "strategy_key", while lists becomes the pager's "key_list".
        intent.putExtra("strategy_key", list);
        intent.putExtra("enter_k1d_type", enterDType);
        intent.putExtra("source_key", source);
        putKeyList(stock, lists, intent);
        return intent;
    }

    public static Intent buildK1dStockIntent(Context context, Stock stock, String enterDType, String source) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("stock_key", stock);
        intent.putExtra("enter_k1d_type", enterDType);
        intent.putExtra("source_key", source);
        putKeyList(stock, null, intent);
        return intent;
    }

    public static Intent buildAIndexIntent(Context context, Stock stock, String source) {
        // Delegates with no list, so the pager holds only this stock.
        return buildAIndexIntentWithList(context, stock, source, null);
    }

    public static Intent buildAIndexIntentWithList(Context context, Stock stock, String source,
            ArrayList<Parcelable> lists) {
        Intent i = new Intent(context, QuotationDetailActivity.class);
        i.putExtra("stock_key", stock);
        // The flag is always true here, and readIntentExtras passes it on to the pager adapter.
        i.putExtra("a_index_change", true);
        i.putExtra("source_key", source);
        putKeyList(stock, lists, i);
        return i;
    }

}
