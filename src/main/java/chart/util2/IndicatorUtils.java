/*
 * Builds the list of sub-chart indicators to show for a chart period by loading the saved list,
 * seeding storage with the defaults when it comes back empty, and dropping entries whose toggle is
 * off. getIndexTitle searches that filtered list to turn an indicator type code into its title. A
 * type that is switched off, or a period with no indicators, therefore yields "--".
 * getDefaultIndexList supplies the ten built-in entries in display order.
 */
package chart.util2;

import android.content.Context;

import com.nortevio.stock.chart.data.IndexBean;
import com.nortevio.stock.chart.model.IndicatorsType;
import com.nortevio.stock.chart.model.LineType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndicatorUtils {

    /**
     * The caller always gets a fresh list it may modify; time-share, five-day and any period not
     * named below return it empty.
     */
    public static List<IndexBean> getIndexList(LineType currentLineType, Context context) {
        List<IndexBean> indexList = new ArrayList<>();
        //分时, 5日均线不需要副图指标
        if (currentLineType == LineType.avg || currentLineType == LineType.avg5d) {
            return indexList;
        }
        //日K周K月K显示指标
        if (currentLineType == LineType.k1d
                || currentLineType == LineType.k1w
                || currentLineType == LineType.k1M
                || currentLineType == LineType.k1m
                || currentLineType == LineType.k5m
                || currentLineType == LineType.k15m
                || currentLineType == LineType.k30m
                || currentLineType == LineType.k60m
                ) {
            List<IndexBean> list = SubChartIndexStoreKt.loadIndexList(context);
            if (list.isEmpty()) {
                // The defaults are saved before filtering, so the stored copy keeps every entry,
                // including those toggled off.
                list = getDefaultIndexList();
                SubChartIndexStoreKt.saveIndexList(context, list);
            }
            // Removing through the iterator avoids a ConcurrentModificationException; the loaded
            // list itself is filtered in place before being copied into indexList.
            Iterator<IndexBean> iterators = list.iterator();
            while (iterators.hasNext()) {
                IndexBean indexBean = iterators.next();
                if (!indexBean.isToggle()) {
                    iterators.remove();
                }
            }
            indexList.addAll(list);
            return indexList;
        }
        //其他周期不需要副图指标
        return indexList;
    }

    public static String getIndexTitle(LineType currentLineType, String type, Context context) {
        // Storage is read and filtered again on every call, so each title lookup repeats that
        // work.
        List<IndexBean> indexList = getIndexList(currentLineType, context);
        for (int i = 0; i < indexList.size(); i++) {
            String indexType = indexList.get(i).getIndicatorsType().getType();
            if (indexType.equals(type)) {
                return indexList.get(i).getIndicatorsType().getTitle();
            }
        }
        return "--";
    }

    public static List<IndexBean> getDefaultIndexList() {
        List<IndexBean> list = new ArrayList<>();

        // VOLUME is the only entry built with its second flag true and its last flag false; every
        // other entry shares the same flags.
        list.add(new IndexBean(IndicatorsType.VOLUME, false, true, true, false));
        list.add(new IndexBean(IndicatorsType.MACD, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.KDJ, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.RSI, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.BIAS, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.CCI, false, false, true, true));

        list.add(new IndexBean(IndicatorsType.BOLL, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.WR, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.OBV, false, false, true, true));
        list.add(new IndexBean(IndicatorsType.DMI, false, false, true, true));

        return list;

    }
}
