package app.message4

import app.rx.convert.ObservableConverter
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo
import com.sina.ggt.httpprovider.data.MessageSettingInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.PushMessageNotReadResult
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import r50.Observable2
import t50.RxSchedulers

/**
 * Each request reads the user token and app version at call time; nothing is cached between calls.
 */
class PushMessageRepository : ObservableConverter() {

    fun fetchUnreadMessages(): Observable2<PushMessageNotReadResult> {
        return HttpApiFactory.getPushApi().fetchPushMessageNotReadList(1,
                UserHelper.getInstance().token,
                DeviceInfo2.getLegacyVersion())
                .observeOn(RxSchedulers.b())
    }

    fun fetchApplicationList(): Observable2<Result<List<ApplicationMsgInfo>>> {
        return HttpApiFactory.getNewStockApi().applicationLIstInfo.observeOn(RxSchedulers.b())
    }

    /**
     * Page size is fixed at 10; page is passed through unchanged.
     */
    fun fetchAutoMessages(page: Int): Observable2<PushMessageResult> {
        return HttpApiFactory.getNewQuoteApi().getAutoMessage(
                UserHelper.getInstance().token,
                DeviceInfo2.getLegacyVersion().toString(),
                page,
                10)
                .observeOn(RxSchedulers.b())
    }

    fun fetchMessageSettings(): Observable2<Result<MessageSettingInfo>> {
        return HttpApiFactory.getNewQuoteApi()
                .getMessageSettings(
                        UserHelper.getInstance().token,
                        DeviceInfo2.getLegacyVersion().toString(),
                        DeviceInfo2.getBundleId())
                .observeOn(RxSchedulers.b())
    }

    /**
     * The five flags are forwarded in this order (stock, news, hush, market, activity), which must
     * match updatePushStatus's parameter order.
     */
    fun updatePushStatus3(mivaRexInt: Int, newsPushInt: Int,
                          hushPushInt: Int, marketPushInt: Int,
                          activityPushInt: Int): Observable2<Result<Any>> {
        return HttpApiFactory
                .getNewQuoteApi()
                .updatePushStatus(UserHelper.getInstance().token,
                        DeviceInfo2.getLegacyVersion().toString(),
                        DeviceInfo2.getBundleId(),
                        mivaRexInt, newsPushInt, hushPushInt,
                        marketPushInt, activityPushInt).observeOn(RxSchedulers.b())
    }
}
