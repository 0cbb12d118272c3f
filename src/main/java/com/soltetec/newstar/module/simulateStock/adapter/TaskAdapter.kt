/*
 * Binds task entries to rows through a custom view holder that looks up its child views once, when
 * it is created. convert then sets the icon from the item's imagePath, the description and the
 * button text straight on those cached fields.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.simulategame.TaskData
import app.ext.ColorUtils

class TaskAdapter : BaseQuickAdapter<TaskData, TaskAdapter.SpecialViewHolder>(R.layout.item_stock_game_task) {

    override fun convert(helper: SpecialViewHolder, item: TaskData) {
        val context = helper.itemView.context

        // The !! asserts that the row layout holds these views; a field is null only when itemView
        // is null or findViewById finds no match.
        helper.icon!!.setImageDrawable(ColorUtils.loadDrawable(context, item.imagePath))
        helper.desc!!.text = item.text
        helper.unlockView!!.text = item.buttonText

    }

    class SpecialViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val container: ConstraintLayout? = itemView?.findViewById(R.id.rl_item_container)
        val icon: ImageView? = itemView?.findViewById(R.id.iv_icon)
        val unlockView: TextView? = itemView?.findViewById(R.id.tv_unlock)

        val desc: TextView? = itemView?.findViewById(R.id.tv_desc)


    }
}
