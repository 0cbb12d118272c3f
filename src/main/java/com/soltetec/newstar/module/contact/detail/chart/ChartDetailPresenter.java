/*
 * Keeps a ChartDetailView for one contract in step with quote pushes and trade-date lookups. The
 * constructor builds and registers a chart Category carrying trade time, pre-close and digits.
 * start and stop add and remove this presenter as a ContractMessageCenter listener. Quote messages
 * for this contract are sent, while active, to view methods chosen by message type. Dyna prices
 * and instrument status are also re-posted on EventBus. Statistics snapshots compare their trading
 * day with the category's trade date. A missing or different trade date triggers loadTradeDate,
 * which refetches, rebuilds the category, notifies the view and posts a TextHolder.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import chart.connection.ChartConnection;
import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.logutil.Logger;
import com.nortevio.quotation.ContractMessageCenter;
import com.nortevio.quotation.QuoteDataType;
import com.nortevio.quotation.QuoteRequest;
import com.soltetec.newstar.module.contact.KlineDataProvider;
import com.soltetec.newstar.module.contact.detail.tickdetail.data.TickDetailData;
import com.sina.ggt.httpprovider.data.TradeDateBundle;

import chart.detail.ChartDetailView;
import chart.model.DataBundle;
import chart.model.KLinePeriod;
import chart.model.KeyedValue;
import chart.model.OhlcSnapshot;
import chart.model.TimerAxis2;
import app.contract.ContractListUtil;
import app.contract.model.ContractCodeData;
import app.data.TdTradeStatusEvent;
import app.data.TdPriceEvent;
import contract.tradedate.ContractQuotePresenter;
import contract.tradedate.LastTradeDateModel;
import contract.PriceSnapshot;
import quoteutil.PriceStats;
import app.trade.TimeUtil;
import ui.text.TextHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import com.lorneza.app.stock.protobuf.quote.Inststatus;
import com.lorneza.app.stock.protobuf.quote.TickOuterClass;

/**
 * Feeds a ChartDetailView for one contract from ContractMessageCenter quote messages and trade-date
 * lookups.
 */
public class ChartDetailPresenter extends ContractQuotePresenter<ChartDetailView> implements ContractMessageCenter.MessageListener2 {
	/**
	 * The hash code tells apart the log lines of different presenter instances.
	 */
	public final String logTag = "ChartDetailPresenter" + hashCode();
	/**
	 * One builder is reused for every tick. Each build call is given the contract's current static
	 * data first.
	 */
	public TickDetailData.Builder tickDataBuilder = new TickDetailData.Builder();

	public ChartDetailPresenter(ChartDetailView view, ContractCodeData initContract) {
		super(new LastTradeDateModel(), view);
		// This must be set before setupCategory runs on the next line, because setupCategory reads
		// it.
		contract = initContract;
		// The contract chart pages (BaseChartFragment) request their bars from the quote socket.
		ChartConnection.getInstance().setKlineProvider(new KlineDataProvider());
		setupCategory();
	}

	@Override
	public void start() {
		super.start();
		Logger.debugWithTag(logTag, "===onUserVisible===");
		ContractMessageCenter.getInstance().addListener(this);
		subscribeQuotes();
		afterSubscribe();
	}

	@Override
	public void stop() {
		super.stop();
		// Pairs with the addListener call in start.
		ContractMessageCenter.getInstance().removeListener(this);
		afterUnsubscribe();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debugWithTag(logTag, "===onPause===");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debugWithTag(logTag, "===onResume, isResumed:" + isFragmentActive());
	}

	public final void afterSubscribe() {
		clearPending();
	}

	public final void afterUnsubscribe() {

	}

	public final void clearPending() {

	}

	/**
	 * The estimated trade date comes from TimeUtil. When it is null the fetch is skipped, and the
	 * category keeps whatever trade date it had.
	 */
	public final void loadTradeDate() {
		DateTime estimate = TimeUtil.getTradeDate(contract.getMarketId(), contract.getInstrumentID());
		if (estimate == null) {
			Logger.error("===loadTradeDate but tradeDate is null");
			return;
		}
		model.fetchLastTradeDate(contract.getMarketId(), contract.getInstrumentID(), estimate, new Consumer<TradeDateBundle>() {
			@Override
			public void accept(TradeDateBundle value) throws Exception {
				// The order matters. The category has to be rebuilt before hideLoading, because
				// the fragment's hideLoading reads it back from CategoryProvider to notify the
				// chart. The TextHolder post then lets subscribers such as ContractInfoFragment
				// refresh.
				updateTradeDate(value);
				view.hideLoading();
				EventBus.getDefault().post(new TextHolder(contract.getMarketId(), contract.getInstrumentID()));
			}
		});
	}

