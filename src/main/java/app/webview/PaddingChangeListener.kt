/*
 * Callback interface that takes left, top, right and bottom padding values.
 */
package app.webview

interface PaddingChangeListener {
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
