/*
 * Models a loading state and a loaded state whose stock list may be null.
 */
package app.dragon.detail2

import com.sina.ggt.httpprovider.data.dragon.DtStocklikeData

/**
 * 心仪个股
 */
sealed class StockLikeState {

    object Loading : StockLikeState() //加载中状态

    data class Success(val data: List<DtStocklikeData>?) : StockLikeState() //成功回调

}
