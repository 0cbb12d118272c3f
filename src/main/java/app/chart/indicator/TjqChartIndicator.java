/*
 * Turns TjqBean records into four parallel series and builds a text label for a single bean.
 * computeSeries fills trend, price, flag and color per bean. buildIndexLines processes the whole
 * list regardless of from and to, and pairs series i with lineNames[i] and lineColors[i].
 * computeSeries and buildLabel choose the same way: colorGreen equal to 1 picks the up value and
 * upColor; otherwise colorRed equal to 1 picks the down value and downColor; otherwise textColor
 * applies. The three color constants are shared by the series and the label.
 */
package app.chart.indicator;

import android.graphics.Color;

import com.nortevio.stock.chart.model.IndexLabel;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.vachart.model.TjqBean;
import com.nortevio.stock.vachart.util.NumberFormatUtils;

import app.indicator.presets.TjqConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势线、轨道线绘制
 */
public class TjqChartIndicator extends BaseIndexProvider<TjqBean> {

    public static final int textColor = Color.parseColor("#FF333333");
    public static final int downColor = Color.parseColor("#FFFF345F");
    public static final int upColor = Color.parseColor("#FF01C781");

    /**
     * buildIndexLines reads only indices 0 to 3, since computeSeries returns four series.
     */
    public static final int[] lineColors = new int[]{
            Color.parseColor("#FF999999"),
            Color.parseColor("#FF999999"),
            Color.parseColor("#FFFE5151"),
            Color.parseColor("#FFFF345F"),
            Color.parseColor("#FF01C781"),
            Color.parseColor("#FF27B772")
    };

    /**
     * Indexed by series position, so it needs at least as many entries as computeSeries returns.
     */
    public static final String[] lineNames = new String[]{
            "趋势线",
            "轨道线",
            "趋势线颜色配置",
            "轨道线颜色配置"
    };


    public TjqChartIndicator() {
        super(TjqConfig.getInstance());
    }


    @Override
    public List<IndexLineData> buildIndexLines(String indicatorName, List<TjqBean> data, int from, int to) {
        List<IndexLineData> lines = new ArrayList<>();
        // Null or empty input yields no lines; only the first element's type is checked.
        if (data == null || data.isEmpty() || !(data.get(0) instanceof TjqBean)) return lines;
        List<float[]> value = computeSeries(data);
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i) != null) {
                lines.add(new IndexLineData(false, lineNames[i], value.get(i), lineColors[i]));
            }
        }

        return lines;
    }

    public final List<float[]> computeSeries(List<TjqBean> indexBeans) {
        float[] trend = new float[indexBeans.size()];
        float[] price = new float[indexBeans.size()];
        float[] flag = new float[indexBeans.size()];
        // One slot per bean in each array, indexed by the bean's position in the list.
        float[] color = new float[indexBeans.size()];

        for (int i = 0; i < indexBeans.size(); i++) {
            TjqBean bean = indexBeans.get(i);
            // A null bean leaves trend, price and flag NaN, while its color slot keeps the array
            // default of 0.
            if (bean == null) {
                trend[i] = Float.NaN;
                price[i] = Float.NaN;
                flag[i] = Float.NaN;
            } else {
                //获取压力值、支撑值及颜色
                float priceValue = Float.NaN;
                // Green is tested first, so a bean with both flags at 1 takes the up value and
                // upColor.
                if (bean.getColorGreen() != null && bean.getColorGreen() == 1) {
                    // A missing value leaves the price NaN, but the color is still set.
                    priceValue = bean.getUpValue() == null ? Float.NaN : bean.getUpValue().floatValue();
                    // The color int is stored as a float in the same list as the numeric series.
                    color[i] = upColor;
                } else if (bean.getColorRed() != null && bean.getColorRed() == 1) {
                    priceValue = bean.getDownValue() == null ? Float.NaN : bean.getDownValue().floatValue();
                    color[i] = downColor;
                } else {
                    //无颜色值的点
                    color[i] = textColor;
                }
                price[i] = priceValue;

                //获取趋势值
                float trendValue = Float.NaN;
                float flagValue = Float.NaN;

                // Trend and flag are set together only when both the trend value and the state are
                // present; if either is null, both stay NaN.
                if (bean.getTrendValue() != null && bean.getState() != null) {
                    trendValue = bean.getTrendValue().floatValue();
                    flagValue = bean.getState();
                }

                trend[i] = trendValue;
                flag[i] = flagValue;
            }
        }

        List<float[]> value = new ArrayList<>();
        value.add(trend);
        value.add(price);
        value.add(flag);
        value.add(color);

        return value;
    }


    /**
     * Returns "--" in textColor for a null bean. Otherwise it returns a pressure or support
     * caption with the value formatted by the pattern 0.00, or an empty caption when neither flag
     * is 1.
     */
    public static IndexLabel buildLabel(TjqBean indexBean) {
        String value;
        int color;
        if (indexBean == null) {
            value = "--";
            color = textColor;
        } else {
            float a = Float.NaN;
            if (indexBean.getColorGreen() != null && indexBean.getColorGreen() == 1) {
                if (indexBean.getUpValue() != null) {
                    a = indexBean.getUpValue().floatValue();
                }
                // a stays NaN when the value is null, so the caption shows "--" after the word.
                if (Float.isNaN(a)) {
                    value = "压力 --";
                } else {
                    value = "压力 " + NumberFormatUtils.formatWithPattern(a, "0.00");
                }
                color = upColor;
            } else if (indexBean.getColorRed() != null && indexBean.getColorRed() == 1) {
                if (indexBean.getDownValue() != null) {
                    a = indexBean.getDownValue().floatValue();
                }
                if (Float.isNaN(a)) {
                    value = "支撑 --";
                } else {
                    value = "支撑 " + NumberFormatUtils.formatWithPattern(a, "0.00");
                }
                color = downColor;
            } else {
                // Neither flag is 1: empty text in textColor.
                value = "";
                color = textColor;
            }

        }
        return new IndexLabel(value, color);
    }
}
