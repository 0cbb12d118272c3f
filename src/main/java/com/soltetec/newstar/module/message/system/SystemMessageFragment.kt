/*
 * Shows system push messages in a paged list that the user can pull to refresh. The fragment asks
 * the presenter for data, and the presenter answers through the PushMessageView callbacks.
 * setMessages replaces the kept messageList and the adapter contents, and appendMessages adds each
 * new page to both. The loadingMore flag stops the scroll listener from sending repeated page
 * requests until stopLoading clears it. EventBus events can reload the list or mark every loaded
 * message as read. A click marks one message read, records it in the read cache, and opens a page
 * chosen by the message's dataType.
 */
package com.soltetec.newstar.module.message.system

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult.PushMessageBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_system_message.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.message3.SystemMessageEvent
import app.message3.UnreadCleanEvent
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.util2.DeviceInfo2
import app.util2.addSystemMessageCache
import app.util.DateFormatter
import app.util.ToastUtil
import app.navigation.NavigationHelper
import app.rx.convert.ObservableConverter as SchedulersCompat
import app.webview.WebViewActivityUtil
import app.push.PushMessageAdapter
import app.push.PushMessagePresenter
import app.push.PushMessageView
import app.user.UserHelper

class SystemMessageFragment : NBLazyFragment<PushMessagePresenter>(), PushMessageView, PushMessageAdapter.MessageCenterListener {

    private var adapter: PushMessageAdapter? = null

    /**
     * Set to true once a page request starts, and cleared only in stopLoading. Until then, further
     * idle scroll states near the bottom send no duplicate requests.
     */
    private var loadingMore: Boolean = false

    /**
     * Kept alongside the adapter's data so that onCleanUnReadMsgEvent can reach every loaded bean.
     */
    private var messageList = emptyList<PushMessageBean>()

