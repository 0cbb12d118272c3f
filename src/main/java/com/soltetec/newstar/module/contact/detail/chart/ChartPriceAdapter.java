/*
 * Fills a contract price header from the latest dyna push together with a PriceSnapshot and the
 * contract set through the setters. All views are looked up once, in the constructor. bindDyna
 * draws nothing until dyna, contract and snapshot are all present. It keeps the dyna, so
 * refreshStatistics can redraw from it. Last price, change and change percent are colored by the
 * sign of the change. Open, high and low are colored against the pre-settlement price. Clicks
 * either toggle an attached detail panel or forward a portrait request, each reported to the
 * listener.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.contract.ContractListUtil;
import app.contract.model.ContractCodeData;
import chart.util.NumberFormatter;
import app.math.MathUtils;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import contract.PriceSnapshot;
import quoteutil.PriceStats;

public class ChartPriceAdapter implements View.OnClickListener {
	private final String logTag = "ChartPriceAdapter" + hashCode();
	/**
	 * The application context is used only to read color resources.
	 */
	public final Context appContext;
	public ContractCodeData instrument;
	public PriceSnapshot quote;
	public DynaOuterClass.Dyna lastDyna;

	public final ViewGroup rootView;
	public ViewGroup detailPanel;
	public int riseColor, fallColor, unchangedColor;
	public ChartPriceListener listener;

	public TextView contractName;
	public TextView contractId;
	public TextView currentPrice;
	public TextView upAmount;
	public TextView upPercent;
	public TextView openValue;
	public TextView highestValue;
	public TextView lowestValue;
	public TextView yesterdayClose;
	public TextView yesterdaySettlement;
	public TextView dealValue;
	public View dealLayout;
	public View yesterdaySettlementLayout;


	public ChartPriceAdapter(Context context, ViewGroup rootView) {
		appContext = context.getApplicationContext();
		this.rootView = rootView;
		bindViews();
		Resources resources = appContext.getResources();
		unchangedColor = resources.getColor(R.color.category_unchanged);
		riseColor = resources.getColor(R.color.category_range_positive);
		fallColor = resources.getColor(R.color.category_range_negative);
	}

	public final void bindViews() {
		ViewGroup view = rootView;
		contractName = view.findViewById(R.id.tv_contract_name);
		contractId = view.findViewById(R.id.tv_contract_id);
		currentPrice = view.findViewById(R.id.tv_current_price);
		upAmount = view.findViewById(R.id.tv_up_amount);
		upPercent = view.findViewById(R.id.tv_up_percent);
		openValue = view.findViewById(com.hyphenate.im.R.id.tv_open_value);
		highestValue = view.findViewById(R.id.tv_highest_value);
		lowestValue = view.findViewById(R.id.tv_lowest_value);
		yesterdayClose = view.findViewById(R.id.tv_yesterday_close_price);
		yesterdaySettlement = view.findViewById(R.id.tv_yesterday_settlement);
		dealValue = view.findViewById(R.id.tv_deal_value);
		dealLayout = view.findViewById(R.id.ll_deal);
		yesterdaySettlementLayout = view.findViewById(R.id.ll_yesterday_settlement);

		// The portrait button is optional, and the click listener is attached only when the layout
		// contains it.
		View detailButton = view.findViewById(R.id.to_portrait_btn);
		if (detailButton != null) {
			detailButton.setOnClickListener(this);
		}
	}

	public void setQuote(PriceSnapshot quote) {
		this.quote = quote;
	}

	public void setListener(ChartPriceListener listener) {
		this.listener = listener;
	}

	public void setInstrument(ContractCodeData instrument) {
		this.instrument = instrument;
	}

	/**
	 * This is the baseline for colorFor and the settlement text. It is 0 while no quote is set.
	 */
	public double getPrice() {
		if (quote == null) return 0;
		return quote.getPreSettlementPrice();
	}

	/**
	 * With a pre-settlement price of 100, a value of 101 gets riseColor, 99 gets fallColor and 100
	 * gets unchangedColor. With no quote the baseline is 0, so any positive price gets riseColor.
	 */
	public int colorFor(double value) {
		int color = unchangedColor;
		double price = getPrice();
		if (value > price) {
			color = riseColor;
		} else if (value < price) {
			color = fallColor;
		}
		return color;
	}

	public final boolean isDetailVisible() {
		if (detailPanel == null) return false;
		return detailPanel.getVisibility() == View.VISIBLE;
	}


	public boolean isSpecialMarket() {
		return instrument != null && ContractListUtil.isSpecialMarket(instrument.getMarketId());
	}

	/**
	 * Once the panel is detached, root clicks no longer toggle anything.
	 */
	public void detachPanel() {
		this.detailPanel = null;
	}

	public void onTabChanged(int tabIndex) {

	}

	public void refreshStatistics() {
		Logger.debug("----freshOnStatisticsChanged");
		// Nothing happens until a dyna has been bound once, because bindDyna returns on null.
		bindDyna(lastDyna);
	}

	public void bindDyna(DynaOuterClass.Dyna dyna) {
		// lastDyna is updated only after all three inputs are present.
		if (dyna == null || instrument == null || quote == null) return;
		lastDyna = dyna;
		int precision = instrument.getDecimalDigits();
		// contractId is expected to be in the layout whenever contractName is.
		if (contractName != null) {
			contractName.setText(instrument.getInstrumentName());
			contractId.setText(instrument.getInstrumentID());
		}

		// The deal and previous-settlement rows are shown only for markets that ContractListUtil
		// counts as special.
		dealLayout.setVisibility(ContractListUtil.isSpecialMarket(instrument.getMarketId()) ? View.VISIBLE : View.GONE);
		yesterdaySettlementLayout.setVisibility(ContractListUtil.isSpecialMarket(instrument.getMarketId()) ? View.VISIBLE : View.GONE);

		// The change and its percent come from PriceStats, keyed by market and instrument and
		// using the static price decimal count. They are not computed from this dyna.
		double chg = PriceStats.getChange(instrument.getMarketId(), instrument.getInstrumentID(), instrument.getStaticData().getPriceDecimalBitNum());
		String percent = PriceStats.getChangePercent(instrument.getMarketId(), instrument.getInstrumentID(), instrument.getStaticData().getPriceDecimalBitNum());
		String priceText = MathUtils.format(lastDyna.getLastPrice(), instrument.getDecimalDigits());

		int color = unchangedColor;
		String upPrefix = "";
		// The sign of the change picks both the color and the prefix. For example, a change of 1.5
		// is shown with a leading plus in riseColor.
		if (chg > 0) {
			color = riseColor;
			upPrefix = "+";
		} else if (chg < 0) {
			color = fallColor;
		}
		String leftText = upPrefix + MathUtils.format(chg, instrument.getDecimalDigits());
		setTextAndColor(upAmount, leftText, color);
		setTextAndColor(upPercent, percent, color);
		setTextAndColor(currentPrice, priceText, color);
		if (openValue != null) {
			// The open price comes from the quote, while the high and low come from the dyna. All
			// three are colored against the pre-settlement baseline.
			setTextAndColor(openValue, MathUtils.format(quote.getOpenPrice(), precision), colorFor(quote.getOpenPrice()));
		}
		if (highestValue != null) {
			setTextAndColor(highestValue, MathUtils.format(dyna.getHighestPrice(), precision), colorFor(dyna.getHighestPrice()));
		}
		if (lowestValue != null) {
			setTextAndColor(lowestValue, MathUtils.format(dyna.getLowestPrice(), precision), colorFor(dyna.getLowestPrice()));
		}

		String settlementText = ContractListUtil.formatPrice(getPrice(), precision);
		yesterdayClose.setText(ContractListUtil.formatPrice(quote.getPreClosePrice(), precision));
		yesterdaySettlement.setText(settlementText);
		dealValue.setText(NumberFormatter.formatVolume(Long.valueOf(dyna.getVolume())));
		// This subclass hook runs last and gets the same objects that were just drawn.
		onBindDetails(instrument, quote, dyna);
	}

	public void onBindDetails(ContractCodeData instrument, PriceSnapshot quote, DynaOuterClass.Dyna data) {
		return;
	}

	public final void setTextAndColor(TextView textView, String text, int color) {
		textView.setText(text);
		textView.setTextColor(color);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v){
		// A click on the root toggles the panel only while a panel is attached, and the listener
		// is told the new visibility. Every click is passed to the analytics tracker, whether or
		// not it matched.
		if (v.getId() == rootView.getId() && detailPanel != null) {
			boolean newState = !isDetailVisible();
			if (newState) {
				detailPanel.setVisibility(View.VISIBLE);
			} else {
				detailPanel.setVisibility(View.GONE);
			}
			if (listener != null) {
				listener.onDetailToggled(newState);
			}
		} else if (v.getId() == R.id.to_portrait_btn) {
			if (listener != null) {
				listener.onPortraitClick();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public interface ChartPriceListener {
		void onDetailToggled(boolean visible);

		void onPortraitClick();
	}
}
