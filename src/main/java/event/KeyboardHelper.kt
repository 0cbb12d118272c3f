package event

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.nortevio.ytxemotionkeyboard.EmotionPostFragment

/**
 * Soft keyboard plus optional emotion (emoji) panel of an editing screen. The caller puts
 * [fragment] into its keyboard container, binds the container with [bindTo] and the focused input
 * with [setFocus].
 */
class KeyboardHelper private constructor(builder: Builder) {

    private val emotionFragment = EmotionPostFragment()
    private val withEmotion = builder.emotion
    private val showCount = builder.flag
    private var listener: KeyboardVisibilityListener? = null
    private var editText: EditText? = null

    /** The fragment holding the emotion panel. */
    val fragment: Fragment
        get() = emotionFragment

    /** Whether the emotion panel is open. */
    val isEmotionShowing: Boolean
        get() = withEmotion && emotionFragment.isEmotionShowing

    fun bindTo(container: View?) {
        container?.let { emotionFragment.setRootView(it) }
    }

    /** Makes editText the input the keyboard and emotions write to; maxCountVisible shows its length limit. */
    fun setFocus(editText: EditText?, maxCountVisible: Boolean) {
        editText ?: return
        this.editText = editText
        emotionFragment.bindInput(editText, maxCountVisible && showCount)
    }

    fun setListener(listener: KeyboardVisibilityListener?) {
        this.listener = listener
    }

    fun showInput() {
        val input = editText ?: return
        input.requestFocus()
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        listener?.onKeyboardVisible(true)
    }

    fun hideKeyboard() {
        editText?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
        if (emotionFragment.emotionKeyboard != null) {
            emotionFragment.hideSoftKeyboard()
        }
        listener?.onKeyboardVisible(false)
    }

    fun hideEmotion() {
        if (emotionFragment.sendLayout != null) {
            emotionFragment.hideEmotionView()
        }
    }

    class Builder {
        internal var emotion = false
        internal var flag = false

        /** Adds the emotion panel. */
        fun withEmotion(): Builder = apply { emotion = true }

        /** Shows the input's length limit. */
        fun setFlag(flag: Boolean): Builder = apply { this.flag = flag }

        fun build(): KeyboardHelper = KeyboardHelper(this)
    }
}
