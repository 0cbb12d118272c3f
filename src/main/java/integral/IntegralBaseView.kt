/*
 * Extends BaseView with two optional callbacks whose default bodies do nothing.
 */
package integral

import mvp.BaseView

interface IntegralBaseView : BaseView {
    fun onDataLoaded() {}
    fun onError() {}
}
