package com.nortevio.stock.chart.theme

import theme.ChartTheme

/**
 * Chart colours of the active chart theme ([ChartTheme.current]) in the shape the chart views read them.
 */
class ThemeConfig {

    /** Axis label colours. */
    class ChartColors(val xAxisTextColor: Int, val yAxisTextColor: Int)

    object Holder {
        /** Read anew on each access, so a theme switch (ChartTheme.setMode) is seen by the next chart set up. */
        val chartColors: ChartColors
            get() {
                val axisTheme = ChartTheme.current.axisTheme
                return ChartColors(axisTheme.textColor, axisTheme.textColor)
            }
    }
}
