@file:JvmName("ScrollBackground")

package tools

import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * Gives [view] a background of [color] that starts fully transparent; [setBackgroundAlpha] then
 * fades it in as the page scrolls.
 */
fun setupBackgroundColor(view: View?, color: Int) {
    view ?: return
    view.background = ColorDrawable(color).apply { alpha = 0 }
}

/**
 * Background opacity by scroll distance: transparent at 0, opaque from [maxHeight] pixels on
 * (e.g. half way at maxHeight / 2).
 */
fun setBackgroundAlpha(view: View?, scrollY: Int, maxHeight: Float) {
    val background = view?.background ?: return
    val ratio = if (maxHeight <= 0f) 1f else (scrollY / maxHeight).coerceIn(0f, 1f)
    background.mutate().alpha = (ratio * 255).toInt()
}
