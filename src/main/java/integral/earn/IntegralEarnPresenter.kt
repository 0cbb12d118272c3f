/*
 * Drives the integral earning screen. Each public method starts one request through
 * IntegralTaskModel, hands the subscription to addDisposable, and maps the result onto
 * IntegralEarnView callbacks. Model streams are observed on the main thread, so the observers call
 * the view directly. Task completion is chained: handleM119Task may go through
 * completeTaskIfBound, which calls completeNewcomerTask. A confirmed completion there, or in
 * handleM117Task, reloads the list for group code6().
 */
package integral.earn

import android.content.Context
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.router.AppHelper
import app.user.UserHelper
import network.NetworkUtils
import app.util2.StockNavigator
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UseTimeRecordInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import integral.signin.code6
import integral.signin.code7
import java.util.ArrayList

class IntegralEarnPresenter(integralEarnView: IntegralEarnView) : BaseRxPresenter<IntegralTaskModel, IntegralEarnView>(IntegralTaskModel(), integralEarnView) {

    /**
     * Sends the elapsed use time together with the current wall-clock milliseconds. onTimeRecorded
     * fires only on isNewSuccess, and a failed response makes no view call.
     */
    fun reportUseTime(useTime: Long) {
        addDisposable(model.recordActiveTime(useTime, System.currentTimeMillis()).subscribeWith(object : ResultObserver<Result<UseTimeRecordInfo>>() {
            override fun onNext(t: Result<UseTimeRecordInfo>) {
                if (t.isNewSuccess) {
                    view.onTimeRecorded()
                }
            }
        }))
    }

