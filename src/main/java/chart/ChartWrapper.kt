package chart

import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer

class ChartWrapper protected constructor() : BarChartRenderer(null, null, null){

    /**
     * Read-only access to the inherited field p, typed as BarDataProvider.
     */
    val chart: BarDataProvider
        get() = mChart
}
