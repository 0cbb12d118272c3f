/*
 * Shows two lists inside one pull-to-refresh layout: service cards fetched from an HTTP API, and
 * the chat conversations held by the Hyphenate EMClient chat manager. EventBus is registered in
 * onCreateView; the chat listener and a local broadcast receiver are added in onViewCreated. All
 * three are removed in onDestroyView, together with any pending Rx subscriptions. Refreshes come
 * from visibility, pull-to-refresh, EventBus events and the group-changed broadcast, which is
 * re-posted as a MessageListEvent. Conversations live in one mutable list that the conversation
 * view was given at init, so refreshes refill that list in place and then tell the view to redraw.
 */
package com.soltetec.newstar.module.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.ApiResultException
import app.message3.MessageEventSubscriber
import app.message3.MessageListEvent
import app.message3.SystemMessageEvent
import app.message3.UnreadCleanEvent
import app.ext.ColorUtils
import app.user.UserHelper
import utils.DeviceInfoManager
import app.util2.isLoggedIn
import app.dialog8.AssistantDialog
import common.BooleanHolder
import com.nortevio.logutil.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.im.chat.ui.ChatActivity
import com.hyphenate.im.easeui.widget.EaseConversationList
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.message.applicationDetail.ApplicationDetailActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.ConversationData
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import home.feed.WebLoginNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reactive.RxObservable
import reactive.RxSubscription
import rx.schedulers.Schedulers
import schedulers.RxSchedulers
import presenter.BasePresenter2
import subscriber.ApiSubscriber
import broadcast.BroadcastManager

/**
 * Also implements EMMessageListener, but every callback below is empty, so only registration and
 * removal happen.
 */
class ApplicationMessageFragment : NBLazyFragment<BasePresenter2<*, *>>(), EMMessageListener {
    private lateinit var applicationListAdapter: ApplicationListAdapter
    private lateinit var broadcastReceiver: MyBroadcastReceiver
    private lateinit var broadcastManager: BroadcastManager
    /**
     * The same instance is handed to EaseConversationList.init. Refreshes must clear and addAll
     * rather than reassign, or the view keeps showing the old list.
     */
    private val conversations: MutableList<EMConversation> = mutableListOf()
    /**
     * Kept so that a new load can cancel the previous one, and so onDestroyView can stop
     * deliveries that would otherwise call requireView on a destroyed view.
     */
    private var conversationSubscription: RxSubscription? = null
    private var applicationSubscription: RxSubscription? = null

    companion object {
        /**
         * Used both in the IntentFilter built in registerBroadcastReceiver and in the check in
         * onReceive.
         */
        const val ACTION_GROUP_CHANGED = "action_group_changed"
    }

    /**
     * A nested class, not an inner one, so it holds no fragment reference. It reaches the fragment
     * only by posting MessageListEvent(null), which onMessageEvent turns into a conversation
     * refresh.
     */
    class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (ACTION_GROUP_CHANGED == intent?.action) {
                EventBus.getDefault().post(MessageListEvent(null))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // EventBus rejects registering the same subscriber twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_application_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before the receiver is registered, because the handlers it
        // triggers look views up through requireView.
        initViews()
        initRefreshLayout()
        //添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(this)
        registerBroadcastReceiver()
    }

    override fun onUserVisible() {
        // Each time this callback fires, both lists reload, subject to the login check in
        // refreshMessages.
        refreshMessages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tear-down mirrors setup: EventBus, the chat listener, the receiver, then both Rx
        // subscriptions. The subscriptions matter most, since their onNext calls requireView,
        // which throws once the view is gone.
        EventBus.getDefault().unregister(this)
        EMClient.getInstance().chatManager().removeMessageListener(this)
        unregisterBroadcastReceiver()
        unsubscribeQuietly(conversationSubscription)
        unsubscribeQuietly(applicationSubscription)
    }

    private fun unsubscribeQuietly(s: RxSubscription?) {
        // Does nothing for null or already-cancelled subscriptions, so it is safe to call before
        // any load has run.
        if (s != null && !s.isUnsubscribed) s.unsubscribe()
    }

