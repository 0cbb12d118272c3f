/*
 * Microphone permission prompt that uses the base dialog's layout, text and buttons unchanged.
 */
package app.permission.dialog

import android.content.Context

/**
 * 麦克风权限提示框
 **/
class AudioPermissionDialog(context: Context, override var listener: (Boolean) -> Unit) :
    BasePermissionDialog(context, listener) {

    override fun bindViews() {

    }

}
