/*
 * Shows a transparent popup above its anchor with two actions for one stock: editing its groups or
 * removing it. The edit action logs a click event, opens the group selector dialog for this single
 * stock and closes the popup. The delete action hands removal to the caller's onDeleteListener,
 * then closes. Each time the popup is shown, a separate tracking event is logged.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.optional.group.OptionalSelectorGroupDialog
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.setDebouncedClick
import razerdp.basepopup.BasePopupWindow

/**
 * 自选股浮窗：编辑所属分组或删除自选
 */
class DeleteOptionalFloatLayerWindow(val stock: Stock, context: Context, val onDeleteListener: () -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.optional_delete_float_view)
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
        setBackgroundColor(Color.TRANSPARENT)
        setOnPopupWindowShowListener {
            trackSetOptionalClick()
        }
        // Runs after setContentView because the click targets are looked up in the inflated
        // content.
        initView(contentView)
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_edit).setDebouncedClick {
            SensorsBaseEvent.onEvent("click_edit_fenzu", "title", "编辑所属分组")
            OptionalSelectorGroupDialog.show(context, false, listOf(stock))
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_delete).setDebouncedClick {
            onDeleteListener.invoke()
            dismiss()
        }
    }

    private fun trackSetOptionalClick() {
        SensorsBaseEvent.onEvent("click_set_optional", "title", "设自选")
    }
}
