/*
 * Binds one instrument row from live quote stores. The latest price comes from DynaQuoteStore and
 * the previous close and range figures from PriceStats, and the price and range colors come from
 * comparing the two. The last shown price is remembered per instrument so that, after
 * refreshInstrument marks the list for refresh, a rebind with a changed price flashes the row's
 * GradientView in the direction of the move. The range column switches between two PriceStats
 * forms via toggleRangeMode. Tapping a row records an analytics event and opens the chart page.
 */
package com.soltetec.newstar.module.contact.list;

import android.content.Context;
import android.view.View;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.module.contact.detail.chart.ChartDetailActivity;
import com.soltetec.newstar.module.contact.view.GradientView;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.HashMap;
import java.util.Locale;

import app.contract.model.ContractCodeData;
import app.ext.ViewExtKt;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import contract.DynaQuoteStore;
import quotedata.PriceStats;

import kotlin.Unit;

public class CommonListAdapter extends BaseQuickAdapter<ContractCodeData, BaseViewHolder> {
    /**
     * Set by refreshInstrument and cleared by the first rebind that animates, so at most one row
     * flashes per refresh call.
     */
    public boolean needRefresh;
    /**
     * Holds only the gradient view from the most recent bind, and stopGradientAnimation acts on
     * that one alone.
     */
    public GradientView gradientView;
    public boolean showAbsoluteRange = true;
    /**
     * Keyed by instrument ID, storing the rounded price as displayed, with 0 standing for "--".
     */
    public HashMap<String, Double> lastPrices = new HashMap<>();

    public CommonListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        Context applicationContext = context.getApplicationContext();
    }

    /**
     * Returns null as its Unit result so it can be the body of the Kotlin click lambda bound in
     * convert.
     */
    public static Unit openStockPage(ContractCodeData instrument, Context context, View view){

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_stockpage")
                .withParam("source", "huangjin")
                .withParam("title", instrument.getInstrumentName())
                .withParam("type","gegu")
                .withParam("code", instrument.getInstrumentID())
                .withParam("market","huangjin").track();

        context.startActivity(ChartDetailActivity.createIntent(context, instrument.getInstrumentID()));
        return null;
    }

    public CommonListAdapter(Context context) {
        super(R.layout.item_instrument);
        Context applicationContext = context.getApplicationContext();
    }

    @Override
    public void convert(final BaseViewHolder holder, final ContractCodeData instrument) {
        Context context = holder.getConvertView().getContext();
        double yesterdayClosePrice = PriceStats.getPreClosePrice(instrument.getMarketId(), instrument.getInstrumentID());

        DynaOuterClass.Dyna dyna = DynaQuoteStore.getDyna(instrument.getMarketId(), instrument.getInstrumentID());
        double price = dyna != null ? dyna.getLastPrice() : 0;

        gradientView = holder.getView(R.id.gradual);

        final int color;
        // A zero price means no quote is stored yet and gets the neutral color. Otherwise the
        // price is compared with the previous close, and an equal price is also neutral.
        if (price == 0) {
            color = context.getResources().getColor(R.color.category_range_normal);
        } else if (price > yesterdayClosePrice) {
            color = context.getResources().getColor(R.color.category_range_positive);
        } else if (price < yesterdayClosePrice) {
            color = context.getResources().getColor(R.color.category_range_negative);
        } else {
            color = context.getResources().getColor(R.color.category_range_normal);
        }


        holder.setText(R.id.tv_instrument_name, instrument.getStaticData().getInstrumentName());
        String instrumentId = instrument.getStaticData().getInstrumentID();
        holder.setText(R.id.tv_instrument_sub_name, instrumentId);

        // The decimal count from static data builds the format: 2 gives "%.2f", so 1234.567 shows
        // as 1234.57. Locale.US keeps a dot separator so that Double.valueOf below can parse the
        // text back.
        String priceText = price > 0 ?
                String.format(Locale.US, "%." + instrument.getStaticData().getPriceDecimalBitNum() + "f", (price)) : "--";
        holder.setText(R.id.tv_instrument_price, priceText);
        holder.setTextColor(R.id.tv_instrument_price, color);

        double newPrice = "--".equals(priceText) ? 0d : Double.valueOf(priceText);

        Double aDouble = lastPrices.get(instrument.getStaticData().getInstrumentID());

        // flash the row background when the shown price has changed since the last bind
        if (needRefresh && aDouble != null && aDouble != newPrice) {
            // The direction compares the stored price with the current unrounded price.
            if (aDouble > price) {
                gradientView.setGradientColor(false);
            } else {
                gradientView.setGradientColor(true);
            }
            gradientView.startAnimation();
            needRefresh = false;
        }
        lastPrices.put(instrument.getStaticData().getInstrumentID(), newPrice);

        int decimalBitNum = instrument.getStaticData().getPriceDecimalBitNum();
        String upText;
        // Absolute mode uses PriceStats' ready range text. Otherwise the numeric value gets a "+"
        // when positive, so 1.5 shows "+1.5" and -0.3 shows "-0.3".
        if (showAbsoluteRange) {
            upText = String.valueOf(PriceStats.getRangeText(instrument.getMarketId(), instrument.getInstrumentID(), decimalBitNum));
        } else {
            double up = PriceStats.getRangeValue(instrument.getMarketId(), instrument.getInstrumentID(), decimalBitNum);
            upText = String.valueOf(up > 0 ? "+" + up : up);
        }
        holder.setText(R.id.tv_instrument_range, price > 0 ? upText : "--");
        holder.setTextColor(R.id.tv_instrument_range, color);

        ViewExtKt.setDebouncedClick(holder.getView(R.id.ll_root_view), view -> openStockPage(instrument, context, view));

    }

    public boolean getShowAbsoluteRange() {
        return showAbsoluteRange;
    }

    public void toggleRangeMode() {
        showAbsoluteRange = !showAbsoluteRange;
    }

    public void stopGradientAnimation() {
        if (gradientView != null) {
            gradientView.stopAnimation();
        }
    }

    public void refreshInstrument(String instrumentCode) {
        Logger.debugWithTag(TAG, "updateInstrument:" + instrumentCode);
        if (getData() == null) {
            return;
        }
        // Every row holding this ID is marked changed. Rebinding runs on a later layout pass, so
        // needRefresh is already set when convert sees the new price.
        for (int i = 0, count = getData().size(); i < count; i++) {
            if (getData().get(i).getInstrumentID().equals(instrumentCode)) {
                notifyItemChanged(i);
            }
        }
        needRefresh = true;
    }
}
