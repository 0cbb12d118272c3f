/*
 * Shows one point (creator, title, content and time) as the list header, followed by a paged list
 * of comments that can be replied to and liked. onCreate builds the views, reads the intent, then
 * asks the presenter for the point. The presenter answers through the FenveRenDetailView
 * callbacks, and showPointDetail inserts a header entry at data index 0 before it requests the
 * first comment page. Later pages, replies and likes go through the same presenter, while like and
 * login events arrive over EventBus between onCreate and onDestroy. pageNo, commentCount and the
 * adapter's data list are state shared across these callbacks.
 */
package com.soltetec.newstar.module.quote.fenveren.postdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.utils.KeyboardUtil
import com.soltetec.newstar.support.widget.DefKeyBoard
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment
import common.BooleanHolder
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import kotlinx.android.synthetic.main.activity_stock_bar_point_detail.*
import kotlinx.android.synthetic.main.item_stock_bar_point_detail_top_info.*
import loadmore.LoadMoreView2
import app.util2.openLoginPage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pinnedheader.PinnedHeaderDecoration
import pinnedheader.FenveRenDetailPresenter
import pinnedheader.FenveRenDetailView
import app.referer.RefererGlideUrlFactory
import fenveren.CommentsEvent
import fenveren.FenveRenPointLikeEvent
import app.user.UserHelper
import app.util.DateFormatter
import app.util.ScreenUtil
import util.TextViewUtil
import app.util.ToastUtil

