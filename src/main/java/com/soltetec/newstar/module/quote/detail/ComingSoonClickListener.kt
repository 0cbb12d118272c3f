/*
 * Reacts to any click by showing the same fixed toast, with no state, and is shared as a single
 * object.
 */
package com.soltetec.newstar.module.quote.detail

import android.view.View
import shared.app.common.base.support.util.ToastHelper

object ComingSoonClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastHelper.show("敬请期待")
    }
}
