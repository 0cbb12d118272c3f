/*
 * Shows a big-order summary as a RecyclerView list: position 0 is a header with a buy/sell pie
 * chart and buy, sell and neutral totals, and every later position shows one Bill from
 * bigOrder.list. setBigOrder only stores the model and does not notify the adapter, so the caller
 * must trigger a refresh. onBindViewHolder sends the header to bindSummary, which draws the pie
 * through updatePieChart and isSignificant. It sends rows to bindBillItem, which formats volumes
 * with formatVolume. Colours are read from ChartTheme.current on every bind, so a theme switch
 * appears once views are rebound.
 */
package chart.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.BigOrder;
import com.nortevio.stock.chart.model.BigOrder.BuySellData;
import com.nortevio.stock.chart.model.Bill;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import chart.util2.DecimalUtils;
import theme.ChartTheme;

/**
 * Description: 普通图大单
 */

public class BigOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setBigOrder is called, and while null the list has no items at all. Once set, its
     * list is read at index position - 1. Its buySellData may be null, which leaves the header
     * with only its text colours refreshed.
     */
    public BigOrder bigOrder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view types match getItemViewType: 0 for the header and anything else for a bill row.
        if (viewType == 0) {
            holder = createHeaderHolder(parent);
        } else {
            holder = createItemHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            bindSummary((BigOrderHeaderViewHolder) holder, bigOrder.buySellData);
        } else {
            BigOrderItemViewHolder v = (BigOrderItemViewHolder) holder;
            // Position 0 is the header, so row n shows list element n - 1; position 1 shows the
            // first Bill.
            Bill item = bigOrder.list.get(position - 1);
            bindBillItem(v, item);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 3 bills give 4 items. A null model gives 0, so not even
        // the header is shown.
        return bigOrder == null ? 0 : bigOrder.list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public final RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BigOrderHeaderViewHolder(inflater.inflate(R.layout.widget_stock_big_order_header, parent, false));
    }

    public final void bindSummary(BigOrderHeaderViewHolder holder, BuySellData data) {
        // Colours are reset before the null check, so a recycled header still follows the current
        // theme even when there is no data.
        holder.refreshTextColors();
        if (data == null) return;
        updatePieChart(holder.pieChart, data);
        // Raw values are divided by 100 and formatted with no decimals plus 手; a buyValue of
        // 250000 shows 2500 at scale 0.
        holder.buyValue.setText(DecimalUtils.formatScale(data.buyValue / 100., 0) + "手");
        holder.sellValue.setText(DecimalUtils.formatScale(data.sellValue / 100., 0) + "手");
        holder.neutralValue.setText(DecimalUtils.formatScale(data.neutralValue / 100., 0) + "手");
    }

    public final RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BigOrderItemViewHolder(inflater.inflate(R.layout.item_normal_big_order, parent, false));
    }

    public final void bindBillItem(BigOrderItemViewHolder holder, Bill item) {
        // Resets the time and price colours. The price colour is then overwritten below by the
        // trade direction, and dealAmountView gets its colour only from that direction.
        holder.refreshTextColors();
        holder.timeView.setText(item.getTime());
        holder.dealPriceView.setText(DecimalUtils.formatScale(item.price, 2));
        // The volume is divided by 100 before formatVolume picks a unit; 1234500 becomes 12345,
        // which lands in the 万 band.
        String amountStr = formatVolume(item.volume / 100);
        Spannable amount = new SpannableStringBuilder(amountStr);

        int color;
        // BUY takes the rise colour and SELL the fall colour. Every other type, including a null
        // one, takes the equal colour.
        if (item.type == Bill.Type.BUY) {
            color = ChartTheme.current.common.riseColor;
        } else if (item.type == Bill.Type.SELL) {
            color = ChartTheme.current.common.fallColor;
        } else {
            color = ChartTheme.current.common.equalColor;
        }

        holder.dealAmountView.setText(amount);
        holder.dealAmountView.setTextColor(color);
        holder.dealPriceView.setTextColor(color);
    }

    public void setBigOrder(BigOrder bigOrder) {
        this.bigOrder = bigOrder;
    }

    /**
     * A value counts only when it is nonzero and is at least 0.05% of buy + sell + neutral. With a
     * total of 1000000, a value of 400 gives 0.0004 and is dropped, while 500 gives exactly 0.0005
     * and is kept. A zero total rejects every value, which also avoids dividing by zero.
     */
    public final boolean isSignificant(BuySellData buySellData, float value) {
        float totalValue = buySellData.sellValue + buySellData.buyValue + buySellData.neutralValue;
        return value != 0 && totalValue > 0  && (value / totalValue) >= 0.0005;
    }

    public final void updatePieChart(final PieChart pieChart, BuySellData buySellData) {
        // Percent mode makes the chart pass each slice's share, not its raw value, to
        // PieValueFormatter.
        pieChart.setUsePercentValues(true);
        final List<PieEntry> entries = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        // Only buy and sell become slices. neutralValue counts toward the significance total but
        // gets no slice of its own.
        if (isSignificant(buySellData, buySellData.buyValue)) {
            entries.add(new PieEntry(buySellData.buyValue, "", 0));
            colors.add(ChartTheme.current.common.riseColor);
        }

        if (isSignificant(buySellData, buySellData.sellValue)) {
            entries.add(new PieEntry(buySellData.sellValue, "", 0));
            colors.add(ChartTheme.current.common.fallColor);
        }


        // The colors list is built alongside entries, so the colour at index i belongs to slice i.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        // A new formatter is made on every update because it keeps running state across calls. Its
        // groupSize equals the slice count, so the last drawn slice receives the remainder up to
        // 100%.
        PieValueFormatter formatter = new PieValueFormatter();
        formatter.groupSize = entries.size();
        dataSet.setValueFormatter(formatter);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(ChartTheme.current.common.equalColor);
        // Both labels are placed outside their slices and joined to them by thin leader lines in
        // the equal colour.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0);
        dataSet.setValueLineWidth(0.5f);
        dataSet.setValueLineColor(ChartTheme.current.common.equalColor);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.7f);

        pieChart.setData(data);
    }

    /**
     * Picks a unit from the size of the count. Up to 9999 the plain number is shown. Up to 999499
     * it is divided by 10000 with one decimal plus 万, so 123456 becomes 12.3456 at scale 1. Up to
     * 9994999 the 万 value has no decimals. Above that it is divided by 100000000 with two decimals
     * plus 亿.
     */
    public final String formatVolume(long volume) {
        if (volume <= 9999) {
            return "" + volume;
        } else if (volume <= 999499) {
            return DecimalUtils.formatScale(((double) volume) / 10000.0d,
                    1) + "万";
        } else if (volume <= 9994999) {
            return DecimalUtils.formatScale(((double) volume) / 10000.0d,
                    0) + "万";
        } else {
            return DecimalUtils.formatScale(((double) volume) / 100000000.0d,
                    2) + "亿";
        }
    }

    /**
     * Header row holding the pie chart and the buy, sell and neutral totals. The chart is
     * configured once, when the holder is created.
     */
    public static class BigOrderHeaderViewHolder extends RecyclerView.ViewHolder {
        public final PieChart pieChart;
        public final TextView buyTitle;
        public final TextView sellTitle;
        public final TextView neutralTitle;
        public final TextView buyValue;
        public final TextView sellValue;
        public final TextView neutralValue;
        public final TextView hintView;

        public BigOrderHeaderViewHolder(View itemView) {
            super(itemView);
            pieChart = (PieChart) itemView.findViewById(com.nortevio.stock.chart.R.id.pie_chart);
            buyTitle = (TextView)itemView.findViewById(com.nortevio.stock.chart.R.id.buy_title);
            sellTitle = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.sell_title);
            neutralTitle = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.neutral_title);
            buyValue = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_buy_value);
            sellValue = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_sell_value);
            neutralValue = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_neutral_value);
            hintView = (TextView)itemView.findViewById(com.nortevio.stock.chart.R.id.tv_hint);
            initPieChart();
        }

        /**
         * setDrawHoleEnabled is called twice and the later call wins, so the chart ends up with a
         * hole of radius 50. The side offsets leave room for the labels drawn outside the slices.
         */
        public final void initPieChart() {
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawCenterText(false);
            pieChart.setDrawHoleEnabled(false);
            pieChart.getLegend().setEnabled(false);
            pieChart.setHighlightPerTapEnabled(false);
            pieChart.setRotationEnabled(false);
            pieChart.setHoleRadius(50);
            pieChart.setTransparentCircleRadius(50);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setExtraBottomOffset(2);
            pieChart.setExtraTopOffset(2);
            pieChart.setExtraLeftOffset(12);
            pieChart.setExtraRightOffset(12);
        }

        /**
         * Applies the axis text colour to every label in the header. It runs on each bind so that
         * a reused holder picks up the current theme.
         */
        public void refreshTextColors() {
            buyTitle.setTextColor(ChartTheme.current.axisTheme.textColor);
            sellTitle.setTextColor(ChartTheme.current.axisTheme.textColor);
            neutralTitle.setTextColor(ChartTheme.current.axisTheme.textColor);
            buyValue.setTextColor(ChartTheme.current.axisTheme.textColor);
            sellValue.setTextColor(ChartTheme.current.axisTheme.textColor);
            neutralValue.setTextColor(ChartTheme.current.axisTheme.textColor);
            hintView.setTextColor(ChartTheme.current.axisTheme.textColor);
        }
    }

    /**
     * Bill row showing the time, the deal price and the deal amount.
     */
    public static class BigOrderItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView dealPriceView;
        public final TextView dealAmountView;

        public BigOrderItemViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_time);
            dealPriceView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_deal_price);
            dealAmountView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_deal_amount);
        }

        /**
         * Leaves out dealAmountView, because bindBillItem always colours it by trade direction.
         */
        public void refreshTextColors() {
            timeView.setTextColor(ChartTheme.current.axisTheme.textColor);
            dealPriceView.setTextColor(ChartTheme.current.axisTheme.textColor);
        }
    }
}
