/*
 * Callbacks for a paged RenvoMex list screen: replacing or appending items, showing error, empty
 * and no-more-data states, and toggling loading indicators.
 */
package app.renvomex

import com.sina.ggt.httpprovider.data.RenvoMex
import mvp.BaseView

interface RenvoMexView : BaseView {
    fun showErrorView()
    fun showEmptyView()
    fun hideErrorView()
    fun showInitialLoading()
    fun appendFinances(list: MutableList<RenvoMex>)
    fun setFinances(list: MutableList<RenvoMex>)
    fun showNoMoreData()
    fun showLoadFailed()
    fun stopLoading()
    fun showLoading(isLoading: Boolean)
}
