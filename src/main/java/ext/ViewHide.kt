package ext

import android.view.View

/** Hides the view (gone: it takes no space). */
fun View.hide() {
    visibility = View.GONE
}
