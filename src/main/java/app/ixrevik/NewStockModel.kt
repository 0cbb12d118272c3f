package app.ixrevik

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import app.text.StringUtils

/**
 * Picks the endpoint by activityId. An empty id uses the normal trade endpoints and a non-empty id
 * uses the game endpoints. Every request is passed through
 * observeOn(AndroidSchedulers.mainThread()).
 */
class NewStockModel : BaseModel {
    //交易接口
    fun submitOrder(code: String?, name: String?, market: String?, direction: Int, planTradePrice: String,
                    priceType: Int, planTradeNum: String, userToken: String, activityId: String): Observable<Result<*>>? {
        // The normal branch still forwards activityId. Both branches return a value even though
        // the return type allows null.
        return if (StringUtils.isEmpty(activityId)){
            //调用正常交易的接口
            HttpApiFactory.getNewStockApi().sellOrBuy(code, name, market, direction, planTradePrice,
                priceType, planTradeNum, userToken, activityId).observeOn(AndroidSchedulers.mainThread())
        }else{
            //调用游戏化活动交易的接口
            HttpApiFactory.getNewStockApi().sellOrBuyGame(code, name, market, direction, planTradePrice,
                priceType, planTradeNum, userToken, activityId).observeOn(AndroidSchedulers.mainThread())
        }

    }

    //持仓接口
    fun queryHolding(userToken: String, activityId: String): Observable<Result<HolderData>> {
        //根据活动id来分别调用正常交易的持仓接口或者游戏化活动的持仓接口
        return if (StringUtils.isEmpty(activityId)){
            //使用普通模拟交易持仓接口
            HttpApiFactory.getNewStockApi().getHold(userToken,activityId).observeOn(AndroidSchedulers.mainThread())
        }else{
            //使用游戏化活动交易的持仓接口
            HttpApiFactory.getNewStockApi().getHoldGame(userToken,activityId,0).observeOn(AndroidSchedulers.mainThread())
        }

    }
}
