/*
 * Fills the expandable quote-details panel of a chart price screen from a dyna quote and an
 * optional price snapshot. For special markets the first bind creates the panel delegate and makes
 * the whole root view toggle it between expanded and collapsed on click; for other markets the
 * panel is hidden and the bottom view is shown. Whenever a delegate exists, each bind rebuilds the
 * full list of label and value rows and hands it to the delegate in one call.
 */
package chart.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.contract.model.ContractCodeData;

import com.nortevio.silver.R;
import com.nortevio.tdapp.module.contract.detail.chart.LanrivanContentDelegate;
import com.soltetec.newstar.module.contact.detail.chart.ChartPriceAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chart.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lanrivan.LanriVanData;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import contract.PriceSnapshot;

import app.math.MathUtils;

public class LanrivanBinder extends ChartPriceAdapter {

    public LanrivanContentDelegate lanrivanDelegate;

    public LanrivanBinder(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public void onBindDetails(ContractCodeData contractCode, PriceSnapshot priceSnapshot, DynaOuterClass.Dyna dyna) {
        boolean specialMarket = isSpecialMarket();
        if (specialMarket) {
            // The delegate and its click listener are created only on the first special-market
            // bind, so later binds reuse them and the listener is attached once.
            if (null == lanrivanDelegate) {
                lanrivanDelegate = new LanrivanContentDelegate((ViewGroup) rootView.findViewById(R.id.ll_pankoudata));
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (lanrivanDelegate.isExpanded()) {
                            lanrivanDelegate.collapse();
                        } else {
                            lanrivanDelegate.expand();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            rootView.findViewById(R.id.ll_pankoudata).setVisibility(View.GONE);
            rootView.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
        }
        // The delegate is never cleared after it is created, so this check only tells whether any
        // earlier bind took the special-market branch.
        if (lanrivanDelegate != null) {
            boolean hasBuy = dyna.getBuyVolumeList() != null && dyna.getBuyVolumeList().size() > 0;
            boolean hasSellCount = dyna.getSellVolumeList() != null && dyna.getSellVolumeList().size() > 0;
            boolean hasSellPrice = dyna.getSellPriceList() != null && dyna.getSellPriceList().size() > 0;
            List<LanriVanData> items = new ArrayList<>();
            // The amplitude and both limit-price rows need the snapshot; without one, the list
            // starts at the average-price row.
            if (priceSnapshot != null) {
                // Amplitude is the high-to-low range as a percentage of the previous close: high
                // 105, low 95 and previous close 100 give (10 / 100) * 100 = 10, shown as
                // "10.00%".
                double amplitude = (dyna.getHighestPrice() - dyna.getLowestPrice()) / priceSnapshot.getPreClosePrice() * 100;
                items.add(new LanriVanData("振幅", String.format(Locale.CHINA, "%.2f", amplitude) + "%", unchangedColor));
                items.add(new LanriVanData("涨停", MathUtils.format(priceSnapshot.getUpperLimitPrice(), contractCode.getDecimalDigits()), colorFor(priceSnapshot.getUpperLimitPrice())));
                items.add(new LanriVanData("跌停", MathUtils.format(priceSnapshot.getLowerLimitPrice(), contractCode.getDecimalDigits()), colorFor(priceSnapshot.getLowerLimitPrice())));
            }
            items.add(new LanriVanData("均价", MathUtils.format(dyna.getAveragePrice(), contractCode.getDecimalDigits()), colorFor(dyna.getAveragePrice())));
            items.add(new LanriVanData("成交额", NumberFormatter.formatVolume(dyna.getAmount()), unchangedColor));

            // Only the first level of each side is shown, and a side with no entries shows "--" in
            // the unchanged colour.
            items.add(new LanriVanData("买量", hasBuy ? String.valueOf(dyna.getBuyVolume(0)) : "--", unchangedColor));
            items.add(new LanriVanData("买价", hasBuy ? MathUtils.format(dyna.getBuyPrice(0), contractCode.getDecimalDigits()) : "--", hasBuy ? colorFor(dyna.getBuyPrice(0)) : unchangedColor));

            // Sell volume and sell price are checked separately, so one of them can show a value
            // while the other shows "--".
            items.add(new LanriVanData("卖量", hasSellCount && !dyna.getSellVolumeList().isEmpty() ? String.valueOf(dyna.getSellVolume(0)) : "--", unchangedColor));
            items.add(new LanriVanData("卖价", hasSellPrice ? MathUtils.format(dyna.getSellPrice(0), contractCode.getDecimalDigits()) : "--", hasSellPrice ? colorFor(dyna.getSellPrice(0)) : unchangedColor));
            lanrivanDelegate.setValues(items);
        }
    }
}
