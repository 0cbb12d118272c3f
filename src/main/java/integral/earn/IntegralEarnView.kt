/*
 * Callbacks that IntegralEarnPresenter invokes on the main thread to render each earning-screen
 * request result.
 */
package integral.earn

import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UseTimeRecordInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import integral.IntegralBaseView

interface IntegralEarnView : IntegralBaseView {

    fun showTipList(taskList: MutableList<TaskListInfo>?)

    fun showTodayIntegral(integral: Int)

    fun showNewTaskProgress(integral: Int, completedTaskNum: Int, taskNum: Int)

    fun showUserWelfare(userWelfareInfo: UserWelfareInfo)

    fun onTimeRecorded()

    fun showRecommendTask(taskListInfo: TaskListInfo)

    /**
     * Receives null for a failed response without data, or an empty TaskListInfo after a request
     * error.
     */
    fun showRecommendTaskResult(taskListInfo: TaskListInfo?)

    fun showTimeTaskError()

    fun showNewTaskList(taskList: MutableList<TaskListInfo>, groupTaskNo: String)

    fun showTimeTask(useTimeRecordInfo: UseTimeRecordInfo)

    /**
     * groupTaskNo tells which task group's list is being emptied.
     */
    fun showEmptyTaskList(taskList: MutableList<TaskListInfo>, groupTaskNo: String)

}
