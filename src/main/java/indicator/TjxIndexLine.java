/*
 * Converts TJXHttpBean records into two chart lines, each record's trend value and line-color
 * value, by reading the fields directly over the whole list on every call. Null records or fields
 * become NaN so both lines stay aligned by index.
 */
package indicator;

import android.graphics.Color;

import app.indicator.config.TjxStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.lorneza.data.index.TJX.TJXHttpBean;

import java.util.ArrayList;
import java.util.List;

public class TjxIndexLine extends IndexLineBase<TJXHttpBean> {

    public TjxIndexLine() {
        super(TjxStyle.getInstance());
    }

    @Override
    public List<IndexLineData> calculate(String content, List<TJXHttpBean> tjxs, int fromIndex, int toIndex) {
        List<IndexLineData> list = new ArrayList<>(2);
        // A null first element fails the instanceof test and gives an empty result.
        if(tjxs == null || tjxs.isEmpty() || !(tjxs.get(0) instanceof TJXHttpBean) ) return list;
        List<float[]> pLines = buildAllLines(tjxs);
        for(int i = 0; i < pLines.size() ; i ++){
            if(pLines.get(i) != null) {
                // names and colors are parallel to the two arrays, with the trend array first.
                list.add(new IndexLineData(names[i], pLines.get(i), colors[i]));
            }
        }
        return list;
    }

    public final List<float[]> buildLineRange(int from, int to ,List<TJXHttpBean> tjx){
        if(tjx == null) return new ArrayList<>(2);
        // from and to must satisfy 0 ≤ from ≤ to ≤ size, or subList throws.
        List<TJXHttpBean> tmp = tjx.subList(from, to);
        int size = tmp.size();
        float[] r = new float[size];
        float[] color = new float[size];
        for(int i = 0 ; i < tmp.size(); i++){
            TJXHttpBean item = tmp.get(i);
            // A null record becomes NaN in both arrays; a null field affects only its own array.
            if(item == null){
                r[i] = Float.NaN;
                color[i] = Float.NaN;
            }else{
                r[i] = item.trend_value == null ? Float.NaN : item.trend_value.floatValue();
                color[i] = item.lineColor == null ? Float.NaN : item.lineColor.floatValue();
            }
        }

        List<float[]> list = new ArrayList<>();
        list.add(r);
        list.add(color);
        return list;
    }


    public final List<float[]> buildAllLines(List<TJXHttpBean> tjx) {
        // A null list gives an empty list rather than two empty arrays.
        if (tjx == null) return new ArrayList<>();
        return buildLineRange(0, tjx.size(), tjx);
    }

    @Override
    public String getName() {
        return "TJX";
    }

    public static final String names[] = {"趋势线", "颜色配置"} ;
    /**
     * Parsed once at class load into ARGB ints, with the trend color first.
     */
    public static final int colors[] = {
            Color.parseColor("#FFF9A834"),
            Color.parseColor("#FF01B4FF") };

}
