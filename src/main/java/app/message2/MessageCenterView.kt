/*
 * Callbacks driven by MessageCenterPresenter: replacing or appending push message lists, and
 * showing error, empty, no-more-data, footer and loading states.
 */
package app.message2

import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import mvp.BaseView

interface MessageCenterView : BaseView {
    fun showErrorView()
    fun showEmptyView()
    fun hideErrorView()
    fun showInitialLoading()
    fun appendMessages(list: List<PushMessageResult.PushMessageBean>)
    fun setMessages(list: List<PushMessageResult.PushMessageBean>)
    fun showNoMoreData()
    fun showLoadFailed()
    fun resetFooter()
    fun stopLoading()
    fun showLoading(isLoading: Boolean)
}
