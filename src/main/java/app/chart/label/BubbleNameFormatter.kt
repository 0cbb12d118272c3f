/*
 * Labels each bubble with the name of the BubbleInfo at the same position as the bubble's entry in
 * its data set.
 */
package app.chart.label

import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleEntry
import com.github.mikephil.charting.data.Entry
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class BubbleNameFormatter(var bubbleData: BubbleData, var plateWindAirItems: List<BubbleInfo>) : IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        val dataSet = bubbleData.getDataSetByIndex(dataSetIndex)
        // The lookup relies on plateWindAirItems sharing the data set's entry order; an entry that
        // is not found gives index -1, which throws.
        val bubble = plateWindAirItems[dataSet.getEntryIndex(entry as BubbleEntry)]
        return bubble.name ?: ""
    }

}
