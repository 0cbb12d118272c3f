/*
 * Receives visibility changes and forwarded scroll offsets from ExposureScrollListener.
 */
package home

import android.view.View

interface VisibilityListener {
    fun onVisibilityChanged(view: View, visible: Boolean)

    fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
