/*
 * Builds requests for the headline news list and for special news. The news list query is filled
 * from device and user state.
 */
package headline

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.SpecialNewDataReq
import com.sina.ggt.httpprovider.data.headline.SpecialNewV2
import app.ext.NumberUtils
import app.base.mvvm.BaseRepository
import rx.Observable
import app.user.UserHelper
import app.util2.DeviceInfo2
import app.util2.isLoggedIn

class HeadlineRepository : BaseRepository() {

    fun fetchNews(
        sendColCode: String, limit: Int?, sortTimestamp: Long
    ): Observable<Result<List<RecommendInfo>>> {
        // A logged-out user gets permission level 0. A logged-in user gets their user type.
        val showPermission =
            if (UserHelper.getInstance().isLogin) UserHelper.getInstance().user.userType else 0
        val params = mutableMapOf<String, Any>(
            "serverId" to DeviceInfo2.getLegacyVersion(),
            "appCode" to DeviceInfo2.getBundleId(),
            "pageSize" to 20,
            "limit" to NumberUtils.toInt(limit),
            "newsType" to "",
            "subject" to "",
            "columnCodes" to sendColCode,
            "showPermission" to showPermission,
            "sortTimestamp" to sortTimestamp
        )
        // The token and business type are sent only when logged in. A user with no attachment
        // sends an empty business type.
        if (isLoggedIn()) {
            params["userToken"] = UserHelper.getInstance().token
            params["businessType"] =
                UserHelper.getInstance().user.attachment?.businessType ?: ""
        }
        return HttpApiFactory.getNewStockApi().getNewsV4(params)
    }

    /**
     * The call runs inside the base class's `request` helper, and that helper's result is
     * returned. The request carries the package name, the page size and the position, which
     * defaults to 20.
     */
    suspend fun loadSpecialNews(
        sortTimestamp: Long?,
        pageSize: Int,
        position: Int? = 20
    ): Resource<SpecialNewV2>? =
            request {
                HttpApiFactory.getHeadLineApi()
                    .specialNewV2(SpecialNewDataReq(DeviceInfo2.getPackageName(), pageSize, position))
            }

}
