/*
 * Shows a paged list of stock-bar points, either for one stock (read from the "stock" argument)
 * or, when "is_active" is true, the contest feed. loadData and onLoadMoreRequested ask
 * FenveRenPresenter for pages, and the presenter answers through showFenveRenPoints, showEmpty,
 * onNoMoreData and onRequestError. pageNum is the state shared between these calls: it is raised
 * before each load-more request and lowered again when that request fails. For the stock whose
 * marketCode is "sh000001", a vote header is added and filled by showVoteInfo and updateVoteState.
 * EventBus events for comments, posts, likes, login and reconnection either reload page 1 or
 * update a single row in place.
 */
package com.soltetec.newstar.module.quote.fenveren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.lihang.ShadowLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.fenveren.post.PostActivity
import com.soltetec.newstar.module.quote.fenveren.postdetail.FenveRenPointDetailActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.VoteInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper

import common.BooleanHolder

import fenveren.CommentsEvent
import fenveren.PostSuccessEvent
import fenveren.FenveRenPointLikeEvent
import fenveren.FenveRenPresenter
import fenveren.FenveRenView

import app.ext.setGone
import app.ext.setVisible
import app.user.UserHelper
import app.util.DateUtil
import app.util2.openLoginPage
import event.NetworkConnectEvent
import chart.util.DecimalMath

import kotlinx.android.synthetic.main.fragment_stock_bar.*
import kotlinx.android.synthetic.main.stock_bar_view_vote.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import eventbus.EventBusHelper
import loadmore.LoadMoreView2

/**
 * 股吧/股观点列表页面
 */