class FenveRenPointDetailActivity : NBBaseActivity<FenveRenDetailPresenter>(), FenveRenDetailView,
    BaseQuickAdapter.RequestLoadMoreListener, DefKeyBoard.KeyBoardStatusListener {

    /**
     * Chooses between a reply, sent with replyToId, and a top-level comment, sent with an empty
     * id, when the keyboard submits text.
     */
    private var isReplyingToComment: Boolean = false

    private var topInfoView: View? = null
    private var emptyView: View? = null

    /**
     * Pixel offset, set in initData from 37dp, left above the first comment whenever the list
     * jumps to it.
     */
    private var headerOffset: Int = 0
    /**
     * Read from the intent; scrollToCommentTop and the jump after a refresh happen only when this
     * is true.
     */
    private var fromComment: Boolean = false
    private var commentCount: Long = 0
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Read from the intent; it picks fetchFenveRenPoint over the cached fetch and is passed along
     * with each posted comment.
     */
    private var isActive: Boolean = false

    var newsId: String? = null
    var fenveRenPoint: FenveRenPoint? = null

    private val adapter by lazy { FenveRenPointDetailAdapter() }

    /**
     * Last requested comment page. It is reset to 1 on refresh and login, incremented on load
     * more, and rolled back when a load more fails.
     */
    private var pageNo = 1

    /**
     * True while the list counts as being at the top; toggleCommentScroll uses it to pick the
     * direction of the next jump.
     */
    private var isCommentTop = true
    /**
     * Kept from the last comment chosen for a reply; it stays unchanged when that comment has no
     * reviewId.
     */
    private var replyToId: String = ""

    /**
     * 展示评论输入框
     */
    fun showCommentInput(isReplyingToComment: Boolean, comment: FenveRenPointComment? = null, position: Int? = -1) {
        // The adapter holds one header view before the data, so data index p sits at adapter
        // position p + 1. For example, replying to data index 3 scrolls to position 4 after 500
        // ms, following the immediate jump made by scrollToCommentTop.
        if (position != -1) {
            scrollToCommentTop()
            stock_bar_rv_comment.postDelayed({
                stock_bar_rv_comment.scrollToPosition(position!! + 1)
            }, 500)
        }
        this.isReplyingToComment = isReplyingToComment
        ek_bar.restoreParentKeyBoard()
        // Only replies set a hint naming the replied-to user; a top-level comment leaves the hint
        // as it was.
        comment?.let {
            ek_bar.setKeyHintText("回复：${it.reviewCeator?.nickName}")
        }
        back_view.setVisible()
    }

    /**
     * Called for pages after the first; it appends to the existing entries and ends the load-more
     * spinner.
     */
    override fun showAppendedComments(comments: List<FenveRenPointComment>) {
        stock_bar_point_detail_comment_progress_content.showContent()
        commentAdapter.addData(comments)
        commentAdapter.loadMoreComplete()
        commentAdapter.setCommentCount(commentCount)
    }

    /**
     * Load more starts disabled in initView and is first enabled here, once page 1 has arrived.
     */
    override fun showRefreshedComments(comments: List<FenveRenPointComment>) {
        this.commentAdapter.apply {
            setEnableLoadMore(true)
            loadMoreComplete()
        }
        stock_bar_point_detail_comment_progress_content.showContent()
        // Requires non-empty adapter data, which showPointDetail provides by inserting the header
        // entry before refreshComments runs; the passed list is itself modified.
        val header = this.commentAdapter.data?.get(0)
        // the first item is the header; keep it in front of the refreshed comments
        val commentList = comments as MutableList<FenveRenPointComment>
        commentList.add(0, header!!)
        this.commentAdapter.replaceData(comments)
        // Only a screen opened from a comment jumps past the point to the first comment.
        if (fromComment && this.commentAdapter.data.isNotEmpty()) {
            this.scrollToCommentTop()
        }
        commentAdapter.setCommentCount(commentCount)
    }

    override fun showNoMoreComments() {
        this.commentAdapter.loadMoreEnd()
    }

    /**
     * The empty view becomes the footer; refreshComments removes it again before the next reload.
     */
    override fun showEmptyComments() {
        this.stock_bar_point_detail_comment_progress_content.showContent()
        this.commentAdapter.setFooterView(emptyView)
        this.commentAdapter.loadMoreComplete()
        commentAdapter.setCommentCount(commentCount)
    }

    override fun showCommentCount(commentCount: Long) {
        this.commentCount = commentCount
        // Only the first page's count updates the comment icon; later pages just store the value.
        if (pageNo == 1)
            this.image_comment.updateCommentCount(true, this.commentCount)
    }

    /**
     * Reloads the point through initData, which in turn reloads page 1 of the comments, and
     * notifies other subscribers with a CommentsEvent.
     */
    override fun showReplySuccess() {
        this.initData()
        EventBus.getDefault().post(CommentsEvent())
    }

    override fun showReplyError() {
        //提交失败
        ToastUtil.showToast("评论提交失败，请稍候重试～")
    }

    override fun showSupportSuccess() {
    }

    override fun showPointDetail(data: FenveRenPoint) {
        // The top info view starts invisible in initView and is shown once a point arrives.
        this.topInfoView?.visibility = View.VISIBLE
        this.fenveRenPoint = data

        // The header entry is a comment of type 1 that carries the review count, placed at data
        // index 0; nothing is inserted when reviewCount is null.
        data.reviewCount?.let { reviewCount ->
            val commentHeader = adapter.data
            if (null == commentHeader || commentHeader.isEmpty())
                adapter.data.clear()
            val header = FenveRenPointComment(type = 1)
            header.reviewCount = data.reviewCount
            adapter.addData(0, header)
        }
        bindPointInfo(data)
        // The like view is updated only when the point has a newsBean.
        this.fenveRenPoint?.let {
            if (it.newsBean != null) {
                tv_like_count.updateLike(it.supportCount, it.support())
            }
        }
        // Comments are requested only after the point is shown, so the header entry is already in
        // place for showRefreshedComments.
        this.refreshComments()
    }

    override fun notifyCommentSupported(position: Int) {
    }

    /**
     * Does nothing until a point has loaded; the like view itself is updated in onLike, not here.
     */
    private fun likePoint() {
        val n = fenveRenPoint
        if (n != null) {
            presenter.toggleNewsSupport(n)
        }
    }

    /**
     * The reply target is stored before the login check, so it is kept even when the login page
     * opens instead.
     */
    fun onReplyComment(comment: FenveRenPointComment, position: Int) {
        comment.reviewId?.let {
            replyToId = it
        }
        if (UserHelper.getInstance().isLogin) {
            this.showCommentInput(true, comment, position)
        } else {
            openLoginPage("other")
        }
    }

    override fun createPresenter(): FenveRenDetailPresenter {
        return FenveRenDetailPresenter(this)
    }

    /**
     * 点赞评论
     */
    fun sendReply(comment: FenveRenPointComment, position: Int) {
        // Toggles support on the comment through the presenter rather than sending text; the list
        // position goes along with it.
        this.presenter.toggleCommentSupport(comment, position)
    }

    /**
     * Alias for the lazily created adapter; both names refer to the same instance.
     */
    private val commentAdapter: FenveRenPointDetailAdapter
        get() = this.adapter

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only touch-down is checked, and the event is always passed on to super so the touched
        // view still receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前获得焦点的View
            val view: View? = currentFocus
            if (KeyboardUtil.isShouldHideKeyboard(view, ev)){
                KeyboardUtil.hideKeyboard(view?.windowToken , ek_bar)
                back_view.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun refreshComments() {
        // The footer is removed and the page reset before the newsId check, so both take effect
        // even when no request follows.
        this.commentAdapter.removeAllFooterView()
        pageNo = 1
        val newsId = this.newsId ?: return
        if (newsId.isEmpty()) {
            return
        }
        this.presenter.fetchComments(newsId, pageNo , true)
    }

    private fun initKeyboard() {
        ek_bar.setTargetViews(ek_bar,edit,bottom_container)
        ek_bar.setOnKeyBoardStatusChangeListener(this)
        // Empty text is ignored, and text over 200 characters only shows a limit toast. Otherwise
        // the back view is hidden and the presenter posts the comment.
        KeyboardUtil.initEmoticonsEditText(this, ek_bar) { commentText ->
            if (!TextUtils.isEmpty(commentText)) {
                if(commentText.length > 200) {
                    ToastUtil.showToast(resources.getString(com.hyphenate.im.R.string.word_limit))
                    return@initEmoticonsEditText
                }
                back_view.visibility = View.GONE
                this.newsId?.let {
                    if (isReplyingToComment) {
                        this@FenveRenPointDetailActivity.presenter.postReply(this@FenveRenPointDetailActivity, it,
                            replyToId, commentText, isActive )
                    } else {
                        this@FenveRenPointDetailActivity.presenter.postReply(this@FenveRenPointDetailActivity,
                            it,
                            "" , commentText, isActive )
                    }
                }
            }
        }
    }

    override fun showLoadMoreError() {
        // Undoes the increment from onLoadMoreRequested so that a retry asks for the same page
        // again.
        pageNo--
        this.commentAdapter.loadMoreFail()
    }

    private fun initData() {
        // Computed even when newsId is missing, so the scroll offset is always set.
        headerOffset = ScreenUtil.dpToPx(this, 37f)
        val data = newsId
        // With no id nothing is fetched, and the progress view shown by initView stays up.
        if (null == data || data.isEmpty()) {
            return
        }
        // When isActive is true the point is fetched through fetchFenveRenPoint; otherwise
        // fetchFenveRenPointByCache is used.
        if (isActive) {
            presenter.fetchFenveRenPoint(data)
        } else
            presenter.fetchFenveRenPointByCache(data)
    }

    private fun initView() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, then added below as the adapter's header view, and kept
        // invisible until showPointDetail.
        topInfoView = inflater.inflate(R.layout.item_stock_bar_point_detail_top_info, null)

        topInfoView?.setInvisible()

        // Used as the adapter footer by showEmptyComments. Its action button opens a top-level
        // comment, or the login page when the user is logged out.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_view, null)
        emptyView?.findViewById<TextView>(R.id.tv_text)?.text = "暂无评论 ${getString(R.string.desc_no_data)}"

        emptyView?.findViewById<TextView>(R.id.tv_attention)?.setDebouncedClick {
            if (UserHelper.getInstance().isLogin) {
                showCommentInput(false)
            } else openLoginPage("other")
        }

        //观点评论
        with(commentAdapter) {
            setOnLoadMoreListener(this@FenveRenPointDetailActivity,
                stock_bar_rv_comment)
            addHeaderView(topInfoView)
            layoutManager = LinearLayoutManager(this@FenveRenPointDetailActivity)
            stock_bar_rv_comment.layoutManager = layoutManager

            this.setLoadMoreView(LoadMoreView2())
            // Stays disabled until showRefreshedComments turns it on after the first page.
            setEnableLoadMore(false)

            setOnItemChildClickListener { _, view, position ->
                if (null != view) {
                    // position is a data index, used both to read the comment and, in
                    // showCommentInput, to scroll to it.
                    val reply = data[position] as FenveRenPointComment
                    when (view.id) {
                        R.id.tv_replay -> this@FenveRenPointDetailActivity.onReplyComment(reply, position)
                    }
                }
            }
            /**
             *点赞
             */
            itemLikeClickListener = { fc, pos ->
                if (UserHelper.getInstance().isLogin) {
                    fc?.let { sendReply(it, pos) }
                } else openLoginPage("other")
            }
            stock_bar_rv_comment.adapter = this
        }
        stock_bar_rv_comment.addItemDecoration(PinnedHeaderDecoration())
        stock_bar_point_detail_comment_progress_content.showProgress()
        // A tap on the error state reloads page 1 of the comments; taps on the empty state do
        // nothing.
        stock_bar_point_detail_comment_progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                this@FenveRenPointDetailActivity.refreshComments()
            }
        })
        initKeyboard()
        tv_like_count.setDebouncedClick {
            this.likePoint()
        }
        image_comment.setOnClickListener {
            toggleCommentScroll()
        }
        // The hint is reset to the default prompt because showCommentInput changes it only for
        // replies.
        edit.setDebouncedClick {
            ek_bar.setKeyHintText("我来说两句")
            if (UserHelper.getInstance().isLogin)
                showCommentInput(false)
            else openLoginPage("other")
        }

        stock_bar_rv_comment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Only the idle and dragging states update the icon; settling is skipped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_DRAGGING) return
                // The list counts as at the top when the first fully visible item is position 0
                // (the header view) or when no item is fully visible (-1). This updates only the
                // icon, not isCommentTop.
                val isTop = layoutManager!!.findFirstCompletelyVisibleItemPosition() < 1
                image_comment.updateCommentCount(isTop, commentCount)
            }
        })
    }

    private fun bindPointInfo(point: FenveRenPoint?) {
        if (point == null) return
        val glide = GlideRequestManagers.getRequestManager(this)
        // The avatar URL goes through the referer factory; the default avatar shows while loading
        // and on failure.
        glide.load(RefererGlideUrlFactory.createRefererUrl(point.creator?.image))
            .placeholder(R.mipmap.ic_login_avatar_default)
                .error(R.mipmap.ic_login_avatar_default)
                .into(stock_bar_point_iv_avater)
        point.creator?.let {
            // The current user's own points get a （我） suffix after the nickname.
            val isMy = point.isMyselfPoint(UserHelper.getInstance().user?.username)
            val nickName = it.nickName
            stock_bar_point_tv_name.text = if (isMy) {
                "$nickName（我）"
            } else nickName
        }

        with(stock_bar_point_tv_content) {
            TextViewUtil.setContentText(this@FenveRenPointDetailActivity,
                true,
                this,
                point.newsBean?.content)
        } // 内容

        with(stock_bar_point_tv_title) {
            paint.strokeWidth = .9f
            TextViewUtil.setContentText(this@FenveRenPointDetailActivity,
                false,
                this,
                point.title.firstNonEmpty(point.newsBean?.title))
        } // 标题

        // The title view is hidden when no title text resulted.
        if (stock_bar_point_tv_title.text.isNullOrEmpty()) {
            stock_bar_point_tv_title.setGone()
        } else stock_bar_point_tv_title.setVisible()

        //时间
        stock_bar_tv_time.text =
            point.createTime?.let {
                // createTime is parsed with toLong before formatting; when it is null, the whole
                // expression, and so the text, is null.
                DateFormatter.formatRelativeSpaced(it.toLong())
            }
    }

    private fun String?.firstNonEmpty(v2: String?): String? {
        // For example, "" with "B" gives "B", "A" with "B" gives "A", and null with null gives
        // null.
        return if ((this?.isNotEmpty() == true) ) this else v2
    }

    private fun parseIntent() {
        // Extras missing from the intent fall back to null for the id and false for both flags.
        this.intent?.let {
            this.newsId = it.getStringExtra(Launcher.NEWS_ID)
            this.isActive = it.getBooleanExtra(Launcher.IS_ACTIVE, false)
            this.fromComment = it.getBooleanExtra(Launcher.FROM_COMMENT, false)
        }
    }

    private fun scrollToCommentTop() {
        // No jump happens unless the screen was opened from a comment. Position headerLayoutCount
        // + 1 skips the header view and the header entry, so with one header view the first
        // comment, at position 2, lands headerOffset pixels below the top; the false flag makes
        // the next toggle go back up.
        if (this.fromComment) {
            this.isCommentTop = false
            image_comment.updateCommentCount(false, commentCount)
            this.layoutManager?.scrollToPositionWithOffset(commentAdapter.headerLayoutCount + 1, headerOffset)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // initView must run after setContentView so the synthetic view references resolve, and
        // parseIntent must run before initData, which reads newsId and isActive.
        this.setContentView(R.layout.activity_stock_bar_point_detail)
        this.initView()//初始化view&&观点评论
        this.parseIntent()//解析intent
        this.initData()//加载头部数据
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When the keyboard is dismissed, the back view goes away and the list gets 50dp of bottom
     * padding; onRestore undoes both.
     */
    override fun onDismiss() {
        this.back_view.visibility = View.GONE
        this.stock_bar_rv_comment?.setPadding(0, 0, 0, DensityUtils.dp2px(50))
    }

    override fun onError() {
        this.stock_bar_point_detail_comment_progress_content.showError()
    }

    @Subscribe
    fun onLike(event: FenveRenPointLikeEvent) {
        // Matches the event's point by either newsId or id, then copies the support flag from the
        // event's newsBean along with its support count.
        if (fenveRenPoint?.newsId == event.point.newsId
            || fenveRenPoint?.id == event.point.id
        ) {
            val p = event.point
            fenveRenPoint?.isSupport = p.newsBean?.isSupport
            fenveRenPoint?.supportCount = p.supportCount
            tv_like_count.updateLike(fenveRenPoint?.supportCount, fenveRenPoint?.support()!!)
        }
    }

    override fun onLoadMoreRequested() {
        // itemCount includes the header view and the header entry besides comments, so a short
        // first page ends paging here without another request.
        if (commentAdapter.itemCount <= 20) {
            commentAdapter.loadMoreEnd()
            return
        }
        // Incremented before the request; showLoadMoreError rolls it back on failure.
        ++pageNo
        val newsId = this.newsId ?: return
        this.presenter.fetchComments(newsId, pageNo, false)
    }

    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        // When the event flag is set, clearing the data drops the header entry before the cached
        // refetch, so showPointDetail re-inserts it and then reloads page 1.
        if (event.enabled) {
            pageNo = 1
            val currentNewsId = newsId
            if (null != currentNewsId) {
                if (commentAdapter.data != null)
                    commentAdapter.data.clear()
                presenter.fetchFenveRenPointByCache(currentNewsId)
            }
        }
    }


    override fun onRestore() {
        this.back_view.visibility = View.VISIBLE
        this.stock_bar_rv_comment?.setPadding(0, 0, 0, 0)
    }

    fun toggleCommentScroll() {
        // Alternates between jumping to the first comment and smooth-scrolling back to the top.
        // For example, from true it jumps to the comments and the flag becomes false, and the icon
        // then follows the new flag.
        if (isCommentTop) {
            layoutManager?.scrollToPositionWithOffset(commentAdapter.headerLayoutCount + 1, headerOffset)
        } else {
            stock_bar_rv_comment.smoothScrollToPosition(0)
        }
        isCommentTop = !isCommentTop
        image_comment.updateCommentCount(isCommentTop, commentCount)

    }

    /**
     * Holds the intent keys and the entry point for this screen. FROM_COMMENT is private, so
     * callers set it through start.
     */
    companion object Launcher {
        const val NEWS_ID = "news_id"
        const val IS_ACTIVE = "is_active"
        private const val FROM_COMMENT = "from_comment"

        /**
         * Both flags default to false. A null newsId still launches the screen, which then shows
         * nothing but the progress view.
         */
        fun start(activity: Context, newsId: String?, fromComment: Boolean = false, isActive: Boolean = false) {
            val intent = Intent(activity, FenveRenPointDetailActivity::class.java)
            intent.putExtra(NEWS_ID, newsId)
            intent.putExtra(FROM_COMMENT, fromComment)
            intent.putExtra(IS_ACTIVE, isActive)
            activity.startActivity(intent)
        }
    }
}
