/*
 * Wraps integral-center API calls from HttpApiFactory and switches each returned stream to the
 * Android main thread, so presenter observers can update views. The task lookup and completion
 * calls the presenter uses come from IntegralTaskRepository. getUserWelfare is the only method
 * here with a side effect: it writes each successful welfare result to MMKV as JSON before
 * delivering it.
 */
package integral.earn

import app.util.MmkvUtils
import com.google.gson.Gson
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UseTimeRecordInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import newstock.IntegralTaskRepository

class IntegralTaskModel : IntegralTaskRepository() {

    /**
     * 记录活跃时长任务
     */
    fun recordActiveTime(useTime: Long, currentTime: Long): Observable<Result<UseTimeRecordInfo>> {
        return HttpApiFactory.getIntegralCenterApi().activeTimeRecord(useTime, currentTime).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询添加状态
     */
    fun checkAddStatus(taskNo: String?): Observable<Result<Boolean>> {
        // A null unionid is sent as an empty string rather than failing.
        return HttpApiFactory.getIntegralCenterApi().getAddStatus(taskNo
                ?: "").observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取推荐任务
     */
    fun getRecommendTasks(count: Int, groupTaskNos: String): Observable<Result<TaskListInfo>> {
        return HttpApiFactory.getIntegralCenterApi().getRecommendTask(count, groupTaskNos).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取提示任务列表
     */
    fun getTipTaskList(): Observable<Result<List<TaskListInfo>>> {
        return HttpApiFactory.getIntegralCenterApi().getShowTipList().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取时间任务
     */
    fun getTimeTasks(): Observable<Result<UseTimeRecordInfo>> {
        return HttpApiFactory.getIntegralCenterApi().getTimeTask().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取今日已获得积分
     */
    fun getTodayIntegral2(): Observable<Result<Int>> {
        return HttpApiFactory.getIntegralCenterApi().getTodayIntegral().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取用户福利
     */
    fun getUserWelfare(): Observable<Result<UserWelfareInfo>> {
        // The filter always returns true, so no item is dropped; it exists only to cache
        // successful data. That write runs before observeOn, on whichever thread the API emits on.
        return HttpApiFactory.getIntegralCenterApi().getUserWelfareInfo().filter {
            if (it.isNewSuccess) {
                it.data?.let { welfareInfo ->
                    saveUserWelfareInfo(welfareInfo)
                }
            }
            true
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 缓存用户福利
     */
    fun saveUserWelfareInfo(userWelfareInfo: UserWelfareInfo) {
        // Serializes the info with a new Gson instance and stores the JSON string in
        // mmkv_task_widget_file. getUserWelfare calls this only for successful, non-null results.
        MmkvUtils.putString2("mmkv_task_widget_file", "mmkv_task_widget_userwelfareinfo", Gson().toJson(userWelfareInfo))
    }

}
