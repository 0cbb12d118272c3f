/*
 * Binds StarStock rows for the stock-evaluation list. Each row shows the name, symbol, score with
 * no decimals and description, with "--" for empty text, plus a three-day profit percentage
 * coloured by getPriceColor. Row clicks go to a registered StockClickListener, or show a toast
 * when none is set, and are recorded with the Sensors tracker either way.
 */
package com.soltetec.newstar.module.quote.select.examine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.quote.select.StarStock;

import java.math.BigDecimal;

import chart.util2.DecimalUtils;
import app.util2.ColorUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import app.ext.NumberUtils;

/**
 * desc : 股票考评Adapter
 */
public class AiExamineAdapter extends BaseRefreshAdapter<StarStock, BaseViewHolder> {
    /**
     * Null until setClickListener is called. While it is null, clicks only show a toast.
     */
    public StockClickListener clickListener;

    public AiExamineAdapter() {
        super(R.layout.item_ai_examine);
    }

    /**
     * 空字符串显示为“--”
     *
     * @param str 待处理字符串
     * @return 处理后的字符串
     */
    public final String handleEmptyStr(String str) {
        // Both null and "" count as empty here.
        return TextUtils.isEmpty(str) ? "--" : str;
    }

    @Override
    public void convert(BaseViewHolder helper, StarStock item) {
        // A null item leaves the recycled row showing its previous contents.
        if (item == null) {
            return;
        }

        TextView mTvStockThreeDayIncreaseRate = helper.getView(R.id.tv_stock_three_day_rise_rate);

        helper.setText(R.id.tv_stock_name, handleEmptyStr(item.getStock()))
                .setText(R.id.tv_stock_code, handleEmptyStr(item.getSymbol()))
                .setText(R.id.tv_score, DecimalUtils.formatScale(NumberUtils.toDouble(item.getScore()), 0))
                .setText(R.id.tv_description, handleEmptyStr(item.getDescription()));

        //三日涨幅 百分比
        mTvStockThreeDayIncreaseRate.setText(NumberFormatUtils.formatPercentString(new BigDecimal(String.valueOf(item.profit)).toString()));
        // The colour is chosen from the profit value, so the text colour matches the direction of
        // the three-day change.
        mTvStockThreeDayIncreaseRate.setTextColor(ColorUtils.getPriceColor(mTvStockThreeDayIncreaseRate.getContext(), Double.valueOf(item.getProfit())));

        // The listener is reattached on every bind, so a recycled row always reports its current
        // item.
        helper.itemView.setOnClickListener(view -> handleStockClick(item,view));
    }

    /**
     * Tracking runs after the listener or the toast, whether or not a listener is set.
     */
    @SensorsDataInstrumented
    private void handleStockClick(StarStock stock,View view) {
        if (clickListener != null) {
            clickListener.onStockClick(stock);
        } else {
            ToastUtil.showToast("股票代码为空");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setClickListener(StockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface StockClickListener {
        /**
         * @param stock 考评股票
         */
        void onStockClick(StarStock stock);
    }
}
