package newstock

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.gift.Gift

import r50.e_2
import t50.a_2

open class GiftRepository : BaseModel {

    /**
     * 获取礼物列表
     */
    fun getGifts2(): e_2<Result<List<Gift>>> {
        // Reads the gifts property of the API, then applies the same E(a_2.b()) wrapping.
        return HttpApiFactory.getNewStockApi().gifts.E(a_2.b())
    }

    /**
     * 赠送礼物
     */
    fun sendGift2(concernCode: String, periodNo: String, giftCode: String, count: Int): e_2<Result<Any>> {
        // The response payload is typed Any.
        return HttpApiFactory.getNewStockApi()
                .sendGift(Gift.SendGiftReq(concernCode, periodNo, giftCode, count)).E(a_2.b())
    }

}
