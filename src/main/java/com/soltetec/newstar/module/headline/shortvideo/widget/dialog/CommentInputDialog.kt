/*
 * Shows a comment input sheet that hosts an emoji-and-text input fragment and reports sends and
 * the leftover text to an InputListener. The caller sets hint, initial and current text and
 * keyboardShown before showing it. onViewCreated adds the child input fragment and pushes those
 * values into it 200 ms later. The child calls back through EmotionInputListener: non-empty sends
 * are forwarded, layout or keyboard changes rerun onStart, and a hidden keyboard closes the sheet.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.nortevio.silver.R
import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment
import com.soltetec.newstar.base.dialog.BaseBottomSheetDialogFragment
import com.soltetec.newstar.databinding.DialogCommentInputBinding
import com.soltetec.newstar.module.headline.shortvideo.detail.fragment.EmotionTextInputShortVideoFragment
import app.ext.orZero
import app.router.AppHelper
import helper.FragmentHelper
import event.EmotionInputListener
import kotlin.math.max

class CommentInputDialog : BaseBottomSheetDialogFragment(), EmotionInputListener {
    private var emotionFragment: EmotionTextInputShortVideoFragment? = null
    private var binding: DialogCommentInputBinding? = null
    // The property accessors take other JVM names, so they don't clash with the explicit
    // setListener/getInitialText/... functions below; both call forms reach the same fields.
    @set:JvmName("assignListener")
    var listener: InputListener? = null
    private var keyboardShown = false
    @get:JvmName("initialTextValue") @set:JvmName("assignInitialText")
    var initialText: String? = ""
    @get:JvmName("hintTextValue") @set:JvmName("assignHintText")
    var hintText: String? = ""
    @get:JvmName("currentTextValue") @set:JvmName("assignCurrentText")
    var currentText = ""

    /**
     * Takes the larger of the measured keyboard layout and keyboard plus input height, with any
     * missing value counted as 0. For example, keyboard 800 and input 120 against a measured
     * layout of 700 gives 920.
     */
    override fun getPeekHeight(): Int {
        val keyboardHeight = emotionFragment?.emotionKeyboard?.keyboardHeight ?: 0
        val emotionHeight = emotionFragment?.getInputHeight() ?: 0
        val finalHeight = keyboardHeight + emotionHeight

        val layoutHeight = binding?.keyboardLayout?.measuredHeight.orZero()

        return max(layoutHeight, finalHeight)
    }

    override fun getThemeResId(): Int {
        return com.hyphenate.im.R.style.BaseBottomSheetDialogWithBackgroundColorStyle
    }

    override fun isHideable(): Boolean {
        return false
    }

    override fun checkLogin(): Boolean {
        return AppHelper.isLogin
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Both the activity and dialog windows are told not to resize or pan for the soft
        // keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = DialogCommentInputBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Passes the text still in the field, or an empty string if the input fragment was never
        // created.
        listener?.onDismissed(emotionFragment?.getInputText() ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun onEmotionSend(text: String?) {
        if (!text.isNullOrEmpty()) {
            listener?.onSend(text)
        }

        // The field is cleared after every send, including empty ones that were not forwarded.
        emotionFragment?.setInputText("")
    }

    override fun onEmotionLayoutChanged(text: String?) {
        // Does nothing once the dialog is gone; otherwise it reruns onStart so the sheet settings
        // are applied again after the input layout changes.
        dialog ?: return
        onStart()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Hiding the keyboard closes the whole dialog, not just the keyboard.
        if (!visible) {
            dismiss()
        } else {
            onStart()
        }
    }

    private fun initEmotionFragment() {
        // The child is placed in clKeyBoard, given keyboardLayout as its content view, and
        // registered with this dialog as its listener.
        emotionFragment = EmojiBaseFragment.newFragment(EmotionTextInputShortVideoFragment::class.java, null) as EmotionTextInputShortVideoFragment?
        FragmentHelper.addFragment(childFragmentManager, R.id.clKeyBoard, emotionFragment)

        emotionFragment?.setContentView(binding?.keyboardLayout)
        emotionFragment?.setInputListener(this)
    }

    private fun setupContent() {
        initEmotionFragment()
        // The stored values are applied 200 ms after the child is added. Setters called after this
        // runs do not reach the input field.
        binding?.keyboardLayout?.postDelayed({
            emotionFragment?.let {
                it.setShortReply(hintText, initialText)
                // The input panel is opened only if keyboardShown was set to true beforehand.
                if (keyboardShown) it.showInputPanel(false)
                it.setInputText(currentText)
            }
        }, 200)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // <editor-fold defaultstate="collapsed" desc="公共方法">
    fun setListener(listener: InputListener?) {
        this.listener = listener
    }

    fun getInitialText(): String? {
        return initialText
    }

    fun setInitialText(initialText: String?) {
        this.initialText = initialText
    }

    fun getHintText(): String? {
        return hintText
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    fun getCurrentText(): String {
        return currentText
    }

    fun setCurrentText(currentText: String) {
        this.currentText = currentText
    }

    fun isKeyboardShown(): Boolean {
        return keyboardShown
    }

    fun setKeyboardShown(keyboardShown: Boolean) {
        this.keyboardShown = keyboardShown
    }
    // </editor-fold>

    /** 评论输入接口 */
    interface InputListener {
        /**
         * 发送点击事件。
         */
        fun onSend(text: String)

        /**
         * 弹窗消失
         */
        fun onDismissed(text: CharSequence)
    }
}
