/*
 * Drives the integral center screen. Each load method subscribes to one IntegralCenterModel
 * request, registers the subscription with addDisposable or addSubscription, and passes the
 * outcome to one IntegralCenterView method. Two newcomer tasks, found by code in
 * IntegralTaskRepository, are submitted for completion here, and a confirmed completion reloads
 * the banners. Failure handling differs from call to call: some calls show an error state or a
 * zero, one shows a toast, and the rest run only the base onError.
 */
package integral

import android.content.Context
import app.base.arch.ApiResultException
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.base.arch.ResultSubscriber
import app.ext.NumberUtils
import app.router.AppHelper
import app.user.UserHelper
import network.NetworkUtils
import app.util.ToastUtil
import app.util2.StockNavigator
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralUnreadCount
import com.sina.ggt.httpprovider.data.integral.KingKoneArea
import com.sina.ggt.httpprovider.data.integral.NoAddr
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import newstock.IntegralTaskRepository

class IntegralCenterPresenter(integralCenterView: IntegralCenterView): BaseRxPresenter<IntegralCenterModel, IntegralCenterView>(IntegralCenterModel(), integralCenterView) {

    /**
     * Repository used for newcomer-task lookup and completion; it is created with the presenter
     * and shared by the task methods.
     */
    private var taskModel: IntegralTaskRepository = IntegralTaskRepository()

