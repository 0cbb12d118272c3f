/*
 * Holds one tracked view's exposure state and starts or ends its analytics timer. The item's
 * position selects the page-name type that is reported.
 */
package home

import android.view.View
import java.lang.ref.SoftReference

class ExposureItem constructor(
    private var position: Int, private val itemView: SoftReference<View>,
    private var visible: Boolean = false, private var exposed: Boolean = false, top: Boolean = false
) {
    /**
     * Stays empty until reportExposureStart runs, so reportTimerEnd drops an end report that comes
     * before any start.
     */
    private var trackId: String? = ""

    fun getItemView(): SoftReference<View> {
        return itemView
    }

    fun isExposed(): Boolean {
        return exposed
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun reportExposureEnd() {
        // A position with no entry in the page-name map is reported with an empty type.
        ExposureTracker.reportTimerEnd(trackId ?: "", ExposureTracker.getPageNames()[this.position] ?: "")
    }

    fun reportExposureStart() {
        trackId = ExposureTracker.startExposureTimer(ExposureTracker.getPageNames()[this.position] ?: "")
    }

    fun setExposed(value: Boolean) {
        exposed = value
    }

    fun setVisible(value: Boolean) {
        visible = value
    }


}
