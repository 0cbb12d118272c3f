/*
 * Lists quotations in a BaseQuickAdapter, opens a detail screen on tap, and applies live price
 * ticks. setNewData indexes each quotation by market code; updateQuotation changes the indexed
 * objects in place and asks for a refresh. scheduleRefresh combines refresh requests with a
 * Handler so that at most one notifyDataSetChanged runs per 100 ms window. release clears the
 * index and cancels any pending refresh.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.util2.StockUtils;

import format.NumberFormatUtil;

import chart.util2.DecimalUtils;

public class PelrovanStockAdapter extends BaseQuickAdapter<Quotation, PelrovanStockAdapter.MyViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public Activity activity;

    /**
     * new Handler() binds to the looper of the thread that builds the adapter, so the refresh
     * runnable runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * True from the moment a refresh is posted until the runnable has run; while it is true,
     * further updates only change the data.
     */
    public boolean pendingRefresh;

    /**
     * Later entries with the same market code replace earlier ones; only objects found here are
     * updated by live ticks.
     */
    public Map<String, Quotation> map = new HashMap<>();

    public PelrovanStockAdapter(Activity activity) {
        super(R.layout.item_unauthorized_pelrovan_stock);
        this.activity = activity;
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Quotation quotation = getItem(position);
        if (quotation == null) {
            return;
        }
        // The detail screen receives a copy made by StockUtils.fromQuotationCopy, tagged with the
        // source "other".
        activity.startActivity(QuotationDetailActivity.buildIntent(activity, StockUtils.fromQuotationCopy(quotation), "other"));
    }

    public void release() {
        // Once the map is cleared, later updateQuotation calls find nothing and schedule no
        // refresh.
        map.clear();
        handler.removeCallbacks(runnable);
    }

    public static class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_stock_name)
        public TextView stockName;

        @BindView(R.id.tv_up_percent)
        public TextView upPercent;

        @BindView(com.hyphenate.im.R.id.tv_desc)
        public TextView desc;

        @BindView(R.id.tv_net_inflow)
        public TextView netInflow;

        @BindView(R.id.tv_net_proportion)
        public TextView netProportion;

        @BindDimen(R.dimen.net_flow_text_size)
        public int netFlowTextSize;

        public DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

        public DateTimeFormatter dtf2 = DateTimeFormat.forPattern("MM-dd");


        public MyViewHolder(View itemView) {
            super(itemView);
            Color.parseColor("#333333");
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rows with an empty name are not bound and keep whatever the recycled views last showed.
         */
        public void bindQuotation(Quotation quotation) {
            if (TextUtils.isEmpty(quotation.name)) {
                return;
            }

            Context context = itemView.getContext();
            stockName.setText(quotation.name + " " + quotation.code);
            Quotation.STATE state = quotation.state;
            //停牌/退市
            if (state != Quotation.STATE.NORMAL && state != null) {
                upPercent.setText(context.getResources().getString(R.string.text_optional_stock_delist));
                upPercent.setTextColor(context.getResources().getColor(R.color.op_s_list_item_gray_text_color));
            } else {
                upPercent.setText(NumberFormatUtil.formatUpDownPercent(quotation));
                upPercent.setTextColor(NumberFormatUtil.getUpDownColor(NBApplication.getInstance(), quotation));
            }

            if (!TextUtils.isEmpty(quotation.je)) {
                // je must parse as a double; otherwise Double.valueOf throws
                // NumberFormatException.
                String netJe = formatAmount(quotation.je);
                netInflow.setText(netJe);
            } else {
                netInflow.setText("");
            }

            if (!TextUtils.isEmpty(quotation.jzb)) {
                // The ratio is scaled to a percent before formatting: a jzb of 0.1234 becomes
                // 12.34 and is shown with 2 decimals, with any '+' sign removed.
                String jzb = NumberFormatUtil.formatNumber(Double.valueOf(quotation.jzb) * 100, false, 2).replace("+", "");
                netProportion.setText(jzb);
            } else {
                netProportion.setText("");
            }

            if (!TextUtils.isEmpty(quotation.date)) {
                // date must match yyyy-MM-dd or Joda throws; it is shown in MM-dd form inside the
                // string resource.
                DateTime dateTime = dtf.parseDateTime(quotation.date);
                String time = dateTime.toString(dtf2);
                desc.setText(context.getString(R.string.home_hot_nugget_be_selected, time));
            } else {
                desc.setText("");
            }
        }

        public final String formatAmount(String s) {
            // The 亿 branch is taken when the absolute value is at least 100,000,000, with both
            // boundaries included: 250000000 gives 2.5 shown with 2 decimals plus 亿, and 3500000
            // gives 350 with no decimals plus 万.
            if (Double.valueOf(s)/10000 >= 10000 || Double.valueOf(s)/10000 <= -10000) {
                return DecimalUtils.formatScale(Double.valueOf(s) / 100000000, 2) + "亿";
            } else {
                return DecimalUtils.formatScale(Double.valueOf(s) / 10000, 0) + "万";
            }
        }
    }

    @Override
    public void convert(final MyViewHolder holder, Quotation item) {
        holder.bindQuotation(item);
    }

    public final void holdQuotations(List<Quotation> list) {
        // The map is never cleared here, so entries from earlier loads stay in it next to the new
        // ones.
        for (Quotation quotation : list) {
            map.put(quotation.getMarketCode(), quotation);
        }
    }

    /**
     * 完成一次实时行情刷新
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared after the refresh, so the next update can post a new refresh.
            refreshList();
            pendingRefresh = false;
        }
    };

    /**
     * 计划刷新实时行情，一次刷新间隔 100ms
     */
    public void scheduleRefresh() {
        // Many ticks inside one 100 ms window lead to a single post; for example, 20 ticks
        // arriving within 100 ms produce one notifyDataSetChanged.
        boolean isPostRunnable = false;
        if (!pendingRefresh) {
            pendingRefresh = true;
            isPostRunnable = true;
        }
        if (isPostRunnable) {
            handler.postDelayed(runnable, 100);
        }
    }

    @Override
    public void setNewData(List<Quotation> data) {
        // data must not be null, because holdQuotations iterates over it.
        super.setNewData(data);
        holdQuotations(data);
    }

    /**
     * 刷新实时行情
     */
    public final void refreshList() {
        // Every visible row is rebound, which picks up any fields changed in place.
        notifyDataSetChanged();
    }

    /**
     * 更新个股的实时行情
     */
    public void updateQuotation(Quotation quotation) {
        // Only the name, code, market, price, state and change fields are copied; je, jzb and date
        // keep their loaded values, and unknown codes trigger no refresh.
        Quotation update = map.get(quotation.getMarketCode());
        if (update != null) {
            update.name = quotation.name;
            update.code = quotation.code;
            update.market = quotation.market;
            update.now = quotation.now;
            update.state = quotation.state;
            update.upDownPercent = quotation.upDownPercent;
            update.upDown = quotation.upDown;
            scheduleRefresh();
        }
    }
}
