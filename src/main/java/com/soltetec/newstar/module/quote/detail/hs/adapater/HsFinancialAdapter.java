/*
 * Binds a sectioned list of financial indicators. Header rows show a table title and open a web
 * detail page, and item rows show an indicator name and a formatted value with an expand arrow.
 * Tapping the arrow on a collapsed row hands its position to the OnExpandListener, and tapping an
 * expanded row removes it from expandedPositions and clears its reports. For rows with reports,
 * bindBarChart inflates the chart stub once and fills a grid table, a bar chart of values and a
 * line chart of the tongbi series. onBindViewHolder runs bindBarChart again for every position
 * still listed as expanded.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneza.data.Stock;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.soltetec.newstar.module.quote.detail.hs.HsFinancialFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebViewActivityUtil;
import app.util.DpUtil;
import app.util.NumberFormatUtils;
import app.util2.ChartHelper;
import financial.FinancialParams;

public class HsFinancialAdapter extends BaseSectionQuickAdapter<FinancialParams, BaseViewHolder> {

    /**
     * Passed into the intents built by the header click and the "more" click; set through
     * setStock.
     */
    public Stock stock;
    public OnExpandListener expandListener;
    /**
     * Positions are indexes into getData(), which holds both header and item entries. They are
     * matched by value through contains and remove(Object).
     */
    public List<Integer> expandedPositions = new ArrayList<>();
    public HsFinancialAdapter(int layoutResId, int sectionHeadResId, List<FinancialParams> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FinancialParams item) {
        helper.setText(R.id.tv_name, item.itemInfo.title);
        helper.setText(R.id.tv_expand, NumberFormatUtils.formatByType(item.itemInfo.value,item.itemInfo.precision));
        View barContainer = helper.getView(R.id.ll_financial_bar_container);
        // The stub can be found only while it is uninflated. Once bindBarChart inflates it, the
        // stub leaves the hierarchy and this lookup returns null.
        View barTableStub = helper.getView(R.id.vs_bar_table);
        final TextView textView = helper.getView(R.id.tv_expand);
        Context context = helper.itemView.getContext();
        Drawable drawableUp = context.getResources().getDrawable(R.mipmap.ic_financial_up);
        Drawable drawableDown = context.getResources().getDrawable(R.mipmap.ic_financial_down);
        Drawable drawableFinal = null;

        // Rows without reports hide the chart and get the down arrow, and rows with reports show
        // it and get the up arrow. If the container and the stub are both missing, no arrow is set
        // here.
        if (item.reports == null && barContainer != null) {
            barContainer.setVisibility(View.GONE);
            drawableFinal = drawableDown;
        }
        if (item.reports != null && barContainer != null){
            barContainer.setVisibility(View.VISIBLE);
            drawableFinal = drawableUp;
        }
        // Only while the stub is still uninflated does convert fill the chart itself; for expanded
        // rows, onBindViewHolder does it after this method returns.
        if (item.reports != null && barTableStub != null) {
            bindBarChart(helper.itemView, item);
            drawableFinal = drawableUp;
        }

        if (drawableFinal != null) {
            // setCompoundDrawables draws nothing sized unless the bounds are set first, so the
            // intrinsic size is applied here.
            drawableFinal.setBounds(0, 0, drawableFinal.getIntrinsicWidth(), drawableFinal.getIntrinsicHeight());
            textView.setCompoundDrawables(null, null, drawableFinal, null);
        }


//      点击展开按钮
        textView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public void convertHead(BaseViewHolder helper, FinancialParams item) {
        helper.setText(R.id.tv_title, item.header);
        Context context = helper.itemView.getContext();
        // The context is captured from the row view so the click can start the detail activity.
        helper.itemView.setOnClickListener(v -> onHeadClick(context, item, v));
    }

    @SensorsDataInstrumented
    private void onHeadClick(Context context, FinancialParams item, View v) {
        // The detail page is chosen by the header's tableType, and the same tableType picks the
        // tracked event name below.
        Intent intent = new Intent(WebViewActivityUtil.buildFinanceDetailIntent(context, stock, item.tableType));
        context.startActivity(intent);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(HsFinancialFragment.getClickEventName(item.tableType))
                .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Hides the chart and returns early when reports is null. Otherwise it rebuilds the table and
     * both charts from scratch on every call, so repeated binds of a recycled row do not
     * accumulate data.
     */
    public final void bindBarChart(View view, FinancialParams item) {
        if (item.reports == null) {
            return;
        }

        ViewStub viewStub = view.findViewById(R.id.vs_bar_table);
        // Inflates the stub once. Later calls find no stub and reuse the views it produced.
        if (viewStub != null) {
            viewStub.inflate();
        }
        //整个图表容器
        final View barContainer = view.findViewById(R.id.ll_financial_bar_container);
        if (item.reports == null) {
            barContainer.setVisibility(View.GONE);
            return;
        } else {
            barContainer.setVisibility(View.VISIBLE);
        }

        final BarChart barChart = (BarChart) view.findViewById(R.id.bar_chart);
        final LineChart barLineChart = (LineChart) view.findViewById(R.id.line_chart);
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.gl_hs_financial);

        final TextView textView = (TextView) view.findViewById(R.id.tv_more);
        textView.setOnClickListener(v -> onMoreClick(textView, item, v));

        List<HsFinancialReportResult.HsFinancialReports.ReportDataBean> reports = item.reports;

        //柱状图数值数据
        List<Float> datas = new ArrayList<>();
        //同比增长率数据
        List<Float> barLineDatas = new ArrayList<>();
        //初始化表格Table数据
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        try {
            // Clears earlier cells first; without this, each rebind would append another set of
            // columns.
            gridLayout.removeViews(0, gridLayout.getChildCount());
            // Walks the reports backwards so the last report lands in column 0. With 3 reports,
            // i=2 goes to column 0 and i=0 goes to column 2.
            for (int i = reports.size() - 1; i >= 0; i--) {
                HsFinancialReportResult.HsFinancialReports.ReportDataBean bean = reports.get(i);
                String title = bean.description;
                String value = bean.value;
                //表格View
                View tableView = layoutInflater.inflate(R.layout.item_hs_financial_report_v, null, false);


                TextView tvName = (TextView) tableView.findViewById(R.id.tv_name);
                TextView tvValue1 = (TextView) tableView.findViewById(R.id.tv_value_1);
                TextView tvValue2 = (TextView) tableView.findViewById(R.id.tv_value_2);

                String month = "--";
                // Drops the first two characters of the description, so "ABCDEF" shows as "CDEF".
                // Empty titles, and titles of two characters or fewer, show "--".
                if (!TextUtils.isEmpty(title) && title.length() > 2) {
                    month = title.substring(2);
                }
                tvName.setText(month);

                float itemValue = parseFloat(value);
                tvValue1.setText(NumberFormatUtils.formatSignedCount(itemValue));
                tvValue2.setText(NumberFormatUtils.formatPercentString(bean.tongbi));

                GridLayout.Spec rowSpec = GridLayout.spec(0);
                // Each column gets weight 1, so all cells share the row width equally.
                GridLayout.Spec columnWeight = GridLayout.spec(reports.size() - 1 - i, 1f);
                GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams(rowSpec, columnWeight);
                gridLayout.addView(tableView, cellParams);


                // Values are added in the same reversed order as the columns, so bar k lines up
                // with table column k.
                datas.add(parseFloat(value));
                barLineDatas.add(parseFloat(bean.tongbi));
            }


        } catch (Exception e) {
            // 数据异常时停止填充表格
        }

        //风格化图表
        ChartHelper.styleChartAxes(barChart, true);
        ChartHelper.styleChartAxes(barLineChart, false);

        //设置HalfRound
        barChart.setDrawHalfRound(true);
        // Converts 4dp to pixels so the rounded bar ends scale with screen density.
        float roundRadius = DpUtil.dpToPx(4f);
        barChart.setRoundRadius(roundRadius);

        Resources resources = view.getResources();
        int dark1StockColor = resources.getColor(R.color.quote_tab_financial_bar_blue);
        int dark2StockColor = resources.getColor(R.color.quote_tab_financial_bar_blue);
        int lineStockColor = resources.getColor(R.color.quote_tab_financial_bar_yellow);
        int textColor = resources.getColor(R.color.quote_tab_financial_text_color);

        // The second series argument is null, so the bar chart is built from the value list alone.
        BarData barData = ChartHelper.createBarData(view.getContext(), barChart, datas, null, dark1StockColor, dark2StockColor, textColor);
        LineData lineData = ChartHelper.createLineData(barLineDatas, "", lineStockColor);

        barChart.setData(barData);
        barLineChart.setData(lineData);

        barChart.invalidate();
        barLineChart.invalidate();

    }

    /**
     * Returns 0 for null or non-numeric text. Float.valueOf throws on both, and the exception is
     * swallowed here, so a bad report value plots as a zero bar.
     */
    public Float parseFloat(String value) {
        float res = 0f;
        try {
            res = Float.valueOf(value);
        } catch (Exception e) {
            // 解析失败时返回 0
        }
        return res;
    }

    @SensorsDataInstrumented
    private void onItemClick(FinancialParams financialParams, View v) {
        // The position is recomputed from the item at click time, so it stays correct even after
        // rows above it change.
        int position = this.getData().indexOf(financialParams);

        if (isExpanded(position)) {
            setExpanded(position, false);
        } else {
            // Expanding is left to the listener; this adapter records a position as expanded only
            // when setExpanded(position, true) is called.
            expandListener.onExpand(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isExpanded(int position) {
        return expandedPositions.contains(position);
    }

    /**
     * The position parameter is boxed as Integer so that remove below drops the matching value
     * instead of removing by list index.
     */
    public void setExpanded(Integer position, boolean expanded) {
        if (expanded) {
            // The list does not check for an existing entry, and remove drops only one occurrence
            // of a value.
            expandedPositions.add(position);
        } else {
            expandedPositions.remove(position);
            FinancialParams financialParams = getData().get(position);
            // Clearing reports makes the next convert hide the chart and show the down arrow.
            // setData puts the item back at the same position so the row is rebound.
            financialParams.reports = null;
            setData(position, financialParams);
        }
    }


    /**
     * 点击官网更多事件
     *
     * @param tv
     */
    @SensorsDataInstrumented
    private void onMoreClick(TextView tv, FinancialParams item, View v) {
        Intent intent = WebViewActivityUtil.buildFinanceCourseDetailIntent(tv.getContext(), stock, item);
        v.getContext().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setStock(Stock stock){
        this.stock = stock;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        List<FinancialParams> mData = getData();
        // Runs after super has called convert, so expanded rows get their chart filled even when
        // convert skipped it because the stub was already inflated.
        if (expandedPositions.contains(position) && mData != null && mData.get(position) != null) {
            bindBarChart(holder.itemView, mData.get(position));
        }
    }

    /**
     * Receives the data position of a collapsed row whose expand arrow was tapped.
     */
    public interface OnExpandListener {
        void onExpand(int position);
    }

}
