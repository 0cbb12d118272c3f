/*
 * TextView helpers for colouring part of the existing text, setting compound drawables, and
 * building styled text from a list of SpanItem pieces. setSpannableText puts each item's spans on
 * its own SpannableString and then appends it. Appending keeps the spans in place at each piece's
 * new offset in the combined text.
 */
package app.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * 设置文本颜色片段
 *
 * @param colorStr   设置的颜色
 * @param from       起始位置
 * @param length     长度
 */
fun TextView?.setTextColorSpan(
    colorStr: String,
    from: Int,
    length: Int
) {
    // Invalid bounds, a null view or empty text all leave the view unchanged.
    if (length <= 0 || from < 0) {
        return
    }
    if (this == null) {
        return
    }
    val srcText = this.text
    if (srcText.isNullOrEmpty()) {
        return
    }
    if (from > srcText.length) {
        return
    }
    val end = from + length
    // With text "Total 100", from = 6 and length = 3 give end 9, which equals the length, so "100"
    // is coloured. from = 7 would give end 10, and the call returns.
    if (end > srcText.length) {
        return
    }
    // Copying into a builder keeps any spans already on the text and adds this one on top.
    val sp = SpannableStringBuilder(srcText)
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(colorStr))
    // With EXCLUSIVE_INCLUSIVE, text inserted right after end picks up the colour, while text
    // inserted at from does not.
    sp.setSpan(foregroundColorSpan, from, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    this.text = sp
}

fun TextView.setCompoundDrawable(
    left: Drawable?,
    top: Drawable?,
    right: Drawable?,
    bottom: Drawable?
) {
    setCompoundDrawables(left, top, right, bottom)
}

fun TextView.setDrawableTop(drawable: Drawable) {
    setCompoundDrawable(null, drawable, null, null)
}

/**
 * 设置spannable的文本
 */
fun TextView.setSpannableText(spanList: List<SpanItem>) {
    var hasClick = false

    val builder = SpannableStringBuilder()
    spanList.forEach {
        val spannableString = SpannableString(it.text)
        if (it.isClickable) {
            spannableString.setSpan(
                ClickableTextSpan(
                    textContent = it.text,
                    textColor = it.color,
                    clickCallback = it.clickCallback
                ), 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This is recorded so the view is only switched to link handling when at least one
            // item is clickable.
            hasClick = true
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(it.color),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The style span goes on every item, clickable or not, over the item's full length.
        spannableString.setSpan(
            StyleSpan(it.style),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
    }
    text = builder
    if (hasClick) {
        // A transparent highlight stops a tint from showing behind a clickable piece when it is
        // pressed.
        highlightColor = Color.TRANSPARENT
        setHintTextColor(Color.TRANSPARENT)
        // Clickable spans only get click events when LinkMovementMethod is set. Without a
        // clickable item, the view's current movement method stays as it is.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
