/*
 * Callback interface with separate hooks for title bar show, hide and dismiss.
 */
package app.webview

interface TitleBarCallback {
    fun onShow()
    fun onHide()
    fun onDismiss()
}
