/*
 * Adds selection-only page listeners to a ViewPager. Each addOnPageSelected call registers a new
 * listener and keeps no reference, so callers cannot remove it later.
 */
package app.reactive

import androidx.viewpager.widget.ViewPager

inline fun ViewPager.addOnPageSelected(crossinline block: (Int) -> Unit) {
    addOnPageChangeListener(createPageChangeListener {
        setSelectedHandler { block(it) }
    })
}
inline fun createPageChangeListener(block: PageChangeListener.() -> Unit): PageChangeListener {
    val listener = PageChangeListener()
    listener.block()
    return listener
}
