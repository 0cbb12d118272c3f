/*
 * Popup dismiss listener that posts ToggleState(false) on the default EventBus as the dismiss
 * animation starts; onDismiss itself does nothing.
 */
package com.soltetec.newstar.module.quote.stockchange

import app.data.ToggleState
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class DismissEventListener : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {

    }

    override fun onDismissAnimationStart() {
        super.onDismissAnimationStart()
        EventBus.getDefault().post(ToggleState(false))

    }
}
