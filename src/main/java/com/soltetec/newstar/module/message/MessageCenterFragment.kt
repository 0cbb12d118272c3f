/*
 * Drives the message center screen, which shows a system-message row, an optional
 * smart-stock-message row, the user's IM conversations and a server-fed application list. The
 * fragment registers with EventBus in onCreateView, then builds views, adds the IM message
 * listener and registers a local broadcast receiver in onViewCreated; onDestroyView undoes all of
 * these. Refreshes come from refreshAll, which runs when the page becomes visible or on a login
 * event, and from MessageListEvent and SystemMessageEvent. Each refresh keeps its own Rx
 * Subscription field, so a new request cancels the previous one and teardown can cancel whatever
 * is still running.
 */
package com.soltetec.newstar.module.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.im.chat.ui.ChatActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.me.home.MeActivity
import com.soltetec.newstar.module.message.Intelligent.StockMessageActivity
import com.soltetec.newstar.module.message.applicationDetail.ApplicationDetailActivity
import com.soltetec.newstar.module.quotation.optional.news.SystemMessageActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.ConversationData
import com.sina.ggt.httpprovider.data.me.message.PushMessageNotReadResult
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.track

import common.BooleanHolder
import app.dialog8.AssistantDialog
import event.ImConnectEvent
import app.message3.MessageListEvent
import app.message3.SystemMessageEvent
import app.base.arch.ApiResultException
import app.util2.DeviceInfo2
import app.util2.RemoteConfig
import app.util2.loadUserAvatar
import app.util2.openLoginPage
import kotlinx.android.synthetic.main.fragment_message_center.*
import presenter.BasePresenter2
import home.feed.WebLoginNavigator
import app.reddot.RedDotManager
import app.message4.PushMessageRepository
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util.DateUtil
import app.util.StatusBarUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.joda.time.DateTime

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 消息中心
 * */
class MessageCenterFragment : NBLazyFragment<BasePresenter2<*, *>>(), EMMessageListener {

    /**
     * Each subscription field holds the latest request of one refresh kind; the matching refresh
     * method unsubscribes it before starting a new one, so only one request per kind is live.
     */
    private var notReadSubscription: Subscription? = null
    private var applicationListSubscription: Subscription? = null
    /**
     * Assigned in initViews from the system row's message view; updateSystemMessage writes to it,
     * so it must not run before initViews.
     */
    private lateinit var systemTxt: TextView
    /**
     * Only assigned when the remote smart-message flag is on in initViews; refreshStockMessage
     * checks the same flag first, so it never touches this field while it is unset.
     */
    private lateinit var stockMsgTxt: TextView
    private lateinit var applicationListAdapter: ApplicationListAdapter
    private lateinit var broadcastManager: LocalBroadcastManager
    /**
     * Created and registered in registerBroadcastReceiver (onViewCreated);
     * unregisterBroadcastReceiver relies on both lateinit fields having been set there.
     */
    private lateinit var broadcastReceiver: MyBroadcastReceiver
    private var conversationSubscription: Subscription? = null
    private var latestMessageSubscription: Subscription? = null
    private val TAG = "MessageCenterFragment"
    /**
     * The same list instance is handed to list_view.init in initViews; refreshes clear and refill
     * it in place, then call list_view.refresh().
     */
    private var conversations = mutableListOf<EMConversation>()
    private val messageApi = PushMessageRepository()
    /*用来控制当前页面是否显示，来判断是否加载头像*/
    private var visible = true

    /**
     * Does nothing for logged-out users, so none of the five refreshes runs and the rows keep
     * their placeholder text.
     */
    private fun refreshAll() {
        if (UserHelper.getInstance().isLogin) {
            refreshConversationList()
            refreshNotReadCount()
            loadAvatar()
            refreshApplicationList()
            refreshStockMessage()
        }
    }

