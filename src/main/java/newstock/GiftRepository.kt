/*
 * Fetches the gift list and sends gifts through the new-stock API, switching results to the
 * Android main thread. It keeps no state, so the two calls can be made in any order.
 */
package newstock

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.gift.Gift

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
open class GiftRepository : BaseModel {

    /**
     * 获取礼物列表
     */
    fun getGifts2(): Observable<Result<List<Gift>>> {
        // Reads the gifts property of the API, then applies the same observeOn(AndroidSchedulers.mainThread()) wrapping.
        return HttpApiFactory.getNewStockApi().gifts.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 赠送礼物
     */
    fun sendGift2(concernCode: String, periodNo: String, giftCode: String, count: Int): Observable<Result<Any>> {
        // The four arguments are packed, in the same order, into a SendGiftReq body.
        return HttpApiFactory.getNewStockApi()
                .sendGift(Gift.SendGiftReq(concernCode, periodNo, giftCode, count)).observeOn(AndroidSchedulers.mainThread())
    }

}
