/*
 * Binds daily task rows: the name, the description and a points label. The label gets a click
 * listener and is enabled only for completed tasks.
 */
package com.soltetec.newstar.module.integral.earn

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.TaskListInfo

/**
 * 每日任务adapter
 */
class IntegralDailyTaskAdapter : BaseQuickAdapter<TaskListInfo, BaseViewHolder>(R.layout.integral_new_person_task_item) {
    override fun convert(helper: BaseViewHolder, item: TaskListInfo) {
        helper.apply {
            setText(R.id.tv_task_name, item.taskName)
            setText(R.id.tv_task_desc, item.taskDescribe)
            // The label is the integral value followed by the points word; for example, an
            // integral of 10 gives "+10积分".
            setText(R.id.tv_integral, "+${item.integral}积分")
            addOnClickListener(R.id.tv_integral)
            getView<TextView>(R.id.tv_integral).isEnabled = item.isCompleted

        }
    }
}
