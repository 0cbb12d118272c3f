/*
 * Builds the home screen top bar: a search entry with a rotating marquee of search boxes, an
 * avatar that opens the mine page, a message entry with a red dot, and a sticky-close icon shown
 * in place of the avatar. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy. onViewCreated binds the views, loads the avatar and then the marquee. The host drives
 * the look through applyBarStyle and setAlpha, and pauses or resumes avatar reloads. Sticky-change
 * events swap the avatar and the close icon, and message events reload the avatar and the dot.
 */
package home.elroto

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.ext.isVisible
import app.message3.MessageListEvent
import app.message3.SystemMessageEvent
import app.presenter.HeadlessPresenter
import app.reddot.RedDotManager
import app.referer.RefererGlideUrlFactory
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util2.RemoteConfig
import app.util2.updateMessageDot
import com.nortevio.marquee.MarqueeView
import com.nortevio.silver.R
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.me.home.MeActivity
import com.soltetec.newstar.module.message.MessageCenterActivity
import com.soltetec.newstar.module.search.SearchActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.search.SearchBoxModelItem
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.track
import home.SearchMarqueeAdapter
import home.feed.ProfitApi
import com.bumptech.glide.request.RequestOptions
import ui.lifecycle.BaseFragment2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
// 首页顶部栏：搜索框轮播、头像与消息入口
class HomeBarFragment(
    private val activity: FragmentActivity,
    private val backgroundColor: Int = Color.WHITE,
    val initialAlpha: Int = 255,
    private val hideMessage: Boolean = false,
    private val source: String,
) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {

    private var statusBarView: View? = null
    private var container: View? = null
    private var avatarView: ImageView? = null
    private var searchText: TextView? = null
    private var messageIcon: ImageView? = null
    private var messageDot: View? = null
    private var searchBarBox: View? = null
    private var stickyCloseIcon: AppCompatImageView? = null
    /**
     * Internal so that FlipperAnimationListener can read displayedChild to find the item shown.
     */
    internal var marqueeView: MarqueeView<TextView, SearchBoxModelItem>? = null

    /**
     * Created on first use, which is applyBarStyle at the end of initViews, so a context must be
     * attached by then; FlipperAnimationListener reads the same instance.
     */
    internal val adapter by lazy { SearchMarqueeAdapter(context, initialAlpha) }

    /**
     * While false, refreshAvatar returns without loading, so message events during a pause do not
     * reload the avatar.
     */
    private var active = true

    /**
     * An empty type and pageSource change which events openMinePage sends.
     */
    private var type: String = ""

    private var pageSource: String = ""

    fun markPaused() {
        active = false
    }

    fun markResumed() {
        active = true
        refreshAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found first, since refreshAvatar and loadSearchMarquee work through fields
        // that stay null until initViews sets them.
        initViews()
        refreshAvatar()
        loadSearchMarquee()
    }

    private fun refreshAvatar() {
        val host = context ?: return
        // The context is cast to Activity, so the host must be one. The check skips a Glide load
        // for a destroyed or finishing activity, which Glide refuses.
        if ((host as Activity).isDestroyed || host.isFinishing || !active) return
        avatarView?.let {
            GlideRequestManagers.getRequestManager(host)
                .load(RefererGlideUrlFactory.createRefererUrl(UserHelper.getInstance().user.headImage))
                .placeholder(com.hyphenate.im.R.mipmap.icon_avatar_default)
                .error(com.hyphenate.im.R.mipmap.icon_avatar_default)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(it)
        }
        // With hideMessage set, the dot stays gone whatever the unread count.
        if (hideMessage) {
            messageDot?.visibility = View.GONE
        } else {
            messageDot?.let { updateMessageDot(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view exists, so events can arrive while the view fields are still
        // null; the handlers use safe calls for this reason.
        EventBus.getDefault().register(this)
    }

    /** 按 alpha 设置搜索栏背景，alpha 超过 125 时切换图标与文本的选中样式 */
    fun applyBarStyle(rgb: Int, alpha: Int) {
        container?.setBackgroundColor(rgb)
        // The alpha is set on the drawable that setBackgroundColor just made, so only the
        // background fades. For example, alpha 128 gives a half-transparent bar while the text
        // stays opaque.
        container?.background?.alpha = alpha
        // The threshold is strict: alpha 126 selects the icons and text, while alpha 125 does not.
        searchText?.isSelected = alpha > 125
        searchBarBox?.isSelected = alpha > 125
        messageIcon?.isSelected = alpha > 125
        avatarView?.isSelected = alpha > 125
        adapter.setScrollOffset(alpha)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.delegate_home_bar, container, false)

    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setAlpha(alpha: Double) {
        // Unlike applyBarStyle, this fades the whole container with its children.
        container?.alpha = alpha.toFloat()
    }

    private fun initViews() {
        statusBarView = contentView.findViewById(R.id.view_status_bar)
        container = contentView.findViewById(com.hyphenate.im.R.id.ll_container)
        avatarView = contentView.findViewById(R.id.iv_avatar)
        stickyCloseIcon = contentView.findViewById(R.id.ivStickyClose)
        // The avatar starts hidden and appears only through showAvatar, updateAvatarVisibility or
        // a non-sticky event.
        avatarView?.setGone()
        searchText = contentView.findViewById(R.id.tv_search)
        messageIcon = contentView.findViewById(R.id.iv_message)
        messageDot = contentView.findViewById(R.id.iv_message_dot)
        searchBarBox = contentView.findViewById(R.id.search_bar_box)
        marqueeView = contentView.findViewById(R.id.home_bar_marquee_view)

        // Assumes the status bar view sits in a LinearLayout, and sizes it to the system status
        // bar height.
        val statusParams = statusBarView?.layoutParams as LinearLayout.LayoutParams
        statusParams.height = StatusBarUtils.getStatusBarHeight(context!!)
        statusBarView?.layoutParams = statusParams

        contentView.findViewById<ImageView>(R.id.iv_search_label).setOnClickListener(this)
        searchText?.setOnClickListener(this)
        searchBarBox?.setOnClickListener(this)
        // A tap on a marquee item opens the same search screen as the search label and box.
        marqueeView?.setOnItemClickListener { _, _, _ ->
            context!!.startActivity(SearchActivity.createCommonIntent(context, source))
        }
        stickyCloseIcon?.setOnClickListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        messageIcon?.setOnClickListener {
            SensorsDataHelper
                .SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_club")
                .withParam("source", source)
                .withParam("status", if (RedDotManager.getRedDotCount() > 0) "unread" else "readed")
                .track()
            activity.startActivity(MessageCenterActivity.createIntent(activity))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        messageIcon?.visibility = if (hideMessage) View.GONE else View.VISIBLE
        avatarView?.setOnClickListener {
            openMinePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs last so every styled view has been found; this is also the first use of the lazy
        // adapter.
        applyBarStyle(backgroundColor, initialAlpha)
    }

    /** 加载搜索框轮播词 */
    private fun loadSearchMarquee() {
        // The game channel shows fixed text and never loads the marquee.
        if (RemoteConfig.isGameChannel(context)) {
            searchText?.text = context.getString(R.string.simulate_trade_game_text)
        } else
            ProfitApi.getInstance().searchBoxLoader.getSearchBoxes().observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiSubscriber<List<SearchBoxModelItem>>() {
                override fun onNext(searchBoxModelItems: List<SearchBoxModelItem>?) {
                    // A null or empty result shows the plain search text instead of the marquee.
                    if (searchBoxModelItems.isNullOrEmpty()) {
                        updateSearchVisibility(true)
                        return
                    }
                    updateSearchVisibility(false)
                    adapter.setItems(searchBoxModelItems)
                    // The factory is set before flipping starts. The listener is attached to the
                    // in-animation on each emission, replacing the earlier one.
                    marqueeView?.setMarqueeFactory(adapter)
                    marqueeView?.startFlipping()
                    marqueeView?.inAnimation?.setAnimationListener(FlipperAnimationListener(this@HomeBarFragment))
                }
            })
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            // Only these three ids open search, but every click is still tracked below.
            R.id.tv_search, R.id.search_bar_box, R.id.iv_search_label -> {
                context!!.startActivity(SearchActivity.createCommonIntent(context, source))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabStickyChangedEvent(event: TabSlideChangeEvent) {
        // In sticky mode the close icon takes the avatar's place; otherwise the reverse.
        if (event.isSticky) {
            stickyCloseIcon?.setVisible()
            avatarView?.setGone()
        } else {
            avatarView?.setVisible()
            stickyCloseIcon?.setGone()
        }
    }

    /** Shows the sticky close icon in place of the avatar, as in sticky mode. */
    fun showStickyClose() {
        stickyCloseIcon?.setVisible()
        avatarView?.setGone()
    }

    private fun updateSearchVisibility(empty: Boolean) {
        // The text and the marquee get opposite conditions, so one is shown in place of the other.
        searchText?.setVisibleWhen(empty)
        marqueeView?.setVisibleWhen(!empty)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageEvent(messageListEvent: MessageListEvent) {
        // Reloads the avatar and the message dot, subject to the active and activity checks.
        refreshAvatar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(systemMessageEvent: SystemMessageEvent) {
        refreshAvatar()
    }

    private fun openMinePage() {
        // This event is always sent. With an empty type, only enter_mine with source follows. With
        // type "x" and a non-empty pageSource, enter_mine_page is sent first, then enter_mine with
        // both source and type.
        trackEvent("mine_entry", "mine_entry_source")
        if (type.isEmpty()) {
            track("enter_mine", "source" to source)
        } else {
            if (pageSource.isNotEmpty()) track("enter_mine_page", "source" to pageSource)
            track("enter_mine", "source" to source, "type" to type)
        }
        context!!.startActivity<MeActivity>()
    }

    fun showAvatar() {
        avatarView?.setVisible()
        stickyCloseIcon?.setGone()
    }

    fun updateAvatarVisibility() {
        // A null icon gives null, which is not false, so the avatar is shown only when the close
        // icon exists and is hidden.
        if (stickyCloseIcon?.isVisible() == false)
            avatarView?.setVisible()
    }

    private fun trackEvent(eventType: String, sourceType: String) {
        SensorsBaseEvent.onEvent(eventType, sourceType, source)
    }
}
