/*
 * Drives the detail screen for one contract: a child ChartFragment draws the intraday chart, a
 * price panel switches between a portrait and a landscape variant, a title bar shows name and
 * quote time, and a bottom panel holds the watchlist and quick-trade controls. The presenter
 * pushes quotes, snapshots, trade dates and session lists through the ChartDetailView callbacks.
 * The fragment routes each one to currentPricePanel, titleView or avgChartFragment. contractInfo
 * and stock are filled by initStock and read almost everywhere, so initStock must run before the
 * presenter is created and the views are built. On rotation, onConfigurationChanged rebuilds the
 * orientation-specific pieces, and a global layout listener resizes the chart container to fill
 * the height left over.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.ScreenUtils;
import app.contract.ContractDao;
import app.contract.ContractListUtil;
import app.contract.model.ContractCodeData;
import config.EnvConfig;
import app.event.MasterTabEvent;
import app.util.DensityUtils;
import contract.DynaQuoteStore;
import contract.PriceSnapshot;
import app.quote2.AverageDataEvent;
import app.rx.AutoDisposeConverters;
import app.util.ToastUtil;
import app.view.ChartViewListener;
import app.view.ViewFinder;
import app.webview.WebViewActivityUtil;

import com.nortevio.chart.ChartFragment;
import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.logutil.Logger;
import com.nortevio.mvp.frameworks.LazyFragment;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.quarinex.Contract.InstrumentCatalog;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.contact.detail.event.FullScreenEvent;
import com.soltetec.newstar.module.contact.detail.tickdetail.TickDetailFragment;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import chart.detail.ChartDetailView;
import chart.detail.LanrivanBinder;
import chart.gesture2.IndexSettingListener;
import chart.gesture2.ItemChangeListener;
import chart.gesture2.StepNavigationListener;
import chart.model.DataBundle;
import chart.model.KLinePeriod;
import chart.model.KeyedValue;
import chart.model.OhlcSnapshot;
import chart.model.TextItem;

import common.BooleanHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

public class ChartDetailFragment extends LazyFragment<ChartDetailPresenter> implements ChartDetailView, IndexSettingListener, ChartPriceAdapter.ChartPriceListener, ItemChangeListener, ChartViewListener, ViewPager.OnPageChangeListener, StepNavigationListener {

  private static final String TAG_AVG_CHART_FRAGMENT = "avg_chart_fragment";
  /**
   * Resolved in initStock from the instrument id argument; stays null until then.
   */
  public ContractCodeData contractInfo;

  /**
   * Combines class name and identity hash so log lines from several instances of this fragment can
   * be told apart.
   */
  public final String tag = getClass().getName() + hashCode();

  public ViewGroup rootView;
  public ChartTitleView titleView;
  public FrameLayout avgContainer;
  public ChartFragment avgChartFragment;

  public ViewGroup portraitPriceContainer;
  public ViewGroup landscapePriceContainer;
  public LanrivanBinder portraitPricePanel;
  public ChartPriceAdapter landscapePricePanel;
  /**
   * Points at whichever of the two panels matches the current orientation; initPricePanel
   * reassigns it on every call, and the quote callbacks always write through it.
   */
  public ChartPriceAdapter currentPricePanel;

  /**
   * Starts true; only when false does updateTitleDyna fall back to the cached quote for a null
   * dyna and skip the title when none is cached.
   */
  public boolean initialized = true;
  /**
   * Holds the first non-zero volume seen; see showLanrivan.
   */
  public long volume = 0;

  public ViewGroup bottomPanel;
  public TextView addOptionalView;
  public TextView removeOptionalView;
  public Stock stock;

  /**
   * Last page index reported by onPageSelected; written to saved state under "state_selected_tab".
   */
  public int selectedTab;

  public ChartDetailFragment() {
    // Loads KLinePeriod before the fragment is used
    KLinePeriod avg = KLinePeriod.avg;
  }

  /**
   * The argument key set here is the one initStock reads back, so instances must come from this
   * factory for initStock to find an id.
   */
  public static ChartDetailFragment newInstance(String instrumentID) {
    ChartDetailFragment fragment = new ChartDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("bundle_instrument_id", instrumentID);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    Logger.debugWithTag(tag, String.format("===onHiddenChanged, isVisibleToUser:%b", isVisibleToUser));
  }

  @Subscribe
  public void onLoginEvent(BooleanHolder booleanHolder) {
  }

  /**
   * Looks up the contract by the instrument id argument and builds the Stock used for watchlist
   * add, remove and tracking. Market and exchange both take the market id. The lookup must return
   * a contract, since its fields are read right after, and getActivity must be non-null.
   */
  public final void initStock() {
    Intent intent = getActivity().getIntent();
    String instrumentId = getArguments().getString("bundle_instrument_id");
    contractInfo = ContractDao.getInstance().getContractByInstrumentId(instrumentId);
    intent.getBooleanExtra("intent_goto_login_trade", false);

    stock = new Stock();
    stock.name = contractInfo.getInstrumentName();
    stock.market = contractInfo.getMarketId();
    stock.symbol = contractInfo.getInstrumentID();
    stock.exchange = contractInfo.getMarketId();
    stock.ei = "";
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Hands contractInfo to the presenter, so initStock must already have run or the presenter
   * receives null.
   */
  @Override
  public ChartDetailPresenter createPresenter() {
    ChartDetailPresenter presenter = new ChartDetailPresenter(this, contractInfo);
    Logger.debugWithTag(tag, String.format("===createPresenter, presenter:%s", presenter.logTag));
    return presenter;
  }

  /**
   * Binds a pushed quote to the active panel and the title, then keeps only the first non-zero
   * volume. For example, volumes 0, 1200 and 1500 in turn leave 0 after the first call, 1200 after
   * the second, and still 1200 after the third.
   */
  @Override
  public void showLanrivan(DynaOuterClass.Dyna dyna) {
    currentPricePanel.bindDyna(dyna);
    updateTitleDyna(dyna);
    long volume = dyna.getVolume();
    if (this.volume == 0) {
      this.volume = volume;
    }
  }

  /**
   * Re-reads the cached quote for this contract so the panel is current without waiting for the
   * next push; used after rotation and when the page becomes visible.
   */
  public final void refreshDyna() {
    currentPricePanel.bindDyna(DynaQuoteStore.getDyna(contractInfo.getMarketId(), contractInfo.getInstrumentID()));
  }

  @Override
  public void onPageSelected(int position) {
    selectedTab = position;
  }

  private void forwardChartEvent(OhlcSnapshot ohlcSnapshot) {
    avgChartFragment.updateFiveOrder(ohlcSnapshot);
  }

  /**
   * Drops the data when the chart is not created yet, the fragment is detached, or the bundle has
   * no points; otherwise forwards period and points to the chart.
   */
  @Override
  public void showTradeDate(String marketId, String instrumentId, KLinePeriod period, DataBundle dataBundle) {
    if (avgChartFragment == null) {
      return;
    }

    if (getActivity() == null) {
      return;
    }

    if (dataBundle == null || dataBundle.points == null || dataBundle.points.isEmpty()) {
      return;
    }

    Logger.debug("----showQuoteData : lineType=" + period + ", data=" + dataBundle.points);
    avgChartFragment.requestData(marketId, instrumentId, period, dataBundle.points);
  }

  /**
   * Merges the incoming list with the chart's current tick detail, removes duplicates by buildKey
   * (keeping the first seen), sorts by value in descending order and keeps at most 20. The result
   * goes to the chart on the main thread. For example, 15 incoming and 10 existing items sharing 3
   * keys give 22 unique items, of which the top 20 are kept. The subscription is bound to this
   * fragment's lifecycle, and a failure leaves the chart's list as it was.
   */
  private void loadTopItems(List<KeyedValue> list, final double yesterday) {
    Observable.just(list)
        .map(this::appendChartItems)
        .flatMap(ChartDetailFragment::toObservable)
        .distinct(ChartDetailFragment::getItemKey)
        .sorted(ChartDetailFragment::compareItemsDesc)
        .take(20)
        .toList()
        .observeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDisposeConverters.bindLifecycle(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new SingleObserver<List<KeyedValue>>() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onSuccess(List<KeyedValue> keyedValues) {
            getChartFragment(ChartDetailFragment.this).updateTickDetail(keyedValues, yesterday);
          }

          @Override
          public void onError(Throwable e) {

          }
        });
  }

  public static ChartFragment getChartFragment(ChartDetailFragment chartDetailFragment) {
    return chartDetailFragment.avgChartFragment;
  }

  /**
   * Appends in place to the caller's list, so the list passed to showSessions must accept addAll;
   * an unmodifiable list would throw UnsupportedOperationException.
   */
  private List<KeyedValue> appendChartItems(List<KeyedValue> list) throws Exception {
    list.addAll(avgChartFragment.getTickDetailData());
    return list;
  }

  public static ObservableSource<KeyedValue> toObservable(List<KeyedValue> list) throws Exception {
    return Observable.fromIterable(list);
  }

  /**
   * Key used by distinct; items with equal keys count as the same entry.
   */
  public static String getItemKey(KeyedValue item) throws Exception {
    return item.buildKey();
  }

  /**
   * Arguments are swapped to sort in descending order: for values 3.5 and 2.0, Double.compare(2.0,
   * 3.5) is negative, so 3.5 comes first.
   */
  public static int compareItemsDesc(KeyedValue v1, KeyedValue v2) {
    return Double.compare(v2.value, v1.value);
  }

  /**
   * index is passed to getString, so it must be a string resource id rather than a tab position.
   */
  @Override
  public void showTab(int index) {
    if (currentPricePanel != null) {
      currentPricePanel.onTabChanged(index);
    }

    titleView.setStatus(getString(index));
  }

  @Override
  public void showSnapshot(PriceSnapshot priceSnapshot) {
    if (currentPricePanel != null) {
      currentPricePanel.setQuote(priceSnapshot);
    }
  }

  /**
   * Runs the merge on the UI thread because it reads and updates the chart; skipped while the
   * chart does not exist.
   */
  @Override
  public void showSessions(List<KeyedValue> list, double yesterday) {
    if (avgChartFragment != null) {
      getActivity().runOnUiThread(() -> loadTopItems(list, yesterday));
    }
  }

  /**
   * Hops to the UI thread to push the OHLC snapshot into the chart; skipped before the chart is
   * created.
   */
  @Override
  public void showTradeStatus(OhlcSnapshot ohlcSnapshot) {
    if (avgChartFragment != null) {
      getActivity().runOnUiThread(() -> forwardChartEvent(ohlcSnapshot));
    }
  }

  /**
   * The category is looked up only for the log line. The chart is told the trade date changed, and
   * the active panel is rebound to the contract and its statistics refreshed, so initPricePanel
   * must have run first.
   */
  @Override
  public void hideLoading() {

    Category category = CategoryProvider.getCategory(contractInfo.getMarketId(), contractInfo.getInstrumentID());
    Logger.debugWithTag(tag, String.format("===onTradeDateChanged, categoryId:%s", category.getCategoryId()));

    if (avgChartFragment != null) {
      avgChartFragment.notifyTradeDateChanged();
    }

    currentPricePanel.setInstrument(contractInfo);
    currentPricePanel.refreshStatistics();
  }

  /**
   * Only "tab_id_tick_detail" yields a fragment; any other id returns null.
   */
  public Fragment getTabFragment(String tabId) {
    String instrumentId = contractInfo.getInstrumentID();
    return tabId.equals("tab_id_tick_detail") ? TickDetailFragment.newInstance(instrumentId) : null;
  }

  /**
   * Broadcasts full-screen mode whenever the new orientation is not portrait, then rebuilds in
   * order. initPricePanel must come before refreshDyna, because refreshDyna binds to the panel it
   * selects. On the first switch to an orientation, initPricePanel also inflates that
   * orientation's panel.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    EventBus.getDefault().post(new FullScreenEvent(!isPortrait()));
    avgChartFragment.onLayoutChanged(newConfig.orientation);

    initPricePanel(getView());
    inflateBottomPanel();
    refreshDyna();
    registerLayoutListener();
    updateTitleVisibility();
    updateBottomPanelVisibility();
    updateTabVisibility();
  }

  public final void refreshPrices() {
  }

  public final void onOptionalClick() {
    toggleOptional();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // EventBus registration here is balanced by the unregister in onDestroyView.
    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_quote_detail, null);
    Logger.debugWithTag(tag, "===onCreateView");
    EventBus.getDefault().register(this);

    initViews(rootView);
    return rootView;
  }

  /**
   * Fills the title bar from the contract's static data. Back finishes the activity. More opens a
   * web page whose URL is the configured detail template formatted with the catalog code of this
   * instrument.
   */
  public final void initViews(View rootView) {
    avgContainer = (FrameLayout) ViewFinder.find(rootView, R.id.fl_avg_container);

    titleView = rootView.findViewById(R.id.chart_title_bar);
    titleView.setStaticData(contractInfo.staticData);
    titleView.setTitleClickListener(new ChartTitleView.TitleClickListener() {

      @Override
      public void onBackClick() {
        getActivity().finish();
      }

      @Override
      public void onMoreClick() {
        startActivity(WebViewActivityUtil.buildTitleUrlIntent(getContext(), String.format(EnvConfig.getUrl(PageType.CHART_DETAIL_F10), InstrumentCatalog.codeForInstrument(contractInfo.getInstrumentID())), "合约属性"));
      }
    });
  }

  @Override
  public void onPortraitClick() {
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * The chart is created first, then the price panel and bottom panel, because the layout listener
   * registered afterwards measures both. updateOptionalButtons runs last since it returns early
   * until the bottom panel's views exist.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initChart(savedInstanceState);
    initPricePanel(getView());
    inflateBottomPanel();
    updateTitleVisibility();
    registerLayoutListener();
    updateOptionalButtons();
  }

  /**
   * The title is only shown in portrait; in landscape the chart and landscape panel take the
   * space.
   */
  public final void updateTitleVisibility() {
    if (isPortrait()) {
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.GONE);
    }
  }

  /**
   * Recomputes the chart height on every global layout pass; returns early when there is no root
   * view yet.
   */
  public final void registerLayoutListener() {
    if (rootView == null) {
      return;
    }

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      updateAvgChartHeight();
    });
  }

  /**
   * Portrait height is the view height minus the title, the portrait price container, and the
   * bottom panel (or 45dp before it is inflated), minus a 6dp gap. Landscape subtracts only the
   * landscape container and the gap. For example, if 6dp is 18px, then 1800 - 120 - 400 - 135 - 18
   * = 1127px. It skips while the root is unmeasured, no panel is bound, or the fragment is hidden.
   */
  private void updateAvgChartHeight() {
    if (rootView.getHeight() == 0) {
      return;
    }

    if (currentPricePanel == null) {
      return;
    }

    if (!isVisible() || isHidden() || getView() == null) {
      return;
    }

    int avgHeight = 0;
    if (isPortrait()) {
      avgHeight = getView().getMeasuredHeight() - titleView.getMeasuredHeight() - portraitPriceContainer.getMeasuredHeight() - (bottomPanel != null ? bottomPanel.getMeasuredHeight() : DensityUtils.dpToPx(45));
      avgHeight = avgHeight - ScreenUtils.dp2px(getContext(), 6);
    } else {
      avgHeight = getView().getMeasuredHeight() - (landscapePriceContainer != null ? landscapePriceContainer.getMeasuredHeight() : 0);
      avgHeight = avgHeight - ScreenUtils.dp2px(getContext(), 6);
    }

    ViewGroup.LayoutParams params = avgContainer.getLayoutParams();
    // A change is applied only if it is positive and more than 2px away from the current height.
    // Setting layout params triggers another layout pass, so without the threshold small rounding
    // differences could keep re-firing the listener.
    if (avgHeight > 0 && Math.abs(avgHeight - params.height) > 2) {
      params.height = avgHeight;
      avgContainer.setLayoutParams(params);
    }
  }

  /**
   * A ViewStub can be inflated only once, so each orientation's container and its panel are
   * created the first time that orientation is seen and reused afterwards. The visible container
   * is shown and the other hidden, currentPricePanel is switched, and the panel is seeded with the
   * cached snapshot and the contract before this fragment is set as its listener.
   */
  public final void initPricePanel(View rootView) {
    boolean portrait = isPortrait();
    if (portrait) {
      if (portraitPriceContainer == null) {
        portraitPriceContainer = (ViewGroup) ((ViewStub) ViewFinder.find(rootView, R.id.vs_quote_price_container)).inflate();
        portraitPricePanel = new LanrivanBinder(getActivity(), portraitPriceContainer);
      }
    } else {
      if (landscapePriceContainer == null) {
        landscapePriceContainer = (ViewGroup) ((ViewStub) ViewFinder.find(rootView, R.id.vs_quote_price_container_land)).inflate();
        landscapePricePanel = new ChartPriceAdapter(getActivity(), landscapePriceContainer);
      }
    }

    if (portrait) {
      portraitPriceContainer.setVisibility(View.VISIBLE);
      if (landscapePriceContainer != null) {
        landscapePriceContainer.setVisibility(View.GONE);
      }
      currentPricePanel = portraitPricePanel;
    } else {
      landscapePriceContainer.setVisibility(View.VISIBLE);
      if (portraitPriceContainer != null) {
        portraitPriceContainer.setVisibility(View.GONE);
      }
      currentPricePanel = landscapePricePanel;
    }

    PriceSnapshot priceSnapshot = DynaQuoteStore.getSnapshot(contractInfo.getMarketId(), contractInfo.getInstrumentID());
    currentPricePanel.setQuote(priceSnapshot);
    currentPricePanel.setInstrument(contractInfo);

    currentPricePanel.setListener(this);
  }

  /**
   * Futures markets use one bottom-panel stub and other markets a single variant. The panel is
   * inflated once per view; onDestroyView clears the reference so the next view inflates it again.
   */
  public final void inflateBottomPanel() {
    if (bottomPanel == null) {
      int layoutId;
      if (ContractListUtil.isFuturesMarket(contractInfo.getMarketId())) {
        layoutId = R.id.vs_chart_bottom_panel;
      } else {
        layoutId = R.id.vs_chart_bottom_panel_single;
      }
      bottomPanel = (ViewGroup) ((ViewStub) ViewFinder.find(getView(), layoutId)).inflate();
      bindQuickTrade(bottomPanel);
      initBottomPanelViews(bottomPanel);
    }
  }

  /**
   * The ll_quote_choose row toggles this contract in the watchlist.
   */
  public final void initBottomPanelViews(View view) {

    addOptionalView = view.findViewById(R.id.tv_add_optional);
    removeOptionalView = view.findViewById(R.id.tv_remove_optional);

    view.findViewById(R.id.ll_quote_choose).setOnClickListener(this::onQuoteChooseClick);

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    Logger.debugWithTag(tag, String.format("===onHiddenChanged, hidden:%b, userVisibleHint:%b", hidden, getUserVisibleHint()));
  }

  /**
   * Bottom panel visibility is first applied when the page is first shown to the user.
   */
  @Override
  public void onFirstUserVisible() {
    super.onFirstUserVisible();
    updateBottomPanelVisibility();
  }

  /**
   * Contract lookup happens here, in the lazy data step, rather than in the constructor.
   */
  @Override
  public void initData2(Bundle savedInstanceState) {
    initStock();
  }

  /**
   * On a fresh start a new ChartFragment is added under the tag. After restore, the child fragment
   * manager already holds the recreated chart, so it is fetched by tag instead of adding a
   * duplicate. In both cases this fragment is then registered as the chart's listeners, and extra
   * info is shown only for futures markets.
   */
  public final void initChart(Bundle savedInstanceState) {
    String marketId = contractInfo.getMarketId();
    String instrumentId = contractInfo.getInstrumentID();
    if (savedInstanceState == null) {
      avgChartFragment = (ChartFragment) new ChartFragment.ChartFragmentHolder()
          .setCode(marketId)
          .setMarket(instrumentId)
          .build();
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.fl_avg_container, avgChartFragment, TAG_AVG_CHART_FRAGMENT)
          .commit();
    } else {
      avgChartFragment = (ChartFragment) getChildFragmentManager().findFragmentByTag(TAG_AVG_CHART_FRAGMENT);
    }

    avgChartFragment.setOrientationListener(this);
    avgChartFragment.setPresenter3(this);
    avgChartFragment.setTickDetailListener(this);

    avgChartFragment.setExtInfoVisible(ContractListUtil.isFuturesMarket(contractInfo.getMarketId()));
  }

  /**
   * Becoming visible refreshes the cached quote, restarts chart fetching and records this contract
   * as the activity's current one.
   */
  @Override
  public void onUserVisible() {
    Logger.debugWithTag(tag, "===onUserVisible");
    super.onUserVisible();
    refreshDyna();
    resumeChart();
    if (contractInfo != null) {
      ChartDetailActivity.currentContractId = contractInfo.getInstrumentID();
    }
  }

  /**
   * Stops chart fetching while the page is not visible; onUserVisible resumes it.
   */
  @Override
  public void onUserInvisible() {
    super.onUserInvisible();
    pauseChart();
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debugWithTag(tag, String.format("===onResume, instrumentId:%s", contractInfo.getInstrumentID()));
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.debugWithTag(tag, "===onPause===");
  }

  public final void pauseChart() {
    if (avgChartFragment != null) {
      avgChartFragment.pauseFetch();
    }
  }

  public final void resumeChart() {
    if (avgChartFragment != null) {
      avgChartFragment.fetchOnStart();
    }
  }

  @Override
  public void onItemSelected(KLinePeriod lineType) {

  }

  @Override
  public void onDetailToggled(boolean opened) {
    setStatusText(getString(R.string.handicap));
  }

  @Override
  public void onBackClick() {
    getActivity().finish();
  }

  /**
   * Checks the lowercased market code against the watchlist groups and shows either remove or add.
   * The other button becomes INVISIBLE, so it keeps its space. This does nothing before the bottom
   * panel is inflated.
   */
  public final void updateOptionalButtons() {
    if (removeOptionalView == null || addOptionalView == null) {
      return;
    }

    String code = stock.getMarketCode().toLowerCase();
    boolean contain = OptionalManager.isCodeInGroups(code);
    if (contain) {
      removeOptionalView.setVisibility(View.VISIBLE);
      addOptionalView.setVisibility(View.INVISIBLE);
    } else {
      removeOptionalView.setVisibility(View.INVISIBLE);
      addOptionalView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Removing an item forces portrait orientation.
   */
  @Override
  public void onItemRemoved(KLinePeriod period) {
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * onItemInserted reuses this to request landscape orientation.
   */
  @Override
  public void onLandscapeClick(KLinePeriod period) {
    setStatusText(getString(R.string.landscape));
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @Override
  public void onItemInserted(KLinePeriod period) {
    onLandscapeClick(period);
  }

  @Override
  public void onItemDeleted(KLinePeriod period) {

  }

  @Override
  public void onItemRenamed(KLinePeriod period, String newName) {
    setStatusText(newName);
  }

  @Override
  public void onItemValueChanged(KLinePeriod period, String newValue) {

  }

  @Override
  public void onItemTagChanged(KLinePeriod period, String newTag) {

  }

  @Override
  public void onNextStep() {
  }

  @Override
  public void onPrevStep() {
  }

  @Subscribe
  public void hideChartMasterTab(MasterTabEvent masterTabEvent) {
  }

  @Subscribe
  public void onAverageData(AverageDataEvent event) {
  }

  @Override
  public void onButtonClicked(AddOrSubtractButtonLayout.SettingAction settingAction) {

  }

  @Override
  public void onGroupAdded(TextItem groupItem) {
    refreshPrices();
  }

  @Override
  public void onGroupRemoved(TextItem groupItem) {
  }

  @SensorsDataInstrumented
  private void onQuoteChooseClick(View v) {
    onOptionalClick();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * If the contract is in the watchlist it is removed, with a toast and a deletion event.
   * Otherwise the add is refused with a toast when the watchlist is full; that path returns before
   * the buttons are refreshed. When there is room, the stock is added, a toast is shown and the
   * add event is tracked. The buttons are refreshed at the end so they match the new state.
   */
  public void toggleOptional() {
    String code = stock.getMarketCode().toLowerCase();
    boolean containStock = OptionalManager.isCodeInGroups(code);
    if (containStock) {//delete optional
      OptionalManager.removeStock(stock);
      ToastUtil.showToast(getContext().getResources().getString(R.string.text_removed));
      new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
          .withElementContent("delete_stock")
          .withParam("source", "stockpage")
          .withParam("type", "gegu")
          .track();
    } else {
      if (!OptionalManager.canAddMoreStocks()) {
        ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
        return;
      }
      OptionalManager.addStock(requireContext(), stock);
      ToastUtil.showToast(getContext().getResources().getString(R.string.text_added));
      trackAddOptional();
    }
    updateOptionalButtons();
  }

  /**
   * Tracks the add with the stock's name and code plus fixed type, market and source values.
   */
  public final void trackAddOptional() {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("add_optional")
        .withParam("type", "gegu")
        .withParam("market", "huangjin")
        .withParam("source", "stockpage")
        .withParam("title", stock.name)
        .withParam("code", stock.getCode())
        .track();
  }

  /**
   * The tab bar is shown only in portrait; does nothing while bottomBarView is null.
   */
  public final void updateTabVisibility() {
    if (bottomBarView == null) {
      return;
    }

    boolean portrait = isPortrait();
    if (portrait) {
      bottomBarView.setVisibility(View.VISIBLE);
    } else {
      bottomBarView.setVisibility(View.GONE);
    }
  }

  public View bottomBarView;

  /**
   * Only a successful result for request code 4 triggers refreshPrices.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    if (requestCode == 4) {
      refreshPrices();
    }
  }

  public final void setStatusText(String text) {
    if (bottomBarView != null) {
      bottomBarView.getVisibility();
    }
  }

  /**
   * Visible only in portrait for non-futures markets; in landscape or for futures it is hidden,
   * even though the futures variant was inflated.
   */
  public final void updateBottomPanelVisibility() {
    if (bottomPanel == null) {
      return;
    }

    boolean portrait = isPortrait();
    if (portrait && contractInfo != null && !ContractListUtil.isFuturesMarket(contractInfo.getMarketId())) {
      bottomPanel.setVisibility(View.VISIBLE);
    } else {
      bottomPanel.setVisibility(View.GONE);
    }
  }

  @SensorsDataInstrumented
  private void onQuickTradeClick(View v) {
    refreshPrices();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Layouts without ll_quick_trade are skipped. Otherwise the entry is shown only when the
   * contract allows quick trade, and its click handler is attached either way.
   */
  public final void bindQuickTrade(View rootView) {

    if (rootView.findViewById(R.id.ll_quick_trade) == null) {
      return;
    }

    if (ContractListUtil.canQuickTrade(contractInfo)) {
      rootView.findViewById(R.id.ll_quick_trade).setVisibility(View.VISIBLE);
    } else {
      rootView.findViewById(R.id.ll_quick_trade).setVisibility(View.GONE);
    }

    rootView.findViewById(R.id.ll_quick_trade).setOnClickListener(this::onQuickTradeClick);
  }

  /**
   * Skipped in landscape, where the title is hidden. While initialized is true the dyna is passed
   * on unchanged, so callers must supply a non-null one.
   */
  public final void updateTitleDyna(DynaOuterClass.Dyna dyna) {
    if (!isPortrait()) {
      return;
    }

    if (!initialized) {
      if (dyna == null) {
        dyna = DynaQuoteStore.getDyna(contractInfo.getMarketId(), contractInfo.getInstrumentID());
      }
      if (dyna == null) {
        return;
      }
    }

    titleView.setDynaData(dyna);
  }

  /**
   * Saves the selected tab index so it survives recreation.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("state_selected_tab", selectedTab);
  }

  /**
   * Clearing the container and panel references makes the next view creation re-inflate the stubs
   * and build new panels, because initPricePanel and inflateBottomPanel test those fields for
   * null. The old panels are detached here so they drop their views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);

    portraitPriceContainer = null;
    landscapePriceContainer = null;
    bottomPanel = null;
    bottomBarView = null;

    if (portraitPricePanel != null) {
      portraitPricePanel.detachPanel();
    }

    if (landscapePricePanel != null) {
      landscapePricePanel.detachPanel();
    }

    Logger.debugWithTag(tag, "===onDestroyView");
  }

  /**
   * Any orientation other than ORIENTATION_PORTRAIT, including undefined, counts as landscape.
   */
  public boolean isPortrait() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }


}
