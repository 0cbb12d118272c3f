/*
 * Shows one native multi-line EditText for a page inside a given FrameLayout, driven by JSON
 * parameter strings, and reports keyboard, text and line changes back as page events. showTextArea
 * parses the params and builds a fresh field that replaces the layout's child. It styles and sizes
 * the field, focuses it, and answers the callback with a new millisecond-timestamp inputId.
 * updateTextArea then changes that same field, but only while its inputId still matches. Keyboard
 * height reports decide which id is shown or completed: currentEdit and inputId belong to the
 * newest field, and lastFocusedEdit and prevInputId to the field the keyboard last opened for.
 */
package com.syvonix.lib.applet.input

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.core.InputCallback
import com.syvonix.lib.applet.modules.extensions.dipToPx
import com.syvonix.lib.applet.modules.extensions.getFloatScreenWidth
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.modules.extensions.pxToDip
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.utils.ColorUtils
import com.syvonix.lib.applet.utils.KeyboardUtils
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * Both edit fields start as detached placeholder EditTexts, so they report no focus and empty text
 * until showTextArea and a keyboard-open event replace them.
 */
class TextAreaManager(
    private val activity: Activity,
    private val pageCore: AppletPageView,
    private val inputLayout: FrameLayout
) : InputCallback {

    /**
     * The window is fetched once, on the first soft-input mode change.
     */
    private val windowLazy = lazy {
        activity.window
    }

    /**
     * A single Gson instance is built on first parse and reused for show and update params.
     */
    private val gsonLazy = lazy {
        Gson()
    }

    /**
     * Replaced only when the keyboard opens; read when it closes to report the dismissed field's
     * cursor and text.
     */
    private var lastFocusedEdit = EditText(activity)
    /**
     * Replaced by every successful showTextArea; updateTextArea, the focus check and
     * getSelectionRange all act on it.
     */
    private var currentEdit = EditText(activity)

    /**
     * Stays -1 until the keyboard first opens for a field and is never reset to -1 here, so after
     * that every close is reported and every showTextArea first hides the keyboard.
     */
    private var prevInputId = -1L
    /**
     * Set to the call time in milliseconds by showTextArea; -1 means no field has been requested
     * yet, which suppresses keyboard-open events.
     */
    private var inputId = -1L

    /**
     * Shared by all watchers; -1 forces the first text change after a showTextArea to emit a
     * line-change event immediately.
     */
    private var lineCount = -1

    /**
     * Parses the input twice: JSONObject only tells which keys are present, and Gson gives the
     * typed values. Null, empty or unparseable input, or an inputId that no longer matches,
     * returns without answering cbId. Synchronized on this manager.
     */
    @Synchronized
    fun updateTextArea(param: String?, cbId: String?) {
        FinAppTrace.d(TAG, "updateTextArea $param, $cbId")
        if (param == null || param.isEmpty()) {
            return
        }
        val json: JSONObject? = try {
            JSONObject(param)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        json?.let { jsonObject ->
            var updateParam: UpdateTextAreaParams? = null
            try {
                updateParam = gsonLazy.value.fromJson(param, UpdateTextAreaParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateParam?.let {
                // A field replaced by a later showTextArea has a different id, so updates aimed at
                // it are dropped.
                if (inputId != it.inputId) {
                    return
                }
                // A missing adjustPosition leaves the current soft-input mode as it is.
                it.adjustPosition?.let { adjustPosition ->
                    if (adjustPosition) {
                        windowLazy.value.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    } else {
                        windowLazy.value.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    }
                }

                val placeholderStyle = it.placeholderStyle
                val holdKeyboard = it.holdKeyboard
                val autoHeight = it.autoHeight

                placeholderStyle?.let { style ->
                    val color = style.color
                    currentEdit.setHintTextColor(ColorUtils.parseColor(color))
                }

                // has() is true even for a JSON null, so "value": null clears the text, while a
                // missing key leaves it untouched.
                if (jsonObject.has("value")) {
                    val value = it.value ?: ""
                    currentEdit.setText(value)
                    // 焦点位置移动到末尾
                    currentEdit.setSelection(currentEdit.text.length)
                }

                holdKeyboard?.let { hold ->

                }
                // Only a present "style" key restyles the field; each restyle rebuilds the
                // background drawable from scratch.
                if (jsonObject.has("style")) {
                    it.style?.let { style ->
                        (inputLayout.layoutParams as FrameLayout.LayoutParams).apply {
                            width = dipToPx(activity, style.width)
                            // A field created with autoHeight keeps WRAP_CONTENT, so style.height
                            // is ignored for it.
                            if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                height = dipToPx(activity, style.height)
                            }
                            leftMargin = dipToPx(activity, style.left)
                            topMargin = dipToPx(activity, style.top)
                            bottomMargin = dipToPx(activity, style.marginBottom)
                        }

                        currentEdit.setTextColor(ColorUtils.parseColor(style.color))
                        applyBackground(
                            currentEdit,
                            style.backgroundColor,
                            orZero(style.borderTopLeftRadius).toFloat(),
                            orZero(style.borderTopRightRadius).toFloat(),
                            orZero(style.borderBottomRightRadius).toFloat(),
                            orZero(style.borderBottomLeftRadius).toFloat()
                        )
                        applyTextAlign(currentEdit, style.textAlign)
                        // The textSize setter takes scaled pixels (sp), so the font size scales
                        // with the user's font setting.
                        currentEdit.textSize = style.fontSize
                        currentEdit.requestLayout()
                    }
                }

                // The callback only echoes the inputId, confirming which field was updated.
                val callback = JSONObject().apply {
                    try {
                        put("inputId", it.inputId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                pageCore.invokeCallbackHandler(cbId, callback.toString())
            }
        }
    }

    /**
     * Creates a new field, makes it current and answers cbId with its id. A parse failure shows
     * nothing and sends no callback.
     */
    fun showTextArea(param: String?, cbId: String?) {
        FinAppTrace.d(TAG, "showTextArea $param, $cbId")
        // Hiding runs before the empty check, so even an empty request dismisses the keyboard of a
        // field shown earlier.
        if (prevInputId != -1L) {
            KeyboardUtils.hideKeyboard(activity)
        }
        if (param == null || param.isEmpty()) {
            return
        }
        inputId = System.currentTimeMillis()
        FinAppTrace.d(TAG, "showTextArea : $prevInputId & $inputId")
        // The id is copied so the watcher and the callback keep this value even if a later call
        // changes inputId.
        val input = inputId
        var createParam: ShowTextAreaParams? = null
        // Parse errors are swallowed and leave createParam null, so nothing below runs.
        try {
            createParam = gsonLazy.value.fromJson(param, ShowTextAreaParams::class.java)
        } catch (e: Exception) {
        }
        createParam?.let {
            if (it.adjustPosition) {
                windowLazy.value.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            } else {
                windowLazy.value.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
            val editText = EditText(activity)
            editText.typeface = Typeface.SANS_SERIF
            // The multi-line flag together with IME_ACTION_NONE makes Enter insert a newline;
            // NO_EXTRACT_UI keeps the keyboard from opening a fullscreen edit box in landscape.
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText.imeOptions = EditorInfo.IME_ACTION_NONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            editText.isSingleLine = false

            val holdKeyboard = it.holdKeyboard
            val maxLength = it.maxLength
            // maxLength - default no limit

            if (maxLength > 0) {
                // A maxLength of 0 or below adds no filter. With 140, typed or pasted text is cut
                // at 140 characters.
                editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }

            // A single space keeps the hint span from covering an empty range.
            val placeholder: CharSequence = if (it.placeholder.isEmpty()) {
                " "
            } else {
                it.placeholder
            }
            val placeholderStyle = it.placeholderStyle
            editText.setHintTextColor(ColorUtils.parseColor(placeholderStyle.color))
            val hintSpan = SpannableString(placeholder)
            // The placeholder size is read as dp (the true flag) and truncated to an int, so 14.8
            // becomes 14.
            val ass = AbsoluteSizeSpan(placeholderStyle.fontSize.toInt(), true)
            hintSpan.setSpan(ass, 0, hintSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            editText.hint = hintSpan

            val defaultValue = it.defaultValue
            // The default text is set first so its length is the valueLen used for cursor
            // placement.
            editText.setText(defaultValue)

            // A negative cursor is passed on as is, so a cursor of -1 puts the caret at the
            // end.
            setCursorSelection(
                editText,
                editText.text.length,
                it.selectionStart,
                it.selectionEnd,
                it.cursor
            )

            val style = it.style
            val autoHeight = it.autoHeight

            (inputLayout.layoutParams as FrameLayout.LayoutParams).apply {
                width = dipToPx(activity, style.width)
                // autoHeight lets the layout grow with the text; otherwise the style height is
                // fixed in dp.
                height = if (autoHeight) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    dipToPx(activity, style.height)
                }
                leftMargin = dipToPx(activity, style.left)
                topMargin = dipToPx(activity, style.top)
                bottomMargin = dipToPx(activity, style.marginBottom)
            }
            editText.setTextColor(ColorUtils.parseColor(style.color))
            applyBackground(
                editText,
                style.backgroundColor,
                orZero(style.borderTopLeftRadius).toFloat(),
                orZero(style.borderTopRightRadius).toFloat(),
                orZero(style.borderBottomRightRadius).toFloat(),
                orZero(style.borderBottomLeftRadius).toFloat()
            )
            applyTextAlign(editText, style.textAlign)
            editText.textSize = style.fontSize

            // Zero padding lines the text up with the styled layout box instead of the EditText's
            // default insets.
            editText.setPadding(0, 0, 0, 0)

            // Resetting here makes the new field's first change report its line count without
            // waiting for a layout pass.
            lineCount = -1
            editText.addTextChangedListener(
                TextChangeWatcher(
                    input,
                    editText,
                    autoHeight
                )
            )

            // Only one field is shown at a time. The old field is detached, but lastFocusedEdit
            // may still point to it until the keyboard opens for the new one.
            inputLayout.removeAllViews()
            currentEdit = editText
            inputLayout.addView(
                editText,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // Focus is needed so hasEditFocus passes when the keyboard-open height arrives.
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            // The new field keeps focus and the keyboard is opened for it 200 ms later. Handler() binds
            // to the calling thread's Looper, so this must run on a Looper thread.
            Handler().postDelayed({
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
            // The callback returns the new inputId, which the page must pass to updateTextArea.
            val callback = JSONObject().apply {
                try {
                    put("inputId", input)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            pageCore.invokeCallbackHandler(cbId, callback.toString())
        }
    }

    /**
     * Emits the height event with the field's cursor and text, on both keyboard open and close.
     */
    private fun notifyKeyboardHeightChange(inputId: Long, height: Int, cursor: Int, value: String) {
        sendKeyboardEvent(
            type = "custom_event_onkeyboardheightchange",
            inputId = inputId,
            height = height,
            cursor = cursor,
            value = value
        )
    }

    /**
     * Worked cases with valueLen 5: start 2 and end 9 select 2..5. Start -1 and cursor 3 put the
     * caret at 3. Start -1 and cursor 7 put the caret at 5 after the next layout. Start 8 and end
     * 4 put the caret at 4.
     */
    private fun setCursorSelection(editText: EditText, valueLen: Int, start: Int, end: Int, cursor: Int) {
        // Further cases with valueLen 5: start 2 and end -1 select 2..5; start 2 and end -3 put
        // the caret at 5; start -2 and end 3 put the caret at 3.
        when {
            /*start below -1: place the cursor at end if it is in range, else at the end of the text*/
            start < -1 -> when {
                end < -1 -> {
                    editText.setSelection(valueLen)
                }
                // An end of -1 is handled the same as any other negative end.
                end < 0 -> {
                    editText.setSelection(valueLen)
                }
                end > valueLen -> {
                    editText.setSelection(valueLen)
                }
                else -> {
                    editText.setSelection(end)
                }
            }
            /*start of -1: place the cursor by the cursor value*/
            start < 0 -> when {
                cursor < -1 -> {
                    editText.setSelection(valueLen)
                }
                // A cursor of -1 puts the caret at the end, like any other negative cursor.
                cursor < 0 -> {
                    editText.setSelection(valueLen)
                }
                cursor > valueLen -> {
                    // cursor out of range: move it to the end once the view is ready
                    editText.post { editText.setSelection(valueLen) }
                }
                else -> {
                    editText.setSelection(cursor)
                }
            }
            /*start beyond the text: same as a start below -1*/
            start > valueLen -> when {
                end < -1 -> {
                    editText.setSelection(valueLen)
                }
                end < 0 -> {
                    editText.setSelection(valueLen)
                }
                end > valueLen -> {
                    editText.setSelection(valueLen)
                }
                else -> {
                    editText.setSelection(end)
                }
            }
            /*start inside the text: select up to end, or up to the end of the text*/
            else -> when {
                // An end below -1 drops the selection and leaves only a caret at the end.
                end < -1 -> {
                    editText.setSelection(valueLen)
                }
                end < 0 -> {
                    editText.setSelection(start, valueLen)
                }
                end > valueLen -> {
                    editText.setSelection(start, valueLen)
                }
                else -> {
                    editText.setSelection(start, end)
                }
            }
        }
    }

    /**
     * Radii arrive in dp and are converted to px; a null radius becomes 0. The drawable replaces
     * the field's default background completely.
     */
    private fun applyBackground(
        editText: EditText,
        colorString: String,
        topLeft: Float?,
        topRight: Float?,
        bottomRight: Float?,
        bottomLeft: Float?
    ) {
        val color = ColorUtils.parseColor(colorString)
        val tl = dipToPx(activity, orZero(topLeft).toFloat()).toFloat()
        val tr = dipToPx(activity, orZero(topRight).toFloat()).toFloat()
        val br = dipToPx(activity, orZero(bottomRight).toFloat()).toFloat()
        val bl = dipToPx(activity, orZero(bottomLeft).toFloat()).toFloat()
        val shapeDrawable = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            // Apply corner clockwise
            this.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
            this.setColor(color)
        }
        editText.background = shapeDrawable
    }

    /**
     * Null or unknown values align left. Only "center" centers vertically too; the other cases
     * keep text at the top.
     */
    private fun applyTextAlign(editText: EditText, textAlign: String?) {
        when (textAlign) {
            "left" -> {
                editText.gravity = Gravity.START or Gravity.TOP
            }
            "center" -> {
                editText.gravity = Gravity.CENTER
            }
            "right" -> {
                editText.gravity = Gravity.END or Gravity.TOP
            }
            else -> {
                editText.gravity = Gravity.START or Gravity.TOP
            }
        }
    }

    /**
     * A height of 0 dp means the keyboard closed. Example: field A (id 100) has the keyboard, then
     * field B (id 200) is shown. The close reports 100 with A's text and cursor, and the layout
     * stays visible because 100 differs from the current 200. When the keyboard reopens for B,
     * prevInputId becomes 200.
     */
    override fun onKeyboardHeightChange(heightPx: Int, rootViewVisibleHeight: Int) {
        val heightDip = pxToDip(activity, heightPx).toInt()
        if (heightDip == 0) {
            if (prevInputId != -1L) {
                // The close is reported with the last focused field's caret position and text.
                val cursor = lastFocusedEdit.selectionStart
                val value = lastFocusedEdit.text?.toString() ?: ""
                notifyKeyboardHeightChange(prevInputId, heightDip, cursor, value)
                onKeyboardComplete(prevInputId, heightDip, cursor, value)
            }
        } else {
            if (inputId != -1L) {
                // Keyboard openings while neither tracked field has focus are ignored, so no
                // events go out and prevInputId keeps its value.
                if (!hasEditFocus()) {
                    return
                }
                val cursor = currentEdit.selectionStart
                val value = currentEdit.text?.toString() ?: ""
                notifyKeyboardHeightChange(inputId, heightDip, cursor, value)
                onKeyboardShow(inputId, heightDip)
                // The events above use inputId before prevInputId and lastFocusedEdit are moved,
                // so the next close reports this field.
                lastFocusedEdit = currentEdit
                prevInputId = inputId
            }
        }
    }

    private fun onKeyboardComplete(inputId: Long, height: Int, cursor: Int, value: String) {
        FinAppTrace.d(TAG, "onKeyboardComplete $prevInputId, ${this.inputId}, ${prevInputId == this.inputId}")
        // The layout is hidden only when the dismissed field is still the current one, so a newer
        // field is not hidden.
        if (prevInputId == this.inputId) {
            inputLayout.visibility = View.GONE
        }
        sendKeyboardEvent(
            type = "custom_event_onKeyboardComplete",
            inputId = inputId,
            height = height,
            cursor = cursor,
            value = value
        )
    }

    private fun onKeyboardShow(inputId: Long, height: Int) {
        // Showing makes the layout visible again after an earlier completion hid it.
        inputLayout.visibility = View.VISIBLE
        sendKeyboardEvent(
            type = "custom_event_onKeyboardShow",
            inputId = inputId,
            height = height
        )
    }

    /**
     * putOpt skips nulls, so keyboard-show events carry only inputId and height.
     */
    private fun sendKeyboardEvent(type: String, inputId: Long, height: Int, cursor: Int? = null, value: String? = null) {
        val event = JSONObject().apply {
            try {
                put("inputId", inputId)
                put("height", height)
                putOpt("cursor", cursor)
                putOpt("value", value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val keyboardEvent = event.toString()
        FinAppTrace.d(TAG, "$type : $keyboardEvent")
        dispatchEvent(type, keyboardEvent)
    }

    private fun dispatchEvent(event: String?, param: String?) {
        // Every event reaches the page through subscribeEventToView with a JSON string payload.
        pageCore.subscribeEventToView(event, param)
    }

    private fun hasEditFocus(): Boolean {
        // Either field counts, so a keyboard opening just after a new field replaced the focused
        // one is still reported.
        return currentEdit.hasFocus() || lastFocusedEdit.hasFocus()
    }

    /**
     * Keeps its own inputId and field, so edits in an older, detached field still report that
     * field's id. It shares lineCount with every other watcher.
     */
    inner class TextChangeWatcher(
        private val inputId: Long,
        private val editText: EditText,
        private val autoHeight: Boolean
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Every edit sends the full text and caret; a line-count change also sends a size event.
         */
        override fun afterTextChanged(s: Editable) {
            val obj = JSONObject()
            try {
                obj.put("inputId", inputId)
                obj.put("value", s.toString())
                obj.put("cursor", editText.selectionStart)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val msg = obj.toString()
            dispatchEvent("custom_event_setKeyboardValue", msg)
            val tmp = lineCount
            lineCount = editText.lineCount
            if (tmp != lineCount) {
                // recompute when line changed
                val textLineChange: () -> Unit = {
                    val lineHeight: Int = editText.getLineHeight()
                    val height: Int = editText.getHeight()
                    val heightRpx = (height * (750F / activity.getFloatScreenWidth())).toInt()
                    val event = JSONObject().apply {
                        put("inputId", inputId)
                        put("height", pxToDip(activity,height).toInt())
                        // heightRpx rescales pixels to a 750-unit screen width: height 144 px on a
                        // 1080 px wide screen gives 144 × 750 / 1080 = 100.
                        put("heightRpx", heightRpx)
                        put("lineCount", lineCount)
                        put("lineHeight", pxToDip(activity, lineHeight).toInt())
                    }
                    dispatchEvent("custom_event_onTextareaLineChange", event.toString())
                    Log.d(TAG,"custom_event_onTextareaLineChange:$event")
                }
                // With autoHeight and a known previous line count, notify after the next layout pass
                // so the new height is measured; otherwise notify right away.
                if(tmp != -1 && autoHeight) {
                    // The new line count may not be reflected in getHeight() until the next
                    // layout, so the measurement waits for it.
                    editText.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the event fires once per line change and not on
                            // every later layout.
                            v.removeOnLayoutChangeListener(this)
                            textLineChange.invoke()
                        }
                    })
                } else {
                    textLineChange.invoke()
                }
            }
        }
    }

    /**
     * Returns the current field's selection start and end, or null when that field has no focus.
     */
    fun getSelectionRange(): Pair<Int, Int>? {
        if (currentEdit.hasFocus()) {
            return Pair(currentEdit.selectionStart, currentEdit.selectionEnd)
        }
        return null
    }

    companion object {
        /**
         * Tag for trace and log output from this manager.
         */
        private const val TAG = "TextArea"
    }
}
