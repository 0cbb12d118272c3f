package com.soltetec.newstar.provider.dialog

import android.content.Context
import app.dialog5.MessageDialog

/**
 * Title, message and two buttons: cancel (left) and confirm (right). Either button closes the
 * dialog and tells the listener which one was tapped.
 */
class ConfirmDialog2(context: Context) : MessageDialog(context) {

    interface ConfirmDialogListener {
        fun onConfirm()

        fun onCancel() {}
    }

    private var listener: ConfirmDialogListener? = null

    init {
        setLeftListener { listener?.onCancel() }
        setRightListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    fun setTitle(title: String?) {
        setTitleText(title)
    }

    fun setMessage(message: String?) {
        setContentText(message)
    }

    fun setContent(content: String?) {
        setContentText(content)
    }

    fun setCancelText(text: String?) {
        setLeftText(text)
    }

    fun setConfirmText(text: String?) {
        setRightText(text)
    }

    fun setListener(listener: ConfirmDialogListener?) {
        this.listener = listener
    }

    fun setConfirmDialogListener(listener: ConfirmDialogListener?) = setListener(listener)
}
