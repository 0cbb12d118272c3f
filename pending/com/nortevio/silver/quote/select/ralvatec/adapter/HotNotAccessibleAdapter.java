/*
 * Shows quotation cards, each one third of the screen width minus the outer margins, with name,
 * code, change since the selection price, selection date and an add button. Add state lives in
 * each Quotation's isAdd flag. replaceQuotations swaps in the data and then refreshAddState
 * recomputes every flag against OptionalStockManager's list. The add button's click sets the flag
 * directly after adding, and each state change redraws through notifyDataSetChanged.
 */
package com.nortevio.silver.quote.select.ralvatec.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.SensorsEvent;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.nortevio.silver.util.QuotationConverter;
import com.nortevio.silver.util.ToastUtils;
import com.nortevio.stock.chart.theme.ChartTheme;
import format.NumberFormatUtils;
import com.nortevio.ytxemotionkeyboard.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class HotNotAccessibleAdapter extends BaseQuickAdapter<Quotation,BaseViewHolder> {
    /**
     * Only the application context is kept; the passed context is used just for sizing in the
     * constructor.
     */
    private Context context;
    private int itemWidth ;

    public HotNotAccessibleAdapter(Context context) {
        super(R.layout.layout_item_no_access);
        this.context = context.getApplicationContext();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.hot_stock_margin);
        // three items share the screen width minus the outer margins
        itemWidth = (ScreenUtils.getScreenWidth(context) - margin*2)/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, Quotation quotation) {
        bindItem(helper,quotation);
    }

    protected void bindItem(BaseViewHolder helper, final Quotation data) {
        RelativeLayout container = helper.getView(R.id.rl_container);
        // The cast needs RecyclerView layout params. The width is set on every bind because
        // recycled cards carry earlier params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        layoutParams.width = itemWidth;
        container.setLayoutParams(layoutParams);
        bindUpDownPercent(helper,data);
        bindDate(helper,data);
        bindAddOptional(helper,data);
        TextView stockName = helper.getView(R.id.tv_stock_name);
        stockName.setText(TextUtils.isEmpty(data.name) ? "--": data.name);
        TextView stockCode = helper.getView(R.id.tv_stock_code);
        stockCode.setText(data.code);
    }

    private void bindUpDownPercent(BaseViewHolder helper, Quotation data) {
        TextView upDown = helper.getView(R.id.tv_up_down_percent_total);
        // Shows a dash when the selection price is "--", empty or null, or when the current price
        // is exactly 0.
        if ("--".equals(data.selectPrice) || TextUtils.isEmpty(data.selectPrice) || data.now == 0) {
            upDown.setText("--");
            upDown.setTextColor(ChartTheme.instance.quoteColors.flatColor);
        } else {
            float nowPrice = data.now;
            float selectPrice = Float.parseFloat(data.selectPrice);
            // The change is taken relative to the selection price: selecting at 10.00 with a price
            // now of 11.50 gives 0.15, shown as "+15.00%". Only positive values get the "+"
            // prefix, and a zero selection price yields 0.
            float upDownPercent = selectPrice == 0 ? 0 : (nowPrice - selectPrice) / selectPrice;
            String prefix = upDownPercent > 0 ? "+" : "";
            int color = QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), upDownPercent);
            upDown.setTextColor(color);
            upDown.setText(prefix + NumberFormatUtils.format(upDownPercent * 100, 2) + "%");
        }
    }

    private void bindDate(BaseViewHolder helper, Quotation data) {
        String selectDate = "";
        if (!TextUtils.isEmpty(data.selectDate)) {
            // The selection date is parsed as yyyy-MM-dd and shown as MM-dd; with no date, an
            // empty string goes into the format resource.
            DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(data.selectDate);
            selectDate = dateTime.toString("MM-dd");
        }

        TextView date = helper.getView(R.id.tv_date);
        date.setText(context.getResources().getString(R.string.hot_nugget_be_selected, selectDate));
    }

    private void bindAddOptional(BaseViewHolder helper, final Quotation data) {
        TextView add = helper.getView(R.id.tv_add_optional);
        // An added quote shows as selected with no click listener, so it cannot be added twice
        // from here.
        if (data.isAdd) {
            add.setSelected(true);
            add.setText(context.getResources().getString(R.string.text_added));
            add.setOnClickListener(null);
        } else {
            add.setSelected(false);
            add.setText(context.getResources().getString(R.string.text_add));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // When canAdd is false only a toast appears. Otherwise the flag is set, an
                    // analytics event with the market code is sent, the quote is added and every
                    // card redraws. The enter and exit trace calls bracket the handler.
                    if (!OptionalStockManager.canAdd()) {
                        ToastUtils.showToast(context.getString(R.string.add_stock_failed));
                    } else {
                        data.isAdd = true;
                        new SensorsEvent.SensorsEventBuilder("NativeAppClick").withTitle("热股淘金页面").withElementContent("热股淘金加自选").withParam("symbol", data.getMarketCode()).track();
                        OptionalStockManager.add(data);
                        notifyDataSetChanged();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * A null list keeps the current data, but add state is still recomputed and the list redrawn.
     */
    public void replaceQuotations(List<Quotation> quotations) {
        if (quotations != null) {
            getData().clear();
            addData(quotations);
        }
        refreshAddState(true);
    }

    public void refreshAddState(boolean isNotify) {
        // Membership is an indexOf result of zero or more in the manager's list; if either list is
        // null, every flag keeps its old value.
        List<Quotation> optionalQuotations = OptionalStockManager.getQuotations();
        if (optionalQuotations != null && getData() != null) {
            for (Quotation data : getData()) {
                data.isAdd = QuotationConverter.indexOf(optionalQuotations,data) >= 0;
            }
        }

        // Passing false lets a caller update the flags and delay the redraw.
        if (isNotify) {
            notifyDataSetChanged();
        }
    }
}
