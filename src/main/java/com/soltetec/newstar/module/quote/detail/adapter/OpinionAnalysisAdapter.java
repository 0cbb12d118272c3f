/*
 * Feeds a RecyclerView with a sentiment half-pie card and a market row, followed by either an
 * empty-state row or hot keyword rows with an optional expand or collapse footer. getItemCount and
 * getItemViewType both work out the row layout from marketCloud and the expanded flag.
 * onCreateViewHolder maps each type code to a holder class, and onBindViewHolder dispatches on
 * that class. Hot keyword rows read clouds at position minus two. A footer click flips expanded
 * and refreshes the whole list, which changes both the row count and the footer position.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.common.primitives.Ints;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.widget.LineView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.MarketCloud;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.skin.IThemeResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpinionAnalysisAdapter extends RecyclerView.Adapter {
    /**
     * A null value keeps the list at the two header rows. Its clouds list decides between the
     * empty row, the short list and the collapsible list.
     */
    private MarketCloud marketCloud;
    /**
     * Keys "-1", "0" and "1" are read as negative, neutral and positive counts. A null or empty
     * map shows the no-data state.
     */
    private HashMap<String, Integer> sentimentCounts;//舆情新闻的情绪数量
    /**
     * Whether every cloud is listed. It only has an effect with eight or more clouds, and the
     * footer click toggles it.
     */
    private boolean expanded;
    private String stockName;
    /**
     * Supplies theme-aware colors for the pie slices and their value texts on every bind of the
     * sentiment card.
     */
    private IThemeResource themeResource;

    /**
     * True only when cloud data exists but has no entries. A null marketCloud gives false, and the
     * list then has no row past position 1 anyway.
     */
    private boolean hasNoClouds(){
        return marketCloud != null
                && (marketCloud.clouds == null
                    || marketCloud.clouds.size() == 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 sentiment, 2 market, 3 hot keyword, 4 footer and 5 empty state, and
        // onCreateViewHolder relies on the same numbers.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else if (hasNoClouds()) {
            // With no clouds getItemCount is 3, so position 2 is the only row that reaches here.
            return 5;
        }
        
        int lastIndex = getItemCount() - 1;
        // The footer exists only with eight or more clouds. For example, 10 clouds give 11 rows
        // with the footer at position 10 when collapsed, and 13 rows with the footer at position
        // 12 when expanded.
        if (position == lastIndex && hasFullCloudList()) {
            return 4;//展开更多或收起
        }
        
        // Every other row is a hot keyword row for clouds index position minus 2.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_analysis, parent, false));
        } else if (viewType == 2) {
            return new MarketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_analysis, parent, false));
        } else if (viewType == 4) {
            return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_key_more, parent, false));
        } else if (viewType == 5) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_empty_view_new, parent, false));
        } else {
            // Any type other than 1, 2, 4 and 5 falls through to the hot keyword layout, which
            // covers type 3.
            return new HotKeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_key, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the type code. EmptyViewHolder matches no branch and
        // gets no binding.
        if (holder instanceof NewsViewHolder) {
            bindNews((NewsViewHolder) holder);
        } else if (holder instanceof MoreViewHolder) {
            bindMore((MoreViewHolder) holder);
        } else if (holder instanceof MarketViewHolder) {
            bindMarket((MarketViewHolder) holder);
        } else if (holder instanceof HotKeyViewHolder) {
            // Positions 0 and 1 are the header rows, so position 2 maps to clouds index 0.
            bindHotKey((HotKeyViewHolder) holder, marketCloud.clouds.get(position - 2));
        }
    }

    private void bindNews(NewsViewHolder holder) {
        // Missing or empty counts switch the card to the no-data text and image, naming the stock
        // or "----".
        if (sentimentCounts == null || sentimentCounts.isEmpty()) {//无舆情新闻
            holder.descView.setText(holder.descView
                    .getResources()
                    .getString(R.string.news_yu_qing_no_data, valueOrDefault(stockName)));
            holder.pieChart.setVisibility(View.GONE);
            holder.pieChartReference.setVisibility(View.GONE);
            holder.noDataShow.setVisibility(View.VISIBLE);
            return;
        }
        holder.pieChart.setVisibility(View.VISIBLE);
        holder.pieChartReference.setVisibility(View.VISIBLE);
        holder.noDataShow.setVisibility(View.GONE);

        Integer negative = sentimentCounts.get("-1");//利空
        Integer gentle = sentimentCounts.get("0");//温和
        Integer positive = sentimentCounts.get("1");//利好

        // The slice shares divide each count by this sum. For example, counts 2, 3 and 5 give 20,
        // 30 and 50.
        int all = negative + gentle + positive;
        double maxPercent = getMaxPercent(negative, gentle, positive);
        List<PieEntry> yvalues = new ArrayList<>();

        // Slice order is negative, neutral, positive. The color lists below use the same order, so
        // negative takes the green colors and positive the red ones.
        yvalues.add(new PieEntry(negative * 100.0f / all, ""));
        yvalues.add(new PieEntry(gentle * 100.0f / all, ""));
        yvalues.add(new PieEntry(positive * 100.0f / all, ""));

        List<Integer> pieColor = new ArrayList<>();
        pieColor.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_green));
        pieColor.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_gray));
        pieColor.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_red));

        List<Integer> colorTextList = new ArrayList<>();
        colorTextList.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_green_text));
        colorTextList.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_gray_text));
        colorTextList.add(themeResource.getThemeColor(R.color.ggt_news_sentiment_well_red_text));

        PieDataSet pieDataSet = new PieDataSet(yvalues, "Election Results");

        pieDataSet.setHighlightEnabled(false);// 设置点击高亮
        pieDataSet.setValueLinePart1OffsetPercentage(99.f);//线的起始位置(饼图的位置)
        pieDataSet.setValueLinePart1Length(0.7f);//线第一部分长度的偏移百分比
        pieDataSet.setValueLinePart2Length(0.7f);//线第二部分长度的偏移百分比
        pieDataSet.setValueTextSize(14f);

        // Leader lines share the slice colors, while value labels use the separate text colors,
        // matched index by index.
        pieDataSet.setValueLineColors(pieColor);
        pieDataSet.setValueTextColors(colorTextList);
        pieDataSet.setColors(pieColor);//设置饼图颜色

        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//文字位置

        PieData pieData = new PieData(pieDataSet);
        // The entries already hold percentages, so the formatter only limits them to two decimals.
        pieData.setValueFormatter(new DefaultValueFormatter(2));//自定义显示值

        holder.pieChart.setData(pieData);

        // The label and keyword come from the same largest-count choice as maxPercent, so the text
        // names the sentiment whose share it quotes.
        String[] sentiment = getSentimentLabels(negative, gentle, positive);


        // Fills the summary template with the stock name, the dominant sentiment, its share to two
        // decimals followed by "%", and the viewpoint keyword.
        holder.descView.setText(holder.descView.getResources().getString(R.string.news_yu_qing,
                                                                        valueOrDefault(stockName),
                                                                        sentiment[0],
                                                                        QuotationFormatUtils.format(maxPercent, true, 2) + "%",
                                                                        sentiment[1]));
    }

    /**
     * Returns the largest count as a share of the total, from 0 to 100. Comparing each Integer
     * with the int max unboxes it, so equal values match. Ties go to positive, then neutral, then
     * negative. For example, counts 4, 2, 4 pick positive at 40.0.
     */
    private double getMaxPercent(Integer negative, Integer gentle, Integer positive) {
        double maxPercent;
        int max;
        int all = negative + gentle + positive;
        max = Ints.max(negative, gentle, positive);
        if (positive == max) {
            maxPercent = positive * 100.0 / all;
        } else if (gentle == max) {
            maxPercent = gentle * 100.0 / all;
        } else {
            maxPercent = negative * 100.0 / all;
        }
        return maxPercent;
    }

    /**
     * Picks the sentiment name and viewpoint keyword of the largest count, using the same tie
     * order as getMaxPercent. It returns them as {sentiment, keyword}, read from the application's
     * resources.
     */
    private String[] getSentimentLabels(Integer negative, Integer gentle, Integer positive) {

        String sentiment;
        String keyword;
        int max = Ints.max(negative, gentle, positive);
        if (positive == max) {
            sentiment = NBApplication.instance.getResources().getString(R.string.market_positive);
            keyword = NBApplication.instance.getResources().getString(R.string.market_viewpoint_positive);
        } else if (gentle == max) {
            sentiment = NBApplication.instance.getResources().getString(R.string.market_neutral);
            keyword = NBApplication.instance.getResources().getString(R.string.market_viewpoint_neutral);
        } else {
            sentiment = NBApplication.instance.getResources().getString(R.string.market_negative);
            keyword = NBApplication.instance.getResources().getString(R.string.market_viewpoint_negative);
        }

        return new String[]{sentiment, keyword};
    }

    private void bindMarket(MarketViewHolder holder) {
    }

    /**
     * The bar weight is this cloud's hot value divided by the first cloud's. For example, 30
     * against a first value of 120 gives 0.25. The float multiply keeps the division from
     * truncating to an integer.
     */
    private void bindHotKey(HotKeyViewHolder holder, MarketCloud.Cloud cloud) {
        holder.nameView.setText(cloud.word);
        holder.lineView.setWeight(cloud.hot * 1.0f / marketCloud.clouds.get(0).hot);
        holder.numView.setText(String.valueOf(cloud.hot));
    }

    /**
     * Eight clouds is the threshold both for showing the footer row and for collapsing the list to
     * eight keywords.
     */
    private boolean hasFullCloudList(){
        return marketCloud != null
                && marketCloud.clouds != null
                && marketCloud.clouds.size() >= 8;
    }

    private void bindMore(MoreViewHolder holder) {
        // The label and icon show what the next click does: collapse when expanded, expand
        // otherwise.
        if (expanded) {
            holder.moreView.setText("收起");
            holder.iconView.setImageResource(R.mipmap.ic_collapse);
        } else {
            holder.moreView.setText("展开更多");
            holder.iconView.setImageResource(R.mipmap.ic_expand);
        }

        // Each bind sets a new listener. It reads the adapter's expanded field at click time
        // rather than a captured copy.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                expanded = !expanded;
                if (expanded) {
                    // Only an expanding click is reported as an analytics event.
                    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                            .withTitle("个股详情页")
                            .withElementContent("舆情分析-市场舆情-展开更多")
                            .track();
                }
                // A full refresh is needed because the row count changes, for example from 11 to
                // 13 rows with 10 clouds, and the footer moves.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The sentiment and market rows still show before any cloud data is present.
        if (marketCloud == null) {//尚无市场舆情数据
            return 2;
        }

        if (marketCloud.clouds == null || marketCloud.clouds.isEmpty()) {//无热点数据
            // The empty-state row takes position 2 below the two headers.
            return 3;//有头部但是也要显示空状态
        }
        //有数据
        if (marketCloud.clouds.size() < 8) {
            // With fewer than eight clouds there is no footer. For example, 5 clouds give 7 rows.
            return 2 + marketCloud.clouds.size();//舆情新闻+市场舆情 + clouds.size
        }

        if (expanded) {
            // Every cloud plus the footer row.
            return 2 + marketCloud.clouds.size() + 1;
        }

        // Collapsed means 2 headers, the first 8 clouds and 1 footer, which is 11.
        return 11;//大于7的时候展开更多或者收起更多的标志占一个位置+新闻，没展开显示8个
    }

    /**
     * Placeholder used in both summary strings when the stock name is null.
     */
    private String valueOrDefault(String value) {
        if (value == null) {
            return "----";
        }
        return value;
    }

    /**
     * The chart's look is set once here, and bindNews only supplies data and visibility.
     */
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

            pieChart.setDrawHoleEnabled(false);// 设置空心图
            pieChart.getLegend().setEnabled(false);// 是否显示图例
            pieChart.getDescription().setEnabled(false);// 是否显示描述
            pieChart.setRotationEnabled(false);// 设置是否可以手动旋转
            pieChart.setHideHighlightSingleTapEnabled(false);

            // A maximum angle of 180 combined with a rotation of 180 draws the slices as a half
            // circle instead of a full pie.
            pieChart.setMaxAngle(180f);// 设置最大角度
            pieChart.setRotationAngle(180f);// 设置旋转角度
            pieChart.setExtraOffsets(0, 5, 0, 0);

            pieChart.setHighlightPerTapEnabled(false);//阻止触摸单击时扇区移位动画的常规用途标志。如果设置为false，则无论这个属性如何，都将触发单击手势的IValueSelectedListener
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
        @BindView(com.nortevio.silver.R.id.tv_name)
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
     * Holds the empty-state layout. It has no bound views, and onBindViewHolder never binds it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
