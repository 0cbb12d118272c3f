/*
 * Shows up to two pending tasks, with a refresh button that picks another pair and a link to the
 * earn-points screen. initView must run first: it wires the clicks, attaches the adapter and fills
 * in two empty placeholder rows. setData stores the full task list and shows the first pending
 * daily and new-user tasks. After that, refresh draws a random adjacent pair from all pending
 * tasks.
 */
package com.soltetec.newstar.module.integral.earn

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.welfare.trackTaskClick
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.util2.BannerJumper
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.databinding.CenterEarnViewBinding
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import java.util.Random

class CenterEarnView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBind by ViewGroupViewBindingDelegate(CenterEarnViewBinding::class.java)

    /**
     * Full task list from the last non-empty setData; updateTasks reads it, although a local
     * variable there shadows the name.
     */
    var taskList: MutableList<TaskListInfo> = mutableListOf()

    private val mAdapter by lazy {
        // Starts in loading mode so the placeholder rows render, and setData switches it off once
        // real tasks arrive.
        IntegralNewTaskAdapter(loading = true).apply {
            setOnItemChildClickListener { adapter, _, position ->
                val taskData = adapter.data[position] as TaskListInfo
                jumpToTask("click_daily_task", taskData, position)
                SensorsBaseEvent.onEvent("click_tocomplete_btn", "title", taskData.taskName,
                        "type", if (taskData.isEveryDayTask) "daily_task" else "new_task")
            }
        }
    }

    private fun jumpToTask(eventTag: String, taskData: TaskListInfo, position: Int) {
        BannerJumper.open(BannerData().apply {
            link = taskData.skipUrl
        }, context, "")
        trackTaskClick(eventTag, position, taskData.taskName)
    }

    fun setData(taskData: List<TaskListInfo>?) {
        // A null, empty or fully completed list shows the no-task text and leaves taskList as it
        // was.
        if (taskData.isNullOrEmpty() || taskData.all { it.isCompleted }) {
            mViewBind.rvDailyTask.setGone()
            mViewBind.tvChange.setGone()
            mViewBind.tvNoTask.setVisible()
        } else {
            taskList.clear()
            taskList.addAll(taskData)
            mAdapter.loading = false
            updateTasks(true)
            mViewBind.tvNoTask.setGone()
            mViewBind.rvDailyTask.setVisible()
        }
    }

    private fun updateTasks(showChange: Boolean) {
        val taskList = mutableListOf<TaskListInfo>()
        val everyday = this.taskList.filter { it.isEveryDayTask && !it.isCompleted }
        val newer = this.taskList.filter { it.isNewUserTask && !it.isCompleted }
        if (showChange) {
            when {
                // Example: two pending daily tasks and one pending new-user task give one of each,
                // while only daily tasks give the first two of them.
                everyday.isNotEmpty() && newer.isNotEmpty() -> {
                    taskList.add(everyday.first())
                    taskList.add(newer.first())
                }
                everyday.isNotEmpty() -> taskList.addAll(everyday.take(2))
                newer.isNotEmpty() -> taskList.addAll(newer.take(2))
                else -> {}
            }
        } else {
            taskList.addAll(this.taskList.filter { !it.isCompleted }.pickTasks())
        }
        // When no task qualifies, the adapter keeps the rows it already had.
        if (taskList.isNotEmpty()) {
            // Refresh is offered only when more than two tasks are pending, since with two or
            // fewer pickTasks returns the same list.
            mViewBind.tvChange.setVisibleWhen(this.taskList.filter { !it.isCompleted }.size > 2)
            mAdapter.setNewData(taskList)
        }
    }

    private fun List<TaskListInfo>?.pickTasks(): List<TaskListInfo> = this.let {
        when {
            isNullOrEmpty() -> emptyList()
            size <= 2 -> this
            else -> pickRandomPair()
        }
    }

    // Picks a random task and the one after it, wrapping to the first
    private fun List<TaskListInfo>.pickRandomPair(): List<TaskListInfo> {
        val result = mutableListOf<TaskListInfo>()
        val index = randomIndex(size)
        result.add(this[index])
        if (index == size - 1) {
            result.add(this[0])
        } else {
            result.add(this[index + 1])
        }
        return result
    }

    /**
     * A new Random is created on each call, and nextInt returns a value from 0 to size minus 1.
     */
    private fun randomIndex(size: Int): Int = Random().nextInt(size)

    fun initView() {
        mViewBind.tvLookMore.setDebouncedClick {
            IntegralEarnActivity.start(context, "fulizhongxin_zjf")
            SensorsBaseEvent.onEvent("click_zhuanjifen_btn")
        }
        mViewBind.tvChange.setDebouncedClick {
            updateTasks(false)
            SensorsBaseEvent.onEvent("click_Refresh_btn")
        }
        mViewBind.rvDailyTask.adapter = mAdapter
        mAdapter.setNewData(listOf(TaskListInfo(), TaskListInfo()))
    }

}
