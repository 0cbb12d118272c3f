/*
 * Sealed set of loading states for the custom detail view: idle, loading, failure, an Int-carrying
 * Nodiff, and Success holding nullable data.
 */
package app.dragon.detail

import com.sina.ggt.httpprovider.data.dragon.CustomBusiDetailData

sealed class CustomDetailState {
    object Idle : CustomDetailState()
    object Loading : CustomDetailState()
    object Failure : CustomDetailState()
    data class Nodiff(val data:Int) : CustomDetailState()
    data class Success(val data:CustomBusiDetailData?) : CustomDetailState()
}