	public final void updateTradeDate(TradeDateBundle value) {
		// With no cached category, setupCategory builds one from scratch. That path takes the
		// trade date from the model's cached bundle, not from value. Otherwise the existing
		// category is copied with the new trade dates and the current pre-close, stored again, and
		// its trade time is registered again under its id.
		Category category = CategoryProvider.getCategory(contract.getMarketId(), contract.getInstrumentID());
		if (category == null) {
			setupCategory();
		} else {
			float preClose = (float) PriceStats.getPreClose(contract.getMarketId(), contract.getInstrumentID());
			Category.TradeTime tradeTime = category.getTradeTime()
					.builder()
					.tradeDate(value.tradeDate, value.lastTradeDate)
					.build();
			category = category.builder().tradeTime(tradeTime).preClose(preClose).build();
			CategoryProvider.add(category);
			TimerAxis2.register(category.getCategoryId(), tradeTime);
		}
	}

	public final void setupCategory() {
		String market = contract.getMarketId();
		String instrumentId = contract.getInstrumentID();
		float preClose = (float) PriceStats.getPreClose(contract.getMarketId(), contract.getInstrumentID());

		Category.TradeTime.Builder tradeTimeBuilder = new Category.TradeTime.Builder()
				.timezone(contract.getTimezone())
				.duration(contract.getDuration());
		// The bundle is null until the model has a trade date cached. In that case the trade time
		// carries only timezone and duration.
		TradeDateBundle tradeDateBundle = model.getTradeDateBundle(market, instrumentId);
		if (tradeDateBundle != null) {
			tradeTimeBuilder.tradeDate(tradeDateBundle.tradeDate, tradeDateBundle.lastTradeDate);
		}
		Category category = new Category.Builder()
				.market(market)
				.securityId(instrumentId)
				.decimalDigits(contract.getDecimalDigits())
				.preClose(preClose)
				.tradingUnit(contract.getTradingUnit())
				.tradeTime(tradeTimeBuilder.build())
				.build();
		CategoryProvider.add(category);
		TimerAxis2.register(category.getCategoryId(), category.getTradeTime());
	}

