/*
 * Builds the combined candle-and-indicator chart data for a window of quotes. loadQuotes or
 * reloadQuotes record whether the chart type is DK and hand the quotes to the base builder,
 * turning any chart type not on their list into MA. setRange or buildWithRange pick the index
 * window. buildCombinedChart then stamps bull/bear and nine-transition markers onto the quotes and
 * assembles the candle, moving-average and optional TJQ series for that window. getDateLabels and
 * isRangeValid read the same start and end indices, so the range is set before either is called.
 */
package chart.builder;

import android.content.Context;
import android.graphics.Bitmap;

import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.vachart.model.NineTransData;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.util.CategoryHelper;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.nortevio.stock.vachart.util.StockPermissionKt;
import com.github.mikephil.vacharting.data.CandleData;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.LineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chart.bar.CandleDataBuilder;
import app.chart.bar.LineDataBuilder;
import app.chart.bar.NineTransCalc;
import app.chart.bar.TjqDataBuilder;
import chart.touch.IndexHolder;
import indicator.IndicatorFactory;
import indicator.MaDataSource;
import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;

import org.joda.time.base.AbstractDateTime;

public class ComboChartBuilder extends BaseChartBuilder {

    public int startIndex;
    /**
     * Exclusive end of the displayed window; it is -1 until a range is set.
     */
    public int endIndex = -1;
    public boolean lineVisible = true;
    public DefaultValueFormatter valueFormatter = new DefaultValueFormatter(2);
    public boolean bullBearEnabled = false;
    public boolean highlightEnabled = false;
    public Bitmap background = null;
    /**
     * Passed unchanged to CandleDataBuilder.buildCandleData, together with showLabel.
     */
    public Float ratio = 0.0415f;
    public boolean dkMode;
    public Boolean showLabel = true;
    public boolean nineTransEnabled = false;

    public Context context;


    public ComboChartBuilder(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sets the window and builds in one call, the same as setRange followed by buildCombinedChart.
     */
    public CombinedData buildWithRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        return buildCombinedChart();
    }

    public Bitmap getBackground() {
        return background;
    }

