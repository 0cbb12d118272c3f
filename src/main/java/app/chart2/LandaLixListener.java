package app.chart2;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.List;

public interface LandaLixListener {

    /**
     * 切换 period, 需要请求相应数据
     *
     * @param lineType period
     * @see LineType
     */
    void requestData(String categoryId, LineType lineType, QueryType queryType, FQType fqType);

    /**
     * 请求数据完成加载
     *
     * @param quotes   数据
     * @param lineType period
     */
    void onDataLoaded(List<QuoteData> quotes, String categoryId, LineType lineType, QueryType queryType, FQType fqType);

    /**
     * Reports a switch of period or adjustment type. Unlike requestData, it carries no category or
     * query type.
     */
    void onLineChanged(LineType lineType, FQType fqType);

    /**
     * 是否有数据, false 代表空态
     * @return 是否有数据, false 代表空态
     */
    boolean hasData();
}
