/*
 * Displays one live broadcast room for a publisher: a comment feed, a banner ad, the room title, a
 * heat count and a menu that opens introduction, share and text-size dialogs. onViewCreated reads
 * the fragment arguments and the saved font scale, may show a risk warning, wires the views, and
 * then loadAllData starts four independent requests. The room-info response starts the first
 * comment page, and each later page uses the cursor (lastPeriodNo, lastSequenceNo) taken from the
 * previous page. The results are kept in fields that the menu dialogs read: title, introduction,
 * heat and teachers. EventBus delivers text-size and follow-status changes, so the fragment
 * registers when its view is created and unregisters when the view is destroyed.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import presenter.BasePresenter2
import com.nortevio.ytxemotionkeyboard.util.TextUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.event.ConcernChangedEvent
import app.net.error.ApiException
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.util.MmkvUtil
import util.NumberFormatter as NumberFormatUtil
import app.util.ToastUtil
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.freeLoginSdk.login.LoginManager
import com.soltetec.newstar.liveroom.util.LiveRoomUserManager
import app.user.UserHelper
import app.textsize.TextSizeChangedEvent
import com.soltetec.newstar.module.me.setting.textsize.TextSizeSettingDialog
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.framework.ApiSubscriber
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.soltetec.newstar.support.utils.AppParamUtils
import com.soltetec.newstar.support.utils.BannerJumpHelper
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.soltetec.newstar.support.widget.LiveMenuPopup
import loadmore.CustomLoadMoreView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerDataResult
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TeacherAndAssistantReault
import com.sina.ggt.httpprovider.data.live.NewCommentResult
import com.sina.ggt.httpprovider.data.live.OnliveUser
import com.sina.ggt.httpprovider.live.LiveApiFactory
import com.sina.ggt.sensorsdata.SensorsBaseEvent

import me.grantland.widget.AutofitTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements RequestLoadMoreListener so that the adapter's scroll-to-end callback,
 * onLoadMoreRequested, drives paging of the comment list.
 */
class NewLiveFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the arguments in loadArguments and dereferenced with !! in several places, so
     * every instance must be created with a room number, as newInstance does.
     */
    private var roomNo: String? = null
    private var periodNo: String? = null //useful while loading comments
    /**
     * Pagination cursor for the comments: both values come from the last element of the most
     * recently loaded page after it has been reversed, and they are sent with the next load-more
     * request.
     */
    private var lastPeriodNo: String? = null
    private var lastSequenceNo: Long = 0
    private var recommendAuthor: RecommendAuthor? = null
    private var sourceType: String? = null

    private var loadingMore = false //if loadingMore is true, the comment list is not cleared before adding new comments
    /**
     * Set when the base class first reports the fragment as invisible; onUserVisible shows the
     * audio/view-point risk warning only once this is true.
     */
    private var hasBeenInvisible = false

    private lateinit var rlAdvertisementLayout: RelativeLayout
    private lateinit var tvAdvertisement: TextView
    private lateinit var tvAdLabel: TextView
    /**
     * Backing list shared by the first-page and load-more callbacks; the same instance is handed
     * to adapter.setNewData each time, and onChangeTextSize rewrites its textSize values.
     */
    private val comments = ArrayList<NewLiveComment>()
    private lateinit var adapter: LiveSelectedAdapter
    private var commentSubscription: Subscription? = null
    private var moreCommentSubscription: Subscription? = null
    private var teacherSubscription: Subscription? = null
    private var roomSubscription: Subscription? = null
    private var adSubscription: Subscription? = null
    private var concernSubscription: Subscription? = null
    private var disConcernSubscription: Subscription? = null
    private var onlineUserSubscription: Subscription? = null
    /**
     * Filled by loadTeachers and copied into the introduction dialog; it stays empty until that
     * request succeeds.
     */
    private var teachers = listOf<LiveRoomTeacher>()

    private var roomTitle = ""
    private var introduction = ""
    private var heatValue = 0
    private var companyId = 0

    private var riskWarningDialog: RiskWarningDialogFragment? = null
    private var menuPopup: LiveMenuPopup? = null
    /**
     * Taken from the room attribute in onRoomLoaded; it stays empty if the room has no attribute
     * or the request has not returned yet.
     */
    private var shareImageUrl =""

    private var liveType: Int? = 0
    private var roomStatus: Int? = 0
    /**
     * Multiplier for the text sizes; 0f means no scale has been saved, and the views then keep
     * their layout sizes.
     */
    private var fontSize = 0f
    private val fontFileNameKey = "live_font_file_name_key"
    private val roomSetFileNameKey = "live_room_no_set_file_name_key"
    private val noLiveRoomSetFileNameKey = "no_live_room_no_set_file_name_key"

    /**
     * The order of these steps matters: loadArguments must run before roomNo!! is used, bindViews
     * must initialise the lateinit views before setupViews touches them, and the adapter must
     * exist before loadAllData's callbacks call it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, and this check prevents that
        // when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        fontSize = MmkvUtil.getFloat("mmkv_live_file", fontFileNameKey, 0f)
        loadArguments()
        // The warning is shown only if the stored string does not already contain roomNo; roomNo
        // is appended without a separator, so the first room "12" makes the value "12", and a
        // later room "34" makes it "1234".
        val roomSet = MmkvUtil.getString("mmkv_live_file", roomSetFileNameKey, "")
        if (!roomSet.contains(roomNo!!)) {
            MmkvUtil.putString("mmkv_live_file", roomSetFileNameKey, roomSet + roomNo)
            showRiskWarning()
        }
        bindViews(view)
        setupViews()
        loadAllData()
    }

    private fun bindViews(view: View) {
        // A pull-to-refresh reruns loadAllData; each loader cancels its own previous request
        // first, so a refresh replaces in-flight calls instead of adding to them.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(HeaderRefreshView(activity) as RefreshHeader)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadAllData()
            }
        })
        rlAdvertisementLayout = view.findViewById(R.id.rl_advertisement_layout)
        tvAdvertisement = view.findViewById(R.id.tv_advertisement)
        tvAdLabel = view.findViewById(R.id.tv_ad_label)
    }


    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        hasBeenInvisible = true
    }

    /**
     * For sources "audio" and "view_point", a second risk warning is stored under
     * noLiveRoomSetFileNameKey, and it can appear only after the fragment has been hidden at least
     * once.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (hasBeenInvisible && ("audio" == sourceType || "view_point" == sourceType)) {
            val roomSet = MmkvUtil.getString("mmkv_live_file", noLiveRoomSetFileNameKey, "")
            if (!roomSet.contains(roomNo!!)) {
                MmkvUtil.putString("mmkv_live_file", noLiveRoomSetFileNameKey, roomSet + roomNo)
                showRiskWarning()
            }
        }
    }

    /**
     * Dismisses any risk warning that is showing, so it does not stay on screen over another page.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        riskWarningDialog?.dismiss()
    }

    /**
     * Mirrors newInstance: it reads the same four keys; when arguments is null every field stays
     * null, and the later roomNo!! then throws.
     */
    private fun loadArguments() {
        val args = arguments
        if (args != null) {
            roomNo = args.getString(roomNoKey)
            periodNo = args.getString(periodNoKey)
            recommendAuthor = args.getParcelable(authorKey)
            sourceType = args.getString(sourceTypeKey)
        }
    }

    private fun setupViews() {
        adapter = LiveSelectedAdapter()
        requireView().findViewById<FixedRecycleView>(R.id.rv_comment_list).adapter = adapter
        // Clears the adapter's cache list so that a recreated view starts from an empty list.
        adapter.getCacheList().clear()
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                if (view.id == R.id.tv_live_focus) {
                    // The row index is used to read the tapped NewLiveComment from the adapter's
                    // data; other child views of a row are ignored.
                    toggleFollow(position, adapter!!.data[position] as NewLiveComment)
                }
            }
        })
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, requireView().findViewById<FixedRecycleView>(R.id.rv_comment_list))
        adapter.setLoadMoreView(CustomLoadMoreView())

        rlAdvertisementLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onAdvertisementClicked()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_menu).setOnClickListener {
            trackPublisherEvent("click_broadcast_menu", roomNo, recommendAuthor?.id)
            showMenu(requireView().findViewById(R.id.iv_menu))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Applies a saved scale to the fixed base sizes of 13, 17 and 12; for example, a scale of
        // 1.2 gives an ad text of 15.6, a title of 20.4 and a heat label of 14.4.
        if (fontSize != 0f) {
            tvAdvertisement.textSize = 13 * fontSize
            requireView().findViewById<TextView>(R.id.tv_room_name).textSize = 17 * fontSize
            requireView().findViewById<AutofitTextView>(R.id.tv_heat_num).textSize = 12 * fontSize
        }
    }

    /**
     * Does nothing until loadAdvertisement has stored a banner; the click is tracked before the
     * jump.
     */
    private fun onAdvertisementClicked()
    {
        if (bannerData != null) {
            trackClickBroadcastAd(bannerData?.title, bannerData?.link, "zhibo")
            BannerJumpHelper.jump(bannerData!!, context, "broadcast_advertisement")
        }
    }

    /**
     * Sends an analytics event with the publisher id and room id; the callers pass
     * recommendAuthor?.id, which may be null.
     */
    private fun trackPublisherEvent(eventName: String, roomId: String?, publisherId: String?) {
        SensorsBaseEvent.onEvent(eventName, "publisher_id", publisherId, "room_id", roomId)
    }

    private fun trackClickBroadcastAd(title: String?, url: String?, position: String) {
        SensorsBaseEvent.onEvent("click_broadcast_ad", "title", title, "url", url, "position", position, "type", "textlink")
    }

    /**
     * A new popup is created on each tap; the menu callbacks dismiss it through menuPopup before
     * they open their dialog.
     */
    private fun showMenu(anchor: View) {
        menuPopup = LiveMenuPopup(context)
        menuPopup?.apply {
            setOnMenuClickListener(object : LiveMenuPopup.OnMenuClickListener {
                override fun onIntroduceClick() {
                    trackPublisherEvent("click_broadcast_intro", roomNo, recommendAuthor?.id)
                    menuPopup?.dismiss()
                    // The dialog gets whatever title, introduction, heat and teachers have loaded
                    // so far, so it can show defaults if the room, heat or teacher request has not
                    // finished.
                    TeacherIntroduceDialogFragment.newInstance(
                        introduction, roomTitle, heatValue, ArrayList(teachers)
                    ).show(fragmentManager, "TeacherIntroduceDialogFragment")
                }

                override fun onShareClick() {
                    SensorsBaseEvent.onEvent("click_share", "type", "broadcast")
                    trackPublisherEvent("click_broadcast_share", roomNo, recommendAuthor?.id)
                    menuPopup?.dismiss()
                    shareBroadcast()
                }

                override fun onTextSettingClick() {
                    trackPublisherEvent("click_broadcast_text_setting", roomNo, recommendAuthor?.id)
                    menuPopup?.dismiss()
                    TextSizeSettingDialog().show(activity)
                }
            })
        }
        menuPopup?.show(anchor)
    }

    /**
     * A new dialog instance is kept in riskWarningDialog so that onUserInvisible can dismiss it.
     */
    private fun showRiskWarning() {
        riskWarningDialog = RiskWarningDialogFragment.newInstance()
        riskWarningDialog?.show(fragmentManager, "RiskWarningDialogFragment")
    }

    /**
     * Follows or unfollows recommendAuthor, the room's publisher, using the comment's isConcern
     * flag; a user who is not logged in sees a toast and the login flow instead, and no request is
     * made.
     */
    private fun toggleFollow(position: Int, liveComment: NewLiveComment?) {
        if (liveComment == null) {
            return
        }

        val userHelper = UserHelper.getInstance()
        if (!userHelper.isLogin()) {
            ToastUtil.show("请先登录")
            LoginManager.getInstance().login(activity, "other")
            return
        }

        val eventName = if (liveComment.isConcern == 0) {
            cancelSubscription(concernSubscription)
            concernSubscription = HttpApiFactory.getNewStockApi().doUserConcern(userHelper.getToken(), AppParamUtils.getServerId().toString(), recommendAuthor!!.id, AppParamUtils.getDeviceId(context), "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onNext(result: Result<RecommendAuthor>) {
                            onConcernResult(result)
                        }

                        private fun onConcernResult(result: Result<RecommendAuthor>?) {
                            // On success, the adapter is updated directly and a
                            // ConcernChangedEvent is posted; this fragment also receives that
                            // event in onConcernChangedEvent.
                            if (result != null && result.isNewSuccess() && result.data != null) {
                                EventBus.getDefault().post(ConcernChangedEvent(recommendAuthor!!.id))
                                adapter.setConcernStatus(1)
                            }
                        }
                    })
            "add_follow"
        } else {
            cancelSubscription(disConcernSubscription)
            disConcernSubscription = HttpApiFactory.getNewStockApi().disUserConcern(userHelper.getToken(), AppParamUtils.getServerId().toString(), recommendAuthor!!.id, AppParamUtils.getDeviceId(context), "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onNext(result: Result<RecommendAuthor>) {
                            onDisConcernResult(result)
                        }

                        private fun onDisConcernResult(result: Result<RecommendAuthor>?) {
                            if (result != null && result.isNewSuccess() && result.data != null) {
                                EventBus.getDefault().post(ConcernChangedEvent(recommendAuthor!!.id))
                                adapter.setConcernStatus(0)
                            }
                        }
                    })

            "cancel_follow"
        }
        SensorsBaseEvent.onEvent(eventName, "source", "publisherpage_zhibo", "type", "publisher")
    }

    /**
     * Shares only the image taken from the room attribute; the title and text are empty, and the
     * mini-program option is turned off.
     */
    private fun shareBroadcast() {
        val share = Share("","")
        share.imageUrl = shareImageUrl
        share.shareMiniProgram = false
        ShareFragment.showShare(childFragmentManager, share)

    }

    /**
     * load all data
     */
    private fun loadAllData() {
        // The four requests are independent and their responses may arrive in any order; comments
        // are not loaded here but start only after the room-info response.
        loadAdvertisement()
        loadTeachers()
        loadRoomInfo()
        loadOnlineUser()
    }

    /**
     * The first banner from the last successful ad response; it stays null while no ad has loaded.
     */
    private var bannerData: BannerData? = null

    /**
     * load advertisement data
     */
    private fun loadAdvertisement() {
        cancelSubscription(adSubscription)
        // Sends roomNo and the live-room user's md5Phone along with fixed query values; a previous
        // ad request is cancelled first.
        adSubscription = HttpApiFactory.getBannerApi().getLiveTopAd("NOW", "MARKETING", "SHOWN", 0, "", roomNo, LiveRoomUserManager.getUserInfo().md5Phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<BannerDataResult>() {

                    override fun onNext(result: BannerDataResult) {
                        onAdLoaded(result)
                    }

                    override fun onApiError(e: ApiException?) {
                        super.onApiError(e)
                    }

                    private fun onAdLoaded(result: BannerDataResult?) {
                        // A null or empty list hides the ad row; otherwise only the first banner
                        // is used.
                        if (result != null && result.data != null && result.data!!.isNotEmpty()) {
                            rlAdvertisementLayout.visibility = View.VISIBLE
                            bannerData = result.data!![0]
                            val title = bannerData?.title
                            if (TextUtil.isEmpty(title)) {
                                tvAdLabel.text = "--"
                            } else {
                                // The label shows at most the first four characters of the title,
                                // for example "ABCDEF" becomes "ABCD", and a missing or empty
                                // title shows "--".
                                tvAdLabel.text = if (title!!.length > 4) title.substring(0, 4) else title
                            }
                            tvAdvertisement.text = if (TextUtil.isEmpty(bannerData?.shareDescription)) "" else bannerData?.shareDescription
                        } else {
                            rlAdvertisementLayout.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * load comment data
     */
    private fun loadComments(targetPeriodNo: String) {
        // Resets loadingMore, so this first-page load clears the old comments; if
        // onLoadMoreRequested runs before the response arrives, loadingMore becomes true again and
        // the old list is kept.
        loadingMore = false
        cancelSubscription(commentSubscription)
        // Requests up to 100 comments for the given period; it is called only from onRoomLoaded.
        commentSubscription = HttpApiFactory.getNewLiveApi().getLiveCommentListData(roomNo, 100L, targetPeriodNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<NewCommentResult>() {
                    override fun onNext(result: NewCommentResult?) {
                        onCommentsLoaded(result)
                    }

                    override fun onApiError(e: ApiException?) {
                        super.onApiError(e)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).l()
                    }

                    private fun onCommentsLoaded(result: NewCommentResult?) {
                        val list = result?.list
                        if (list != null && list.isNotEmpty()) {
                            if (!loadingMore) {
                                comments.clear()
                            }
                            // Reverses the page in place, so the last element after reversal holds
                            // the cursor; with a page of sequences [5, 7], the reversed list is
                            // [7, 5] and lastSequenceNo becomes 5.
                            list.reverse()
                            lastPeriodNo = list[list.size - 1].periodNo
                            lastSequenceNo = list[list.size - 1].sequenceNo
                            comments.addAll(list)

                            // Each comment carries the current font scale, including those from
                            // earlier pages, so the adapter can size its rows.
                            comments.forEach {
                                it.textSize = fontSize
                            }

                            adapter.setNewData(comments)
                            adapter.setConcernStatus(recommendAuthor?.isConcern)
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).l()
                        } else {
                            // An empty first page marks load-more as finished and shows the empty
                            // state only when the adapter holds no items.
                            adapter.loadMoreEnd()
                            if (adapter.itemCount == 0) {
                                requireView().findViewById<ProgressContent>(R.id.progressContent).showEmpty()
                            }
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).l()
                        }
                    }
                })
    }

    /**
     * load more comment data
     */
    private fun loadMoreComments(targetPeriodNo: String) {
        cancelSubscription(moreCommentSubscription)
        // Pages forward from lastSequenceNo within targetPeriodNo, 100 comments at a time; unlike
        // loadComments, it never clears the existing list.
        moreCommentSubscription = HttpApiFactory.getNewLiveApi().getLiveMoreCommentListData(roomNo, lastSequenceNo, 100L, targetPeriodNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<NewCommentResult>() {
                    override fun onNext(result: NewCommentResult?) {
                        onMoreCommentsLoaded(result)
                    }

                    private fun onMoreCommentsLoaded(result: NewCommentResult?) {
                        val list = result?.list
                        if (list != null && list.isNotEmpty()) {
                            // Uses the same reverse-then-take-last cursor rule as the first page,
                            // so consecutive pages keep advancing from the previous page's last
                            // element.
                            list.reverse()
                            lastPeriodNo = list[list.size - 1].periodNo
                            lastSequenceNo = list[list.size - 1].sequenceNo
                            comments.addAll(list)

                            comments.forEach {
                                it.textSize = fontSize
                            }

                            adapter.setNewData(comments)
                            adapter.setConcernStatus(recommendAuthor?.isConcern)
                        } else {
                            // An empty page stops further load-more callbacks; the list already
                            // shown stays as it is.
                            adapter.loadMoreEnd()
                            if (adapter.itemCount == 0) {
                                requireView().findViewById<ProgressContent>(R.id.progressContent).showEmpty()
                            }
                        }
                    }

                    override fun onApiError(e: ApiException?) {
                        super.onApiError(e)
                    }

                })
    }

    /**
     * load teacher and assistant data
     */
    private fun loadTeachers() {
        // This is the only loader here that subscribes on the IO scheduler; its result is stored
        // in teachers and no view is changed.
        cancelSubscription(teacherSubscription)
        teacherSubscription = HttpApiFactory.getNewLiveApi().getTeacherAndAssistant(roomNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<TeacherAndAssistantReault>() {
                    override fun onNext(listResult: TeacherAndAssistantReault) {
                        onTeachersLoaded(listResult)
                    }

                    private fun onTeachersLoaded(listResult: TeacherAndAssistantReault) {
                        val list = ArrayList<LiveRoomTeacher>()

                        // Only the first teacher is added, with id 1; the !! requires the response
                        // to contain a teachers list.
                        var hasTeachers = listResult.data?.teachers!!.isNotEmpty()
                        if (hasTeachers) {
                            list.add(buildTeacher(listResult, 1, 0))
                        }
                        // One assistant is appended with id 3; with two or more, assistant 0 is
                        // put at the front with id 2 and assistant 1 is appended with id 3, and
                        // any further assistants are dropped. For example, one teacher and three
                        // assistants give [assistant0(2), teacher0(1), assistant1(3)].
                        if (listResult.data?.assistants != null && listResult.data?.assistants?.size == 1) {
                            for (index in 0 until listResult.data!!.assistants!!.size) {
                                list.add(buildTeacher(listResult, 3, index))
                            }
                        } else if ((listResult.data?.assistants?.size ?: 0) >= 2) {
                            list.add(0, buildTeacher(listResult, 2, 0))
                            list.add(buildTeacher(listResult, 3, 1))
                        }

                        teachers = list
                    }
                })
    }

    /**
     * Copies the photo and name from the teachers list when position is 1 and from the assistants
     * list otherwise, then stores position as the id, so the id marks the role (1, 2 or 3) rather
     * than a server id.
     */
    fun buildTeacher(listResult: TeacherAndAssistantReault, position: Int, index: Int): LiveRoomTeacher {
        val teacher = LiveRoomTeacher(0, "", "", "", "", "", "", "")
        if (position == 1) {
            teacher.photoUrl = listResult.data!!.teachers!![index].photoUrl
            teacher.teacherName = listResult.data!!.teachers!![index].teacherName
        } else {
            teacher.photoUrl = listResult.data!!.assistants!![index].photoUrl
            teacher.teacherName = listResult.data!!.assistants!![index].teacherName
        }
        teacher.id = position
        return teacher
    }

    /**
     * load room info
     */
    private fun loadRoomInfo() {
        cancelSubscription(roomSubscription)
        // Sends periodNo together with roomNo and 100; a null result body leaves all room fields
        // unchanged.
        roomSubscription = HttpApiFactory.getNewLiveApi().getRoomByRoomNo(roomNo, 100, periodNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<NewLiveRoom>>() {

                    override fun onNext(result: Result<NewLiveRoom>) {
                        onRoomLoaded(result)
                    }

                    override fun onApiError(e: ApiException?) {
                        super.onApiError(e)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).l()
                    }

                    private fun onRoomLoaded(result: Result<NewLiveRoom>?) {
                        val data = result?.data
                        if (data != null) {
                            roomTitle = data.title
                            introduction = data.introduction
                            if (data.attribute != null)
                            {
                                shareImageUrl = data.attribute!!.fenImage ?: ""
                            }
                            companyId = data.companyId
                            // Starting the comment load here ties the first comment page to a
                            // successful room response; if the room request fails, no comments are
                            // requested.
                            loadComments(periodNo!!)
                            requireView().findViewById<TextView>(R.id.tv_room_name).text = data.title
                            liveType = data.type
                            roomStatus = data.status
                        }
                    }
                })
    }


    /**
     * load online user data
     */
    private fun loadOnlineUser() {
        cancelSubscription(onlineUserSubscription)
        onlineUserSubscription = LiveApiFactory.getLiveApi()
                .getOnlineUser(roomNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<OnliveUser>>() {
                    override fun onNext(result: Result<OnliveUser>) {
                        onOnlineUserLoaded(result)
                    }

                    private fun onOnlineUserLoaded(result: Result<OnliveUser>?) {
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            // heatValue keeps the Int form for the introduction dialog, and the
                            // label is formatted from the Long value.
                            heatValue = result.data.web.toInt()
                            val heatNum = result.data.web
                            val tvHeatNum = requireView().findViewById<AutofitTextView>(R.id.tv_heat_num)
                            // A heat of 0 hides the label; any other value shows the formatted
                            // number after a fixed prefix.
                            if (heatNum == 0L) {
                                tvHeatNum.visibility = View.GONE
                            } else {
                                tvHeatNum.visibility = View.VISIBLE
                                tvHeatNum.text = "热度 ${NumberFormatUtil.format(heatNum)}"
                            }
                        }
                    }
                })
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_live_broadcast
    }

    /**
     * cancel subscription
     */
    private fun cancelSubscription(subscription: Subscription?) {
        // Ignores null subscriptions and ones that have already ended, so each loader can call it
        // safely before its first request.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onLoadMoreRequested() {
        // Requires a non-empty first or later page to have set lastPeriodNo; before that, the !!
        // throws.
        loadingMore = true
        loadMoreComments(lastPeriodNo!!)
    }

    override fun onDestroyView() {
        // Cancels the pending requests before the view is torn down, because their callbacks look
        // up views through requireView.
        cancelSubscription(adSubscription)
        cancelSubscription(roomSubscription)
        cancelSubscription(commentSubscription)
        cancelSubscription(moreCommentSubscription)
        cancelSubscription(teacherSubscription)
        cancelSubscription(onlineUserSubscription)
        super.onDestroyView()
        // Unregistering stops text-size and follow events from reaching a fragment whose views are
        // gone; the next onViewCreated registers it again.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTextSize(event: TextSizeChangedEvent) {
        val size = event.sizeType
        // Size type 0 maps to 1.0, 1 to 1.2 and 2 to 1.4, and any other value maps to 0f; the
        // result is saved so that the next onViewCreated restores it.
        fontSize = if (size == 0) 1.0f else if (size == 1) 1.2f else if (size == 2) 1.4f else 0f
        MmkvUtil.putFloat("mmkv_live_file", fontFileNameKey, fontSize)
        tvAdvertisement.textSize = 13 * fontSize
        requireView().findViewById<TextView>(R.id.tv_room_name).textSize = 17 * fontSize
        requireView().findViewById<AutofitTextView>(R.id.tv_heat_num).textSize = 12 * fontSize

        // Updates the font scale on every loaded comment, then redraws the whole list so the
        // visible rows pick up the new size.
        for (comment in comments) {
            comment.textSize = fontSize
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * No thread mode is given, so this runs on the posting thread; in toggleFollow that is the
     * main thread, because the post happens inside a main-thread callback.
     */
    @Subscribe
    fun onConcernChangedEvent(event: ConcernChangedEvent) {
        adapter.setConcernStatus(event.getConcernStatus())
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and loadArguments; renaming one of them requires
         * changing both sides.
         */
        val roomNoKey = "ROOM_NO"
        val periodNoKey = "PERIOD_NO"
        val authorKey = "AUTHOR"
        val sourceTypeKey = "SOURCE_TYPE"

        /**
         * Packs the four values into the arguments so they come back through loadArguments when
         * the fragment is recreated.
         */
        fun newInstance(roomNo: String, periodNo: String, author: RecommendAuthor, sourceType: String): NewLiveFragment {
            val fragment = NewLiveFragment()
            val bundle = Bundle()
            bundle.putString(roomNoKey, roomNo)
            bundle.putString(periodNoKey, periodNo)
            bundle.putParcelable(authorKey, author)
            bundle.putString(sourceTypeKey, sourceType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
