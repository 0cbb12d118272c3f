/*
 * Opens the period picker dialog with the current period and passes the chosen period to the
 * optional callback. A null callback makes a selection do nothing.
 */
package app.dragon.detail2

import androidx.fragment.app.FragmentManager
import com.soltetec.newstar.module.quote.dragon.business.widget.DtBusinessDetailPeriodDialog

class PeriodDialogLauncher(private val callback: ((
    period: String?
) -> Unit)?) {

    fun show(childFm: FragmentManager, period: String?) {
        DtBusinessDetailPeriodDialog.show(childFm, period, object : DtBusinessDetailPeriodDialog.OnPeriodSelectListener {
            override fun onPeriodSelected(period: String?) {
                callback?.invoke(period)
            }
        })
    }

}