    private fun refreshStockMessage() {
        // Exits before touching stockMsgTxt or layout_stock_message when the feature is off,
        // matching the branch in initViews that hides the row.
        if (!RemoteConfig.getFriendSmartMessageShow(activity!!)) return

        latestMessageSubscription?.unsubscribe()
        latestMessageSubscription = messageApi
            .fetchAutoMessages(1)
            .subscribe(object : ApiSubscriber<PushMessageResult>() {

                override fun onNext(data: PushMessageResult) {
                    // Only the first item is used; if it has neither title nor content, the
                    // previous text stays and only the time label changes.
                    if (data.data != null && data.data!!.isNotEmpty()) {
                        val info = data.data.firstOrNull()
                        val now = DateTime.now().millis
                        val isToday = DateUtil.isSameDay(info!!.createTime, now)
                        if (info.messageTitle.isNotEmpty()) {
                            //有标题时，赋值标题
                            stockMsgTxt.text = info.messageTitle
                        } else if (info.messageContent.isNotEmpty()) {
                            stockMsgTxt.text = info.messageContent
                        }
                        // A message from today shows as a time such as "09:05"; an older one shows
                        // as a date such as "03-14".
                        layout_stock_message.findViewById<TextView>(butterknife.R.id.time).text =
                            DateUtil.formatWithPattern(info.createTime, if (isToday) "HH:mm" else "MM-dd")
                    }
                }
            })
    }

    private fun refreshNotReadCount() {
        notReadSubscription?.unsubscribe()
        // The result goes straight to updateSystemMessage; the failure override only defers to
        // ApiSubscriber, so the system row keeps its current content on error.
        notReadSubscription = PushMessageRepository()
            .fetchUnreadMessages()
            .subscribe(object : ApiSubscriber<PushMessageNotReadResult>() {

                override fun onNext(result: PushMessageNotReadResult) {
                    updateSystemMessage(result)
                }

                override fun onFailure(e: ApiResultException?) {
                    super.onFailure(e)
                }
            })
    }

    private fun loadAvatar() {
        // Skips loading while the page is hidden (visible is cleared in onUserInvisible) or when
        // the fragment has no context.
        if (visible && context != null) {
            //加载用户头像
            val ctx = context!!
            val avatarView = iv_avatar
            loadUserAvatar(ctx, avatarView)
        }
    }