    //提交新手任务更新
    private fun submitTask(info: TaskListInfo) {
        // Completes the task in the newcomer group, tagged newcomer_task; errors go to the default
        // ResultObserver handling.
        addDisposable(taskModel.completeGroupTask(info.taskNo, info.id, info.taskNature, AppHelper.newPersonTask, "newcomer_task")
                .subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                    override fun onNext(result: Result<TaskListInfo>) {
                        // Banners reload only when the server reports success and also marks the
                        // returned task as completed; null data counts as not completed.
                        if (result.isNewSuccess && result.data?.isCompleted == true) {
                            loadBanners()
                        }
                    }
                }))
    }

    //检查绑定微信的新手任务
    fun checkNewcomerTask(context: Context) {
        // Nothing happens when isSameJobUser is true for this context, or when no task has code
        // M119.
        if(!StockNavigator.isSameJobUser(context)){
            taskModel.findTaskByCode("M119", AppHelper.newPersonTask)?.let {
                // If WeChat is already bound, the task is submitted at once. Otherwise an
                // incomplete task goes through checkTaskRecord, which asks the server before
                // submitting, and a completed task is left alone.
                if (!it.isCompleted && UserHelper.getInstance().hasInvestWechat()) {
                    submitTask(it)
                } else {
                    if (!it.isCompleted) {
                        checkTaskRecord(it)
                    }
                }
            }
        }
    }

    //有网络时提交未完成的新手任务
    fun checkTaskOnLaunch(context: Context) {
        // Uses the same submission as submitTask, written inline, but it depends on network
        // availability instead of a WeChat check. With no network the task stays incomplete until
        // the method is called again.
        taskModel.findTaskByCode("M117", AppHelper.newPersonTask)?.let {
            if (!it.isCompleted && NetworkUtils.isNetworkAvailable(context)) {
                addDisposable(taskModel.completeGroupTask(it.taskNo, it.id, it.taskNature, AppHelper.newPersonTask, "newcomer_task")
                        .subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                            override fun onNext(result: Result<TaskListInfo>) {
                                if (result.isNewSuccess && result.data?.isCompleted == true) {
                                    loadBanners()
                                }
                            }
                        }))
            }
        }
    }

    /**
     * 今日签到
     */
    fun requestSignIn() {
        // Only a successful response reaches the view; a failed response and a thrown error both
        // show the same retry toast.
        addDisposable(model.fetchSignInStatus().subscribeWith(object : ResultObserver<Result<SignInStatus>>() {
            override fun onNext(result: Result<SignInStatus>) {
                if (result.isNewSuccess) {
                    view.showSignInStatus(result.data)
                } else {
                    ToastUtil.showToast("签到失败，请稍候重试")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showToast("签到失败，请稍候重试")
            }
        }))
    }

    //查看任务记录
    fun checkTaskRecord(taskListInfo: TaskListInfo) {
        // Sends the user's unionid and submits the task only when the server explicitly returns
        // true. False, null or an error ends the flow.
        addDisposable(model.fetchAddStatus(UserHelper.getInstance().user.unionid)
                .subscribeWith(object : ResultObserver<Result<Boolean>>() {
                    override fun onNext(result: Result<Boolean>) {
                        if (result.isNewSuccess && result.data == true) {
                            submitTask(taskListInfo)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }))
    }

    //轮播图
    fun loadBanners() {
        addSubscription(model.fetchHomeBanners()
                .subscribe(object : ResultSubscriber<BannerResult>() {
                    override fun onNext(result: BannerResult) {
                        // Null data, a null list and an empty list all lead to showEmptyBanners
                        // with a new empty list instead of null.
                        if (result.data?.list.isNullOrEmpty()) {
                            view.showEmptyBanners(ArrayList())
                        } else {
                            view.showBanners(result.data.list)
                        }
                    }
                    // An API-level failure is shown as no banners; other errors are left to the
                    // ResultSubscriber defaults.
                    override fun onApiError(exception: ApiResultException) {
                        view.showEmptyBanners(ArrayList())
                    }

                }))
    }
    fun loadKingKoneArea() {
        addDisposable(model.fetchKingKoneArea().subscribeWith(object : ResultObserver<Result<KingKoneArea>>() {
            override fun onNext(result: Result<KingKoneArea>) {
                // Missing data is treated the same as failure, so the else branch and onError both
                // end in showKingKoneError.
                if (result.isNewSuccess && result.data != null) {
                    view.showKingKoneArea(result.data)
                } else {
                    view.showKingKoneError()
                }
            }

            override fun onError(e: Throwable) {
                view.showKingKoneError()
                super.onError(e)
            }
        }))
    }


    fun loadNoAddrInfo() {
        addDisposable(model.fetchNoAddrInfo().subscribeWith(object : ResultObserver<Result<NoAddr>>() {
            override fun onNext(result: Result<NoAddr>) {
                // On failure, missing data or an error, the view is not called.
                if (result.isNewSuccess && result.data != null) {
                    view.showNoAddr(result.data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }))
    }


    /**
     * 获取当前任务列表
     */
    fun loadTaskList() {
        addDisposable(model.fetchStrategyList()
                .subscribeWith(object : ResultObserver<Result<List<TaskListInfo>>>(){
                    override fun onNext(result: Result<List<TaskListInfo>>) {
                        // A successful response passes its data on even when it is null, which
                        // showTaskList accepts; failures and errors show the task error instead.
                        if (result.isNewSuccess) {
                            view.showTaskList(result.data)
                        } else {
                            view.showTaskError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showTaskError()
                        super.onError(e)
                    }

                }))
    }

    /**
     * 获取今日积分
     */
    fun loadTodayIntegral() {
        addDisposable(model.fetchTodayIntegral()
                .subscribeWith(object : ResultObserver<Result<Int>>(){
                    override fun onNext(result: Result<Int>) {
                        // A failed response or missing data shows 0; a thrown error leaves the
                        // view unchanged.
                        if (result.isNewSuccess && result.data != null) {
                            view.showTodayIntegral( result.data!! )
                        } else {
                            view.showTodayIntegral( 0 )
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                }))
    }


    /**
     * 获取新增通知条数
     */
    fun loadUnreadCount() {
        addDisposable(model.fetchNewAddCount()
                .subscribeWith(object : ResultObserver<Result<IntegralUnreadCount>>() {
                    override fun onNext(result: Result<IntegralUnreadCount>) {
                        if (result.isNewSuccess && result.data != null) {
                            // On a successful result each count passes through
                            // NumberUtils.intOrZero before display, so a null count shows as 0.
                            view.showSignStockSlipCount(NumberUtils.intOrZero(result.data!!.signStockSlipCount))
                            view.showMyStockSlipCount(NumberUtils.intOrZero(result.data!!.myStockSlipCount))
                            view.showCashedGoodsCount(NumberUtils.intOrZero(result.data!!.cashedGoodsCount))
                        }else {
                            // Any unsuccessful response sets all three counts to 0, while a thrown
                            // error leaves them as they were.
                            view.showSignStockSlipCount(0)
                            view.showMyStockSlipCount(0)
                            view.showCashedGoodsCount(0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                }))
    }

    /**
     * 获取签到天数统计
     */
    fun loadSignDayCount() {
        addDisposable(model.fetchSignDayCount()
                .subscribeWith(object : ResultObserver<Result<SignInTotalCount>>() {
                    override fun onNext(t: Result<SignInTotalCount>) {
                        // Only a successful response with a non-null total is shown; errors use
                        // the ResultObserver defaults.
                        if (t.isNewSuccess && t.data != null) {
                            view.showSignInTotal(t.data)
                        }
                    }

                }))
    }

    //获取用户福利信息
    fun loadWelfareInfo() {
        addDisposable(model.fetchUserWelfareInfo()
                .subscribeWith(object : ResultObserver<Result<UserWelfareInfo>>() {
                    override fun onNext(t: Result<UserWelfareInfo>) {
                        // By this point the model has already cached any successful payload with
                        // non-null data to MMKV.
                        if (t.isNewSuccess) {
                            view.showWelfareInfo(t.data)
                        }
                    }

                }))
    }

    //标记已读
    fun markRead(id: Int) {
        // Sent without waiting for a result: HasReadObserver ignores the response.
        addDisposable(model.markAsRead(id).subscribeWith(HasReadObserver()))
    }

    /**
     * Observer that ignores every result and passes errors to ResultObserver.
     */
    class HasReadObserver : ResultObserver<Result<Any>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onNext(result: Result<Any>) {
        }
    }

}
