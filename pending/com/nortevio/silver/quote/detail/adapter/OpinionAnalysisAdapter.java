/*
 * Drives a RecyclerView for a stock's opinion analysis: row 0 shows news sentiment as a half pie
 * chart with a summary sentence, row 1 is a market row, and the rest list hot keywords from a
 * MarketCloud, or one empty row when that cloud has none. Callers push data through the setters:
 * setMarketCloud refreshes every row, setSentimentCounts only row 0. getItemCount and
 * getItemViewType apply the same cloud-size rules. With eight or more keywords, a last "more" row
 * toggles the expanded flag between showing eight keywords and all of them.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.MarketCloud;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.SensorsTracker;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.widget.LineView;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.common.primitives.Ints;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpinionAnalysisAdapter extends RecyclerView.Adapter {

    /**
     * Only read when the cloud holds eight or more keywords, and flipped only by a tap on the
     * "more" row.
     */
    private boolean expanded;
    /**
     * Null until set; while null, only the two header rows exist.
     */
    private MarketCloud marketCloud;
    /**
     * Setting this does not refresh anything: a new name shows the next time row 0 is bound.
     */
    private String stockName;
    /**
     * Keyed by "-1", "0" and "1" for the negative, neutral and positive counts; null or empty
     * shows the no-data state.
     */
    private HashMap<String, Integer> sentimentCounts;

    /**
     * Returns the share, in percent, of the largest of the three counts. Ties go to positive, then
     * neutral, then negative, the same order getSentimentLabels uses, so the number and the label
     * match. For example, counts 2, 3 and 5 sum to 10 and return 50.0.
     */
    private double getMaxPercent (Integer negative, Integer neutral, Integer positive) {
        int sum = negative + neutral + positive;
        int maxCount = Ints.max(negative, neutral, positive);
        // maxCount is an int, so each Integer unboxes and the comparison is by value, not by
        // reference.
        if (positive == maxCount) {
            return positive * 100d / sum;
        } else if (neutral == maxCount) {
            return neutral * 100d / sum;
        } else {
            return negative * 100d / sum;
        }
    }

    public void setMarketCloud(MarketCloud marketCloud) {
        this.marketCloud = marketCloud;
        // Every row is redrawn because the row count may change with the new cloud.
        notifyDataSetChanged();
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setSentimentCounts(HashMap<String, Integer> sentimentCounts) {
        this.sentimentCounts = sentimentCounts;
        // Only row 0 shows sentiment, so only that row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        if (marketCloud == null) {
            // No cloud yet: just the news and market rows.
            return 2;
        }
        // A loaded cloud with no keywords adds one empty row, which gives 3.
        if (marketCloud.clouds == null || marketCloud.clouds.isEmpty()) {
            return 3;
        }
        // With fewer than eight keywords all of them show and there is no more row; 5 keywords
        // give 7 rows.
        if (marketCloud.clouds.size() < 8) {
            return marketCloud.clouds.size() + 2;
        }
        // Expanded: every keyword plus the more row, so 12 keywords give 15 rows.
        if (expanded) {
            return marketCloud.clouds.size() + 2 + 1;
        }
        // collapsed: two header rows, eight hot keys and the "more" row
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_NEWS;
        }
        if (position == 1) {
            return TYPE_MARKET;
        }
        // hasNoClouds is true only for a set cloud without keywords, where getItemCount returns 3,
        // so position 2 is the empty row.
        if (hasNoClouds()) {
            return TYPE_EMPTY;
        }
        // The more row exists only with eight or more keywords and always sits last, at position
        // 10 when collapsed. Below eight keywords, the last row is a keyword.
        if (position == getItemCount() - 1 && isCloudFull()) {
            return TYPE_MORE;
        }
        return TYPE_HOTWORD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder matches no branch and is left as inflated.
        if (holder instanceof NewsViewHolder) {
            bindNews((NewsViewHolder) holder);
        } else if (holder instanceof MoreViewHolder) {
            bindMore((MoreViewHolder) holder);
        } else if (holder instanceof MarketViewHolder) {
            bindMarket((MarketViewHolder) holder);
        } else if (holder instanceof HotKeyViewHolder) {
            // Rows from position 2 on are keywords, so position 2 binds clouds[0].
            bindHotKey((HotKeyViewHolder) holder, marketCloud.clouds.get(position - 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NEWS) {
            // Each inflate passes the parent for layout params but does not attach, since
            // RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_analysis, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == TYPE_MARKET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_analysis, parent, false);
            return new MarketViewHolder(view);
        } else if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_key_more, parent, false);
            return new MoreViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Any other type, TYPE_HOTWORD included, gets a hot-key row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_key, parent, false);
            return new HotKeyViewHolder(view);
        }
    }

    private void bindMore(MoreViewHolder holder) {
        // The label and icon show what a tap will do: collapse when expanded, expand when
        // collapsed.
        if (expanded) {
            holder.moreView.setText("收起");
            holder.iconView.setImageResource(R.mipmap.ic_collapse);
        } else {
            holder.moreView.setText("展开更多");
            holder.iconView.setImageResource(R.mipmap.ic_expand);
        }
        // Each bind replaces the previous listener. The handler reads and flips the adapter's
        // flag, not anything tied to the holder's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket all of the handler's work.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                expanded = !expanded;
                // Only expanding sends a tracking event; collapsing sends none.
                if (expanded) {
                    new SensorsTracker.SensorsEventBuilder("NativeAppClick").setPageTitle("个股详情页")
                            .setElementContent("舆情分析-市场舆情-展开更多").track();
                }
                // A full refresh is needed because the item count switches between 11 and
                // clouds.size() + 3.
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void bindMarket(MarketViewHolder holder) {
    }

    private boolean hasNoClouds() {
        // Unlike getItemCount, this treats a null cloud as not empty. getItemViewType reaches it
        // only at positions 2 and up, which exist only once a cloud is set.
        return marketCloud != null && (marketCloud.clouds == null || marketCloud.clouds.size() == 0);
    }

    private boolean isCloudFull() {
        // Eight is the same threshold getItemCount uses to add the more row.
        return marketCloud != null && marketCloud.clouds != null && marketCloud.clouds.size() >= 8;
    }

    private void bindHotKey(HotKeyViewHolder holder, MarketCloud.Cloud cloud) {
        holder.nameView.setText(cloud.word);
        // The bar weight is this keyword's hot value over the first keyword's: with 200 first and
        // 50 here, the weight is 0.25. The 1.0f factor makes the division floating point.
        holder.lineView.setWeight(1.0f * cloud.hot / marketCloud.clouds.get(0).hot);
        holder.numView.setText(String.valueOf(cloud.hot));
    }

    private void bindNews(NewsViewHolder holder) {
        // No-data state: hide the chart and its reference image, show the no-data image, and fill
        // the text with the stock name or the dash placeholder.
        if (sentimentCounts == null || sentimentCounts.isEmpty()) {
            holder.descView.setText(holder.descView.getResources().getString(R.string.news_yu_qing_no_data, nullToDash(stockName)));
            holder.pieChart.setVisibility(View.GONE);
            holder.pieChartReference.setVisibility(View.GONE);
            holder.noDataShow.setVisibility(View.VISIBLE);
        } else {
            holder.pieChart.setVisibility(View.VISIBLE);
            holder.pieChartReference.setVisibility(View.VISIBLE);
            holder.noDataShow.setVisibility(View.GONE);

            // All three keys must be present, because the values are unboxed into the sum and a
            // missing one would throw.
            Integer negative = sentimentCounts.get("-1");
            Integer natural = sentimentCounts.get("0");
            Integer positive = sentimentCounts.get("1");
            int sumOfCounts = negative + positive + natural;
            double maxPercent = getMaxPercent(negative, natural, positive);

            // Slices go in negative, neutral, positive order, the same order as both colour lists,
            // so index i of each list belongs together. Counts 2, 3 and 5 give slices of 20, 30
            // and 50.
            List<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(negative * 100f / sumOfCounts, ""));
            entries.add(new PieEntry(natural * 100f / sumOfCounts, ""));
            entries.add(new PieEntry(positive * 100f / sumOfCounts, ""));

            List<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#12b33a")); //利空
            colors.add(Color.parseColor("#e6e6e6")); //中立
            colors.add(Color.parseColor("#ff3333")); //利多

            // Value text reuses the slice colours except for neutral, which gets a darker grey
            // than its slice.
            List<Integer> valueColors = new ArrayList<>();
            valueColors.add(Color.parseColor("#12b33a"));
            valueColors.add(Color.parseColor("#999999"));
            valueColors.add(Color.parseColor("#ff3333"));
            // The set label would appear only in the legend, which NewsViewHolder disables.
            PieDataSet set = new PieDataSet(entries, "Election Results");
            set.setHighlightEnabled(false);
            set.setValueLinePart1OffsetPercentage(99.f);
            set.setValueLinePart1Length(0.7f);
            set.setValueLinePart2Length(0.7f);
            set.setValueTextSize(14);
            set.setValueLineColors(colors);
            set.setValueTextColors(valueColors);
            set.setColors(colors);
            // Values are drawn outside the slices, joined to them by the two-part value lines
            // configured above.
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(set);
            // Slice values are drawn with two decimal places.
            data.setValueFormatter(new DefaultValueFormatter(2));
            holder.pieChart.setData(data);
            // The labels and maxPercent pick the category with the same tie order, so the sentence
            // names the category whose share it prints.
            String[] descStrings = getSentimentLabels(negative, natural, positive);
            String descStr = holder.descView.getResources().getString(R.string.news_yu_qing, nullToDash(stockName), descStrings[0], QuotationFormatUtils.format(maxPercent, true, 2) + "%", descStrings[1]);
            holder.descView.setText(descStr);
        }
    }

    private String nullToDash(String stockName) {
        // A missing name becomes "----", so the format strings never receive null.
        return stockName == null ? "----" : stockName;
    }

    /**
     * Returns the sentiment and viewpoint strings for the largest count, in that order, read from
     * the application instance's resources. Ties resolve to positive, then neutral, then negative.
     */
    private String[] getSentimentLabels(Integer negative, Integer natural, Integer positive) {
        String sentiment;
        String viewpoint;
        int maxCount = Ints.max(negative, natural, positive);
        if (positive == maxCount) {
            sentiment = NuggetApplication.instance.getResources().getString(R.string.market_positive);
            viewpoint = NuggetApplication.instance.getResources().getString(R.string.market_viewpoint_positive);
        } else if (natural == maxCount) {
            sentiment = NuggetApplication.instance.getResources().getString(R.string.market_neutral);
            viewpoint = NuggetApplication.instance.getResources().getString(R.string.market_viewpoint_neutral);
        } else {
            sentiment = NuggetApplication.instance.getResources().getString(R.string.market_negative);
            viewpoint = NuggetApplication.instance.getResources().getString(R.string.market_viewpoint_negative);
        }
        return new String[]{sentiment, viewpoint};
    }

    /**
     * Row types: news at 0, market at 1, then hot keys, the more row or the empty row.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_MARKET = 2;
    public static final int TYPE_HOTWORD = 3;
    public static final int TYPE_MORE = 4;
    public static final int TYPE_EMPTY = 5;

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pie_chart)
        PieChart pieChart;
        @BindView(R.id.tv_news_desc)
        TextView descView;
        @BindView(R.id.iv_pie_chart_reference_value)
        ImageView pieChartReference;
        @BindView(R.id.iv_no_data_show)
        ImageView noDataShow;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The chart has a fixed look: no hole, legend, description, rotation or tap
            // highlighting.
            pieChart.setDrawHoleEnabled(false);
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);
            pieChart.setRotationEnabled(false);
            pieChart.setHideHighlightSingleTapEnabled(false);
            // A 180-degree maximum angle, with drawing rotated to start at 180 degrees, makes a
            // half pie.
            pieChart.setMaxAngle(180);
            pieChart.setRotationAngle(180);
            // Adds 5 units of extra offset at the top only.
            pieChart.setExtraOffsets(0, 5, 0, 0);
            pieChart.setHighlightPerTapEnabled(false);
        }
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market_desc)
        TextView descView;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HotKeyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.iv_line)
        LineView lineView;
        @BindView(R.id.tv_num)
        TextView numView;

        public HotKeyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_more)
        TextView moreView;
        @BindView(R.id.iv_icon)
        ImageView iconView;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the empty view; onBindViewHolder binds nothing to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