    /**
     * Fills conversations in two passes: the first filters and tags conversations, then delivers
     * its list through an Rx chain observed on the main thread; the second synchronously refills
     * the same list from every conversation, unfiltered. When the first pass's onNext arrives, it
     * clears the list and replaces it with the filtered version.
     */
    private fun refreshConversationList() {
        Logger.debugWithTag("easeim", "IM 刷新回话列表")
        try {
            // Cancels any earlier conversation delivery still pending so an older list cannot
            // arrive after this one.
            unsubscribeQuietly(conversationSubscription)
            val conversationMap = EMClient.getInstance().chatManager().allConversations
            // A conversation stays if its extField yields no ConversationData, otherwise its
            // isExist flag decides; malformed JSON makes Gson throw, which the catch below logs,
            // and then this whole pass is skipped.
            val existMap = conversationMap.filter {
                val extField = it.value.extField
                val data: ConversationData? =
                    Gson().fromJson<ConversationData>(extField, object : TypeToken<ConversationData>() {}.type)
                if (data == null) true else data.isExist
            }
            val pairList = existMap.map {
                //群直播消息标记为直播消息类型
                if (it.value.lastMessage?.ext() != null && it.value.lastMessage?.ext()!!.containsKey("liveBean")
                    && !TextUtils.isEmpty(it.value.lastMessage?.ext()!!["liveBean"] as? String)
                    && !TextUtils.equals(it.value.lastMessage?.ext()!!["liveBean"] as? String, "null")) {
                    // Tags the last message with a type attribute when its ext holds a liveBean
                    // string that is non-empty and not the text "null"; this writes to the message
                    // object held by the conversation.
                    it.value.lastMessage?.setAttribute("type", "message_live")
                }
                val lastMsgTime: Long? = it.value.lastMessage?.msgTime
                Pair(lastMsgTime, it.value)
            }
            // Observable.just has already built pairList on the calling thread; subscribeOn only
            // moves the emission, and observeOn keeps the view updates on the main thread.
            conversationSubscription = Observable.just(pairList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<List<Pair<Long?, EMConversation>>>() {
                    override fun onNext(data: List<Pair<Long?, EMConversation>>) {
                        conversations.clear()
                        if (data.isNotEmpty()) {
                            // Sorting by last message time in descending order puts null times
                            // last: times 100, null and 300 give the order 300, 100, null.
                            conversations.addAll(data.sortedByDescending { it.first }.map { it.second })
                        }
                        // With no conversations, the empty-chat row and title appear only when IM
                        // is not enabled for the user; otherwise the section is left unchanged.
                        if (conversations.size == 0) {
                            if (!UserHelper.getInstance().isImEnabled()) {
                                showEmptyChatRow()
                                tv_chat_title.visibility = View.VISIBLE
                            }
                        } else {
                            tv_chat_title.visibility = View.VISIBLE
                            layout_empty_chat_row.visibility = View.GONE
                        }
                        list_view.refresh()
                    }
                })
        } catch (e: Throwable) {
            Logger.debugWithTag(TAG, "refreshConversationView" + e.stackTrace)
        }

        Logger.debugWithTag("easeim", "IM 刷新回话列表")
        try {
            // Runs even if the first pass threw, so the list can still be filled from every
            // conversation, with no isExist filter and no live-message tagging.
            val conversationMap = EMClient.getInstance().chatManager().allConversations

            val pairList = conversationMap.map {
                val lastMsgTime: Long? = it.value.lastMessage?.msgTime
                Pair(lastMsgTime, it.value)
            }
            conversations.clear()
            if (pairList.isNotEmpty()) {
                conversations.addAll(pairList.sortedByDescending { it.first }.map { it.second })
            }

            if (conversations.size == 0) {
                if (!UserHelper.getInstance().isImEnabled()) {
                    showEmptyChatRow()
                    tv_chat_title.visibility = View.VISIBLE
                }
            } else {
                tv_chat_title.visibility = View.VISIBLE
                layout_empty_chat_row.visibility = View.GONE
            }
            list_view.refresh()
        } catch (e: Throwable) {
            Logger.debugWithTag(TAG, "refreshConversationView" + e.stackTrace)
        }
    }

    /**
     * Fills the system-message row from the first unread item and sets the unread badge from
     * result.total.
     */
    private fun updateSystemMessage(result: PushMessageNotReadResult) {
        //设置显示时间和内容
        //更新每个项目的最后一条消息
        val info = result.data?.firstOrNull() ?: run {
            // With no items, only the badge is updated; the row keeps its text and time.
            layout_system_message.findViewById<TextView>(R.id.unread_msg_number).visibility =
                if (result.total > 0) View.VISIBLE else View.GONE
            return
        }
        val now = DateTime.now().millis
        // Only the first unread item is shown.
        val isToday = DateUtil.isSameDay(info.createTime, now)

        // Chooses the text from the title, then the content, then a device-provided default, so
        // the row is never left blank once an item exists.
        if (info.messageTitle.isNotEmpty()) {
            //有标题时，赋值标题
            systemTxt.text = info.messageTitle
        } else if (info.messageContent.isNotEmpty()) {
            systemTxt.text = info.messageContent
        } else {
            //内容和标题都无正常时赋值默认内容
            systemTxt.text = DeviceInfo2.getDefaultMsg(activity)
        }

        layout_system_message.findViewById<TextView>(butterknife.R.id.time).text =
            DateUtil.formatWithPattern(info.createTime, if (isToday) "HH:mm" else "MM-dd")
        // The badge is shown whenever total is above zero, for example total 3 gives VISIBLE and
        // total 0 gives GONE.
        layout_system_message.findViewById<TextView>(R.id.unread_msg_number).visibility =
            if (result.total > 0) View.VISIBLE else View.GONE
        // The badge gets whitespace rather than the count, so only its visibility carries the
        // unread state.
        layout_system_message.findViewById<TextView>(R.id.unread_msg_number).text = "  "
    }

