// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): highlights across all data of a
// combined chart; the highlight's data index says which data.
package com.newchart.charting.highlight;

import com.newchart.charting.data.BarLineScatterCandleData;
import com.newchart.charting.data.DataSet;
import com.newchart.charting.interfaces.dataprovider.CombinedDataProvider;

import java.util.List;

@SuppressWarnings("rawtypes")
public class CombinedHighlighter extends ChartHighlighter<CombinedDataProvider> {
    public CombinedHighlighter(CombinedDataProvider chart) {
        super(chart);
    }

    @Override
    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        mHighlightBuffer.clear();
        if (mChart.getCombinedData() == null) return mHighlightBuffer;
        List<BarLineScatterCandleData> dataObjects = mChart.getCombinedData().getAllData();
        for (int i = 0; i < dataObjects.size(); i++) {
            BarLineScatterCandleData dataObject = dataObjects.get(i);
            for (int j = 0, count = dataObject.getDataSetCount(); j < count; j++) {
                DataSet dataSet = dataObject.getDataSetByIndex(j);
                if (!dataSet.isHighlightEnabled()) continue;
                List<Highlight> highs = buildHighlights(dataSet, j, xVal, DataSet.Rounding.CLOSEST);
                for (Highlight high : highs) {
                    high.setDataIndex(i);
                    mHighlightBuffer.add(high);
                }
            }
        }
        return mHighlightBuffer;
    }
}
