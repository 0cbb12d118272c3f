/*
 * Wraps two calls on the new-stock HTTP API, updating a followed code's push status and fetching
 * one page of the followed list. Each call sends the current user's token and the legacy version
 * string, and results arrive on the Android main thread. Follow and unfollow calls come from the
 * FollowApi interface it implements.
 */
package app.focus

import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.MyfocusInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import viewpoint.follow.FollowApi

class FocusRepository : FollowApi {

    /**
     * The package name and refType travel with the code, so the server can tell which kind of item
     * the push setting belongs to.
     */
    fun updatePushStatus2(code: String, refType: String, pushStatus: Int): Observable<Result<RecommendAuthor>> {
        return HttpApiFactory.getNewStockApi()
                .updatePushStatus(UserHelper.instance.token, DeviceInfo2.getLegacyVersion().toString(),
                        code, DeviceInfo2.getPackageName(), refType, pushStatus).observeOn(AndroidSchedulers.mainThread())
    }

    fun getFocusList2(page: Int, pageSize: Int): Observable<Result<MyfocusInfo>> {
        return HttpApiFactory.getNewStockApi().getFocusList(UserHelper.instance.token, DeviceInfo2.getLegacyVersion().toString(),
                page,
                pageSize).observeOn(AndroidSchedulers.mainThread())
    }


}
