/*
 * Drives one native EditText laid over a page, on the page's JSON requests. showKeyboard builds a
 * fresh input from ShowKeyboardParams, sizes and places it in inputLayout by dp-to-px conversion,
 * focuses it and shows the soft keyboard after 200 ms. updateInput restyles or rewrites that input
 * only while its id is current. Each input is keyed by the millisecond time it was created:
 * inputId names the current one, while prevInputId and defaultEditText name the one whose keyboard
 * height was last reported. Results flow back through notifyPage as JSON events, and a single
 * TextWatcher reports each text change for whichever input it is bound to.
 */
package com.syvonix.lib.applet.input

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.common.extensions.dipToPx
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.common.extensions.pxToDip
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.core.InputCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.ShowKeyboardParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.utils.ColorUtils
import com.syvonix.lib.applet.utils.KeyboardUtils
import com.google.gson.Gson
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements InputCallback so the host can report keyboard height. The activity supplies the
 * window and dp conversions, pageCore receives events and callbacks, and the layout params of
 * inputLayout position the input.
 */
class InputController(private val activity: Activity, private val pageCore: AppletPageView, private val inputLayout: FrameLayout) : InputCallback {

    companion object {
        private const val TAG = "Input"
    }

    /**
     * When true, the confirm key leaves the keyboard open; each confirm copies it from that
     * input's params, and updateInput may also set it.
     */
    private var confirmHold = false
    private val window by lazy { activity.window }
    // Input whose keyboard was last shown, and its id
    private var defaultEditText: EditText = EditText(this.activity)
    /**
     * The input attached to inputLayout, replaced by each showKeyboard; updateInput, setValue and
     * selectionRange act on it.
     */
    private var editText: EditText = EditText(this.activity)
    private var prevInputId = -1L
    /**
     * Set to System.currentTimeMillis() in showKeyboard; -1 means no input yet.
     */
    private var inputId = -1L
    private val gSon by lazy { Gson() }

    private fun notifyPage(event: String, data: String?) {
        pageCore.subscribeEventToView(event, data)
    }

    /**
     * Both are checked because after a new showKeyboard, defaultEditText still holds the older
     * input until a nonzero keyboard height is reported.
     */
    private val inputHasFocus: Boolean
        get() = editText.hasFocus() || defaultEditText.hasFocus()

