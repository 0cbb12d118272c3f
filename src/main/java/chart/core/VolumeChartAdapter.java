package chart.core;

import android.content.Context;
import android.graphics.RectF;

import app.indicator.core.IndicatorFactory;
import app.indicator.core.IndicatorSeries;

import chart.util2.ChartUtil;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.XAxisValue;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;

import java.util.List;

/**
 * Data of the volume chart under the time-share chart: one "VOLUME" bar per minute, coloured
 * against the previous minute, the first one against the base price.
 */
public class VolumeChartAdapter extends BaseChart {

    public static final String INDICATOR = "VOLUME";

    public Context context;
    /** The reference of the first bar's colour (the day's open); 0 until set. */
    public float basePrice;

    public VolumeChartAdapter(Context context) {
        super();
        this.context = context;
        this.indicator = INDICATOR;
    }

    public void setQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType) {
        load(quotes, categoryInfo, lineType, INDICATOR, FQType.QFQ);
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    /** The day's open price is the base the first volume bar is coloured against. */
    public void setOpenPrice(float openPrice) {
        setBasePrice(openPrice);
    }

    public float getBasePrice() {
        return basePrice;
    }

    public List<XAxisValue> getTimerAxisValues(RectF contentRect) {
        return AvgChartAdapter.buildTimeAxisValues(timerAxis, lineType, quotes, contentRect);
    }

    @Override
    public CombinedData buildData() {
        if (quotes == null || quotes.isEmpty() || !isValid()) {
            return null;
        }
        IndicatorSeries series = IndicatorFactory.getOrCreate(getCategoryId(), getIndicator());
        BarData barData = ChartUtil.newBarData(
                series.getIndexLines(getCategoryId(), getLineType(), getFqType()),
                series.getSeries(getCategoryId(), getLineType(), getFqType()),
                true, basePrice, 0, quotes.size());
        barData.setHighlightEnabled(true);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        return combinedData;
    }
}