    fun completeNewcomerTask(taskListInfo: TaskListInfo) {
        // Completes the task in the AppHelper.newPersonTask group under the "newcomer_task" label.
        // The code6() list is reloaded only when the call succeeds and also returns data marked
        // completed, so a success with a still-incomplete task leaves the list as it is.
        addDisposable(model.completeGroupTask(taskListInfo.taskNo, taskListInfo.id, taskListInfo.taskNature,
                AppHelper.newPersonTask, "newcomer_task").subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
            override fun onNext(t: Result<TaskListInfo>) {
                if (t.isNewSuccess && t.data?.isCompleted == true) {
                    loadNewTaskList(code6())
                }
            }
        }))
    }

    fun handleM119Task(context: Context) {
        // When isSameJobUser is true, this task is never completed from here.
        if (StockNavigator.isSameJobUser(context)) {
            return
        }
        val taskItem = model.findTaskByCode("M119", AppHelper.newPersonTask)
        taskItem?.let {
            // No request is made if the lookup returns null or the task is already completed. With
            // hasInvestWechat true, the task is completed directly. Otherwise completeTaskIfBound
            // checks the server add status first.
            if (!it.isCompleted && UserHelper.getInstance().hasInvestWechat()) {
                completeNewcomerTask(it)
            } else if (!it.isCompleted) {
                completeTaskIfBound(it)
            }
        }
    }

    fun handleM117Task(context: Context) {
        val taskItem = model.findTaskByCode("M117", AppHelper.newPersonTask)
        if (taskItem != null && !taskItem.isCompleted) {
            // Without a network connection the method returns quietly, and nothing here retries
            // it.
            if (NetworkUtils.isNetworkAvailable(context)) {
                addDisposable(model.completeGroupTask(taskItem.taskNo, taskItem.id, taskItem.taskNature,
                        AppHelper.newPersonTask, "newcomer_task").subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                    override fun onNext(t: Result<TaskListInfo>) {
                        if (t.isNewSuccess) {
                            if (t.data?.isCompleted == true) loadNewTaskList(code6()) //完成任务
                        }
                    }
                }))
            }
        }
    }

    fun completeTaskIfBound(taskListInfo: TaskListInfo) {
        // Queries the add status keyed by the current user's unionid. Only a successful response
        // whose data is exactly true goes on to completeNewcomerTask. False, null or an error ends
        // the chain.
        addDisposable(model.checkAddStatus(UserHelper.getInstance().user.unionid)
                .subscribeWith(object : ResultObserver<Result<Boolean>>() {

                    override fun onNext(t: Result<Boolean>) {
                        if (t.isNewSuccess && t.data == true) {
                            completeNewcomerTask(taskListInfo)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }))
    }

    fun loadRecommendTasks(groupTaskNos: String, count: Int) {
        // The model takes count first, so the arguments are passed in swapped order.
        addDisposable(model.getRecommendTasks(count, groupTaskNos).subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
            override fun onNext(t: Result<TaskListInfo>) {
                if (t.isNewSuccess && t.data != null) {
                    view.showRecommendTask(t.data!!)
                } else {
                    // A failed response or missing data reaches showRecommendTaskResult, possibly
                    // as null. onError passes a blank TaskListInfo instead.
                    view.showRecommendTaskResult(t.data)
                }
            }

            override fun onError(e: Throwable) {
                view.showRecommendTaskResult(TaskListInfo())
            }
        }))
    }

    fun loadTipList() {
        addDisposable(model.getTipTaskList().subscribeWith(object : ResultObserver<Result<List<TaskListInfo>>>() {
            override fun onNext(t: Result<List<TaskListInfo>>) {
                // Null lists, empty lists and errors make no view call. The view gets a mutable
                // copy of the list.
                if (t.isNewSuccess && !t.data.isNullOrEmpty()) {
                    view.showTipList(t.data.toMutableList())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }))
    }

    fun loadNewTaskList(groupTaskNo: String) {
        addDisposable(model.fetchTaskList(groupTaskNo).subscribeWith(object : ResultObserver<Result<NewTaskListInfo>>() {
            override fun onNext(t: Result<NewTaskListInfo>) {
                if (t.isNewSuccess) {
                    // For example, a success with three entries for group code7() calls
                    // showNewTaskList and then showNewTaskProgress with integral, completeTaskNum
                    // and taskNum. For any other group only the list is shown.
                    if (!t.data.vipNewTaskDTO.isNullOrEmpty()) {
                        view.showNewTaskList(t.data.vipNewTaskDTO.toMutableList(), groupTaskNo)
                        if (groupTaskNo == code7()) view.showNewTaskProgress(t.data.integral, t.data.completeTaskNum, t.data.taskNum)
                    } else {
                        // Empty data, a failed response and an error all go to showEmptyTaskList
                        // with a fresh list and the same groupTaskNo.
                        view.showEmptyTaskList(ArrayList(), groupTaskNo)
                    }
                } else {
                    view.showEmptyTaskList(ArrayList(), groupTaskNo)
                }
            }

            override fun onError(e: Throwable) {
                view.showEmptyTaskList(ArrayList(), groupTaskNo)
            }

        }))
    }

    fun loadTimeTask() {
        addDisposable(model.getTimeTasks().subscribeWith(object : ResultObserver<Result<UseTimeRecordInfo>>() {
            override fun onNext(t: Result<UseTimeRecordInfo>) {
                // Needs both success and a non-empty taskList. A successful response with no tasks
                // is treated like an error.
                if (t.isNewSuccess && t.data?.taskList?.isNotEmpty() == true) {
                    view.showTimeTask(t.data!!)
                } else {
                    view.showTimeTaskError()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showTimeTaskError()
            }
        }))
    }

    fun loadTodayIntegral() {
        addDisposable(model.getTodayIntegral2().subscribeWith(object : ResultObserver<Result<Int>>() {
            override fun onNext(t: Result<Int>) {
                if (t.isNewSuccess && t.data != null) {
                    view.showTodayIntegral(t.data!!)
                } else {
                    // A failed response or null data shows 0, but onError makes no view call.
                    view.showTodayIntegral(0)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }))
    }

    fun loadUserWelfare() {
        // The model has already cached the welfare info before this runs. The view is updated only
        // on success with data.
        addDisposable(model.getUserWelfare().subscribeWith(object : ResultObserver<Result<UserWelfareInfo>>() {
            override fun onNext(t: Result<UserWelfareInfo>) {
                if (t.isNewSuccess && t.data != null) {
                    view.showUserWelfare(t.data!!)
                }
            }

        }))
    }
}
