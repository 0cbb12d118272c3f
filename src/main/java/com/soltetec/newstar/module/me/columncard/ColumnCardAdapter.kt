/*
 * Binds cards into column_card_item rows. Only the first row shows the table title and only the
 * last row shows the bottom description. The switch image follows each card's isNeedShow.
 * updateSwitch writes the new state into the data and notifies with SWITCH_PAYLOADS, so
 * convertPayloads redraws just the switch image instead of rebinding the whole row.
 */
package com.soltetec.newstar.module.me.columncard

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.home.FunctionCard
import app.ext.setGone
import app.ext.setVisible

class ColumnCardAdapter :
    BaseQuickAdapter<FunctionCard, BaseViewHolder>(R.layout.column_card_item, listOf()) {

    companion object {
        /**
         * Payload marker; its value only has to match the check in convertPayloads.
         */
        private const val SWITCH_PAYLOADS = 257
    }

    override fun convert(holder: BaseViewHolder, item: FunctionCard?) {
        // Both extras are hidden first because recycled holders may still show them from an
        // earlier position.
        holder.getView<View>(R.id.gTableTitle).setGone()
        holder.getView<AppCompatTextView>(R.id.tvBottomDesc).setGone()
        val position = holder.adapterPosition
        // With a single item, position 0 is also itemCount - 1, and the else-if means that row
        // shows the title but not the bottom description.
        if (position == 0) {
            holder.getView<View>(R.id.gTableTitle).setVisible()
        } else if (position == itemCount - 1) {
            holder.getView<AppCompatTextView>(R.id.tvBottomDesc).setVisible()
        }
        holder.getView<AppCompatTextView>(R.id.tvColumnName).text = item?.cardName ?: ""
        // Routes switch taps to the item-child click listener set in ColumnCardActivity.
        holder.addOnClickListener(R.id.switchButton)

        bindSwitchImage(holder, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: FunctionCard?, payloads: List<Any>) {

        // Only the last payload is checked; any other payload list leaves the row untouched rather
        // than falling back to a full bind.
        if (payloads.isNotEmpty() && payloads.lastOrNull() is Int && payloads.lastOrNull() == SWITCH_PAYLOADS) {
            bindSwitchImage(helper, item)
        }
    }

    fun updateSwitch(position: Int, isShow: Boolean) {
        Log.e("info", "=====?>$position, $isShow")
        // Throws IndexOutOfBoundsException if position no longer exists, for example after
        // setNewData replaced a longer list.
        data[position].isNeedShow = isShow
        notifyItemChanged(position, SWITCH_PAYLOADS)
    }

    private fun bindSwitchImage(helper: BaseViewHolder, item: FunctionCard?) {
        if (item?.isNeedShow == true) {
            helper.getView<AppCompatImageView>(R.id.switchButton)
                .setImageResource(R.drawable.column_setting_push_open)
        } else {
            helper.getView<AppCompatImageView>(R.id.switchButton)
                .setImageResource(R.drawable.column_setting_push_close)
        }
    }
}
