/*
 * Screen callbacks that PushMessagePresenter drives: loading, content, empty, error and no-more
 * states, plus replacing or appending the message list.
 */
package app.push

import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import mvp.BaseView

interface PushMessageView : BaseView {

    fun showError()

    fun showEmpty()

    fun showContent()

    fun showLoading()

    fun appendMessages(messages: List<PushMessageResult.PushMessageBean>)

    fun setMessages(messages: List<PushMessageResult.PushMessageBean>)

    fun showNoMore()

    fun showRefreshError()

    fun resetState()

    fun setLoadingEnabled(enabled: Boolean)

    fun stopLoading()
}
