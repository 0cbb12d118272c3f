/*
 * A horizontal news column for a LinearLayout, with a header row showing the column title and an
 * optional "more" label, and below it a horizontal RecyclerView. The column type picks one of two
 * adapters in init. A short-video column shows MainNewsColumnAdapter, fed by setVideoNewData. That
 * method converts each RecommendInfo to a MainNewsInfo and keeps the source list in videoInfos,
 * which is handed to ShortVideoModel when a row is tapped. Every other column shows
 * YtkdItemAdapter, fed by setNewData, and opens its column list when the user pulls past the right
 * edge. Until real data arrives, both adapters show two "- -" placeholder rows.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.dpi
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.news.home.LoadMoreFooterView
import app.viewbinding.ViewGroupViewBindingDelegate
import app.viewmodel.createViewModel
import com.soltetec.newstar.databinding.ItemNewsColumnBinding
import com.soltetec.newstar.module.headline.mainnews.MainNewsColumnAdapter
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import com.sina.ggt.httpprovider.data.ExtraInfo
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import headline.toApngTag
import headline.openRecommendDetail
import xiao.free.horizontalrefreshlayout.RefreshCallBack

/**
 * column is read in init to choose the adapter, the "more" label and the pull callback, so
 * assigning it later only changes the title and click targets. mmarginTop and mmarginBottom are
 * applied once in init through setColumnMargins.
 */
