/*
 * Callbacks for the play URL lookup: a URL, possibly empty, or a failure.
 */
package app.ralteza.presenter

import mvp.BaseView

interface VideoUrlView : BaseView {
    fun showUrl(url: String)
    fun onUrlError()
}
