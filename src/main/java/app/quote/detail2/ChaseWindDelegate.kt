/*
 * Shows a horizontal strip of up to five entries tied to one stock: replays, special topics and
 * columns, each opening a matching screen when tapped. onViewCreated binds the adapter and layout
 * first. requestChaseWind then fetches data on the main thread, flattens it through
 * buildChaseWindList into the shared chaseWindList and gives the first five entries to the
 * adapter. When the result has no data or no entries, the root view is hidden, emptyed receives
 * true and a DataLoadedEvent is posted. The pending request is disposed before a new one starts
 * and again in onDestroy.
 */
package app.quote.detail2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ResultObserver
import app.data.DataLoadedEvent
import ext.dpToPx
import app.ext.setGone
import app.ext.setVisible
import app.news.NewsCode
import app.presenter.HeadlessPresenter
import app.user.UserHelper
import app.webview.WebViewActivityUtil
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.DelegateChaseWindBinding
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendMode
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.ChaseWindAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.ChaseWindInfo
import com.sina.ggt.httpprovider.data.quote.WindInfo
import com.sina.ggt.sensorsdata.clickNewDirection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import ui.lifecycle.BaseFragment2

/**
 * Hosted as a fragment. activity starts every destination screen and builds the layout manager.
 * emptyed is only ever called with true, when the result is null or yields no entries.
 */
