/*
 * A callback that receives top and bottom values after a layout change.
 */
package app.util

interface LayoutChangeListener {
    fun onLayoutChanged(top: Int, bottom: Int)
}
