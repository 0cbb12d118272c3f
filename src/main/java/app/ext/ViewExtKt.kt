/*
 * View extensions for throttled clicks, visibility switches, single-side padding and width
 * changes. Clicks go through an RxBinding stream that passes the first click and drops the rest of
 * a time window. The padding helpers change one side or one axis and read the current values for
 * the rest.
 */
@file:JvmName("ViewExtKt")

package app.ext

import android.annotation.SuppressLint
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 点击，节流
 */
@SuppressLint("CheckResult")
fun View.setThrottledClick(duration: Long, block: ((view: View) -> Unit)?) {
    // throttleFirst lets the first click through and ignores others until the window ends. With
    // 1500 ms, clicks at 0, 500 and 1600 ms fire at 0 and 1600.
    clicks()
        .throttleFirst(duration, TimeUnit.MILLISECONDS)
        .subscribe {
            block?.invoke(this)
        }
}

/**
 * 点击，节流 1500 毫秒
 */
@SuppressLint("CheckResult")
fun View.setDebouncedClick(block: ((view: View) -> Unit)?) {
    clicks()
        .throttleFirst(1500, TimeUnit.MILLISECONDS)
        .subscribe {
            block?.invoke(this)
        }
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while setVisibleWhen hides with GONE and frees it.
 */
inline fun View.setInvisibleWhen(condition: Boolean) {
    if (condition) {
        setInvisible()
    } else {
        setVisible()
    }
}

fun View.setPaddingBottom(paddingBottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingLeft(paddingLeft: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(paddingRight: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingTop(paddingTop: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingVertical(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

inline fun View.setVisibleWhen(condition: Boolean) {
    if (condition) {
        setVisible()
    } else {
        setGone()
    }
}

fun View.setWidth(width: Int) {
    val lp = this.layoutParams
    // Without layout params, such as before the view is added to a parent, the call does nothing.
    // Assigning them back makes the view lay out again with the new width.
    if (null != lp) {
        lp.width = width
        layoutParams = lp
    }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