    override fun createPresenter(): PushMessagePresenter {
        return PushMessagePresenter(SchedulersCompat(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister call in onDestroyView, so each created view has exactly one
        // subscription.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_system_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setupRefresh()

        setupProgress()
    }

    private fun setupProgress() {
        push_message_progress.setEmptyImgRes(com.hyphenate.im.R.mipmap.no_message)
        push_message_progress.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                // Retrying from the error view reloads with the loading indicator shown.
                fetchMessages(true)
            }

            // Tapping the empty state does nothing.
            override fun onEmptyClick() {
            }
        })
    }

    private fun setupRecyclerView() {
        recycler_view_push_message!!.layoutManager = LinearLayoutManager(activity!!)
        adapter = PushMessageAdapter(0)
        recycler_view_push_message!!.adapter = adapter
        adapter!!.setListener(this)
        recycler_view_push_message.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                val adapter = recycler_view_push_message?.adapter
                // Paging runs only when no page request is pending and the list has items.
                if (adapter != null && !loadingMore && adapter.itemCount > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        val countItem = adapter.itemCount
                        val VISIBLE_THRESHOLD = 2
                        // For example, with 20 items and the last visible position at 18, 20 - 18
                        // = 2 is at or below the threshold, so the next page is requested. At
                        // position 17 the difference is 3, so nothing is requested.
                        if (countItem - lastVisibleItemPosition <= VISIBLE_THRESHOLD) {
                            loadMessages(false, false)
                            // Set after the request starts. It stays true until the presenter
                            // calls stopLoading.
                            loadingMore = true
                        }
                    }
                }
            }
        })
    }

    private fun setupRefresh() {
        push_message_refresh.setRefreshHeader(RefreshLottieHeader(context!!, "SystemMessageFragment"))
        // The layout's own load-more is turned off because the scroll listener above does the
        // paging.
        push_message_refresh.setEnableLoadMore(false)
        push_message_refresh.setOnRefreshListener {
            loadMessages(true, false)
        }
    }

    /**
     * With refresh set to true, the call goes through fetchMessages and reload. With false, the
     * scroll listener's path calls presenter.refresh().
     */
    private fun loadMessages(refresh: Boolean, toLoading: Boolean) {
        if (refresh) {
            fetchMessages(toLoading)
        } else
            presenter.refresh()
    }

    private fun fetchMessages(toLoading: Boolean) {
        presenter.reload(toLoading)
    }

    override fun setMessages(messages: List<PushMessageBean>) {
        // Skipped once the view is gone, so late results after onDestroyView are dropped.
        recycler_view_push_message?.let {
            // This list replaces the kept one. Pages added by appendMessages are added to it, so
            // onCleanUnReadMsgEvent marks all loaded messages.
            messageList = messages
            adapter?.setMessages(messages)
            // A replaced list always starts again at the top.
            recycler_view_push_message?.scrollToPosition(0)
        }
    }

    override fun appendMessages(messages: List<PushMessageBean>) {
        // Builds a new list for each page, so both messageList and the adapter keep loaded pages
        // in the same order.
        messageList = messageList + messages
        adapter?.appendMessages(messages)
    }

    private fun resetLoadingFlag() {
        loadingMore = false
    }

    override fun showRefreshError() {
        adapter?.refresh()
    }

    override fun stopLoading() {
        // Ends the pull-to-refresh animation and reopens scroll paging, then hides the footer's
        // loading row if it is bound.
        push_message_refresh.finishRefresh()
        resetLoadingFlag()
        if (loadingLayout == null) return
        loadingLayout?.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        if (loadingLayout == null) return
        loadingLayout?.visibility = View.VISIBLE
    }

    override fun resetState() {
        if (noMoreContainer == null) return
        noMoreContainer?.visibility = View.INVISIBLE
    }

    override fun showNoMore() {
        if (noMoreContainer == null) return
        noMoreContainer?.visibility = View.VISIBLE
    }

    /**
     * Looked up inside the RecyclerView, so it is null when that row is not currently attached.
     * The show and hide methods then do nothing.
     */
    private val loadingLayout: View?
        get() {
            return recycler_view_push_message?.findViewById(R.id.loading_layout)
        }

    private val noMoreContainer: LinearLayout?
        get() {
            return recycler_view_push_message?.findViewById<LinearLayout>(R.id.ll_no_more_container)
        }

    override fun showContent() {
        push_message_progress.showContent()
    }

    override fun showEmpty() {
        push_message_progress.showEmpty()
    }

    override fun showError() {
        push_message_progress.showError()
    }

    /**
     * Only true changes anything. False leaves the current progress state as it is.
     */
    override fun setLoadingEnabled(enabled: Boolean) {
        if (enabled) {
            push_message_progress.showProgress()
        }
    }

    override fun onMessageClick(messageBean: PushMessageBean) {
        // The title falls back to the content, then to the app name. It is passed on as the title
        // of the opened page.
        val message: String = if (!TextUtils.isEmpty(messageBean.messageTitle)) {
            messageBean.messageTitle
        } else if (!TextUtils.isEmpty(messageBean.messageContent)) {
            messageBean.messageContent
        } else {
            DeviceInfo2.getAppName(requireContext())
        }
        trackClick("click_systemmessage_specific", "tag", messageBean.ext?.label?.toString() ?: "")
        // The message is marked read locally and stored in the read cache under the system-message
        // key. The whole list is then redrawn, before any routing check below can return early.
        messageBean.isRead = true
        addSystemMessageCache(messageBean.id, "key_read_cache_system_message")
        adapter?.notifyDataSetChanged()
        // dataType 2 with a URL opens through NavigationHelper. dataType 3 with an ext id opens an
        // article detail. Any other message is only marked read.
        if (messageBean.dataType == 2 && messageBean.ext != null && !TextUtils.isEmpty(messageBean.ext.url)) {
            // mini-live questions can only be opened on the day they were created
            val minilivetype = messageBean.ext?.problem?.minilivetype
            if (messageBean.ext?.problem != null && minilivetype != null && minilivetype == 0) {
                val createTime = NumberUtils.orZero(messageBean.createTime)
                // The creation time is passed through NumberUtils.orZero before the check. A
                // message that was not created today shows a hint toast and opens nothing.
                if (!DateFormatter.isToday(createTime)) {
                    val tip = ColorUtils.getString(requireContext(), R.string.comments_ask_guo_hint)
                    ToastUtil.showToast(tip)
                    return
                }
            }
            NavigationHelper.navigate(activity!!, messageBean.ext.url, message, "system_message")
        } else if (messageBean.dataType == 3 && messageBean.ext != null && !TextUtils.isEmpty(messageBean.ext.id)) {
            val commentId = messageBean.ext.id
            // A logged-out user gets an empty token.
            val token = if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().token else ""
            val code = messageBean.ext.columnCode ?: ""

            val recommendInfo = RecommendInfo()
            recommendInfo.newsId = messageBean.ext.id
            recommendInfo.sensorType = "article"
            startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(activity, message, commentId, token, 0, 0, code, 0, recommendInfo, "club_system_massage", ""))
        }
    }

    /**
     * Sends a NativeAppClick event that carries the element content and one key/value parameter.
     */
    private fun trackClick(eventContent: String, label: String, content: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(eventContent)
                .withParam(label, content)
                .track()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCleanUnReadMsgEvent(event: UnreadCleanEvent) {
        // messageList is never null, so this block always runs. It covers every bean loaded so
        // far, including appended pages.
        messageList?.let {
            it.forEach { pushMessageBean ->
                pushMessageBean.isRead = true
                addSystemMessageCache(pushMessageBean.id, "key_read_cache_system_message")
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(event: SystemMessageEvent) {
        // A new system message reloads the list from the start, with the loading indicator shown.
        fetchMessages(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The first fetch waits until the fragment is first visible to the user, not until its view is
     * created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        fetchMessages(true)
    }

}