    /**
     * Parses data twice: JSONObject only to tell which keys were sent, Gson for typed values.
     * Empty or unparsable data, or an id other than the current one, returns with no callback.
     */
    @Synchronized
    fun updateInput(data: String?, callbackId: String? = null) {
        FinAppTrace.d(TAG, "updateInput " + data + ", " + callbackId)
        if (data.isNullOrEmpty()) {
            return
        }

        val json = try {
            JSONObject(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val updateInputParams = try {
            gSon.fromJson(data, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val inputId = updateInputParams.inputId

        // Example: after inputs 100 and 250 are shown in turn, an update carrying 100 is dropped.
        if (this.inputId != inputId) return

        updateInputParams.adjustPosition?.let { adjustPosition ->
            if (adjustPosition) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }
        val placeholderStyle = updateInputParams.placeholderStyle
        val type = updateInputParams.type
        val confirmHold = updateInputParams.confirmHold
        val password = updateInputParams.password
        val confirmType = updateInputParams.confirmType
        placeholderStyle?.let { style ->
            editText.setHintTextColor(ColorUtils.parseColor(style.color))
        }
        // Checking the raw key separates an omitted value, which keeps the text, from an explicit
        // null, which clears it.
        if (json.has("value")) {
            val value = updateInputParams.value
            setValue(value ?: "")
            updateInputParams.cursor?.let { cursor ->
                val length = editText.text.length
                // Only a cursor in [0, length) is applied; with text "abc", cursor 3 or -1 leaves
                // the selection as setValue left it.
                if (cursor >= 0 && cursor < length) {
                    editText.setSelection(cursor)
                }
            }
        }
        confirmHold?.let {
            this.confirmHold = it
        }
        // Re-derives the whole type when either field is given; sending only type makes password
        // null, so a password variation set earlier is replaced.
        if (password != null || type != null) {
            setInputType(editText, password, type)
        }
        confirmType?.let {
            setImeAction(editText, it)
        }
        if (json.has("style")) {
            val style = updateInputParams.style
            if (null != style) {
                val layoutParams = inputLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = activity.dipToPx(style.width)
                layoutParams.height = activity.dipToPx(style.height)
                layoutParams.leftMargin = activity.dipToPx(style.left)
                layoutParams.topMargin = activity.dipToPx(style.top)
                layoutParams.bottomMargin = activity.dipToPx(style.marginBottom)

                editText.setTextColor(ColorUtils.parseColor(style.color))
                setBackgroundRadius(editText, style.backgroundColor, style.borderTopLeftRadius.orZero(), style.borderTopRightRadius.orZero(), style.borderBottomRightRadius.orZero(), style.borderBottomLeftRadius.orZero())
                setTextAlign(editText, style.textAlign)
                // The textSize setter takes scaled pixels, so fontSize is read as sp.
                editText.textSize = style.fontSize.toFloat()
                editText.requestLayout()
            }
        }

        val result = JSONObject().apply {
            try {
                put("inputId", inputId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Without a callbackId the update still applies and nothing is reported back.
        callbackId?.let {
            pageCore.invokeCallbackHandler(callbackId, result.toString())
        }
    }

    /**
     * First closes out earlier inputs with complete events at height 0: the last reported one,
     * then the current one if it differs. This runs even when data is empty, so an empty call only
     * hides.
     */
    fun showKeyboard(data: String?, callbackId: String?) {
        FinAppTrace.d(TAG, "showKeyBoard " + data + ", " + callbackId)
        if (prevInputId != -1L) {
            KeyboardUtils.hideKeyboard(activity)
            sendKeyboardComplete(prevInputId, 0, defaultEditText.selectionStart, defaultEditText.text.toString())
        }

        if (inputId != -1L && inputId != prevInputId) {
            KeyboardUtils.hideKeyboard(activity)
            sendKeyboardComplete(inputId, 0, editText.selectionStart, editText.text.toString())
        }

        if (data.isNullOrEmpty()) {
            return
        }

        // Assigned before parsing, so inputId changes even if the params fail to parse below.
        val inputId = System.currentTimeMillis()
        this@InputController.inputId = inputId
        FinAppTrace.d(TAG, "showKeyBoard : $prevInputId & $inputId")
        val showKeyboardParams = try {
            gSon.fromJson(data, ShowKeyboardParams::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // Hidden while the new input is built, then shown once it is attached and focused.
        inputLayout.visibility = View.GONE

        if (showKeyboardParams.adjustPosition) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        val input = EditText(activity)
        // The listener captures this input's own id and view, so its show and complete events stay
        // tied to it after another input replaces it.
        input.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboardView(inputId, 0)
                    inputLayout.visibility = View.VISIBLE
                } else {
                    sendKeyboardComplete(inputId, 0, input.selectionStart, input.text.toString())
                    inputLayout.visibility = View.GONE
                }
            }
        }

        input.typeface = Typeface.SANS_SERIF
        val password = showKeyboardParams.password
        val type = showKeyboardParams.type
        setInputType(input, password, type)
        setImeAction(input, showKeyboardParams.confirmType)
        val hold = showKeyboardParams.confirmHold

        // Sends value and cursor for this input, then copies this input's confirmHold into the
        // shared field. The keyboard is hidden unless it is true. Returning true consumes the
        // action, so the IME's default handling does not also run.
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                val json = JSONObject()
                try {
                    val value = input.text.toString()
                    json.put("inputId", inputId)
                    json.put("value", value)
                    json.put("cursor", input.selectionStart)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                notifyPage("custom_event_onKeyboardConfirm", json.toString())
                confirmHold = hold
                if (!confirmHold) {
                    KeyboardUtils.hideKeyboard(activity)
                }
                return true
            }
        })
        val maxLength = showKeyboardParams.maxLength
        // Zero or less means no limit; a positive value replaces any filters on the input.
        if (maxLength > 0) {
            input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // An empty placeholder becomes one space, so the size span below always covers at least
        // one character.
        var placeHolder: CharSequence = showKeyboardParams.placeholder
        if (placeHolder.isEmpty()) {
            placeHolder = " "
        }
        val placeholderStyle = showKeyboardParams.placeholderStyle
        input.setHintTextColor(ColorUtils.parseColor(placeholderStyle.color))
        val s = SpannableString(placeHolder)
        // With dip set to true the span reads fontSize as dp, so 14 gives a 14dp hint independent
        // of the input's own textSize.
        s.setSpan(AbsoluteSizeSpan(placeholderStyle.fontSize.toInt(), true), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        input.hint = s

        val defaultValue = showKeyboardParams.defaultValue
        input.setText(defaultValue)
        // A negative cursor is passed on as is, so a cursor of -1 puts the caret at the end.
        setSelectionRange(input, input.text.length, showKeyboardParams.selectionStart, showKeyboardParams.selectionEnd, showKeyboardParams.cursor)

        val style = showKeyboardParams.style
        val layoutParams = inputLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = activity.dipToPx(style.width)
        layoutParams.height = activity.dipToPx(style.height)
        layoutParams.leftMargin = activity.dipToPx(style.left)
        layoutParams.topMargin = activity.dipToPx(style.top)
        layoutParams.bottomMargin = activity.dipToPx(style.marginBottom)

        input.setTextColor(ColorUtils.parseColor(style.color))
        setBackgroundRadius(input, style.backgroundColor, style.borderTopLeftRadius.orZero(), style.borderTopRightRadius.orZero(), style.borderBottomRightRadius.orZero(), style.borderBottomLeftRadius.orZero())
        setTextAlign(input, style.textAlign)
        input.textSize = style.fontSize.toFloat()
        input.setPadding(0, 0, 0, 0)

        // Bound after setText, so the default value emits no setKeyboardValue event; binding also
        // detaches the watcher from the previous input.
        textWatcher.bindEditText(input)

        // The old input is removed and editText switched before focus is requested, so focus
        // callbacks and inputHasFocus already see the new input.
        inputLayout.removeAllViews()
        this.editText = input
        inputLayout.addView(input, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        // Handler() binds to the calling thread's looper; the delayed show runs after focus has
        // been requested on the input.
        Handler().postDelayed({ KeyboardUtils.showKeyboard(input) }, 200L)

        val callbackResult = JSONObject().apply {
            try {
                put("inputId", inputId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Sent even when callbackId is null, unlike in updateInput.
        pageCore.invokeCallbackHandler(callbackId, callbackResult.toString())

        inputLayout.visibility = View.VISIBLE
        showKeyboardView(inputId, 0)
    }

    /**
     * At 0 dp, closes out the input in prevInputId with a height change and then a complete event.
     * At a nonzero height, and only while an input has focus, reports it for the current input and
     * promotes that input to prevInputId and defaultEditText. Example: 840 px at density 3 gives
     * 280 dp.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        val heightDp = activity.pxToDip(height).toInt()
        FinAppTrace.d(TAG, "onKeyboardHeightChanged heightDp=$heightDp")
        if (heightDp == 0) {
            if (prevInputId != -1L) {
                val cursor = defaultEditText.selectionStart
                val value = defaultEditText.text?.toString() ?: ""
                sendHeightChange(prevInputId, heightDp, cursor, value)
                sendKeyboardComplete(prevInputId, heightDp, cursor, value)
            }
        } else if (inputId != -1L) {
            FinAppTrace.d(TAG, "onKeyboardHeightChanged inputHasFocus=$inputHasFocus")
            if (!inputHasFocus) return
            val cursor = editText.selectionStart
            val value = editText.text?.toString() ?: ""
            sendHeightChange(inputId, heightDp, cursor, value)
            showKeyboardView(inputId, heightDp)

            this@InputController.defaultEditText = editText
            prevInputId = inputId
        }
    }

    private fun sendHeightChange(inputId: Long, height: Int, cursor: Int, value: String) {
        sendKeyboardEvent("custom_event_onkeyboardheightchange", inputId, height, cursor, value)
    }

    // Applies the requested selection range, falling back to the cursor or the end of the text
    private fun setSelectionRange(inputEditText: EditText, length: Int, start: Int, end: Int, cursor: Int) {
        // Traces for length 5: start -2 and end 3 gives a caret at 3; start -1 with cursor 2 gives
        // a caret at 2; start 7 and end 9 gives a caret at 5.
        if (start < -1) {
            if (end < -1) {
                inputEditText.setSelection(length)
            } else if (end < 0) {
                inputEditText.setSelection(length)
            } else if (end > length) {
                inputEditText.setSelection(length)
            } else {
                inputEditText.setSelection(end)
            }
        } else if (start < 0) {
            if (cursor < -1) {
                inputEditText.setSelection(length)
            } else if (cursor < 0) {
                inputEditText.setSelection(length)
            } else if (cursor > length) {
                // Posted to the view's queue, so the caret moves to the end after the current pass
                // rather than at once.
                inputEditText.post {
                    inputEditText.setSelection(length)
                }
            } else {
                inputEditText.setSelection(cursor)
            }
        } else if (start > length) {
            if (end < -1) {
                inputEditText.setSelection(length)
            } else if (end < 0) {
                inputEditText.setSelection(length)
            } else if (end > length) {
                inputEditText.setSelection(length)
            } else {
                inputEditText.setSelection(end)
            }
        } else if (end < -1) {
            inputEditText.setSelection(length)
        } else if (end < 0) {
            inputEditText.setSelection(start, length)
        } else if (end > length) {
            inputEditText.setSelection(start, length)
        } else {
            inputEditText.setSelection(start, end)
        }
    }

    /**
     * Radii are converted from dp to px. cornerRadii takes x,y pairs for top-left, top-right,
     * bottom-right and bottom-left, so each value is repeated to give round corners. The input's
     * previous background is replaced.
     */
    private fun setBackgroundRadius(inputEditText: EditText, backgroundColor: String?, borderTopLeftRadius: Float?, borderTopRightRadius: Float?, borderBottomRightRadius: Float?, borderBottomLeftRadius: Float?) {
        val color = ColorUtils.parseColor(backgroundColor)
        val tl = activity.dipToPx(borderTopLeftRadius.orZero().toFloat()).toFloat()
        val tr = activity.dipToPx(borderTopRightRadius.orZero().toFloat()).toFloat()
        val br = activity.dipToPx(borderBottomRightRadius.orZero().toFloat()).toFloat()
        val bl = activity.dipToPx(borderBottomLeftRadius.orZero().toFloat()).toFloat()
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
            setColor(color)
        }
        inputEditText.background = background
    }

    /**
     * Detaches the watcher while the text is replaced, so this change emits no setKeyboardValue
     * event, then binds it to editText again.
     */
    private fun setValue(value: String) {
        textWatcher.clearEditText()
        editText.text.clear()
        editText.append(value)
        textWatcher.bindEditText(editText)
    }

    /**
     * Null or unknown types fall back to done.
     */
    private fun setImeAction(inputEditText: EditText, confirmType: String?) {
        val action = when (confirmType) {
            "send" -> EditorInfo.IME_ACTION_SEND
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "next" -> EditorInfo.IME_ACTION_NEXT
            "go" -> EditorInfo.IME_ACTION_GO
            "done" -> EditorInfo.IME_ACTION_DONE
            else -> EditorInfo.IME_ACTION_DONE
        }
        inputEditText.imeOptions = action
    }

    private fun setTextAlign(inputEditText: EditText, align: String?) {
        // Null or unknown alignment falls back to start; center covers both axes.
        val gravity = when (align) {
            "center" -> Gravity.CENTER
            "right" -> Gravity.END or Gravity.CENTER_VERTICAL
            "left" -> Gravity.START or Gravity.CENTER_VERTICAL
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
        inputEditText.gravity = gravity
    }

    /**
     * password wins over type; "digit" adds the decimal flag to the number class.
     */
    private fun setInputType(inputEditText: EditText, password: Boolean?, type: String?) {
        val inputType = when {
            password == true -> InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            type == "number" -> InputType.TYPE_CLASS_NUMBER
            type == "digit" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
        inputEditText.inputType = inputType
    }

    private fun showKeyboardView(inputId: Long, height: Int) {
        inputLayout.visibility = View.VISIBLE
        sendKeyboardEvent("custom_event_onKeyboardShow", inputId, height)
    }

    /**
     * Hides the layout only when the current input is also the last one reported, so closing out
     * an older input leaves a newer one's layout shown.
     */
    private fun sendKeyboardComplete(inputId: Long, height: Int, cursor: Int, value: String) {
        if (this@InputController.prevInputId == this@InputController.inputId) {
            inputLayout.visibility = View.GONE
        }
        sendKeyboardEvent("custom_event_onKeyboardComplete", inputId, height, cursor, value)
    }

    /**
     * putOpt skips null values, so show events carry only inputId and height.
     */
    private fun sendKeyboardEvent(event: String, inputId: Long, height: Int, cursor: Int? = null, value: String? = null) {
        val json = JSONObject()
        try {
            json.put("inputId", inputId)
            json.put("height", height)
            json.putOpt("cursor", cursor)
            json.putOpt("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val data = json.toString()
        FinAppTrace.d(TAG, "$event : $data")
        notifyPage(event, data)
    }

    /**
     * One watcher shared by all inputs, holding at most one EditText through a weak reference.
     */
    private val textWatcher = object : TextWatcher {

        private var editTextRef: WeakReference<EditText>? = null

        val hasEditText: Boolean
            get() = editTextRef?.get() != null

        fun bindEditText(editText: EditText) {
            if (hasEditText) {
                clearEditText()
            }
            editText.addTextChangedListener(this)
            editTextRef = WeakReference(editText)
        }

        fun clearEditText() {
            if (!hasEditText) return
            editTextRef?.get()?.removeTextChangedListener(this)
            editTextRef?.clear()
            editTextRef = null
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // The payload uses the inputId field, meaning the current input, not the id of the changed
        // view. It goes both to the page through notifyPage and to the host activity's
        // subscribeHandler with the page web view id and isTongceng set to false.
        override fun afterTextChanged(s: Editable) {
            val editText = editTextRef?.get()
            val cursor = editText?.selectionStart ?: 0
            val jsonObject = JSONObject()
            try {
                jsonObject.put("inputId", inputId)
                jsonObject.put("value", s.toString())
                jsonObject.put("cursor", cursor)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val data = jsonObject.toString()
            notifyPage("custom_event_setKeyboardValue", data)
            jsonObject.put("isTongceng", false)
            (activity as FinAppHomeActivity).subscribeHandler("custom_event_setKeyboardValue", jsonObject.toString(), pageCore.pageWebView.viewId, null)
        }
    }

    /**
     * Selection start and end of the current input, equal for a bare caret, or null when it lacks
     * focus.
     */
    val selectionRange: Pair<Int, Int>?
        get() {
            return if (editText.hasFocus()) {
                Pair(editText.selectionStart, editText.selectionEnd)
            } else {
                null
            }
        }
}
