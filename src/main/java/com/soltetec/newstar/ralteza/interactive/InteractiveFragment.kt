package com.soltetec.newstar.ralteza.interactive

import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nortevio.ytxemotionkeyboard.EmotionTextInputDelegate
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.InteractiveMessages
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.RequestInteractiveMessage
import com.soltetec.newstar.ralteza.databinding.FragmentInteractiveBinding
import com.soltetec.newstar.ralteza.utils.ChatListMode
import interaction.InteractiveListener
import keyboard.KeyboardPresenter

/**
 * 大直播间互动页: the chat list of the room. The page (RalteZaMainFragment and its presenter) loads
 * the messages; this fragment shows what arrives on the room's events ("interactive_history_message",
 * "interactive_message", "interactive_system_announcement") and asks for older messages through
 * "interactive_load_data" when the list is pulled down. The normal list holds the room's comment input
 * under it, which sends through the page (its InteractiveListener) and asks it for a login first.
 */
class InteractiveFragment : BaseMVVMFragment<InteractiveViewModel, FragmentInteractiveBinding>() {

    companion object {
        fun newInstance(mode: ChatListMode, ralteZa: RalteZa): InteractiveFragment {
            val fragment = InteractiveFragment()
            fragment.arguments = bundleOf(
                "chat_list_mode" to mode,
                "big_live_room" to ralteZa
            )
            return fragment
        }

        /** How long the new-message count stays up after the last message. */
        private const val MESSAGE_COUNT_SHOW_MS = 3000L
    }

    private var mode: ChatListMode = ChatListMode.NORMAL
    private var ralteZa: RalteZa? = null
    private var unreadCount = 0
    private var timer: CountDownTimer? = null

    /** The comment input in cl_key_board; the page closes it on back. */
    val emotionDelegate: EmotionTextInputDelegate = EmotionTextInputDelegate.Builder().withDraft("").target

    override fun initArgs() {
        mode = arguments?.getParcelable("chat_list_mode") ?: ChatListMode.NORMAL
        ralteZa = arguments?.getParcelable("big_live_room")
    }

    override fun initView() {
        with(binding) {
            flChatList.setMode(mode)
            chatNormalProgress.showLoading()
            srlChatList.setOnRefreshListener {
                // Pulling down asks the page for the messages before the oldest one shown.
                val oldest = flChatList.getMessages().firstOrNull()
                LiveEventBus.get<Any>("interactive_load_data").post(RequestInteractiveMessage(oldest?.sequenceNo).apply {
                    pullType = "1"
                    order = "DESC"
                })
            }
            tvMessageCount.visibility = View.GONE
            tvMessageCount.setOnClickListener {
                flChatList.scrollToBottomDelayed()
                hideMessageCount()
            }
        }
        if (mode == ChatListMode.NORMAL) addInput()
    }

    private fun addInput() {
        val listener = parentFragment as? InteractiveListener
        emotionDelegate.fragment.apply {
            // The input keeps this view's height while it swaps keyboard and emoji panel; it takes no room.
            setContentView(binding.vBottomRight)
            setStockSelectListener { }
            setPresenter(object : KeyboardPresenter {
                override fun onInputChanged(text: String) {}
                override fun isInputEnabled() = listener?.checkLogin() ?: false
                override fun sendMessage(text: String) = listener?.onSendComment(text) ?: Unit
                override fun setKeyboardVisible(visible: Boolean) {}
            })
        }
        childFragmentManager.beginTransaction().replace(R.id.cl_key_board, emotionDelegate.fragment).commitAllowingStateLoss()
    }

    override fun initViewModel() {
        LiveEventBus.get("interactive_history_message", InteractiveMessages::class.java)
            .observe(viewLifecycleOwner) { showHistory(it) }
        LiveEventBus.get("interactive_load_finish", String::class.java)
            .observe(viewLifecycleOwner) { binding.srlChatList.finishRefresh() }
        LiveEventBus.get("interactive_message", NewLiveComment::class.java)
            .observe(viewLifecycleOwner) { appendMessage(it) }
        LiveEventBus.get("interactive_system_announcement", String::class.java)
            .observe(viewLifecycleOwner) { binding.flChatList.addSystemAnnouncement(it) }
    }

    private fun showHistory(messages: InteractiveMessages) {
        binding.chatNormalProgress.showContent()
        val list = messages.messages ?: emptyList()
        when {
            messages.reload -> {
                binding.flChatList.clearMessages()
                // Live rooms get the newest first (DESC); the list shows them oldest first.
                binding.flChatList.addMessages(if (messages.isLiving) list.reversed() else list)
            }
            messages.upLoadMore -> binding.flChatList.prependMessages(list.reversed())
            messages.downLoadMore -> binding.flChatList.finishLoadMore(list)
        }
    }

    private fun appendMessage(comment: NewLiveComment) {
        binding.flChatList.addMessageAndScroll(comment)
        unreadCount++
        binding.tvMessageCount.text = unreadCount.toString()
        binding.tvMessageCount.visibility = View.VISIBLE
        cancelTimer()
        timer = object : CountDownTimer(MESSAGE_COUNT_SHOW_MS, MESSAGE_COUNT_SHOW_MS) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hideMessageCount()
            }
        }.start()
    }

    private fun hideMessageCount() {
        unreadCount = 0
        view?.let { binding.tvMessageCount.visibility = View.GONE }
    }

    /**
     * True while the soft keyboard is up and the touch at [rawY] (screen y) falls below the bottom of
     * the input bar, i.e. on the keyboard, so the activity leaves that touch alone.
     */
    fun isTouchBelowKeyboard(rawY: Float): Boolean {
        val root = view ?: return false
        val imeShown = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (!imeShown) return false
        val keyboard = binding.llKeyBoard
        val location = IntArray(2)
        keyboard.getLocationOnScreen(location)
        return rawY > location[1] + keyboard.height
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }
}
