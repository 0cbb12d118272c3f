/*
 * Wraps several push and message-settings HTTP calls as RxJava observables. Each method reads the
 * current user's token and the legacy app version from shared helpers at call time and delivers
 * results on the Android main thread. None of them sets a subscribe scheduler here. The settings
 * and update calls also send the app bundle id.
 */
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
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class PushMessageRepository : ObservableConverter() {

    /**
     * Passes 1 as the first argument, followed by the token and the legacy version without string
     * conversion.
     */
    fun fetchUnreadMessages(): Observable<PushMessageNotReadResult> {
        return HttpApiFactory.getPushApi().fetchPushMessageNotReadList(1,
                UserHelper.getInstance().token,
                DeviceInfo2.getLegacyVersion())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchApplicationList(): Observable<Result<List<ApplicationMsgInfo>>> {
        return HttpApiFactory.getNewStockApi().applicationLIstInfo.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the requested page with a fixed 10 as the final argument; this API takes the version
     * as a string.
     */
    fun fetchAutoMessages(page: Int): Observable<PushMessageResult> {
        return HttpApiFactory.getNewQuoteApi().getAutoMessage(
                UserHelper.getInstance().token,
                DeviceInfo2.getLegacyVersion().toString(),
                page,
                10)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchMessageSettings(): Observable<Result<MessageSettingInfo>> {
        return HttpApiFactory.getNewQuoteApi()
                .getMessageSettings(
                        UserHelper.getInstance().token,
                        DeviceInfo2.getLegacyVersion().toString(),
                        DeviceInfo2.getBundleId())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Forwards the five integers unchanged and in the same order, after the token, the version
     * string and the bundle id.
     */
    fun updatePushStatus3(mivaRexInt: Int, newsPushInt: Int,
                          hushPushInt: Int, marketPushInt: Int,
                          activityPushInt: Int): Observable<Result<Any>> {
        return HttpApiFactory
                .getNewQuoteApi()
                .updatePushStatus(UserHelper.getInstance().token,
                        DeviceInfo2.getLegacyVersion().toString(),
                        DeviceInfo2.getBundleId(),
                        mivaRexInt, newsPushInt, hushPushInt,
                        marketPushInt, activityPushInt).observeOn(AndroidSchedulers.mainThread())
    }
}
