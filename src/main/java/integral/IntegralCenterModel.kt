/*
 * Wraps the integral-center and banner HTTP APIs as observable calls for the presenter, each one
 * moving delivery to the Android main thread with observeOn. All methods except fetchHomeBanners
 * return RxJava 2 observables; fetchHomeBanners returns an RxJava 1 observable, so its callers
 * subscribe to it with the RxJava 1 subscriber types. The welfare-info request also writes a
 * successful payload to MMKV as JSON before delivering it.
 */
package integral

import com.google.gson.Gson
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralCenterHasRead
import com.sina.ggt.httpprovider.data.integral.IntegralUnreadCount
import com.sina.ggt.httpprovider.data.integral.KingKoneArea
import com.sina.ggt.httpprovider.data.integral.NoAddr
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import com.sina.ggt.httpprovider.data.user.UserSign
import app.banner3.ActivityStatus
import app.banner3.BannerPosition
import app.banner3.ContentType2
import app.banner3.OrderByType
import app.banner3.SortDirection
import app.banner3.VisibilityStatus
import app.user.UserHelper
import app.util.MmkvUtils
import app.rx.convert.BaseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class IntegralCenterModel : BaseModel {

    //签到状态
    fun fetchSignInStatus(): Observable<Result<SignInStatus>> {
        // The model adds no error handling of its own here or in the methods below; failures reach
        // the subscriber unchanged.
        return HttpApiFactory.getIntegralCenterApi().fetchUserSignIn()
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchAddStatus(unionId: String?): Observable<Result<Boolean>> {
        // A null unionId is sent as an empty string rather than left out.
        return HttpApiFactory.getIntegralCenterApi().getAddStatus(unionId ?: "")
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun fetchFileCount(): Observable<Result<String>> {
        return HttpApiFactory.getIntegralCenterApi().getFileCount()
                .observeOn(AndroidSchedulers.mainThread())
    }
    //获取后台配置的 Banner 活动
    fun fetchHomeBanners(): rx.Observable<BannerResult> {
        // The query combines fixed enum values that select in-progress activities at the welfare
        // banner position, a fixed package-name string, and the current user's type and md5Phone,
        // both read from UserHelper each time this is called.
        return HttpApiFactory.getBannerApi()
                .getHomeBannerList(ActivityStatus.ACTIVITY_STATUS_NOW.value,  //活动状态(进行中)
                        ContentType2.ACTIVITY_TYPE.value,  //内容类型: 活动
                        "com.nortevio.silver",  //包名
                        VisibilityStatus.HIDDEN_STATUS.value,  //是否可见(隐藏)
                        BannerPosition.WELFARE_BANNER.value,  //Banner 的位置 (福利中心)
                        UserHelper.getInstance().userType,  //用户类型
                        SortDirection.BANNER_DIRECTION.value,  //排序方式
                        OrderByType.BANNER_ORDERBY.value,  //排序字段
                        UserHelper.getInstance().user.md5Phone  //手机号

                ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }
    fun fetchKingKoneArea(): Observable<Result<KingKoneArea>> {
        return HttpApiFactory.getIntegralCenterApi().getKingKoneArea()
                .observeOn(AndroidSchedulers.mainThread())
    }
    //新增通知接口
    fun fetchNewAddCount(): Observable<Result<IntegralUnreadCount>> {
        return HttpApiFactory.getIntegralCenterApi().getNewAddCount()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //标记已读
    fun markAsRead(id: Int): Observable<Result<Any>> {
        // The id is wrapped in an IntegralCenterHasRead body before it is sent.
        return HttpApiFactory.getIntegralCenterApi().hasRead(IntegralCenterHasRead(id))
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchNoAddrInfo(): Observable<Result<NoAddr>> {
        return HttpApiFactory.getIntegralCenterApi().getNoAddrInfo()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取当前任务列表
    fun fetchStrategyList(): Observable<Result<List<TaskListInfo>>> {
        return HttpApiFactory.getIntegralCenterApi().getStrategyList()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取今日积分
    fun fetchTodayIntegral(): Observable<Result<Int>> {
        // A failed response or one without data is shown as 0 by the presenter.
        return HttpApiFactory.getIntegralCenterApi().getTodayIntegral()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取签到天数统计
    fun fetchSignDayCount(): Observable<Result<SignInTotalCount>> {
        return HttpApiFactory.getIntegralCenterApi().getUserSignDayCount()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取用户签到信息
    fun fetchUserSignInfo(): Observable<Result<UserSign>> {
        return HttpApiFactory.getIntegralCenterApi().getUserSignInfo()
                .observeOn(AndroidSchedulers.mainThread())
    }

    //获取用户福利信息，成功时缓存到本地
    fun fetchUserWelfareInfo(): Observable<Result<UserWelfareInfo>> {
        // The filter is used only for its side effect: handleWelfareResult returns true in every
        // case, so no result is dropped, but successful ones are cached first. Because the filter
        // comes before observeOn, the cache write happens on the upstream thread rather than the
        // main thread.
        return HttpApiFactory.getIntegralCenterApi()
                .getUserWelfareInfo()
                .filter { result: Result<UserWelfareInfo> -> handleWelfareResult(result) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Caches only when isNewSuccess holds and data is non-null; failed responses and empty
     * payloads pass through without being cached.
     */
    private fun handleWelfareResult(result: Result<UserWelfareInfo>): Boolean {
        if (result.isNewSuccess) {
            result.data?.let {
                saveUserWelfareInfo(it)
            }
        }
        return true
    }

    fun saveUserWelfareInfo(userWelfareInfo: UserWelfareInfo) {
        // Serializes the whole object with a new Gson instance and stores the JSON under a fixed
        // file-name and key pair.
        MmkvUtils.putString2("mmkv_task_widget_file", "mmkv_task_widget_userwelfareinfo", Gson().toJson(userWelfareInfo))
    }

}
