/*
 * Turns TJXHttpBean records into six chart lines by reading each record's up, down, trend, red and
 * green stickline, and line-color fields. Nothing is derived from prices, and the whole list is
 * converted on every call, with nulls kept as NaN gaps so all lines stay aligned by index.
 */
package indicator;

import android.graphics.Color;

import app.indicator.config.TjqStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;
import com.lorneza.data.index.TJX.TJXHttpBean;

import java.util.ArrayList;
import java.util.List;

public class TjqIndexLine extends IndexLineBase<TJXHttpBean> {

    public TjqIndexLine() {
        super(TjqStyle.getInstance());
    }

    @Override
    public List<IndexLineData> calculate(String content, List<TJXHttpBean> tjxs, int fromIndex, int toIndex) {
        //fromIndex和toIndex未使用，每次全部重新计算
        List<IndexLineData> list = new ArrayList<>(6);
        // A null first element fails the instanceof test, so the result is empty.
        if(tjxs == null || tjxs.isEmpty() || !(tjxs.get(0) instanceof TJXHttpBean) ) return list;
        List<float[]> pLines = buildAllLines(tjxs);
        for(int i = 0; i < pLines.size() ; i ++){
            if(pLines.get(i) != null) {
                // names and colors are parallel to the arrays from buildLineRange. The first
                // constructor argument is false only for index 2, the trend array.
                list.add(new IndexLineData(i != 2 , names[i] , pLines.get(i), colors[i]));
            }
        }
        return list;
    }

    public final List<float[]> buildLineRange(int from, int to ,List<TJXHttpBean> tjx){
        if(tjx == null) return new ArrayList<>(4);
        // from and to must satisfy 0 ≤ from ≤ to ≤ size, or subList throws
        // IndexOutOfBoundsException.
        List<TJXHttpBean> tmp = tjx.subList(from, to);
        int size = tmp.size();
        float[] up = new float[size];
        float[] down = new float[size];
        float[] r = new float[size];
        float[] red = new float[size];
        float[] green = new float[size];
        float[] color = new float[size];
        for(int i = 0 ; i < tmp.size(); i++){
            TJXHttpBean item = tmp.get(i);
            // A null record becomes NaN in every array, and a null field becomes NaN in its own
            // array only.
            if(item == null){
                up[i] = Float.NaN;
                down[i] = Float.NaN;
                r[i] = Float.NaN;
                red[i] = Float.NaN;
                green[i] = Float.NaN;
                color[i] = Float.NaN;
            }else{
                up[i] = item.up_value == null ? Float.NaN : item.up_value.floatValue();
                down[i] = item.down_value == null ? Float.NaN : item.down_value.floatValue();
                red[i] = item.stickline_red == null ? Float.NaN : item.stickline_red.floatValue();
                green[i] = item.stickline_green == null ? Float.NaN : item.stickline_green.floatValue();
                r[i] = item.trend_value == null ? Float.NaN : item.trend_value.floatValue();
                color[i] = item.lineColor == null ? Float.NaN : item.lineColor.floatValue();
            }
        }

        // This order fixes which name and color each array gets in calculate.
        List<float[]> list = new ArrayList<>();
        list.add(up);
        list.add(down);
        list.add(r);
        list.add(red);
        list.add(green);
        list.add(color);
        return list;
    }


    public final List<float[]> buildAllLines(List<TJXHttpBean> tjx) {
        // A null list gives an empty list rather than six empty arrays.
        if (tjx == null) return new ArrayList<>();
        return buildLineRange(0, tjx.size(), tjx);
    }

    @Override
    public String getName() {
        return "TJQ";
    }

    /**
     * Parallel by index to the six arrays from buildLineRange.
     */
    public static final String names[] = {"波高", "波低", "趋势线","超涨高价", "超跌低价" ,"颜色配置"} ;
    /**
     * Parsed once when the class loads into ARGB ints, one per array.
     */
    public static final int colors[] = {
            Color.parseColor("#808080"),
            Color.parseColor("#808080"),
            Color.parseColor("#808080"),
            Color.parseColor("#E63535"),
            Color.parseColor("#1BAA3C"),
            Color.parseColor("#1BAA3C") };

    /**
     * Maps a period to a fixed code; any period not listed maps to 6.
     */
    public static int periodOf(LineType period) {
        switch (period) {
            case k5m:
                return 2;
            case k15m:
                return 3;
            case k30m:
                return 4;
            case k60m:
                return 5;
            case k1w:
                return 7;
            case k1M:
                return 8;
            default:
                return 6;
        }
    }
}
