/*
 * View helpers: reaching a Toolbar's navigation button through reflection, counting the lines a
 * TextView would need at a given width, and keeping at most one remembered delayed callback per
 * view. That callback is stored in a view tag, so postDelayWithRemember and
 * cancelRememberedPostDelayed work together through the same key.
 */
package com.syvonix.lib.applet.extensions

import android.annotation.TargetApi
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.syvonix.lib.applet.R

/**
 * Does nothing when the button cannot be found.
 */
fun Toolbar.setNavigationButton(drawable: Drawable?) {
    getNavigationButton()?.background = drawable
}

fun View.isVisible() = this.visibility == View.VISIBLE

/**
 * Compound padding is subtracted before layout. maxLines caps the result only when it lies in
 * 0..lineCount: with maxLines 3 and a 5-line layout the result is 3, and with maxLines -1 it is 5.
 */
fun TextView.getTextLineCount(width: Int): Int {
    val adjustWidth = width - compoundPaddingLeft - compoundPaddingRight
    val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        buildStaticLayout(adjustWidth)
    } else {
        createStaticLayout(adjustWidth)
    }
    val lineCount = layout.lineCount
    return maxLines.takeIf { it in 0..lineCount } ?: lineCount
}

fun Toolbar.getNavigationButton(): ImageButton? {
    return try {
        // Reads a private field of the AppCompat Toolbar. If the button is not created yet, the
        // result is null; if reading the field fails, the error is logged and null is returned.
        Toolbar::class.java.getDeclaredField("mNavButtonView").apply {
            isAccessible = true
        }.get(this) as? ImageButton
    } catch (e: Exception) {
        Log.e("View", "setNavigationButton", e)
        null
    }
}

/**
 * Copies the TextView's own layout settings. A maxLines of -1 is mapped to no limit, and
 * justification is applied only from API 26. Ellipsizing is applied only when there is no key
 * listener, which means the text is not editable.
 */
@TargetApi(Build.VERSION_CODES.M)
private fun TextView.buildStaticLayout(width: Int): StaticLayout {
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setMaxLines(if (maxLines == -1) Int.MAX_VALUE else maxLines)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setJustificationMode(justificationMode)
                }
                if (ellipsize != null && keyListener == null) {
                    setEllipsize(ellipsize)
                            .setEllipsizedWidth(width)
                }
            }
            .build()
}

/**
 * The older constructor sets no line limit or break strategy, so the line count here can exceed
 * maxLines until getTextLineCount caps it.
 */
private fun TextView.createStaticLayout(width: Int): StaticLayout {
    return StaticLayout(
            text, 0, text.length, paint, width,
            Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding, ellipsize,
            width)
}

/**
 * Any earlier pending callback is cancelled first, so at most one stays scheduled. The tag is
 * cleared before the callback runs, which lets the callback schedule a new one.
 */
fun View.postDelayWithRemember(delayMillis: Long, callback: Runnable) {
    cancelRememberedPostDelayed()
    val delayRunnable = object : Runnable {
        override fun run() {
            setTag(R.id.fin_applet_delay_runnable, null)
            callback.run()
        }
    }
    setTag(R.id.fin_applet_delay_runnable, delayRunnable)
    postDelayed(delayRunnable, delayMillis)
}

/**
 * Does nothing when no remembered callback is pending.
 */
fun View.cancelRememberedPostDelayed() {
    val key = R.id.fin_applet_delay_runnable
    val delayRunnable = getTag(key) as? Runnable
    if (delayRunnable != null) {
        removeCallbacks(delayRunnable)
        setTag(key, null)
    }
}
