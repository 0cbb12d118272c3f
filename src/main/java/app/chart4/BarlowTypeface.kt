/*
 * Loads the Barlow-Medium.ttf asset through the chart's context, making a new Typeface on every
 * invoke.
 */
package app.chart4

import android.graphics.Typeface
import com.soltetec.newstar.module.quote.dragon.home.widget.DtDishUpDownRateChart

class BarlowTypeface(private val chart: DtDishUpDownRateChart) : () -> Typeface{

    override fun invoke(): Typeface {
        return Typeface.createFromAsset(chart.context.assets, "Barlow-Medium.ttf")
    }
}