    /**
     * Listens only for "action_group_changed"; MyBroadcastReceiver turns it into a
     * MessageListEvent, so group changes reach refreshConversationList via EventBus.
     */
    private fun registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_group_changed")
        broadcastReceiver = MyBroadcastReceiver()
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun unregisterBroadcastReceiver() = broadcastManager.unregisterReceiver(broadcastReceiver)

    /**
     * Unsubscribes only a live subscription; null or already-finished ones are ignored.
     */
    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /*
    * 初始化。view的状态、事件监听等
    * */
    private fun initViews() {
        // Sizes the spacer view to the status bar height so content starts below it; this assumes
        // the parent is a LinearLayout, or the cast throws.
        val params = view_status_bar.layoutParams as LinearLayout.LayoutParams
        params.height = StatusBarUtils.getStatusBarHeight(context!!)
        view_status_bar.layoutParams = params

        iv_avatar.setOnClickListener { _ ->
            track("enter_mine", "source" to "club", "type" to "head_portrait")
            activity!!.startActivity<MeActivity>()
        }

        layout_system_message.setOnClickListener { _ ->
            SensorsBaseEvent.onEvent("click_systemmessage_button", "title", "系统消息")
            activity!!.startActivity<SystemMessageActivity>()
        }
        layout_system_message.findViewById<ImageView>(R.id.avatar).setImageResource(R.drawable.ic_system_message)
        layout_system_message.findViewById<TextView>(R.id.name).text = "系统消息"
        // systemTxt starts with a placeholder and is replaced once updateSystemMessage gets an
        // item.
        systemTxt = layout_system_message.findViewById<View>(com.lorneza.data.R.id.message) as TextView
        systemTxt.text = "目前暂无消息"
        val b = RemoteConfig.getFriendSmartMessageShow(activity!!)
        if (b) {
            layout_stock_message.visibility = View.VISIBLE
            layout_stock_message.findViewById<ImageView>(R.id.avatar).setImageResource(R.mipmap.ic_stock_message)
            layout_stock_message.findViewById<TextView>(R.id.name).text = "智能看盘"
            layout_stock_message.findViewById<TextView>(butterknife.R.id.time).text = ""
            stockMsgTxt = layout_stock_message.findViewById<View>(com.lorneza.data.R.id.message) as TextView
            stockMsgTxt.text = "目前暂无消息"
            layout_stock_message.setOnClickListener { _ ->
                SensorsBaseEvent.onEvent("click_smart_kanpan_button")
                activity!!.startActivity<StockMessageActivity>()
            }
        } else {
            layout_stock_message.visibility = View.GONE
        }

        // Must run before any refresh, because refreshConversationList calls list_view.refresh()
        // on the list bound here.
        list_view.init(conversations)
        list_view.setOnItemClickListener { _, _, position, _ ->
            val conversation = list_view.getItem(position)
            val username = conversation.conversationId()
            // Tapping a conversation whose ID is the current user's own ID does nothing.
            if (username != EMClient.getInstance().currentUser) {
                // start chat acitivity
                val intent = Intent(activity!!, ChatActivity::class.java)
                if (conversation.isGroup) {
                    if (conversation.type == EMConversation.EMConversationType.ChatRoom) {
                        // Chat rooms get chatType 3, other groups get 2 plus the toInfo of the
                        // last message; single chats get no chatType extra.
                        intent.putExtra("chatType", 3)
                    } else {
                        try {
                            // The empty catch means a failure to read toInfo only leaves that
                            // extra out; the chat still opens.
                            if (conversation.lastMessage != null) {
                                val toInfo = conversation.lastMessage.getStringAttribute("toInfo")
                                intent.putExtra("toInfo", toInfo)
                            }
                        } catch (e: Exception) {
                        }

                        intent.putExtra("chatType", 2)
                        //去除会话中的@标签
                        conversation.extField?.let {
                            // Clears the isAt flag stored in extField and writes the JSON back, so
                            // the @ marker is reset when the group is opened.
                            val data = Gson().fromJson<ConversationData?>(it, object : TypeToken<ConversationData?>() {}.type)
                            data?.let {
                                data.isAt = false
                                conversation.extField = Gson().toJson(data)
                            }
                        }

                    }
                    trackChatListType("chat_group")
                    // Group names are only tracked when the group manager knows the group and it
                    // has a name; single chats track the user ID as the name.
                    val group = EMClient.getInstance().groupManager().getGroup(username)
                    if (group != null && group.groupName != null) {
                        trackChatListName(group.groupName)
                    }
                } else {
                    trackChatListType("gold_assistant")
                    trackChatListName(username)
                }
                intent.putExtra("userId", username)
                startActivity(intent)
            }
        }

        application_list_view.layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.list_divider))
        }
        application_list_view.addItemDecoration(dividerItemDecoration)
        applicationListAdapter = ApplicationListAdapter()
        application_list_view.adapter = applicationListAdapter

        // Child clicks send tracking, then open the detail screen with the item's colCode, colName
        // and refType.
        applicationListAdapter.setOnItemChildClickListener { adapter, _, position ->
            val info = adapter.data[position] as ApplicationAndConcernInfo
            trackChatListType("chat_service")
            trackChatListName(info.colName)
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_chat_service_card")
                .withParam("chat_service_name", info.colName)
                .withParam("chat_service_card_title", info.title)
                .track()
            //应用点击事件
            activity!!.startActivity(ApplicationDetailActivity.newIntent(activity!!, info.colCode, info.colName, info.refType))
        }

        // Sets the initial login-dependent layout; onLoginEvent switches it again when the login
        // state changes.
        updateLoginLayout()

        tv_login.setOnClickListener {
            activity?.let { openLoginPage(it, "club") }
        }
    }

    /**
     * Logged-out users see the login prompt layout; logged-in users see fnv_view instead, never
     * both.
     */
    private fun updateLoginLayout() {
        if (UserHelper.getInstance().isLogin) {
            ll_stock_friend_layout.visibility = View.GONE
            fnv_view.visibility = View.VISIBLE
        } else {
            ll_stock_friend_layout.visibility = View.VISIBLE
            fnv_view.visibility = View.GONE
        }
    }

    private fun showEmptyChatRow() {
        layout_empty_chat_row.visibility = View.VISIBLE
        layout_empty_chat_row.setOnClickListener {
            // Users with an investment WeChat get the assistant dialog; the others are sent
            // through WebLoginNavigator with fixed arguments.
            if (UserHelper.getInstance().hasInvestWechat()) {
                AssistantDialog(activity!!).show()
            } else {
                SensorsBaseEvent.onEvent("click_systemmessage_button", "user_transformation_path_type", "gerenweixin")
                WebLoginNavigator.navigate(activity as NBBaseActivity<*>, 13, "click_chat_personal_wechat_to_small_program")
            }
        }
    }

    /*
    * 获取view
    * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here and is undone in onDestroyView, so each created view registers
        // exactly once.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_message_center, container, false)
    }

    override fun onDestroyView() {
        // Releases everything set up in onCreateView and onViewCreated; the receiver must have
        // been registered, or the lateinit access throws.
        super.onDestroyView()
        //解除事件订阅
        EventBus.getDefault().unregister(this)
        EMClient.getInstance().chatManager().removeMessageListener(this)
        unregisterBroadcastReceiver()
        latestMessageSubscription?.unsubscribe()
        notReadSubscription?.unsubscribe()
        applicationListSubscription?.unsubscribe()
        conversationSubscription?.unsubscribe()
    }

    @Subscribe//登录的广播
    fun onLoginEvent(event: BooleanHolder) {
        // Runs on EventBus's default posting thread; on login it refreshes everything and shows
        // the content, on logout it only swaps the layouts back.
        if (event.enabled) {
            //登陆成功
            refreshAll()
            ll_stock_friend_layout.visibility = View.GONE
            fnv_view.visibility = View.VISIBLE
        } else {
            ll_stock_friend_layout.visibility = View.VISIBLE
            fnv_view.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//刷新消息列表
    fun onMessageEvent(event: MessageListEvent) {
        // Reached from MyBroadcastReceiver's group-change posts and from other MessageListEvent
        // senders; runs on the main thread because it touches views.
        refreshConversationList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//刷新系统消息
    fun onNotificationEvent(event: SystemMessageEvent) {
        refreshNotReadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//Im连接状态
    fun onConnectEvent(event: ImConnectEvent) {
        Logger.debugWithTag("easeim", "IM 连接: " + event.state)
    }

    /*
    * 根据Fragmentsetuservisible不可见时的回调
    * */
    override fun onUserInvisible() {
        super.onUserInvisible()
        // Clearing the flag makes loadAvatar skip work until onUserVisible sets it again.
        visible = false
    }

    /**
     * Each time the page becomes visible, the status bar is set to white with dark text and all
     * sections reload; the extra loadAvatar also covers logged-out users, since refreshAll skips
     * it for them.
     */
    override fun onUserVisible() {
        visible = true
        setStatusBarColor(Color.WHITE)
        setStatusBarTextColor(true)
        refreshAll()
        loadAvatar()
    }

    /*
    * 获取view之后
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before the listener and receiver are added, since their refreshes
        // write to views and fields it sets up.
        initViews()
        loadAvatar()
        EMClient.getInstance().chatManager().addMessageListener(this)
        registerBroadcastReceiver()
    }

    /**
     * Nested class with no reference to the fragment; it only posts a MessageListEvent with a null
     * argument, which this fragment and any other subscriber receive.
     */
    class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("action_group_changed" == intent?.action) {
                EventBus.getDefault().post(MessageListEvent(null))
            }
        }
    }


    /**
     * 消息中心页面的点击
     */
    private fun trackChatListName(listName: String) {
        // Sends the chat list name with the shared "click_club_chat_list" event; trackChatListType
        // sends the type with that same event name.
        SensorsBaseEvent.onEvent("click_club_chat_list", "club_chat_list_name", listName)
    }

    /**
     * 消息中心页面的点击
     */
    private fun trackChatListType(listType: String) {
        SensorsBaseEvent.onEvent("click_club_chat_list", "club_chat_type", listType)
    }
    /**
     * The IM listener callbacks perform no work; the conversation list refreshes through
     * MessageListEvent and the visibility and login paths instead.
     */
    override fun onMessageReceived(messages: List<EMMessage>?) {

    }

    override fun onCmdMessageReceived(messages: List<EMMessage>?) {

    }

    override fun onMessageRead(messages: List<EMMessage>?) {

    }

    override fun onMessageDelivered(message: List<EMMessage>?) {

    }

    override fun onMessageRecalled(messages: List<EMMessage>?) {

    }

    override fun onMessageChanged(message: EMMessage?, change: Any?) {

    }

    /**
     * Requests the application list with fixed arguments plus the user token and version; a
     * successful non-empty result shows the list and its title, anything else hides both.
     */
    private fun refreshApplicationList() {
        applicationListSubscription?.unsubscribe()
        applicationListSubscription = HttpApiFactory.getNewStockApi().getApplicationListData("im.yingyong", UserHelper.getInstance().token, DeviceInfo2.getLegacyVersion().toString(), "com.nortevio.silver")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<ApplicationAndConcernInfo>>>() {
                override fun onNext(result: Result<List<ApplicationAndConcernInfo>>) {
                    val listData = result.data
                    if (result.isNewSuccess() && listData != null && !listData.isEmpty()) {
                        application_list_view.visibility = View.VISIBLE
                        tv_application_title.visibility = View.VISIBLE
                        applicationListAdapter.setNewData(result.data)
                    } else {
                        application_list_view.visibility = View.GONE
                        tv_application_title.visibility = View.GONE
                    }
                    // Runs after every delivered response, including unsuccessful or empty ones,
                    // but not in onFailure.
                    RedDotManager.requestRedDot(true)
                }

                // On a request failure, both the list and its title are hidden, the same as for an
                // empty result.
                override fun onFailure(e: ApiResultException?) {
                    super.onFailure(e)
                    application_list_view.visibility = View.GONE
                    tv_application_title.visibility = View.GONE
                }
            })
    }

}
