/*
 * Binds each ApplicationMsgInfo to a row holding its name and a push switch. The switch is checked
 * only when isPushMsg equals 1, and taps on it go to the owning screen's child-click listener.
 */
package com.soltetec.newstar.module.message.setting

import android.widget.CheckBox
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo

class ApplicationMsgInfoAdapter : BaseQuickAdapter<ApplicationMsgInfo, BaseViewHolder>(R.layout.item_application_message) {

    override fun convert(helper: BaseViewHolder, item: ApplicationMsgInfo) {
        helper.setText(R.id.tv_name, item.name)

        helper.getView<CheckBox>(R.id.cb_switch).isChecked = (item.isPushMsg == 1)

        // Registering the switch routes its taps to setOnItemChildClickListener, along with the
        // row position.
        helper.addOnClickListener(R.id.cb_switch)
    }
}
