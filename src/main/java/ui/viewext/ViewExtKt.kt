/*
 * Extension helpers that read or set a View's visibility, choosing VISIBLE, GONE or INVISIBLE from
 * a boolean flag.
 */
package ui.viewext

import android.view.View

//====================
// view show or hide
//====================
inline val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.setGoneOrInvisible(gone:Boolean = true) {
    visibility = if(gone) View.GONE else View.INVISIBLE
}

fun View.setVisibleOrGone(visible:Boolean) {
    visibility = if(visible) View.VISIBLE else View.GONE
}

inline fun View.setVisible() {
    visibility = View.VISIBLE
}
