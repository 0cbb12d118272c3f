/*
 * Fragment that shows live-room chat messages in a RecyclerView and sizes and themes that list for
 * orientation and full screen. onViewCreated binds the list to a lazily created ChatListAdapter
 * and applies the stored fullScreen flag through updateLayout. Callers then append messages,
 * either without scrolling or scrolling to the newest entry. The chat view is only assigned in
 * onViewCreated, so the scrolling methods must not run before it. ChatPresenter is created with
 * this fragment as its LiveRoomSupportView.
 */
package app.live5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import app.liveroom.LiveRoomSupportView
import app.util.ScreenUtils
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.livemain.ChatListAdapter
import com.sina.ggt.httpprovider.data.NewLiveComment
import ui.lifecycle.BaseFragment2

class ChatListDelegate(
    val activity: FragmentActivity
) : BaseFragment2<ChatPresenter>(), LiveRoomSupportView {

    //横屏的聊天外层宽度
    private val landscapeWidth by lazy {
        // The pixel sizes below are computed once on first use and then cached by lazy, so later
        // rotations reuse the first screen width that was read.
        DensityUtils.dp2px(320)
    }

    //竖屏的聊天外层宽度
    private val portraitWidth by lazy {
        DensityUtils.dp2px(250)
    }

    //横屏的聊天外层高度
    private val landscapeHeight by lazy {
        // This is half the screen width minus 60dp. For example, a width of 1080 with
        // dp2px(60)=180 gives 540-180=360 px.
        ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(60)
    }

    //竖屏的聊天外层高度
    private val portraitHeight by lazy {
        (ScreenUtils.getScreenWidth(context) * 0.3).toInt()
    }

    //聊天消息列表
    private val chatListAdapter by lazy {
        ChatListAdapter()
    }

    /**
     * Assigned in onViewCreated. Any scroll call made earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chat: RecyclerView

    /**
     * Kept so that a layout requested before the view exists is still applied in onViewCreated.
     */
    private var fullScreen: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_room_delegate_chat_list, container, false)
    }

    override fun createPresenter(): ChatPresenter {
        return ChatPresenter(this)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chat = findViewById(R.id.rv_chat_list) as RecyclerView
        chat.adapter = chatListAdapter
        updateLayout(fullScreen)
    }

    /**
     * 按横竖屏及全屏状态调整聊天区域尺寸和配色
     */
    fun updateLayout(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        // If there is no content view yet, only the flag is stored. The cast requires the parent
        // to be a FrameLayout.
        contentView?.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            if (DeviceOrientationUtils.isLandscape(activity)) {
                params.width = landscapeWidth
                params.height = landscapeHeight
                // Landscape is always dark, and portrait is dark only in full screen.
                chatListAdapter.selectDarkTheme()
            } else {
                params.width = portraitWidth
                params.height = portraitHeight
                if (fullScreen) {
                    chatListAdapter.selectDarkTheme()
                } else {
                    chatListAdapter.selectLightTheme()
                }
            }
            // Reassigning layoutParams makes the view pick up the changed size.
            layoutParams = params
        }
    }

    fun appendMessage(message: NewLiveComment) {
        chatListAdapter.addData(message)
    }

    fun addMessagesAndScroll(messages: List<NewLiveComment>) {
        chatListAdapter.addData(messages)
        chat.smoothScrollToPosition(chatListAdapter.data.lastIndex)
    }

    fun addMessageAndScroll(message: NewLiveComment) {
        chatListAdapter.addData(message)
        chat.smoothScrollToPosition(chatListAdapter.data.lastIndex)
    }

    fun refreshChatList() {
        chatListAdapter.notifyDataSetChanged()
    }

    fun scrollToLatest() {
        // Guarded because lastIndex is -1 on an empty list.
        if (chatListAdapter.data.isNotEmpty()) {
            chat.smoothScrollToPosition(chatListAdapter.data.lastIndex)
        }
    }

    fun addSystemAnnouncement(message: String) {
        chatListAdapter.addData(NewLiveComment().apply { this.messageType = "system_announcement"; this.content = message })
        chat.smoothScrollToPosition(chatListAdapter.data.lastIndex)
    }
}
