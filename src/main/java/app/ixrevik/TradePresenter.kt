/*
 * Presenter that links NewStockModel to TradeView for order submission, holdings, and the daily
 * task "M115" looked up under AppHelper.commendTask. submitTrade and loadHoldData each cancel
 * their previous request before they subscribe, keep the new Subscription in a field and register
 * it with the base presenter. Results, API errors and task outcomes are passed to the view.
 * onDestroy cancels both tracked requests after the base cleanup.
 */
package app.ixrevik

import android.annotation.SuppressLint
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.base.arch.ResultSubscriber
import app.router.AppHelper
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import presenter.BasePresenter2
import newstock.IntegralTaskRepository
import rx.Subscription

class TradePresenter(model: NewStockModel, view: TradeView) : BasePresenter2<NewStockModel, TradeView>(model, view) {
    /**
     * Only the latest trade request is kept here, so a new submit or onDestroy can cancel it;
     * holdSubscription plays the same role for holdings.
     */
    private var tradeSubscription: Subscription? = null
    private var holdSubscription: Subscription? = null

    // 判断完成任务需要
    val taskRepository: IntegralTaskRepository by lazy { IntegralTaskRepository() }

    //完成每日任务
    fun completeDailyTask() {
        //1.通过编号查询是否完成过任务，没有完成过则继续进行
        val taskInfo = taskRepository.findTaskByCode("M115", AppHelper.commendTask)
        //查不到任务，无需进行
        if (taskInfo == null) {
            // With no matching task there is nothing to complete, so the view gets false with no
            // data.
            view.showTaskCompleted(false)
            return
        }
        //任务未完成时调用完成任务接口
        if (!taskInfo.isCompleted) {
            // The completion call is registered through addDisposable so the base presenter can
            // dispose it.
            addDisposable(taskRepository.completeGroupTask(taskInfo.taskNo, taskInfo.id, taskInfo.taskNature, AppHelper.commendTask, "daily_task")
                    .subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                        override fun onNext(result: Result<TaskListInfo>) {
                            if (result.isNewSuccess()) {
                                // A success with no data, or with data not marked completed,
                                // returns here without calling the view at all.
                                val info = result.data ?: return
                                if (!info.isCompleted) return
                                //接口再次调用任务列表，获取任务的状态
                                taskRepository.fetchTaskList(AppHelper.commendTask).subscribe(object : ResultObserver<Result<NewTaskListInfo>>() {
                                    // The refreshed list only reaches the base observer; the view
                                    // is updated from the completion response instead.
                                    override fun onNext(t: Result<NewTaskListInfo>) {
                                        super.onNext(t)
                                    }
                                })
                                // This runs right after the list refresh starts, without waiting
                                // for it.
                                view.showTaskCompleted(true, info)
                            } else {
                                view.showTaskCompleted(false)
                            }
                        }
                    }))
        }else{
            // An already completed task is also reported as false, the same value used for a
            // missing task or a failed call.
            view.showTaskCompleted(false)
        }
    }

    @SuppressLint("CheckResult")
    fun loadHoldData(userToken: String?, activityId: String) {
        unsubscribeQuietly(holdSubscription)
        // The !! throws if userToken is null, before any request is made.
        holdSubscription = model.queryHolding(userToken!!, activityId)
            .subscribe(object : ResultSubscriber<Result<HolderData>?>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    view.showHoldError()
                }

                override fun onNext(result: Result<HolderData>?) {
                    view.showHolding(result)
                }
            })
        addSubscription(holdSubscription)
    }

    /**
     * A missing task yields true here, while completeDailyTask reports false for the same case.
     */
    fun isTaskCompleted(): Boolean {
        //1.通过编号查询是否完成过任务
        val taskInfo = taskRepository.findTaskByCode("M115", AppHelper.commendTask)
        //返回任务值
        return taskInfo?.isCompleted ?: true
    }

    /**
     * A null or already cancelled subscription is skipped, so this can be called at any time.
     */
    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuietly(tradeSubscription)
        unsubscribeQuietly(holdSubscription)
    }

    // 提交交易
    fun submitTrade(code: String?, name: String?, market: String?, direction: Int, planTradePrice: String,
                    priceType: Int, planTradeNum: String, userToken: String, activityId: String) {
        unsubscribeQuietly(tradeSubscription)

        // submitOrder is declared nullable, so the ?. leaves tradeSubscription null if it returns
        // null.
        tradeSubscription = model.submitOrder(code, name, market, direction, planTradePrice,
            priceType, planTradeNum, userToken, activityId)
            ?.subscribe(object : ResultSubscriber<Result<*>?>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    view.showSubmitError()
                }

                override fun onNext(result: Result<*>?) {
                    view.showSubmitResult(result)
                }

                // The loading indicator is hidden on normal completion; the API error path calls
                // showSubmitError instead.
                override fun onCompleted() {
                    super.onCompleted()
                    view.hideSubmitLoading()
                }
            })
        addSubscription(tradeSubscription)
    }
}