	@Override
	public void onContractMessage(QuoteRequest.Params params) {
		// Messages for other contracts are dropped before any logging.
		if (!isSameContract(params.key, params.name)) return;
		Logger.debugWithTag(logTag, String.format("===onReceiveSocketEvent, visible:%b", isActive()));
		Logger.debugWithTag(logTag, String.format("===onReceiveSocketEvent, instrumentId:%s, cmd:%s", contract.getInstrumentID(), params.type));

		// An inactive presenter still logs the message but does not update the view.
		if (!isActive()) return;

		// preClose is read once per message. Only the TICK and MMP branches use it.
		double preClose = PriceStats.getPreClose(contract.getMarketId(), contract.getInstrumentID());
		if (params.type == QuoteDataType.DYNA_DATA) {
			List<DynaOuterClass.Dyna> data = (List<DynaOuterClass.Dyna>) params.payload;
			// An empty or null dyna list is ignored, and only its first element is shown.
			if (data == null || data.isEmpty()) return;
			Logger.debug("====updateQuotePrice 00 " + System.currentTimeMillis());
			view.showLanrivan(data.get(0));
			// The price event is posted only for a non-null first element. It carries params.name
			// and that element's last price.
			if (data.get(0) != null) {
				EventBus.getDefault().post(new TdPriceEvent(params.name, data.get(0).getLastPrice()));
			}
			Logger.debug("====updateQuotePrice 11 " + System.currentTimeMillis());
		} else if (params.type == QuoteDataType.KLINE) {
			// K-line payloads are turned into a DataBundle and a period. The fragment forwards
			// their points to its chart.
			DataBundle dataBundle = KlineDataProvider.toKlineResult(params, params.key, params.name);
			KLinePeriod period = KlineDataProvider.toKlinePeriod(params.period);
			Logger.debug("====updateChartView 00 " + System.currentTimeMillis());
			view.showTradeDate(params.key, params.name, period, dataBundle);
			Logger.debug("====updateChartView 11 " + System.currentTimeMillis());
		} else if (params.type == QuoteDataType.INSTRUMENTSTATUS) {
			Inststatus.InstStatus status = (Inststatus.InstStatus) params.payload;
			// The instrument status picks the view's tab index, and its status type is broadcast
			// as a TdTradeStatusEvent.
			int index = ContractListUtil.toTabIndex(status);
			view.showTab(index);
			EventBus.getDefault().post(new TdTradeStatusEvent(status.getStatusType()));
		} else if (params.type == QuoteDataType.TICK) {
			// An iterator over a ConcurrentLinkedQueue does not throw if the queue changes during
			// the loop. Each tick becomes a KeyedValue holding newHand as timestamp, pricePosition
			// as value and tickTime as prefix.
			ConcurrentLinkedQueue<TickOuterClass.Tick> ticks = (ConcurrentLinkedQueue<TickOuterClass.Tick>) params.payload;
			if (ticks.isEmpty() || !isSameContract(params.key, params.name)) return;
			List<KeyedValue> results = new ArrayList<>();
			for (TickOuterClass.Tick tick : ticks) {
				TickDetailData data = tickDataBuilder.withStaticData(contract.getStaticData())
						.build(tick);
				KeyedValue session = new KeyedValue();
				session.timestamp = data.getNewHand();
				session.value = data.getPricePosition();
				session.prefix = data.getTickTime();
				results.add(session);
			}
			view.showSessions(results, preClose);
			Logger.debug("====TICK" + params.payload);
		} else if (params.type == QuoteDataType.MMP) {
			// The snapshot's price is the pre-close. Each depth list is copied only when it has at
			// least five entries: buy prices go to prices, buy volumes to times, sell prices to
			// ratios and sell volumes to volumes. For example, a book with three buy levels leaves
			// prices unset.
			OhlcSnapshot snapshot = new OhlcSnapshot();
			snapshot.price = (float) preClose;
			if (((DynaOuterClass.Mmp) params.payload).getBuyPriceList().size() >= 5)
				snapshot.setPrices(((DynaOuterClass.Mmp) params.payload).getBuyPriceList());
			if (((DynaOuterClass.Mmp) params.payload).getBuyVolumeList().size() >= 5)
				snapshot.setTimes(((DynaOuterClass.Mmp) params.payload).getBuyVolumeList());
			if (((DynaOuterClass.Mmp) params.payload).getSellPriceList().size() >= 5)
				snapshot.setRatios(((DynaOuterClass.Mmp) params.payload).getSellPriceList());
			if (((DynaOuterClass.Mmp) params.payload).getSellVolumeList().size() >= 5)
				snapshot.setVolumes(((DynaOuterClass.Mmp) params.payload).getSellVolumeList());
			view.showTradeStatus(snapshot);
		}
	}

	@Override
	public void onContractStatistics(String marketId, String instrumentId, PriceSnapshot snapshot) {
		//这里是提前判断是否为同一个合约，不是同一个合约就 return
		if (!isSameContract(marketId, instrumentId)) return;
		view.showSnapshot(snapshot);
		Category category = CategoryProvider.getCategory(marketId, instrumentId);
		// The trade date is reloaded when the category, its trade time or its trade date is
		// missing. It is also reloaded when the cached trade date and the snapshot's trading day,
		// compared with isEqual, are not the same instant.
		if (category == null || category.getTradeTime() == null || category.getTradeTime().getTradeDate() == null) {
			loadTradeDate();
		} else {
			DateTime tradeDate = category.getTradeTime().getTradeDate();
			DateTime dataDate = common.TimeUtil.toTime(snapshot.getTradingDay());
			boolean needReloadTradeDate = !tradeDate.isEqual(dataDate);
			if (needReloadTradeDate) {
				loadTradeDate();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks the model to cancel its outstanding request, which is the one loadTradeDate starts.
		model.cancelRequest();
	}
}
