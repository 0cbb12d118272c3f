/*
 * Builds banner-list requests from one shared parameter set. It holds the current ad status and
 * hidden flag, the ad type and position, and the app id, user type, first-open time and phone hash
 * read from the app router service. fetchNewBannerList and fetchPollBannerList send the parameters
 * through the V2 banner API on RxJava 2. fetchBannerListWithExtras uses the other API on RxJava 1
 * and merges in caller extras. Each result is observed on the Android main thread.
 */
package app.banner3

import com.alibaba.android.arouter.launcher.ARouter
import com.soltetec.newstar.base.routerService.AppRouterService
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

// Banner请求

/**
 * 新接口
 */
fun fetchNewBannerList(
    adType: String,
    position: String
): Observable<Result<List<BannerData>>> {
    // The service is looked up by router path, and the non-null cast throws if the lookup returns
    // null or another type.
    val service = ARouter.getInstance().build("/appModule/service/appService").navigation() as AppRouterService
    val params = mutableMapOf<String, String>().apply {
        put("adStatus", ActivityStatus.ACTIVITY_STATUS_NOW.value)
        put("adType", adType)
        put("applicationCode", service.appId)
        put("hiddenStatus", VisibilityStatus.HIDDEN_STATUS.value)
        put("position", position)
        // showPermission carries the user's type as a string.
        put("showPermission", service.user.userType.toString())
        // A missing first-open time or phone hash is sent as an empty string, so both keys are
        // present on every request.
        put("firstOpenTime", service.firstOpenTime ?: "")
        put("identifyingCode", service.user.md5Phone ?: "")
    }

    return HttpApiFactory.getBannerApiV2()
        .getNewBannerList("android", params)
        .observeOn(AndroidSchedulers.mainThread())
}

fun fetchBannerListWithExtras(
    adType: String,
    position: String = "",
    map: HashMap<String, String> = HashMap()
): rx.Observable<Result<List<BannerData>>> {
    val service = ARouter.getInstance().build("/appModule/service/appService").navigation() as AppRouterService
    val params = mutableMapOf<String, String>().apply {
        put("adStatus", ActivityStatus.ACTIVITY_STATUS_NOW.value)
        put("adType", adType)
        put("applicationCode", service.appId)
        put("hiddenStatus", VisibilityStatus.HIDDEN_STATUS.value)
        put("position", position)
        put("showPermission", service.user.userType.toString())
        put("firstOpenTime", service.firstOpenTime ?: "")
        put("identifyingCode", service.user.md5Phone ?: "")
        // Extras are added last, so a caller key overrides a default of the same name: passing
        // "position" in map replaces the position argument.
        putAll(map)
    }

    return HttpApiFactory.getBannerApi()
        .getNewBannerList("android", params)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
}

/**
 * 轮询接口
 */
fun fetchPollBannerList(
    adType: String,
    position: String
): Observable<Result<List<BannerData>>> {
    val service = ARouter.getInstance().build("/appModule/service/appService").navigation() as AppRouterService
    val params = mutableMapOf<String, String>().apply {
        put("adStatus", ActivityStatus.ACTIVITY_STATUS_NOW.value)
        put("adType", adType)
        put("applicationCode", service.appId)
        put("hiddenStatus", VisibilityStatus.HIDDEN_STATUS.value)
        put("position", position)
        put("showPermission", service.user.userType.toString())
        put("firstOpenTime", service.firstOpenTime ?: "")
        put("identifyingCode", service.user.md5Phone ?: "")
    }

    // Unlike fetchNewBannerList, the poll endpoint takes no platform argument.
    return HttpApiFactory.getBannerApiV2()
        .getPollBannerList(params)
        .observeOn(AndroidSchedulers.mainThread())
}
