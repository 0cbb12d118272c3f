/*
 * Models a loading state and a loaded state whose data may be null.
 */
package app.dragon.detail2

import com.sina.ggt.httpprovider.data.dragon.DtBklikeData

/**
 * 心仪概念
 */
sealed class BkLikeState {

    object Loading : BkLikeState()

    data class Success(val data: DtBklikeData?) : BkLikeState()

}
