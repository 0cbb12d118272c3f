package app.chart2;

import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.chart.model.LineType;

import java.util.HashMap;

/**
 * 主指标回调
 */
public interface IndicatorListener {

    /**
     * 资金流向
     *
     * @param map      历史数据
     * @param lineType period
     * @see DDXGrp
     */
    void onDdxLoaded(HashMap<String, DDXGrp> map, LineType lineType);

    /**
     * 大盘多空
     * @param bullBearData 历史数据
     * @param lineType    period
     * @see BullBearData
     */
    void onBullBearLoaded(HashMap<String, BullBearData> bullBearData, LineType lineType);

}
