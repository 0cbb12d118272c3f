/*
 * Drives points-center tasks. Task lists fetched from the integral API are cached as JSON in MMKV
 * per task group, and the local lookups read that cache back instead of calling the network.
 * fetchTaskList must succeed with a non-empty list before completeDailyTask, findTaskByCode or
 * findUncompletedTask can find anything for a group. completeDailyTask chains a detail fetch and a
 * completion call, and a repeated call cancels the earlier check. Most calls deliver on the
 * Android main thread, but recordTask2 does not switch threads.
 */
package newstock

import app.base.arch.ResultObserver
import app.rx.convert.BaseModel
import app.router.AppHelper
import app.util.MmkvUtils
import com.nortevio.logutil.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralReqRecordTask
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo
import com.sina.ggt.httpprovider.data.integral.TaskListInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class IntegralTaskRepository : BaseModel {

    /**
     * Holds the outer subscription of the latest completeDailyTask run, which is disposed and
     * replaced on each run. The inner completion subscription is not stored here.
     */
    private var taskDisposable: ResultObserver<Result<TaskListInfo>>? = null

    /**
     * 完成每日任务
     */
    fun completeDailyTask() {
        // Matches typeCode "M102", ignoring case, on the cached recommended-task list. If the
        // cache has no such task, nothing is requested.
        loadTaskList(AppHelper.commendTask).firstOrNull { "M102".equals(it.typeCode, true) }?.let { storeTask ->
            disposeQuietly(taskDisposable)
            taskDisposable = fetchTaskInfo(storeTask.taskNo, storeTask.id)
                    .subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                        override fun onNext(t: Result<TaskListInfo>) {
                            // Completes the task only when the detail call succeeds and reports
                            // isCompleted false. Null data or an already completed task stops the
                            // chain here.
                            if (t.isNewSuccess() && t.data?.isCompleted == false) {
                                // The completion result is ignored; the observer's empty onNext
                                // only keeps the chain subscribed.
                                completeGroupTask(
                                        storeTask.taskNo,
                                        storeTask.id,
                                        storeTask.taskNature,
                                        AppHelper.commendTask,
                                        "daily_task"
                                ).subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                                    override fun onNext(t: Result<TaskListInfo>) {

                                    }
                                })
                            }
                        }
                    })
        }
    }

    /**
     * 获取任务详情
     */
    fun fetchTaskInfo(taskNo: String, id: String): Observable<Result<TaskListInfo>> {
        return HttpApiFactory.getIntegralCenterApi().getTaskInfo(taskNo, id).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 完成任务接口
     */
    fun completeTask2(task: TaskListInfo): Observable<Result<TaskListInfo>> {
        // Both the group number and the task type string follow isNewUserTask. A new-user task
        // goes to AppHelper.newPersonTask with "newcomer_task", and any other task goes to
        // AppHelper.commendTask with "daily_task".
        return HttpApiFactory.getIntegralCenterApi().completeTask(
                task.taskNo, task.id, task.taskNature,
                if (task.isNewUserTask) {
                    AppHelper.newPersonTask
                } else {
                    AppHelper.commendTask
                },
                if (task.isNewUserTask) {
                    "newcomer_task"
                } else {
                    "daily_task"
                }
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 完成群组的任务接口
     */
    fun completeGroupTask(taskNo: String, id: String, taskNature: String, groupTaskNo: String, taskType: String): Observable<Result<TaskListInfo>> {
        // Uses the same endpoint as completeTask2, but the caller chooses the group and the type.
        return HttpApiFactory.getIntegralCenterApi()
                .completeTask(taskNo, id, taskNature, groupTaskNo, taskType).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 记录任务接口
     */
    fun recordTask2(taskInfo: TaskListInfo): Observable<Result<Any>> {
        val reqRecord = IntegralReqRecordTask().apply {
            this.taskId = taskInfo.id
            this.taskNature = taskInfo.taskNature
            this.taskNo = taskInfo.taskNo
        }
        // No observeOn is applied, so results arrive on whatever scheduler the API observable
        // uses.
        return HttpApiFactory.getIntegralCenterApi()
                .recordTask(reqRecord)
    }

    /**
     * 获取任务列表接口, 且保存
     * @param groupTaskNo 任务组编号
     *
     * @return 任务列表
     */
    fun fetchTaskList(groupTaskNo: String): Observable<Result<NewTaskListInfo>> {
        // The filter never drops a result; it runs only to cache vipNewTaskDTO before the
        // main-thread switch. A failed call, or an empty or null list, leaves the previous cache
        // in place.
        return HttpApiFactory.getIntegralCenterApi()
                .getTaskList(groupTaskNo).filter { result ->
                    if (result.isNewSuccess()) {
                        (result.data as NewTaskListInfo).vipNewTaskDTO?.let {
                            if (it.isNotEmpty()) {
                                saveTaskList(groupTaskNo, (result.data as NewTaskListInfo).vipNewTaskDTO)
                            }
                        }
                    }
                    return@filter true
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 通过类型编码查找任务
     */
    fun findTaskByCode(code: String, groupTaskNo: String): TaskListInfo? {
        val taskInfos = loadTaskList(groupTaskNo)
        taskInfos?.let {
            for (taskinfo in taskInfos) {
                // This is an exact, case-sensitive match, unlike the ignore-case check in
                // completeDailyTask. The first match in cached order wins.
                if (code == taskinfo.typeCode) {
                    return taskinfo
                }
            }
        }
        return null
    }

    /**
     * 从本地获取任务列表
     */
    fun loadTaskList(groupTaskNo: String): List<TaskListInfo> {
        return try {
            // Group numbers other than the two known ones read no stored key.
            val task = when (groupTaskNo) {
                AppHelper.commendTask -> {
                    MmkvUtils.getString3("mmkv_file_task_info_file_name", "mmkv_file_common_task_info")
                }
                AppHelper.newPersonTask -> {
                    MmkvUtils.getString3("mmkv_file_task_info_file_name", "mmkv_file_new_task_info")
                }
                else -> {
                    ""
                }
            }
            // Any read or parse exception is logged and turned into an empty list, so callers do
            // not see the error.
            NBSGsonInstrumentation.fromJson(Gson(), task, object : TypeToken<List<TaskListInfo>>() {}.type)
        } catch (e: Exception) {
            Logger.errorWithThrowable("getTaskInfo", e)
            arrayListOf<TaskListInfo>()
        }
    }

    /**
     * 保存到本地
     */
    private fun saveTaskList(groupTaskNo: String, list: List<TaskListInfo>) {
        val listJson = NBSGsonInstrumentation.toJson(Gson(), list)
        // These keys must match the ones read in loadTaskList. Lists for any other group are not
        // saved.
        if (groupTaskNo == AppHelper.commendTask) {
            MmkvUtils.putString2("mmkv_file_task_info_file_name", "mmkv_file_common_task_info", listJson)
        } else if (groupTaskNo == AppHelper.newPersonTask) {
            MmkvUtils.putString2("mmkv_file_task_info_file_name", "mmkv_file_new_task_info", listJson)
        }
    }

    /**
     * 查找任务完成信息
     */
    fun findUncompletedTask(): TaskListInfo? {
        // Looks only in the cached recommended-task list for typeCode "M116". A completed task and
        // a missing task both yield null.
        findTaskByCode("M116", AppHelper.commendTask)?.let {
            if (!it.isCompleted) {
                return it
            }
        }
        return null
    }

    private fun disposeQuietly(disposable: Disposable?) {
        // Skips null and already disposed handles, so this is harmless on the first run.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

}
