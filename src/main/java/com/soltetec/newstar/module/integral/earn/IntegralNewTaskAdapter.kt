/*
 * Binds task rows, switching each row between a loading placeholder and the task's name, points,
 * completion state and optional progress. Both constructor flags are mutable and read on every
 * bind, so a change applies on the next refresh.
 */
package com.soltetec.newstar.module.integral.earn

import app.ext.orZero
import app.ext.setGone
import app.ext.setVisibleWhen
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.IntegralNewPersonTaskItemBinding
import com.sina.ggt.httpprovider.data.integral.TaskListInfo

class IntegralNewTaskAdapter(var showProgress: Boolean = false, var loading: Boolean? = false) :
    BaseQuickAdapter<TaskListInfo, BaseViewHolder>(R.layout.integral_new_person_task_item) {

    override fun convert(helper: BaseViewHolder, item: TaskListInfo) {
        // A loading row shows only the placeholder and returns before any data binding or click
        // registration; null counts as not loading.
        if (loading == true) {
            helper.setVisible(com.hyphenate.im.R.id.ll_loading, true)
            helper.setVisible(R.id.tv_task_integral, false)
            helper.setVisible(R.id.tv_complete, false)
            helper.setVisible(R.id.tv_task_desc, false)
            return
        }
        // Both branches set all four visibilities because a recycled holder may still carry the
        // other branch's state.
        helper.setVisible(com.hyphenate.im.R.id.ll_loading, false)
        helper.setVisible(R.id.tv_task_integral, true)
        helper.setVisible(R.id.tv_complete, true)
        helper.setVisible(R.id.tv_task_desc, true)
        val binding = IntegralNewPersonTaskItemBinding.bind(helper.itemView)
        binding.g.text = item.taskName ?: ""
        helper.addOnClickListener(R.id.rl_item_container)

        binding.f.text = item.integral.orZero().toString()
        val isCompleted = item.isCompleted
        // Completed tasks disable both views and switch the label.
        binding.c.isEnabled = !isCompleted
        binding.d.isEnabled = !isCompleted
        binding.d.text = if (isCompleted) "已完成" else "去完成"

        if (showProgress) {
            // Progress reads completed over total, so 2 of 5 gives "(2/5)". It is hidden when
            // taskNum is 0.
            binding.h.setVisibleWhen(item.taskNum != 0)
            binding.h.text = "(${item.completeTaskNum}/${item.taskNum})"
        } else {
            binding.h.setGone()
        }
    }
}
