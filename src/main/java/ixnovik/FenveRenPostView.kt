package ixnovik

import mvp.BaseView

/**
 * Called by FenveRenPostPresenter; results arrive on the main thread.
 */
interface FenveRenPostView : BaseView {
    fun onPostSuccess()

    fun onPostMuted()

    fun onPostError()

    fun showLoading7()
}