class SpecialColumnView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var source: String? = "other",
    var column: SpecialNewsType,
    /**
     * 点击查看更多
     * */
    var clickMoreInvoke: (() -> Unit)? = null,
    var mmarginTop: Int? = 0,
    var mmarginBottom: Int? = DensityUtils.defaultMargin()
) : LinearLayout(context, attrs, defStyleAttr) {

    val mViewBinding by ViewGroupViewBindingDelegate(ItemNewsColumnBinding::class.java)

    /**
     * Lazy, but init always calls setNewData on it, so this adapter and its click listener are
     * created even for short-video columns.
     */
    private val mAdapter by lazy {
        val ytkdItemAdapter = YtkdItemAdapter()
        setItemClickListener(ytkdItemAdapter, context)
        ytkdItemAdapter
    }


    /**
     * Also created in init whatever the column, because init passes a non-empty placeholder list
     * to setVideoNewData.
     */
    private val mainNewsAdapter: MainNewsColumnAdapter by lazy {
        val adapter = MainNewsColumnAdapter(0, emptyList(), false)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MainNewsInfo
            val newsId = item.newsId
            // The placeholder rows have an empty newsId, so tapping them does nothing.
            if (newsId.isNullOrEmpty()) {
                return@setOnItemClickListener
            }

            // The view model is obtained against the application context rather than an Activity.
            val shortVideoViewModel = (context.applicationContext).createViewModel(ShortVideoModel::class.java)

            // position indexes both the adapter rows and videoInfos. setVideoNewData replaces both
            // from the same list, or neither when the list is empty. Each RecommendInfo is copied
            // field by field into a new ShortVideoInfo.
            if (videoInfos.isNotEmpty() && shortVideoViewModel != null) {
                val videoList = videoInfos.map {
                    val shortVideoInfo = ShortVideoInfo()
                    shortVideoInfo.author = it.author
                    shortVideoInfo.attribute = it.attribute
                    shortVideoInfo.baseHitCount = it.baseHitCount
                    shortVideoInfo.basePraisesCount = it.basePraisesCount
                    shortVideoInfo.hitCount = it.hitCount
                    shortVideoInfo.newsId = it.newsId
                    shortVideoInfo.isSupport = it.isSupport
                    shortVideoInfo.praisesCount = it.praisesCount
                    shortVideoInfo.reviewCount = it.reviewCount
                    shortVideoInfo.showTime = it.showTime
                    shortVideoInfo.sortTimestamp = it.sortTimestamp
                    shortVideoInfo.publishTime = it.publishTime
                    shortVideoInfo.source = it.source
                    shortVideoInfo.title = it.title
                    shortVideoInfo.content = it.content
                    shortVideoInfo.introduction = it.introduction
                    shortVideoInfo.topNum = it.topNum
                    shortVideoInfo.topStatus = it.topStatus
                    shortVideoInfo.ext = it.ext
                    shortVideoInfo.isShowColumn = it.isShowColumn
                    shortVideoInfo.sensorType = it.sensorType
                    shortVideoInfo.teacherMiniliveStatus = it.teacherMiniliveStatus
                    shortVideoInfo.teacherRoomType = it.teacherRoomType
                    shortVideoInfo.columnBeans = it.columnBeans
                    shortVideoInfo
                }
                shortVideoViewModel.setPositionList(position, videoList)
            }
            // Runs even when the view model is null or videoInfos is empty. In that case no
            // position list is set.
            ShortVideoPlayActivity.startByBean(context, true, "hxg_apng_jiyechangqing")
        }
        adapter
    }

    /**
     * Holds the raw items behind mainNewsAdapter's rows, in the same order.
     */
    private var videoInfos: List<RecommendInfo> = emptyList()
    /**
     * The title is refreshed on every call. A null or empty list leaves the previous rows, such as
     * the placeholders, in place.
     */
    fun setNewData(list: List<RecommendInfo>?) {
        mViewBinding.columnName.text = column.title
        if (list.isNullOrEmpty()) {
            return
        }
        // Re-registers the same header click handler that init installs.
        setTopItemClickListener()
        mAdapter.setNewData(list)
    }

    fun setVideoNewData(list: List<RecommendInfo>?) {
        // videoInfos is replaced only when the list has data. The adapter below keeps its
        // previous rows otherwise, and so does videoInfos.
        if (!list.isNullOrEmpty()) videoInfos = list
        // dataType becomes 0 when it is missing, and showTime becomes 0 through longOrZero. Only
        // the cover image URL and the video duration go into ExtraInfo, at fixed argument
        // positions. All other fields are empty strings, null, 0 or an empty list.
        val mainNewsInfos = list?.map {
            val cusImageUrl = it.cusImageUrl
            val newsId = it.newsId
            val title = it.title
            val source = it.source
            val type = NumberUtils.intOrZero(it.attribute?.dataType?.toInt())
            val publishTime = NumberUtils.longOrZero(it.showTime)
            val traffic = it.hitCount
            val author = it.author
            val extraInfo = ExtraInfo(
                "",
                "",
                "",
                "",
                "",
                "",
                cusImageUrl.orEmpty(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                it.attribute?.videoDuration.orEmpty(),
                "",
                "",
                "",
                null,
                "",
                0,
                emptyList(),
            )
            MainNewsInfo(
                newsId,
                title,
                source,
                type,
                showTime = publishTime,
                hitCount = traffic,
                ext = extraInfo,
                author = author
            )
        }

        mViewBinding.columnName.text = column.title
        // The mapping above runs even for an empty list, but its result is discarded here.
        if (list.isNullOrEmpty()) {
            return
        }
        mainNewsAdapter.setNewData(mainNewsInfos)
    }

    /**
     * Compared by type value, so any SpecialNewsType with that same type counts as the short-video
     * column.
     */
    fun isShortVideoColumn() = column.type == SpecialNewsType.HXG_APNG_JIYECHANGQING.type

    init {
        //点击查看更多
        mViewBinding.layoutTop.setDebouncedClick {
            // invoke() returns Unit, which is never null. The run block therefore executes only
            // when clickMoreInvoke is null.
            clickMoreInvoke?.invoke() ?: run {
                if (!isShortVideoColumn()) {
                    openColumnList(context)
                }
            }
        }

        //设置间距
        setColumnMargins(mmarginTop, mmarginBottom)
        mViewBinding.tvMore.setVisibleWhen(!isShortVideoColumn())
        mViewBinding.columnName.text = column.title

        if (isShortVideoColumn()) {
            mViewBinding.recyclerView.adapter = mainNewsAdapter
        } else {
            mViewBinding.recyclerView.adapter = mAdapter

        }
        // Guards against stacking a second spacing decoration, which would double the insets.
        if (mViewBinding.recyclerView.itemDecorationCount == 0) {
            mViewBinding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Short-video columns get no pull callback, so pulling them never opens a list.
        if (!isShortVideoColumn()) {

            mViewBinding.hScrollview.setRefreshCallback(ColumnRefreshCallback(mViewBinding, this, context))
            mViewBinding.hScrollview.setRefreshHeader(LoadMoreFooterView(context), 1)
        }
        // Placeholder rows shown until setNewData receives real data.
        mAdapter.setNewData(
            mutableListOf(
                RecommendInfo().apply { title = "- -" },
                RecommendInfo().apply { title = "- -" },
            )
        )

        setVideoNewData(
            mutableListOf(
                RecommendInfo().apply {
                    title="- -"
                    newsId = ""
                },
                RecommendInfo().apply {
                    title="- -"
                    newsId = ""
                },
            )
        )

    }

    /**
     * A null margin becomes 0 through intOrZero. Only the header's top margin and the scroller's
     * bottom margin are changed.
     */
    fun setColumnMargins(top: Int?, bottom: Int?) {
        mViewBinding.layoutTop.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = NumberUtils.intOrZero(top)
        }
        mViewBinding.hScrollview.updateLayoutParams<LinearLayout.LayoutParams> {
            bottomMargin = NumberUtils.intOrZero(bottom)
        }
    }

    private fun openColumnList(context: Context) {
        SpecialColumnListActivity.start(context, column.type)
    }

    /**
     * The first item gets a 16dp left inset, and every item gets a 12dp right inset. For three
     * items that gives 16dp before item 0 and 12dp after each item.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(
                if (parent.getChildAdapterPosition(view) == 0) {
                    16.dpi
                } else {
                    0
                },
                0,
                12.dpi, 0
            )
        }
    }

    class ColumnRefreshCallback(
        private val binding: ItemNewsColumnBinding,
        private val view: SpecialColumnView,
        private val context: Context,
    ) : RefreshCallBack {

        /**
         * Ends the refresh state before opening the list, so the scroller does not stay in its
         * refreshing position.
         */
        override fun onRightRefreshing() {
            binding.hScrollview.onRefreshComplete()
            view.openColumnList(context)
        }

        /**
         * Pulling from the left edge does nothing.
         */
        override fun onLeftRefreshing() {

        }

    }

    /**
     * 绑定item
     * */
    private fun setItemClickListener(adapter: YtkdItemAdapter, context: Context) {
        // Opens the detail page for the tapped item, passing the column type and the tag derived
        // from it.
        adapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as RecommendInfo

            openRecommendDetail(
                context,
                item,
                column.type.toApngTag(),
                column.type
            )
        }
    }

    /**
     * 设置顶部点击事件
     * */
    private fun setTopItemClickListener() {
        // Same behaviour as the handler set in init: the callback wins, otherwise a non-video
        // column opens its list.
        mViewBinding.layoutTop.setDebouncedClick {
            clickMoreInvoke?.invoke() ?: run {
                if (!isShortVideoColumn()) {
                    openColumnList(context)
                }
            }
        }
    }
}