    public boolean isBullBearEnabled() {
        return this.bullBearEnabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public List<String> getDateLabels() {
        List<String> labels = new ArrayList<>();
        boolean isDayOrAbove = QuoteDataUtils.isDayOrAbove(getLineType());
        // Clamps the stored endIndex field itself, not a local copy, so later builds also see the
        // clamped value; subList treats endIndex as exclusive.
        if (endIndex > quotes.size()) endIndex = quotes.size();
        List<QuoteData> displayedQuotes = quotes.subList(startIndex, endIndex);
        for (int i = 0; i < displayedQuotes.size(); i++) {
            String dateFormat;
            // Daily and longer bars show only the date. Intraday bars show date and time on the
            // first and last labels and time alone in between, so three bars give full, HH:mm,
            // full.
            if (isDayOrAbove) {
                dateFormat = "yyyy-MM-dd";
            } else if ( i == 0 || i==displayedQuotes.size()-1) {
                dateFormat = "yyyy-MM-dd HH:mm";
            } else {
                dateFormat = "HH:mm";

            }

            labels.add(CandleDataBuilder.formatTradeDate(displayedQuotes.get(i), dateFormat));
        }
        return labels;
    }

    public boolean isValidPeriod() {
        return StockPermissionKt.canUseBullBearSimple(categoryInfo, getLineType());
    }
    public boolean isDkMode(){
        return dkMode;
    }

    /**
     * True when bull/bear data is loaded for the current line type (keyed as buildCombinedChart reads it).
     */
    public boolean hasBullBearData() {
        // A map that exists but is empty counts as no data.
        HashMap<String, BullBearData> data = bullBearData.get(getLineType() == null ? "" : getLineType().value);
        return data != null && data.size() > 0;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public CombinedData buildCombinedChart() {
        // Callers get null, not empty chart data, when there are no quotes.
        if (quotes == null || quotes.isEmpty()) return null;
        // The window is captured before the marker loops, and those loops cover every quote, not
        // only the window.
        int start = getStartIndex();
        int end = getEndIndex();
        // Bull/bear marks are applied only when the category and line type permit them and the
        // data for this line type is non-empty.
        if(isValidPeriod() && bullBearData.get(getLineType()==null?"":getLineType().value) != null && bullBearData.get(getLineType()==null?"":getLineType().value).size()>0){
            for(int i=0;i<quotes.size();i++) {
                BullBearData data = null;
                if (quotes.get(i) != null && quotes.get(i).tradeDate != null) {
                    AbstractDateTime tradeDate = quotes.get(i).tradeDate;
                    // Keys are trade dates formatted with the line type's date pattern, so a quote
                    // matches only when its formatted date equals a key exactly.
                    if(bullBearData.get(getLineType()==null?"":getLineType().value).containsKey(tradeDate.toString(CategoryHelper.getDatePattern(getLineType())))){
                        data = bullBearData.get(getLineType()==null?"":getLineType().value).get(tradeDate.toString(CategoryHelper.getDatePattern(getLineType())));
                    }
                    }
                if(data != null){
                    // Buy is encoded as 1, sell as 2 and neither as 0, and buy wins when both
                    // flags are set. Quotes with no matching entry keep the bullBearBs they
                    // already had.
                    quotes.get(i).bullBearBs = data.bu == 1?1:data.sel == -1?2:0;
                }

            }
        }

        HashMap<String,NineTransData> nineTransDataHashMap = nineTransData.get(getLineType()!=null?getLineType().value:"");
        //计算指标
        if (nineTransEnabled && nineTransDataHashMap != null && nineTransDataHashMap.size()>0) {
            for(int i=0; i<quotes.size();i++) {
                NineTransData data = NineTransCalc.calcNineTransData(quotes, nineTransDataHashMap, i, getLineType());
                if (data != null && data.getSign() != null) {
                    // A sign of 9 or -9 marks a completed sequence through markNineTransSign, with
                    // the boolean telling positive from negative. Any other sign is stored on the
                    // quote itself as its position type.
                    if (Math.abs(data.getSign()) == 9) {
                        NineTransCalc.markNineTransSign(quotes, i, data.getSign(), data.getSign() > 0);
                    } else {
                        IndexHolder nineTransPositionType = new IndexHolder(data.getSign());
                        quotes.get(i).nineTransPositionType = nineTransPositionType;
                    }
                }
            }
        }


        // The indicator source is chosen by adjustment type and by the chart type as mapped in
        // loadQuotes.
        MaDataSource dataSource = IndicatorFactory.create(getFqType(), getChartType());
        CandleData candleData = CandleDataBuilder.buildCandleData(quotes, getLineType(), start, end,
                categoryInfo.getDecimalDigits(), ratio, showLabel);
        candleData.setValueFormatter(valueFormatter);
        // Only the candle series stays highlightable, because the moving-average lines below turn
        // highlighting off.
        candleData.setHighlightEnabled(true);
        CombinedData data = new CombinedData();
        if (lineVisible) {
            LineData lineData = LineDataBuilder.buildLineData(
                    context,
                    dataSource.getMaValues(getFqType(), getLineType(), getPeriod()),
                    dataSource.getMaLabels(getFqType(), getLineType(), getPeriod()),
                    start,
                    end,
                    getLineWidth(),
                    getChartType()
            );
            lineData.setHighlightEnabled(false);
            data.setData(lineData);

        }
        // TJQ charts add a further series built from the same moving-average values and labels.
        if("TJQ".equals(getChartType())){
            data.setData(TjqDataBuilder.buildTjqData(
                    context,
                    dataSource.getMaValues(getFqType(), getLineType(), getPeriod()),
                    dataSource.getMaLabels(getFqType(), getLineType(), getPeriod()),
                    start,
                    end,
                    getLineWidth(),
                    getChartType()
            ));
        }
        data.setData(candleData);
        return data;
    }

    @Override
    public void loadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        // DK is not on the pass-through list below, so DK charts load as MA with dkMode set.
        if(chartType.equals("DK"))dkMode=true;
        else dkMode=false;
        // Only these six chart types reach the base builder unchanged, and any other value becomes
        // MA. reloadQuotes repeats this list, and the two lists must stay in step.
        super.loadQuotes(quotes, categoryInfo, lineType, "WIN".equals(chartType)||"BULL_BEAR".equals(chartType)
                || "RAINBOW".equals(chartType) || "AMBITION".equals(chartType)
                || "TJQ".equals(chartType)
                || "NINE_TRANS".equals(chartType) ? chartType:"MA", fqType);
    }

    @Override
    public boolean isRangeValid() {
        // Starting at the list size means an empty list gives 0 and fails the check.
        int listStartLimitIndex = quotes.size();
        // Walks back over the trailing run of quotes that have quotePrice set, and the limit ends
        // one past the earliest of them. For the flags F,F,T,T,T the limit is 3, so endIndex must
        // be at least 3 and the window must reach index 2.
        for (int i = quotes.size()-1; i>=0; i--) {
            if(!quotes.get(i).quotePrice)break;
            listStartLimitIndex = i+1;
        }
        return listStartLimitIndex > 0 && endIndex >= listStartLimitIndex;
    }

    @Override
    public void reloadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        // Same chart-type mapping as loadQuotes: DK sets dkMode and is passed on as MA.
        dkMode="DK".equals(chartType);
        super.reloadQuotes(quotes, categoryInfo, lineType, "BULL_BEAR".equals(chartType)||"WIN".equals(chartType)
                || "RAINBOW".equals(chartType) || "AMBITION".equals(chartType)
                ||"TJQ".equals(chartType)
                ||"NINE_TRANS".equals(chartType) ? chartType:"MA", fqType);
    }
}