class FenveRenFragment : NBLazyFragment<FenveRenPresenter>(),
        FenveRenView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * When stock is null, the non-contest branches of loadData and onLoadMoreRequested send no
     * request, and addVoteHeader adds no header.
     */
    private var stock: Stock? = null
    private var voteView: View? = null
    private var emptyView: View? = null
    /**
     * Picks the contest feed over the stock feed. It also decides whether the publish button is
     * shown and whether pull-to-refresh is wired up.
     */
    private var isActive = false//是否是竞赛留言
    /**
     * Kept by the visibility callbacks so that onNetworkConnectEvent reloads only while the page
     * is shown.
     */
    private var isUserVisible = false
    private val adapter: FenveRenPointAdapter by lazy { FenveRenPointAdapter() }

    /**
     * The page most recently requested. showFenveRenPoints treats 1 as "replace the list" and any
     * other value as "append".
     */
    private var pageNum = 1
    /**
     * Set by showVoteInfo and read with !! by the vote click handlers, so a vote can only be sent
     * after the vote info has arrived.
     */
    private var voteId: String? = ""
    /**
     * Taken from the "id" argument. In contest mode, each first-page load scrolls to the point
     * with this id.
     */
    private var pointId: String? = ""

    override fun createPresenter(): FenveRenPresenter {
        return FenveRenPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stock_bar, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        //用户切换至可见状态, 执行抽象加载数据方法
        loadData()
    }

    /**
     * Always restarts at page 1 and passes true as the last argument, whereas load-more passes
     * false. fromRefresh skips the full-page loading state because the refresh header already
     * shows progress.
     */
    fun loadData(fromRefresh: Boolean = false) {
        if (!isActive) {
            btn_publish.setGone()
            stock?.let {
                pageNum = 1
                presenter.loadFenveRenPoints(it.code, it.market, pageNum, true)
            }
        } else {
            btn_publish.setVisible()
            pageNum = 1
            presenter.loadContestPoints(pageNum, true)
        }
        if (!fromRefresh) {
            stock_bar_progress_content.showLoading()
        }
    }

    private fun addVoteHeader() {
        // Headers and footers are cleared first, so repeated calls from the error click or a
        // reconnect do not stack vote headers. Clearing them also removes any empty-view footer.
        if ("sh000001" == stock?.marketCode) {
            voteView = LayoutInflater.from(context).inflate(R.layout.stock_bar_view_vote, null)
            adapter.removeAllHeaderView()
            adapter.removeAllFooterView()
            adapter.addHeaderView(voteView)
            presenter.loadVoteInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These arguments must be read before addVoteHeader and before any loadData call, because
        // both branch on stock and isActive.
        stock = arguments?.getParcelable("stock")
        isActive = arguments?.getBoolean("is_active") ?: false
        pointId = arguments?.getString("id", "")
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusHelper.register(this)

        addVoteHeader()
        btn_publish.setOnClickListener { onPublishClick(this, it) }
        // 页面状态点击监听
        stock_bar_progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                addVoteHeader()
                loadData()
            }

            override fun onEmptyClick() {}


        })
        // Inflated once and reused. showEmpty attaches it as a footer, so it appears below a vote
        // header if one is present.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_data_view, null)
        emptyView?.findViewById<TextView>(R.id.tv_text)?.text = "空空如也 ${context?.getString(R.string.desc_no_data)}"
        emptyView?.findViewById<ShadowLayout>(R.id.sl_container)?.setGone()
        adapter.setEnableLoadMore(false)
        adapter.setOnLoadMoreListener(this, stock_bar_recycler_view)
        adapter.run {
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(true)
            setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
            setOnItemClickListener { _, _, position -> openPointDetail(position) }
            itemLikeClickListener = { point, i -> supportPoint(point, i) }
        }
        stock_bar_recycler_view.adapter = adapter
        // Pull-to-refresh exists only in contest mode. It calls loadData(true) so the progress
        // view stays on the content.
        if (isActive) {
            srl_stock_bar.setRefreshHeader(RefreshLottieHeader(context, "FenveRenFragment"))
            srl_stock_bar.setOnRefreshListener { loadData(true) }
        }
    }

    /**
     * pageNum decides what happens to the data. After loadData sets it to 1, the list is replaced
     * and footers such as the empty view are removed. After a load-more has raised it to 2, the
     * rows are appended.
     */
    override fun showFenveRenPoints(listPoints: List<FenveRenPoint>, enableLoadMore: Boolean) {
        if (pageNum == 1) {
            srl_stock_bar.finishRefresh()
            stock_bar_progress_content.showContent()
            adapter.setEnableLoadMore(true)
            adapter.removeAllFooterView()
            adapter.setNewData(listPoints)
            // 竞赛股吧直接定位到指定post
            if (pointId != null && pointId?.isNotEmpty()!! && isActive) {
                run loop@{
                    listPoints.forEachIndexed { index, it ->
                        if (it.id == pointId) {
                            stock_bar_recycler_view.scrollToPosition(index)
                            return@loop
                        }
                    }
                }
            }
        } else {
            adapter.addData(listPoints)
        }
        adapter.loadMoreComplete()
    }

    // 加载更多
    override fun onLoadMoreRequested() {
        // pageNum is raised before the request. If the request fails, onRequestError(false) lowers
        // it again: a failed page 2 puts it back to 1, so the next load-more asks for page 2 once
        // more.
        if (!isActive) {
            stock?.let {
                pageNum++
                presenter.loadFenveRenPoints(it.code, it.market, pageNum, false)
            }
        } else {
            pageNum++
            presenter.loadContestPoints(pageNum, false)
        }
    }

    override fun showVoteFailure() {

    }

    /**
     * Ends the refresh and any pending load-more, then shows the empty view as a footer instead of
     * switching the progress view to an empty state.
     */
    override fun showEmpty() {
        srl_stock_bar.finishRefresh()
        stock_bar_progress_content.showContent()
        adapter.loadMoreComplete()
        adapter.setFooterView(emptyView)
    }

    override fun onNoMoreData() {
        adapter.loadMoreEnd()
    }

    /**
     * A failed refresh resets paging and shows the error state, whose click handler rebuilds the
     * header and reloads. A failed load-more only undoes the page increment and marks the footer
     * as failed.
     */
    override fun onRequestError(isRefresh: Boolean) {
        if (isRefresh) {
            srl_stock_bar.finishRefresh()
            pageNum = 1
            stock_bar_progress_content.showError()
            adapter.loadMoreComplete()
        } else {
            pageNum--
            adapter.loadMoreFail()
        }
    }

    /**
     * No thread mode is given, so this uses EventBus's default of running on the posting thread.
     */
    @Subscribe
    fun onCommentsEvent(event: CommentsEvent) {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        isUserVisible = false
    }

    override fun onUserVisible() {
        super.onUserVisible()
        isUserVisible = true
    }

    private fun updateVoteProgress(countA: Int, countB: Int) {
        // Posting to cl_percent delays the drawing until the view has been laid out.
        cl_percent.post {
            updateLadderProgress(countA, countB, this)
        }
    }

    /**
     * Comment clicks need a login first (see onCommentClick). Clicks on the content area behave
     * like a click on the whole row.
     */
    private fun onItemChildClick(view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_comment -> {
                // 点击评论按钮
                onCommentClick(adapter.data[position])
            }
            R.id.tv_content -> {
                //点击了文本框
                openPointDetail(position)
            }
        }
    }

    /**
     * updateVoteState sets the panel visibility first, and the ended branch below then overrides
     * it. isEnd and endTime are read with !!, so a missing value throws.
     */
    override fun showVoteInfo(voteInfo: VoteInfo) {
        fl_vote.visibility = View.VISIBLE
        voteId = voteInfo.id
        tv_a_desc.text = voteInfo.answerA
        tv_b_desc.text = voteInfo.answerB
        tv_topic.text = voteInfo.topic
        v_a.text = voteInfo.answerA
        v_b.text = voteInfo.answerB
        updateVoteState(voteInfo)
        // 活动已结束
        if (voteInfo.isEnd!!) {
            tv_time.text = "投票已结束"
            // An ended vote with no vote cast still shows the choice panel, but greyed out.
            // Otherwise the result panel is shown.
            if (voteInfo.noVote()) {
                rl_end.visibility = View.GONE
                rl_choose_start.visibility = View.VISIBLE
                v_a.setBackgroundResource(R.mipmap.icon_stock_bar_left_gray)
                v_b.setBackgroundResource(R.mipmap.icon_stock_bar_right_gray)
                vs.setImageResource(R.mipmap.icon_stock_bar_vs_gray)
            } else {
                rl_end.visibility = View.VISIBLE
                rl_choose_start.visibility = View.GONE
            }
        } else {
            tv_time.text = DateUtil.formatChineseMonthDayTime(voteInfo.endTime!!.toLong()) + " 截止"
        }
    }

    /**
     * Uses newsId when it is present and falls back to id. The detail page is opened with true,
     * while openPointDetail passes false.
     */
    private fun onCommentClick(point: FenveRenPoint) {
        if (!UserHelper.instance.isLogin) {
            activity?.let { openLoginPage(it, "other") }
            return
        }
        val id = if (point.newsId.isNullOrEmpty()) {
            point.id
        } else point.newsId

        context?.let { FenveRenPointDetailActivity.Launcher.start(it, id, true, isActive) }
    }

    /**
     * The key depends on the feed: contest rows use id and stock rows use newsId. context!! throws
     * if the fragment is detached.
     */
    private fun openPointDetail(position: Int) {
        SensorsBaseEvent.onEvent("enter_stockpage_topicpage")
        val id = if (isActive) {
            adapter.data[position].id
        } else {
            adapter.data[position].newsId
        }
        FenveRenPointDetailActivity.Launcher.start(context!!, id, false, isActive)
    }

    /**
     * The row position is passed on so the presenter can refer back to the row it toggled. Without
     * a context, nothing happens.
     */
    private fun supportPoint(point: FenveRenPoint, position: Int) {

        context?.let {
            if (!UserHelper.instance.isLogin) openLoginPage(it, "other")
            else presenter.toggleSupport(point, position)
        }

    }

    /**
     * Runs on the main thread because it rebuilds the header and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        if (isUserVisible) {
            addVoteHeader()
            loadData()
        }
    }

    @Subscribe
    fun postSuccess(event: PostSuccessEvent) {
        loadData()
    }

    /**
     * 监听股吧点赞事件
     */
    @Subscribe
    fun onLike(event: FenveRenPointLikeEvent) {
        // Stock rows match on newsId; rows in either mode also match on id. Only the first match
        // is updated, and isSupport comes from the nested newsBean rather than the point itself.
        run loop@{
            adapter.data.forEachIndexed { index, it ->
                if ((!isActive && it.newsId == event.point.newsId) || it.id == event.point.id) {
                    it.isSupport = event.point.newsBean?.isSupport
                    it.supportCount = event.point.supportCount
                    adapter.notifyLikeChanged(index)
                    return@loop
                }
            }
        }
    }

    /**
     * 监听用户登录事件，用户登录成功时刷新数据
     */
    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        // Only a BooleanHolder with enabled true triggers a reload; false is ignored.
        if (event.enabled) {
            loadData()
        }
    }

    /**
     * A userChoice of 0 highlights side A and 1 highlights side B. A value of 3 colours both sides
     * and shows the choice panel with click listeners. Any other value leaves tv_a and tv_b as
     * they were. The counts are read with !!.
     */
    fun updateVoteState(voteInfo: VoteInfo) {
        when (voteInfo.userChoice) {
            0 -> {
                tv_a.visibility = View.VISIBLE
                tv_b.visibility = View.GONE
                lv_up_progress.setLeftBgColor(ContextCompat.getColor(context!!, R.color.stock_bar_like))
            }
            1 -> {
                tv_a.visibility = View.GONE
                tv_b.visibility = View.VISIBLE
                lv_up_progress.setRightBgColor(ContextCompat.getColor(context!!, R.color.color_1777FF))
            }
            3 -> {
                tv_a.visibility = View.GONE
                tv_b.visibility = View.GONE
                lv_up_progress.setLeftBgColor(ContextCompat.getColor(context!!, R.color.stock_bar_like))
                lv_up_progress.setRightBgColor(ContextCompat.getColor(context!!, R.color.color_1777FF))
            }
        }
        val voteA = voteInfo.answerACount!!
        val voteB = voteInfo.answerBCount!!
        updateVoteProgress(voteA, voteB)
        // 只有选择为 3 时才显示可投票的选项
        if (voteInfo.userChoice != 3) {
            rl_choose_start.visibility = View.GONE
            rl_end.visibility = View.VISIBLE
        } else {
            v_a.setOnClickListener { onPositiveVoteClick(this, voteInfo, it) }
            v_b.setOnClickListener { onNegativeVoteClick(this, voteInfo, it) }
            rl_choose_start.visibility = View.VISIBLE
            rl_end.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The value passed to setLadderDraw is A's share of the total. For example, 3 and 1 give
         * 3/4 = 0.75. When both counts are 0, it falls back to 1f.
         */
        private fun updateLadderProgress(countA: Int, countB: Int, fragment: FenveRenFragment) {
            val voteALayout = fragment.lv_up_progress
            val sum = DecimalMath.sum(countB + countA.toDouble())
            //对总的票数进行处理
            val percent = if (sum > 0) {
                DecimalMath.divide2(countA.toDouble(), sum, 2).toFloat()
            } else {
                1f
            }
            voteALayout?.setLadderDraw(percent)
        }

        /**
         * Only "is_active" and "id" are written here. The stock feed and the vote header need a
         * "stock" parcelable that this factory does not put in the arguments.
         */
        @JvmStatic
        fun newInstance(isActive: Boolean, id: String?) =
                FenveRenFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_active", isActive)
                        putString("id", id)
                    }
                }

        @JvmStatic
        fun onPublishClick(fragment: FenveRenFragment, view: View) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_stockpage_post").track()
            if (fragment.activity != null) {
                if (!UserHelper.instance.isLogin) {
                    fragment.activity?.let { openLoginPage(it, "other") }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)

                    return
                }
                PostActivity.startActive(fragment.activity!!)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Side A is sent as choice 0 and, in onNegativeVoteClick, side B as choice 1. These are
         * the same values that updateVoteState reads back from userChoice.
         */
        private fun onPositiveVoteClick(fragment: FenveRenFragment, voteInfo: VoteInfo, view: View) {
            if (!UserHelper.instance.isLogin) {
                fragment.activity?.let { openLoginPage(it, "other") }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            fragment.presenter.loadTopicVote(fragment.voteId!!, 0)
            SensorsBaseEvent.onEvent("click_topic_interaction", "type", "positive", "title", voteInfo.topic, "source", "shangzheng_index")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onNegativeVoteClick(fragment: FenveRenFragment, voteInfo: VoteInfo, view: View) {
            if (!UserHelper.instance.isLogin) {
                fragment.activity?.let { openLoginPage(it, "other") }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            fragment.presenter.loadTopicVote(fragment.voteId!!, 1)
            SensorsBaseEvent.onEvent("click_topic_interaction", "type", "negative", "title", voteInfo.topic, "source", "shangzheng_index")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
