/*
 * Shows live-room chat comments in a RecyclerView inflated through a binding delegate and fed by a
 * lazily built ChatListAdapter. The adapter's data list is the only message store. New messages
 * are appended at its end, history is inserted at index 0, and scrolling targets its last index.
 * Callers switch the adapter between its font and dark themes with setMode.
 */
package com.soltetec.newstar.ralteza.interactive

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.ralteza.databinding.LiveRoomChatListBinding
import com.soltetec.newstar.ralteza.utils.ChatListMode
import com.soltetec.newstar.liveroom.livemain.ChatListAdapter
import com.sina.ggt.httpprovider.data.NewLiveComment
import app.util.DensityUtils
import screen.ScreenUtils
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * 聊天区域 View
 * - 管理聊天消息列表展示
 */
class ChatListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // ===== 聊天列表适配器 =====
    val chatListAdapter by lazy {
        // The font theme is applied when the adapter is created, so a new view already matches
        // ChatListMode.NORMAL before setMode is ever called.
        ChatListAdapter().apply {
            selectFontTheme()
        }
    }

    // ===== VBDelegate =====
    private val mBindingDelegate = ViewGroupViewBindingDelegate(
        LiveRoomChatListBinding::class.java
    )
    private val mBinding by mBindingDelegate

    init {
        // The adapter is attached during construction, so messages added later render without
        // further setup.
        mBinding.rvChatList.adapter = chatListAdapter
    }

    /**
     * 获取 RecyclerView
     */
    fun getChatRecyclerView(): RecyclerView = mBinding.rvChatList

    /**
     * 获取所有消息
     */
    fun getMessages(): List<NewLiveComment> = chatListAdapter.data

    /**
     * 添加消息
     */
    fun addMessage(message: NewLiveComment) {
        // Unlike addMessageAndScroll, this leaves the scroll position where the user had it.
        chatListAdapter.addData(message)
    }

    /**
     * 加载消息列表
     */
    fun addMessages(messages: List<NewLiveComment>) {
        chatListAdapter.addData(messages)
        scrollToBottomDelayed()
    }

    /**
     * 加载历史消息到顶部
     */
    fun prependMessages(messages: List<NewLiveComment>?) {
        messages ?: return
        // Inserting straight into the backing list needs the manual range notification below. For
        // example, 5 older messages move the previous first item from position 0 to position 5,
        // and no scrolling follows.
        chatListAdapter.data.addAll(0, messages)
        chatListAdapter.notifyItemRangeInserted(0, messages.size)
    }

    /**
     * 完成加载更多
     */
    fun finishLoadMore(messages: List<NewLiveComment>?) {
        // A null or empty page means there is nothing more to load, so load-more is ended and
        // switched off. Otherwise the current load is marked complete and the page is appended at
        // the bottom.
        if (messages.isNullOrEmpty()) {
            chatListAdapter.loadMoreEnd()
            chatListAdapter.setEnableLoadMore(false)
        } else {
            chatListAdapter.loadMoreComplete()
            chatListAdapter.addData(messages)
        }
    }

    /**
     * 添加消息并滚动到底部
     */
    fun addMessageAndScroll(message: NewLiveComment) {
        chatListAdapter.addData(message)
        scrollToBottomDelayed()
    }

    /**
     * 添加系统公告
     */
    fun addSystemAnnouncement(content: String) {
        // The announcement is built locally and is told apart from ordinary comments only by its
        // messageType.
        val systemComment = NewLiveComment().apply {
            messageType = "system_announcement"
            this.content = content
        }
        chatListAdapter.addData(systemComment)
        // This scrolls at once rather than with a delay. lastIndex is valid here because one item
        // was just added.
        mBinding.rvChatList.smoothScrollToPosition(chatListAdapter.data.lastIndex)
    }

    /**
     * 清空所有消息
     */
    fun clearMessages() {
        // The backing list is cleared directly, so only a full data-set refresh keeps the
        // RecyclerView in step.
        chatListAdapter.data.clear()
        chatListAdapter.notifyDataSetChanged()
    }

    /**
     * 设置聊天列表样式模式
     */
    fun setMode(mode: ChatListMode) {
        // Every mode other than NORMAL falls through to the dark theme.
        when (mode) {
            ChatListMode.NORMAL -> chatListAdapter.selectFontTheme()
            else -> chatListAdapter.selectDarkTheme()
        }
    }

    /**
     * 滚动到底部（延迟执行）
     */
    fun scrollToBottomDelayed() {
        // The scroll runs 500 ms later on the list's message queue. The last index is read at that
        // moment, so messages added during the delay are included.
        mBinding.rvChatList.postDelayed({
            scrollToLatest(this)
        }, 500)
    }

    /**
     * 滚动到最新消息
     */
    private fun scrollToLatest(view: ChatListView) {
        // On an empty list lastIndex is -1, which is not a valid scroll target.
        if(view.chatListAdapter.data.isNotEmpty()) {
            view.mBinding.rvChatList.smoothScrollToPosition(view.chatListAdapter.data.lastIndex)
        }
    }

    /** 竖屏模式：聊天区域高度 = 屏幕高度的 30% */
    private val defaultChatHeightPx: Int by lazy {
        (ScreenUtils.getScreenHeight(context) * 0.3).toInt()
    }

    /** 竖屏模式：聊天列表宽度 */
    private val chatWidthPx: Int by lazy {
        DensityUtils.dp2px(250)
    }

    /** 横屏模式：聊天区域高度 = 半屏 - 60dp */
    private val landChatHeightPx: Int by lazy {
        (ScreenUtils.getScreenHeight(context) / 2) - DensityUtils.dp2px(60)
    }

    /** 横屏模式：聊天列表宽度 */
    private val chatWidthLandPx: Int by lazy {
        DensityUtils.dp2px(320)
    }
}
