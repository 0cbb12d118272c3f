/*
 * Hosts a TChartFragment child in the average container for one contract and serves as the view
 * for ChartDetailPresenter. The instrument is read from ContractDao using the id in the arguments.
 * setupChartFragment and createPresenter both read it, so it must already be loaded when they run.
 * The presenter sends K-line points through showTradeDate to the chart's requestData, and
 * trade-date changes through hideLoading to notifyTradeDateChanged. Many of the other view and
 * listener callbacks are empty. The excluded-market list is loaded and set in onCreate and
 * cleared, along with the timer axes and chart data cache, in onDestroy.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.chart.TChartFragment;
import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.logutil.Logger;
import com.nortevio.mvp.frameworks.LazyFragment;
import com.nortevio.silver.R;

import cache.ChartDataCache;
import chart.detail.ChartDetailView;
import chart.gesture2.IndexSettingListener;
import chart.gesture2.StepNavigationListener;
import chart.model.DataBundle;
import chart.model.KLinePeriod;
import chart.model.KeyedValue;
import chart.model.OhlcSnapshot;
import chart.model.TextItem;
import chart.model.TimerAxis2;
import java.util.Arrays;
import app.contract.ContractDao;
import app.contract.model.ContractCodeData;
import market.ExcludedMarkets;
import contract.PriceSnapshot;
import app.view.ViewFinder;

import java.util.List;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

public class TDChartDetailFragment extends LazyFragment<ChartDetailPresenter> implements ChartDetailView, IndexSettingListener
		, ChartPriceAdapter.ChartPriceListener, ViewPager.OnPageChangeListener, StepNavigationListener {

	private static final String BUNDLE_INSTRUMENT_ID = "bundle_instrument_id";
	private static final String STATE_SELECTED_TAB = "state_selected_tab";

	public final String logTag = getClass().getName() + hashCode();

	public ContractCodeData instrument;
	public FrameLayout avgContainer;
	public ViewGroup container;
	public TChartFragment chartFragment;
	public int selectedTab;

	public long volume;


	public static TDChartDetailFragment newInstance(String instrumentId) {
		TDChartDetailFragment fragment = new TDChartDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_INSTRUMENT_ID, instrumentId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null root means the layout params of the XML root are not applied.
		this.container = (ViewGroup) inflater.inflate(R.layout.fragment_chart_detail_td, null);
		Logger.debugWithTag(logTag, "===onCreateView");
		bindViews(this.container);
		return this.container;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupChartFragment(savedInstanceState);
		observeLayout();
	}

	@Override
	public void top() {
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		loadInstrument();
	}

	public final void reloadChart() {
		if (chartFragment != null) {
			chartFragment.fetchOnStart();
		}
	}

	public final void loadInstrument() {
		// This literal must match BUNDLE_INSTRUMENT_ID, which newInstance writes. An unknown id
		// leaves instrument null.
		String instrumentId = getArguments().getString("bundle_instrument_id");
		instrument = ContractDao.getInstance().getContractByInstrumentId(instrumentId);
	}

	public final void observeLayout() {
		if (container == null) return;
		// The listener fires on every layout pass. adjustAvgLayout returns early while the
		// container has no height or the fragment is not shown.
		container.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustAvgLayout());
	}

	private void adjustAvgLayout() {
		if (container.getHeight() == 0 || !isVisible() || isHidden() || getView() == null) return;
		avgContainer.getLayoutParams();
	}

	public final void bindViews(View view) {
		avgContainer = (FrameLayout) ViewFinder.findView(view, R.id.fl_avg_container);
	}

	public final void setupChartFragment(Bundle savedInstanceState) {
		String market = instrument.getMarketId();
		String instrumentId = instrument.getInstrumentID();
		// On first creation the chart fragment is built and committed under the tag
		// "avg_chart_fragment". After a restore it is looked up by that same tag instead, so the
		// two branches must use the same string.
		if (savedInstanceState == null) {
			chartFragment = (TChartFragment) new TChartFragment.Builder()
					.setCode(market)
					.setMarket(instrumentId)
					.build();
			getChildFragmentManager().beginTransaction().replace(R.id.fl_avg_container, chartFragment, "avg_chart_fragment").commit();
		} else {
			chartFragment = (TChartFragment) getChildFragmentManager().findFragmentByTag("avg_chart_fragment");
		}
		// This runs for both a new and a restored chart fragment, so either one gets this fragment
		// as its event listener.
		chartFragment.setEventListener(this);
	}

	public final void setExcludedMarkets() {
		ExcludedMarkets.setMarkets(Arrays.asList(new String[]{"CME", "LME", "FOREX"}));
	}


	@Override
	public void showTab(int index) {

	}

	@Override
	public void showSnapshotPlaceholder() {

	}

	@Override
	public void showSessions(List<KeyedValue> sessions, double preClose) {
	}

	@Override
	public void showTradeStatus(OhlcSnapshot status) {

	}

	@Override
	public void showSnapshot(PriceSnapshot snapshot) {
	}

	@Override
	public void showTradeDate(String marketId, String instrumentId, KLinePeriod period, DataBundle data) {
		// Nothing is forwarded until the chart, the activity and the data all exist. Empty point
		// lists are skipped.
		if (chartFragment == null || getActivity() == null || data ==  null) return;
		if (data.points != null && !data.points.isEmpty()) {
			Logger.debug("----showQuoteData : lineType=" + period + ", data=" + data.points);
			chartFragment.requestData(marketId, instrumentId, period, data.points);
		}
	}

	@Override
	public void hideLoading() {
		// The presenter calls this only after updateTradeDate, which makes sure a category for the
		// contract has been stored.
		Category category = CategoryProvider.getCategory(instrument.getMarketId(), instrument.getInstrumentID());
		Logger.debugWithTag(logTag, String.format("===onTradeDateChanged, categoryId:%s", category.getCategoryId()));
		if (chartFragment != null) {
			chartFragment.notifyTradeDateChanged();
		}
	}

	@Override
	public void onUserVisible() {
		Logger.debugWithTag(logTag, "===onUserVisible");
		super.onUserVisible();
		// The chart refetches each time the fragment becomes visible. The contract id is also
		// recorded in ChartDetailActivity.currentContractId.
		reloadChart();
		if (instrument != null) {
			ChartDetailActivity.currentContractId = instrument.getInstrumentID();
		}
	}

	@Override
	public void onUserInvisible() {
		super.onUserInvisible();
	}

	@Override
	public void onGroupAdded(TextItem group) {

	}

	@Override
	public void onGroupRemoved(TextItem group) {

	}

	@Override
	public void onItemSelected(KLinePeriod group) {

	}

	@Override
	public void onItemValueChanged(KLinePeriod group, String value) {

	}

	@Override
	public void onItemRemoved(KLinePeriod group) {

	}

	@Override
	public void onItemRenamed(KLinePeriod group, String value) {

	}

	@Override
	public void onItemTagChanged(KLinePeriod group, String value) {

	}

	@Override
	public void onButtonClicked(AddOrSubtractButtonLayout.SettingAction action) {

	}

	@Override
	public void onDetailToggled(boolean visible) {

	}

	@Override
	public void onPortraitClick() {

	}

	@Override
	public void onNextStep() {

	}

	@Override
	public void onPrevStep() {

	}

	// -----------------------------------------------------------------
	//           ViewPager.OnPageChangeListener 相关

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		return;
	}

	@Override
	public void onPageSelected(int position) {
		// The selected page is kept so that onSaveInstanceState can store it under
		// STATE_SELECTED_TAB.
		selectedTab = position;

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		return;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debugWithTag(logTag, String.format("===onResume, instrumentId:%s", instrument.getInstrumentID()));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_TAB, selectedTab);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These clear the timer axes, chart data cache and excluded markets that the presenter and
		// onCreate filled.
		TimerAxis2.clearAll();
		ChartDataCache.clear();
		ExcludedMarkets.clear();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stored list is loaded first, then setExcludedMarkets passes in the three fixed
		// market codes.
		ExcludedMarkets.load();
		setExcludedMarkets();
	}

	@Override
	public ChartDetailPresenter createPresenter() {
		// The presenter constructor builds the chart category from this instrument straight away,
		// so loadInstrument must have run before this call.
		ChartDetailPresenter presenter = new ChartDetailPresenter(this, instrument);
		Logger.debugWithTag(logTag, String.format("===createPresenter, presenter:%s", presenter.logTag));
		return presenter;
	}

	@Override
	public void showLanrivan(DynaOuterClass.Dyna data) {
		long newVolume = data.getVolume();
		// Only the first nonzero volume is kept. For example, pushes of 0, 500 and 800 leave
		// volume at 500.
		if (volume == 0) volume = newVolume;
	}
}
