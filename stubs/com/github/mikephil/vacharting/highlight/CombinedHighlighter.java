// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): highlights across all data of a
// combined chart; the highlight's data index says which data.
package com.github.mikephil.vacharting.highlight;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.vacharting.data.DataSet;
import com.github.mikephil.vacharting.interfaces.dataprovider.CombinedDataProvider;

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
        List<BarLineScatterCandleBubbleData> dataObjects = mChart.getCombinedData().getAllData();
        for (int i = 0; i < dataObjects.size(); i++) {
            BarLineScatterCandleBubbleData dataObject = dataObjects.get(i);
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