    private fun unregisterBroadcastReceiver() {
        // Relies on both lateinit fields having been set by registerBroadcastReceiver in
        // onViewCreated.
        broadcastManager.unregisterReceiver(broadcastReceiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageListEvent) {
        // Fired by MyBroadcastReceiver on a group change, and by any other poster of
        // MessageListEvent. It rebuilds only the conversation list.
        refreshConversationList()
    }

    //=======================================event bus 相关==================


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: MessageEventSubscriber) {
        // Only logs the connection flag; no list is touched.
        Logger.debugWithTag("easeim", "IM 连接: " + event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: BooleanHolder) {
        // Only a false flag rebuilds the conversation list; true is ignored.
        if (!event.enabled) refreshConversationList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(event: SystemMessageEvent) {
        // Reloads only the service cards, and skips the login check that refreshMessages applies.
        loadApplicationList()
    }

    /**
     * Clearing unread counts reloads both lists through refreshMessages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCleanUnReadMsgEvent(event: UnreadCleanEvent) = refreshMessages()
    //==============================================eb相关==================

    private fun initViews() {
        // Looks up the card list by id on each use rather than caching it; the layout manager,
        // divider and adapter are all set on that same view.
        val mRvOptionalArticles = requireView().findViewById<FixedRecycleView>(R.id.application_list_view)
        mRvOptionalArticles.layoutManager = LinearLayoutManager(activity)
        val listDividerDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // Uses activity!!, which holds here because this runs from onViewCreated while attached.
        listDividerDecoration.setDrawable(ColorUtils.getDrawable(activity!!, com.nortevio.silver.R.drawable.list_divider))
        requireView().findViewById<FixedRecycleView>(R.id.application_list_view).addItemDecoration(listDividerDecoration)
        applicationListAdapter = ApplicationListAdapter()
        requireView().findViewById<FixedRecycleView>(R.id.application_list_view).adapter = applicationListAdapter
        // Fires for child views the adapter registers for clicks, not for whole-row clicks. The
        // clicked item is cast to ApplicationAndConcernInfo, recorded, and its colCode, colName
        // and refType open the detail screen.
        applicationListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val applicationInfo = adapter.data[position] as ApplicationAndConcernInfo
            trackChatType("chat_service")
            trackChatName(applicationInfo.colName)
            SensorsBaseEvent.onEvent("click_chat_service_card",
                "chat_service_name", applicationInfo.colName,
                "chat_service_card_title", applicationInfo.title)
            activity!!.startActivity(ApplicationDetailActivity.newIntent(activity!!, applicationInfo.colCode, applicationInfo.colName, applicationInfo.refType))
        }
        // Binds the conversation view to the shared list; later refreshes mutate this list in
        // place.
        requireView().findViewById<EaseConversationList>(R.id.list_view).init(conversations)
        requireView().findViewById<EaseConversationList>(R.id.list_view).setOnItemClickListener { parent, view, position, id ->
            val conversation = requireView().findViewById<EaseConversationList>(R.id.list_view).getItem(position)
            val userId = conversation.conversationId()
            // A conversation whose id equals the signed-in user opens nothing, but the list click
            // is still tracked below.
            if (userId != EMClient.getInstance().currentUser) {
                val intent = Intent(activity!!, ChatActivity::class.java)
                if (conversation.isGroup) {
                    // Chat rooms get chatType 3 and other groups get chatType 2. One-to-one
                    // conversations get no chatType extra at all.
                    if (conversation.type == EMConversation.EMConversationType.ChatRoom) {
                        // it's a chat room
                        intent.putExtra("chatType", 3)
                    } else {
                        // If the last message lacks toInfo, or reading it throws, the exception is
                        // printed and the chat still opens without that extra.
                        try {
                            conversation.lastMessage?.let {
                                intent.putExtra("toInfo", it.getStringAttribute("toInfo"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        intent.putExtra("chatType", 2)

                        // Rewrites the conversation's JSON ext field with isAt set to false,
                        // clearing the mention flag on open. Unparseable JSON yields null, and the
                        // field is left untouched.
                        conversation.extField?.let {
                            val conversationData = try { Gson().fromJson<ConversationData>(it, object : TypeToken<ConversationData>() {}.type) } catch (e: Exception) { null }
                            conversationData?.let {
                                it.isAt = false
                                val extField = Gson().toJson(it)
                                conversation.setExtField(extField)
                            }
                        }

                    }
                    trackChatType("chat_group")
                    // The group name is tracked only when the group manager knows this id; a null
                    // group tracks no name.
                    val group = EMClient.getInstance().groupManager().getGroup(userId)
                    group?.groupName?.let {
                        trackChatName(it)
                    }
                } else {
                    // Every non-group conversation is tracked as "gold_assistant", with its
                    // conversation id as the name.
                    trackChatType("gold_assistant")
                    trackChatName(userId)
                }
                intent.putExtra("userId", userId)
                startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    }

    private fun loadApplicationList() {
        // Cancels any in-flight request, so a slow earlier response cannot overwrite a newer one.
        applicationSubscription?.unsubscribe()
        applicationSubscription = HttpApiFactory.getNewStockApi().getApplicationListData(DeviceInfoManager.getImAppId(), UserHelper.getInstance().getToken(), DeviceInfoManager.getVersionName().toString(), "com.nortevio.silver")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<ApplicationAndConcernInfo>>>() {
                    // On an API error the spinner stops and both the card list and its title are
                    // hidden.
                    override fun onApiError(error: ApiResultException?) {
                        super.onApiError(error)
                        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).finishRefresh()
                        requireView().findViewById<FixedRecycleView>(R.id.application_list_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_application_title).visibility = View.GONE
                    }

                    override fun onNext(result: Result<List<ApplicationAndConcernInfo>>) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).finishRefresh()
                        // The section shows only when isNewSuccess holds and data is non-empty. A
                        // success with an empty or null list, or a failure code, falls through and
                        // hides it.
                        if (result.isNewSuccess()) {
                            if (!result.data.isNullOrEmpty()) {
                                requireView().findViewById<FixedRecycleView>(R.id.application_list_view).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_application_title).visibility = View.VISIBLE
                                applicationListAdapter.setNewData(result.data)
                                return
                            }
                        }
                        requireView().findViewById<FixedRecycleView>(R.id.application_list_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_application_title).visibility = View.GONE
                    }
                })

    }

    private fun refreshMessages() {
        // When logged out nothing is requested. The pull-to-refresh listener then stops the
        // spinner itself.
        if (isLoggedIn()) {
            refreshConversationList()
            loadApplicationList()
        }
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).setRefreshHeader(RefreshLottieHeader(context!!, "ApplicationMessageFragment"))
        // Load-more is off because neither list is paged; each refresh replaces everything.
        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).setOnRefreshListener {
            refreshMessages()
            // Needed because no request runs when logged out, so nothing else would call
            // finishRefresh.
            if (!isLoggedIn()) requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).finishRefresh()
        }
    }

    /**
     * Runs two passes. The first filters and tags conversations, then delivers them through Rx
     * onto the main thread later. The second, synchronous pass fills the list at once with every
     * conversation. So the unfiltered list is drawn first and the filtered one replaces it when
     * onNext arrives.
     */
    private fun refreshConversationList() {
        // 获取适用于消息列表显示的会话
        Logger.debugWithTag("easeim", "IM 刷新回话列表")
        try {
            // Drops any earlier undelivered result so it cannot overwrite this one.
            unsubscribeQuietly(conversationSubscription)
            EMClient.getInstance().chatManager().allConversations
                    .filterValues { conversation ->
                        val conversationData = Gson().fromJson<ConversationData>(conversation.extField, object : TypeToken<ConversationData>() {}.type)
                        // Keeps a conversation unless its ext field parses with isExist set to
                        // false. A null ext field parses to null and is kept. Malformed JSON
                        // throws into the catch below, abandoning the whole first pass and leaving
                        // the second pass's unfiltered list.
                        return@filterValues conversationData?.isExist != false
                    }
                    .map { entry ->
                        val liveRefresh = entry.value.lastMessage?.ext()?.containsKey("liveBean")
                        // Marks the last message as "message_live" only when its liveBean
                        // attribute is a non-empty string other than the literal "null". So "",
                        // "null" and non-string values leave it unchanged.
                        if (liveRefresh != null && liveRefresh) {
                            if (!TextUtils.isEmpty(entry.value.lastMessage?.ext()?.get("liveBean") as? String) &&
                                    !TextUtils.equals(entry.value.lastMessage?.ext()?.get("liveBean") as? String, "null")) {
                                entry.value.lastMessage?.setAttribute("type", "message_live")
                            }
                        }
                        // Pairs each conversation with its last message time, which is null for a
                        // conversation without messages.
                        return@map Pair<Long?, EMConversation>(entry.value.lastMessage?.msgTime, entry.value)
                    }.let { temp ->
                        conversationSubscription = RxObservable.just(temp)
                                .subscribeOn(Schedulers.io())
                                .observeOn(RxSchedulers.mainThread())
                                .subscribe(object : ApiSubscriber<List<Pair<Long?, EMConversation>>>() {
                                    override fun onNext(result: List<Pair<Long?, EMConversation>>) {
                                        // Runs on the main thread, so clearing and refilling the
                                        // shared list cannot race the view's own reads.
                                        requireView().findViewById<SmartRefreshLayout>(R.id.application_message_refresh).finishRefresh()
                                        conversations.clear()
                                        // Descending sort on nullable times puts nulls last; for
                                        // example, 300, null and 500 become 500, 300, null.
                                        if (result.isNotEmpty()) {
                                            // newest conversations first
                                            conversations.addAll(result.sortedByDescending { it.first }.map { it.second })
                                        }

                                        // With no conversations, the empty-chat row and title are
                                        // shown only when IM is disabled. With IM enabled the
                                        // views are left as they were.
                                        if (conversations.size == 0) {
                                            if (!UserHelper.getInstance().isImEnabled()) {
                                                showEmptyChatView()
                                                requireView().findViewById<TextView>(R.id.tv_chat_title).visibility = View.VISIBLE
                                            }
                                        } else {
                                            requireView().findViewById<TextView>(R.id.tv_chat_title).visibility = View.VISIBLE
                                            requireView().findViewById<View>(R.id.layout_empty_chat_row).visibility = View.GONE
                                        }
                                        // Redraws from the shared list that was just refilled.
                                        requireView().findViewById<EaseConversationList>(R.id.list_view).refresh()
                                    }
                                })
                    }
        } catch (e: Throwable) {
            Logger.debugWithTag("ApplicationMessageFragment", "refreshConversationView" + e.stackTrace)
        }

        Logger.debugWithTag("easeim", "IM 刷新回话列表")

        try {
            // Unlike the first pass, this one neither filters on isExist nor tags live messages,
            // and it updates the views immediately.
            EMClient.getInstance().chatManager().allConversations.map {
                Pair<Long?, EMConversation>(it.value.lastMessage?.msgTime, it.value)
            }.let { temp ->
                conversations.clear()
                if (temp.isNotEmpty()) {
                    // newest conversations first
                    conversations.addAll(temp.sortedByDescending { it.first }.map { it.second })
                }

                if (conversations.size == 0) {
                    if (!UserHelper.getInstance().isImEnabled()) {
                        showEmptyChatView()
                        requireView().findViewById<TextView>(R.id.tv_chat_title).visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_chat_title).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_empty_chat_row).visibility = View.GONE
                }
                requireView().findViewById<EaseConversationList>(R.id.list_view).refresh()
            }
        } catch (e: Throwable) {
            Logger.debugWithTag("ApplicationMessageFragment", "refreshConversationView" + e.stackTrace)
        }

    }

    /**
     * Shows the empty-chat row and, on each call, sets its click handler again.
     */
    private fun showEmptyChatView() {
        requireView().findViewById<View>(R.id.layout_empty_chat_row).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_empty_chat_row)
                .setOnClickListener {
                    // When hasInvestWechat is true, an assistant dialog opens. Otherwise the click
                    // is recorded and the WeChat mini program is opened with fixed arguments.
                    when (UserHelper.getInstance().hasInvestWechat()) {
                        true -> {
                            AssistantDialog(activity!!).show()
                        }
                        false -> {
                            SensorsBaseEvent.onEvent("click_systemmessage_button", "user_transformation_path_type", "gerenweixin")
                            // The cast requires the host activity to be an NBBaseActivity; any
                            // other host throws here.
                            WebLoginNavigator.openWechatMiniProgram(activity as NBBaseActivity<*>, 13, "click_chat_personal_wechat_to_small_program")
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
    }

    private fun registerBroadcastReceiver() {
        // Sets both lateinit fields that unregisterBroadcastReceiver later uses.
        broadcastManager = BroadcastManager.getInstance(activity!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_GROUP_CHANGED)
        broadcastReceiver = MyBroadcastReceiver()
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }


    /**
     * Left empty, so incoming messages do not refresh the list through this listener.
     */
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {

    }

    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {

    }

    override fun onMessageRead(messages: MutableList<EMMessage>?) {

    }

    override fun onMessageDelivered(message: MutableList<EMMessage>?) {
    }

    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageChanged(message: EMMessage?, change: Any?) {
    }


    private fun trackChatType(type: String) {
        // Both trackers send the same event name with different properties, so one conversation
        // click records two separate events.
        SensorsBaseEvent.onEvent("click_club_chat_list",
                "club_chat_type", type)
    }

    private fun trackChatName(name: String) {
        SensorsBaseEvent.onEvent("click_club_chat_list",
                "club_chat_list_name", name)
    }
}
