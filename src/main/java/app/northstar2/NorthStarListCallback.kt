/*
 * Callback for a north-star list load: delivers the loaded head data or reports a failure.
 */
package app.northstar2

import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarListHead

interface NorthStarListCallback {
    fun onDataLoaded(data: NorthStarListHead)
    fun onLoadFailed()
}
