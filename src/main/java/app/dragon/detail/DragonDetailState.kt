/*
 * Two states: Loading, or Success carrying a nullable list of DtDetailData.
 */
package app.dragon.detail

import com.sina.ggt.httpprovider.data.dragon.DtDetailData

sealed class DragonDetailState {
    object Loading : DragonDetailState()
    data class Success(val data:List<DtDetailData>?) : DragonDetailState()
}