class ChaseWindDelegate(
    private val stock: Stock,
    val activity: FragmentActivity,
    val emptyed: (Boolean) -> Unit
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var viewBinding: DelegateChaseWindBinding

    /**
     * Reused across requests: onNext clears it, and buildChaseWindList appends to it and returns
     * this same list.
     */
    var chaseWindList = ArrayList<ChaseWindInfo>()

    /**
     * Built on first access, which happens in setupRecyclerView. The click listener passes each
     * item's type to clickNewDirection, then routes by item type and by the tapped child view. A
     * tap does nothing when that type's payload is null or the view id is not handled.
     */
    private val adapter by lazy {
        ChaseWindAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as ChaseWindInfo
                clickNewDirection(item.type)
                when (item.type) {
                    NewTrendMode.HUIFANG.mode -> {
                        val info = item?.replayInfo ?: return@setOnItemChildClickListener
                        when (view.id) {
                            com.nortevio.silver.R.id.ll_main_layout -> {
                                // The main layout of a replay opens the live room for its room and
                                // period numbers. Every destination in this listener passes the
                                // same source string.
                                activity.startActivity(
                                    PopularLiveRoomActivity.newIntent(
                                        activity,
                                        "stockpage_new_direction",
                                        info.roomNo,
                                        info.periodNo,
                                        0
                                    )
                                )
                            }
                            com.hyphenate.im.R.id.ll_layout -> {
                                // Falls back to an empty teacher number when the teacher or the
                                // teacher list is null.
                                PublisherHomeActivity.startWithSource(
                                    activity,
                                    info.teacher?.teacherList?.get(0)?.teacherNo ?: "",
                                    "",
                                    "stockpage_new_direction"
                                )
                            }
                        }
                    }
                    NewTrendMode.SPECIAL.mode -> {
                        when (view.id) {
                            // Both tappable areas of a special-topic item open the same web page
                            // for that topic.
                            com.nortevio.silver.R.id.ll_main_layout, com.hyphenate.im.R.id.ll_layout -> {
                                val topicInfo = item?.topicInfo ?: return@setOnItemChildClickListener
                                activity.startActivity(
                                    WebViewActivityUtil.buildSpecialTopicIntent(
                                        activity, topicInfo.code, topicInfo.subTitle, topicInfo.introduction,
                                        topicInfo.code, "stockpage_new_direction"
                                    )
                                )
                            }
                        }
                    }
                    // For columns, the main layout opens the article for newsId with the user's
                    // token, and the inner layout opens the column page. Both use the code of the
                    // first entry in columnBeans.
                    NewTrendMode.COLUMN.mode -> {
                        val columnInfo = item?.columnInfo ?: return@setOnItemChildClickListener
                        when (view.id) {
                            com.nortevio.silver.R.id.ll_main_layout -> {
                                activity.startActivity(
                                    WebViewActivityUtil.buildRecoArticleDetailIntent(
                                        activity,
                                        "文章",
                                        columnInfo.newsId,
                                        UserHelper.getInstance().token,
                                        0,
                                        0,
                                        columnInfo.columnBeans[0].code,
                                        0,
                                        null,
                                        "stockpage_new_direction", ""
                                    )
                                )
                            }
                            com.hyphenate.im.R.id.ll_layout -> {
                                activity.startActivity(
                                    ColumnDetailActivity.createIntent(
                                        activity,
                                        columnInfo.columnBeans[0].code,
                                        "stockpage_new_direction"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        requestChaseWind()
    }

    private var requestDisposable: Disposable? = null

    private fun requestChaseWind() {
        // Cancels any earlier request so only the latest response can update the view.
        requestDisposable?.dispose()

        // Passes the arguments 1 and 5, the stock's market (an empty string when null) and its
        // symbol. Results are observed on the main thread because onNext and onError touch views.
        requestDisposable =
            HttpApiFactory.getNewStockApiV2().getChaseWindInfo(
                1,
                5,
                stock.market ?: "",
                stock.symbol,
                NewsCode.VIP_SPECIAL_TOPIC_CODE.value()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : ResultObserver<Result<WindInfo>>() {

                override fun onNext(result: Result<WindInfo>) {
                    // A null payload is treated like an empty list: hide the strip, report empty
                    // to the host, post DataLoadedEvent, then stop.
                    result.data ?: run {
                        viewBinding.root.setGone()
                        emptyed.invoke(true)
                        EventBus.getDefault().post(DataLoadedEvent())
                        return
                    }
                    // Must run before buildChaseWindList, which appends to chaseWindList. Without
                    // it, a repeated request would add the new entries after the old ones.
                    chaseWindList.clear()
                    val tempWindList = buildChaseWindList(result.data)
                    if (tempWindList.isEmpty()) {
                        viewBinding.root.setGone()
                        emptyed.invoke(true)
                        EventBus.getDefault().post(DataLoadedEvent())
                    } else {
                        viewBinding.root.setVisible()
                        // take(5) caps the strip however many entries came back. On this path
                        // emptyed is not called and no event is posted.
                        adapter.setNewData(tempWindList.take(5))
                    }
                }

                override fun onError(e: Throwable) {
                    // Unlike the empty-data paths, an error hides the strip without calling
                    // emptyed or posting DataLoadedEvent.
                    super.onError(e)
                    viewBinding.root.setGone()
                }
            })
    }

    /**
     * Appends replays, then special topics, then columns, so this order decides what survives the
     * cap of five in onNext. With 3 replays, 2 topics and 4 columns the list holds 9 entries, and
     * the strip shows only the 3 replays and 2 topics. Null or empty groups add nothing.
     */
    private fun buildChaseWindList(windInfo: WindInfo): List<ChaseWindInfo> {
        // 回放
        windInfo.periodStocks?.let { replayInfoList ->
            if (replayInfoList.isNotEmpty()) {
                replayInfoList.forEach {
                    val chaseWindInfo = ChaseWindInfo().apply {
                        type = NewTrendMode.HUIFANG.mode
                        replayInfo = it
                    }
                    chaseWindList.add(chaseWindInfo)
                }
            }

        }
        // 专题
        windInfo.hotSpecials?.let { specialTopicInfoList ->
            if (specialTopicInfoList.isNotEmpty()) {
                specialTopicInfoList.forEach {
                    val chaseWindInfo = ChaseWindInfo().apply {
                        type = NewTrendMode.SPECIAL.mode
                        topicInfo = it
                    }
                    chaseWindList.add(chaseWindInfo)
                }
            }

        }
        // 栏目
        windInfo.hotColumns?.let { recommendInfoList ->
            if (recommendInfoList.isNotEmpty()) {
                recommendInfoList.forEach {
                    val chaseWindInfo = ChaseWindInfo().apply {
                        type = NewTrendMode.COLUMN.mode
                        columnInfo = it
                    }
                    chaseWindList.add(chaseWindInfo)
                }
            }

        }
        // Returns the shared chaseWindList itself, not a copy.
        return chaseWindList
    }

    private fun setupRecyclerView() {
        with(viewBinding) {
            with(windRecyclerView) {
                adapter = this@ChaseWindDelegate.adapter
                // Prevents a second spacing decoration from stacking if this runs again on the
                // same RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration())
                }
                layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Not attached to container here; the fragment attaches the returned root.
        viewBinding = DelegateChaseWindBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending request so its callbacks no longer reach viewBinding after
        // destruction.
        requestDisposable?.dispose()
    }

    /**
     * Gives the first child a 16dp left inset, every child a 12dp right inset and no vertical
     * inset. With three items the left offsets are 16, 0 and 0 dp, and each right offset is 12 dp.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.set(
                if (parent.getChildAdapterPosition(view) == 0) 16.dpToPx() else 0,
                0, 12.dpToPx(),
                0
            )
        }
    }

}
