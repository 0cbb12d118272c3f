/*
 * Shows a paged list of comments with a total-count header and lets the user like or unlike each
 * comment. Pages of 20 are fetched through LorroRixRepository; the first page replaces the list
 * and drives the loading, empty and error states of ProgressContent, while later pages append to
 * the adapter and drive its load-more footer. A RefreshEvent, a retry tap or a blank-area tap
 * resets paging to the first page. Each kind of request keeps its own Subscription, so a new
 * request cancels only the pending one of the same kind, and all are released with the EventBus
 * registration in onDestroy.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreView2
import app.presenter.HeadlessPresenter
import app.simulate.LorroRixRepository
import app.base.arch.ApiResultException
import app.data.RefreshEvent
import app.user.UserHelper
import app.util2.openLoginPage
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.simulateStock.adapter.SimulateCommentAdapter
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import ui.lifecycle.BaseFragment2
import subscriber.ApiSubscriber

class SimulateCommentFragment : BaseFragment2<HeadlessPresenter<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {
    private val api: LorroRixRepository by lazy { LorroRixRepository() }
    /**
     * Number of the next page to request, starting at 1; it advances only after a successful,
     * non-empty response, so failed or empty loads retry the same page.
     */
    private var page = FIRST_PAGE
    private lateinit var adapter: SimulateCommentAdapter
    private lateinit var tvCommentCount: TextView
    private lateinit var commentCountContainer: View
    /**
     * Reassigned on every load; the previous subscription is cancelled first so a reset during a
     * pending load-more drops the older response.
     */
    private var loadSubscription: Subscription? = null
    private var likeSubscription: Subscription? = null
    private var cancelLikeSubscription: Subscription? = null
    private lateinit var progressContent: ProgressContent

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadComments()
        EventBus.getDefault().register(this)
    }

    fun initViews() {
        tvCommentCount = rootView.findViewById(R.id.tv_comment_count)
        commentCountContainer = rootView.findViewById(R.id.rl_comment_count_container)
        progressContent = rootView.findViewById(R.id.progress_content)
        // Both callbacks restart from the first page after showing the spinner, so the reply is
        // handled as a first-page load.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                progressContent.showProgress()
                resetAndLoad()
            }

            override fun onBlankAreaClick() {
                progressContent.showProgress()
                resetAndLoad()
            }
        })
        rootView.findViewById<RecyclerView>(R.id.rv_simulate_comment).let { view ->
            adapter = SimulateCommentAdapter().also {
                it.setLoadMoreView(LoadMoreView2())
                it.setEnableLoadMore(true)
                it.setOnLoadMoreListener(this, view)
            }
            view.adapter = adapter
        }

        // Only taps on the like area are handled; other child views with click listeners are
        // ignored.
        adapter.setOnItemChildClickListener { clickedAdapter, view, position ->
            val item: ViewPointReviewsInfo = clickedAdapter.data[position] as ViewPointReviewsInfo
            when (view.id) {
                R.id.ll_like -> onLikeClick(position, item)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_simulate_comment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        loadSubscription?.unsubscribe()
        likeSubscription?.unsubscribe()
        cancelLikeSubscription?.unsubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        resetAndLoad()
    }

    override fun onLoadMoreRequested() {
        loadComments()
    }

    fun onLikeClick(position: Int, item: ViewPointReviewsInfo) {
        // The tracking event is sent before the login check, so logged-out taps are counted too.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_game_comment_like")
            .track()
        if (!UserHelper.getInstance().isLogin) {
            openLoginPage(context as FragmentActivity, "game_comment_like")
            return
        }
        // isSupport 0 means not yet liked and triggers a like; any other value triggers an unlike.
        if (item.isSupport == 0) {
            likeComment(item, position)
        } else {
            cancelLikeComment(item, position)
        }
    }

    fun likeComment(item: ViewPointReviewsInfo, position: Int) {
        // Cancelling the pending like keeps only the latest of several rapid taps.
        likeSubscription?.unsubscribe()
        likeSubscription =  api.supportReview(item.id)
                .subscribe(object : ApiSubscriber<Result<*>>() {
                    override fun onNext(result: Result<*>) {
                        if (result.isNewSuccess) {
                            // The local state changes only after the server reports success; for
                            // example supportCount 7 becomes 8 and isSupport becomes 1.
                            val data = adapter.data[position] as ViewPointReviewsInfo
                            data.isSupport = 1
                            data.supportCount = data.supportCount + 1
                            adapter.updateLikeView(position, item)
                        } 
                    }
                })
    }

    fun cancelLikeComment(item: ViewPointReviewsInfo, position: Int) {
        cancelLikeSubscription?.unsubscribe()
        cancelLikeSubscription = api.unsupportReview(item.id)
                .subscribe(object : ApiSubscriber<Result<*>>() {
                    override fun onNext(result: Result<*>) {
                        if (result.isNewSuccess) {
                            val data = adapter.data[position] as ViewPointReviewsInfo
                            data.isSupport = 0
                            // Mirrors likeComment: on confirmed success supportCount 8 drops back
                            // to 7 and isSupport returns to 0.
                            data.supportCount = data.supportCount - 1
                            adapter.updateLikeView(position, item)
                        } 
                    }
                })
    }

    fun loadComments() {
        loadSubscription?.unsubscribe()
        // The page size of 20 here must match the size check below that decides whether more pages
        // exist.
        loadSubscription = api.getOpinionReviews(page, 20)
                .subscribe(object : ApiSubscriber<Result<List<ViewPointReviewsInfo>>>() {
                    override fun onFailure(apiException: ApiResultException?) {
                        super.onFailure(apiException)
                        // A first-page failure replaces the whole view with the error state, whose
                        // retry reloads; later failures only mark the footer so the user can retry
                        // that page.
                        if (page == FIRST_PAGE) {
                            progressContent.showError()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }

                    override fun onNext(result: Result<List<ViewPointReviewsInfo>>) {
                        // A non-success reply is treated like an empty one: on page 1 the count
                        // header is hidden and the empty state shown, on later pages loading more
                        // simply stops.
                        if (!result.isNewSuccess || result.data.isNullOrEmpty()) {
                            if (page == FIRST_PAGE) {
                                commentCountContainer.visibility = View.GONE
                                progressContent.showEmpty()
                            } else {
                                adapter.loadMoreEnd()
                            }
                            return
                        }
                        progressContent.showContent()
                        commentCountContainer.visibility = View.VISIBLE
                        if (page == FIRST_PAGE) {
                            // The header shows the server's total, not the number loaded so far,
                            // and is set only from the first page.
                            tvCommentCount.text = formatCount(result.total.toDouble())
                            adapter.setNewData(result.data)
                        } else {
                            adapter.addData(result.data)
                        }
                        page += 1
                        // Example: 45 comments load as pages of 20, 20 and 5; the short third page
                        // ends load-more, and page is left at 4.
                        if (result.data.size < 20) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                })
    }

    fun resetAndLoad() {
        // Because page becomes 1, the next success goes through setNewData and replaces the list
        // instead of appending.
        page = FIRST_PAGE
        loadComments()
    }

    // Formats a count using 万 / 亿 units
    fun formatCount(number: Double): String {
        // Examples: 9999 gives "9999", 12345 gives "1.23万", 250000 gives "25.0万", 5000000 gives
        // "500万", 150000000 gives "1.50亿"; a value just under 100000 such as 99999 rounds to
        // "10.00万".
        return when {
            number < 10_000 -> formatDecimal(number, 0)
            number < 100_000 -> formatDecimal(number / 10_000, 2) + "万"
            number < 1_000_000 -> formatDecimal(number / 10_000, 1) + "万"
            number < 100_000_000 -> formatDecimal(number / 10_000, 0) + "万"
            else -> formatDecimal(number / 100_000_000, 2) + "亿"
        }
    }

    fun formatDecimal(number: Double, scale: Int): String {
        // Building the BigDecimal from the double's string form rounds the printed decimal value;
        // rounding mode 4 is half-up, and scale 0 yields no decimal point.
        return BigDecimal(number.toString()).setScale(scale, 4).toString()
    }

    companion object {
        /**
         * Pages are numbered from 1; every first-page check compares against this value.
         */
        val FIRST_PAGE = 1
    }
}
