/*
 * Singleton factory that returns a new dialog from LiveCloseDialogFragment.create on each
 * invocation.
 */
package com.soltetec.newstar.liveroom.livemain

import com.soltetec.newstar.liveroom.livemain.dialog.LiveCloseDialogFragment

object CloseDialogFactory : () -> LiveCloseDialogFragment {
    override fun invoke(): LiveCloseDialogFragment {
        return LiveCloseDialogFragment.create("")
    }
}
