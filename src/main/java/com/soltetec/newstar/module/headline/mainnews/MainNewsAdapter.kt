/*
 * Binds a headline feed of mixed rows (articles, a horizontal column strip, special topics and
 * ads) to layouts chosen by each entity's item type, and tracks ad exposure. convert dispatches on
 * the view type to one bind method per kind. Each of those methods sets the 16dp top padding and
 * then zeroes it for the first row after the header views. Whenever the list is replaced or
 * extended, the banner data of the ad rows is gathered into one shared exposure tracker. Binding
 * an ad row starts its exposure, and recycling it ends that exposure. Column rows host a nested
 * MainNewsColumnAdapter, and a right-edge pull on that strip posts an event to open the video tab.
 */
package com.soltetec.newstar.module.headline.mainnews

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner3.BannerExposureEndTracker
import app.base.arch.ComplianceDialog
import app.util.DensityUtils
import app.headline.HeadlineTabHolder
import app.headline.list.bindNewsImages
import app.headline.list.bindNewsItem
import app.headline.list.bindNewsItemWithSource
import app.news.home.LoadMoreFooterView
import app.news.home.NewsItemEntity
import app.referer.RefererGlideUrlFactory
import app.util.AuthorizeExpiry
import util.formatTime
import app.util2.AppUtils2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.MainNewsInfo
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.topPadding
import xiao.free.horizontalrefreshlayout.RefreshCallBack
import java.util.ArrayList

class MainNewsAdapter : BaseMultiItemQuickAdapter<NewsItemEntity, BaseViewHolder>(ArrayList()) {

    /**
     * Converted once at construction. Each bind method applies it to the row's root view and then
     * resets it to 0 when the row is the first data row.
     */
    private val topPadding: Int = DensityUtils.dp2px(16)

    /**
     * Handed to a column adapter only when that adapter is created, so setting it later does not
     * reach column strips that are already bound.
     */
    private var onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener? = null

    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener? = null

    // 广告条曝光跟踪器
    private var adBanner: BannerExposureEndTracker? = null

    /**
     * Read only in onViewRecycled. When it is false, recycled ad rows do not end their exposure.
     */
    private var exposureEnabled: Boolean = true

    init {
        // Each type code maps to one layout. Codes 3 and 0 share the plain article layout, but
        // convert binds 3 with bindVideoItem and 0 with the fallback bindArticleItem.
        addItemType(3, R.layout.item_news_article)
        //不含图文新闻
        addItemType(29, R.layout.item_news_article_no_pic)
        //含图文新闻
        addItemType(31, R.layout.item_news_article_with_pics)
        //视频新闻
        addItemType(32, R.layout.item_news_article_with_video)
        addItemType(100, R.layout.item_news_column)
        addItemType(98, R.layout.item_news_special_topic)
        addItemType(99, R.layout.item_news_ad)
        addItemType(0, R.layout.item_news_article)
    }

    fun setChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener) {
        this.onItemChildClickListener = listener
    }

    fun setItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: NewsItemEntity) {
        // Codes 29, 31, 32 and every unlisted code, including 0, go through bindArticleItem. That
        // method reads optional views through nullable casts because these layouts differ.
        when (helper.itemViewType) {
            3 -> bindVideoItem(helper, item)
            //不含图文新闻
            29 -> bindArticleItem(helper, item)
            //含图文新闻
            31 -> bindArticleItem(helper, item)
            //视频新闻
            32 -> bindArticleItem(helper, item)
            99 -> bindAdItem(helper, item)
            100 -> bindColumnItem(helper, item)
            98 -> bindSpecialTopicItem(helper, item)
            else -> bindArticleItem(helper, item)
        }
    }

    /**
     * Binds the same way as bindArticleItem, except that the title is pinned to between two and
     * three lines.
     */
    private fun bindVideoItem(holder: BaseViewHolder, entity: NewsItemEntity) {
        val newsInfo = entity.newsInfo

        val itemLayout = holder.getView<ConstraintLayout>(R.id.news_article)
        val title = holder.getView<TextView>(R.id.title)
        title.text = newsInfo.newsTitle

        // Reset to the default on every bind, because a recycled holder may still carry the 0 left
        // over from an earlier first-row bind.
        itemLayout.topPadding = topPadding

        // This is the first data row's position, so that row drops its 16dp top padding while
        // every other row keeps it.
        if (holder.adapterPosition == headerLayoutCount) {
            itemLayout.topPadding = 0
        }

        //标记已读
        title.textColorResource = if (newsInfo.hasRead) {
            R.color.common_text_light_black
        } else {
            R.color.common_text_deep_black
        }

        //视频时长以及图片
        (holder.getView(R.id.tv_duration) as TextView?)?.let {
            it.text = ""
            newsInfo.ext?.let { info ->
                it.text = AppUtils2.formatDuration(if (TextUtils.isEmpty(info.videoDuration)) 0f else info.videoDuration.toFloat())
            }
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(newsInfo.appImageUrlList?.firstOrNull()))
                .placeholder(R.drawable.glide_gray_bg_corner_four)
                .error(R.drawable.ic_video_default_bg)
                .into(holder.getView<ImageView>(R.id.iv_video_bg))
        }
        title.maxLines = 3
        title.minLines = 2

        // A null image list is passed on as an empty list, so bindNewsImages always receives a
        // list.
        val images: List<String> = newsInfo.appImageUrlList ?: listOf()
        bindNewsImages(mContext, holder, images)
        val impName = ""
        bindNewsItemWithSource(mContext, holder, entity, impName)
    }

    //绑定文章
    private fun bindArticleItem(holder: BaseViewHolder, entity: NewsItemEntity) {
        val newsInfo = entity.newsInfo

        val itemLayout = holder.getView<ConstraintLayout>(R.id.news_article)
        val title = holder.getView<TextView>(R.id.title)
        title.text = newsInfo.newsTitle

        // Same padding rule as bindVideoItem: the default is set first and then overridden only
        // for the first data row.
        itemLayout.topPadding = topPadding

        if (holder.adapterPosition == headerLayoutCount) {
            itemLayout.topPadding = 0
        }

        //标记已读
        title.textColorResource = if (newsInfo.hasRead) {
            R.color.common_text_light_black
        } else {
            R.color.common_text_deep_black
        }

        //视频时长以及图片
        (holder.getView(R.id.tv_duration) as TextView?)?.let {
            it.text = ""
            newsInfo.ext?.let { info ->
                it.text = AppUtils2.formatDuration(if (TextUtils.isEmpty(info.videoDuration)) 0f else info.videoDuration.toFloat())
            }
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(newsInfo.appImageUrlList?.firstOrNull()))
                .placeholder(R.drawable.glide_gray_bg_corner_four)
                .error(R.drawable.ic_video_default_bg)
                .into(holder.getView<ImageView>(R.id.iv_video_bg))
        }

        val images: List<String> = newsInfo.appImageUrlList ?: listOf()
        bindNewsImages(mContext, holder, images)
        val impName = ""

        bindNewsItemWithSource(mContext, holder, entity, impName)
    }

    //绑定专题
    private fun bindSpecialTopicItem(holder: BaseViewHolder, entity: NewsItemEntity) {
        val itemLayout = holder.getView<ConstraintLayout>(R.id.special_topic_layout)
        itemLayout.topPadding = topPadding
        // The padding is reset before the first-row check so that a recycled holder does not keep
        // a 0 it no longer needs.
        if (holder.adapterPosition == headerLayoutCount) itemLayout.topPadding = 0
        val newsInfo = entity.newsInfo
        holder.getView<TextView>(R.id.title).text = newsInfo.newsTitle

        (holder.getView(R.id.img1) as ImageView?)?.apply {
            visibility = View.VISIBLE
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(newsInfo.subImageUrl))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(this)
        }

        // sortTimestamp takes precedence, and showTime is used only when sortTimestamp is null.
        val time = newsInfo.sortTimestamp ?: newsInfo.showTime
        (holder.getView(R.id.tv_time) as TextView).text = String.format("%s", time.formatTime())
    }

    /**
     * Sets up the nested horizontal list once per holder. On a rebind, the existing adapter only
     * receives the new entity's theme items, so the listeners, decoration, layout manager and
     * refresh callback from the first bind are reused.
     */
    private fun bindColumnItem(holder: BaseViewHolder, entity: NewsItemEntity) {
        val recyclerView: RecyclerView = holder.getView(R.id.rv)
        val layoutTop = holder.getView<ConstraintLayout>(R.id.layout_top)
        layoutTop.topPadding = topPadding
        if (holder.adapterPosition == headerLayoutCount) {
            layoutTop.topPadding = 0
        }
        val hRefreshLayout: HRefreshLayout = holder.getView(R.id.h_scrollview)
        holder.getView<TextView>(R.id.tv_column_name).text = entity.newsInfo.newsTitle

        // A rebind pushes at most six theme items, and a null ext or list passes null to
        // setNewData. An adapter of any other type is left untouched, and the method still returns
        // early.
        if (recyclerView.adapter != null) {
            if (recyclerView.adapter is MainNewsColumnAdapter) {
                (recyclerView.adapter as MainNewsColumnAdapter).setNewData(entity.newsInfo.ext?.themeDetailList?.take(6))
            }
            return
        }
        val columnAdapter = createColumnAdapter(entity)
        recyclerView.adapter = columnAdapter
        // The spacing decoration is added only when the list has none, so repeated setup never
        // stacks the offsets.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration())
        }
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // The callback holds this adapter so that a right-edge pull can call openVideoTab.
        hRefreshLayout.setRefreshCallback(RefreshCallback(hRefreshLayout, this))
        //设置加载更多样式
        hRefreshLayout.setRefreshHeader(LoadMoreFooterView(mContext), 1)

        // Clicks on the column header reach the outer adapter's child-click listener under the id
        // layout_top.
        holder.addOnClickListener(R.id.layout_top)
    }

    private fun bindAdItem(holder: BaseViewHolder, entity: NewsItemEntity) {
        // The safe calls tolerate a missing ext, in which case bannerData is null. The displayed
        // image comes separately from entity.getImageUrl().
        val bannerData = entity.newsInfo?.ext?.newsAD
        val adLayout = holder.getView<LinearLayout>(R.id.ad_layout)
        adLayout.topPadding = topPadding
        if (holder.adapterPosition == headerLayoutCount) adLayout.topPadding = 0
        val imageView = holder.getView<ImageView>(R.id.img1)
        imageView.visibility = View.VISIBLE
        GlideRequestManagers.getRequestManager(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(entity.getImageUrl()))
            .placeholder(R.drawable.ic_default_image)
            .error(R.drawable.ic_default_image)
            .into(imageView)
        bindNewsItem(mContext, holder, entity)
        // Exposure works on indices into data, so the header count is subtracted. For example,
        // with one header, adapter position 3 becomes data index 2.
        val index = holder.adapterPosition - headerLayoutCount
        updateAdBanner(index, bannerData)
    }

    /**
     * 构建栏目适配器
     */
    private fun createColumnAdapter(entity: NewsItemEntity): MainNewsColumnAdapter {
        // The adapter starts empty and is filled below with at most six theme entries.
        val columnAdapter = MainNewsColumnAdapter(entity.newsInfo.dataType, emptyList())
        columnAdapter.setOnItemChildClickListener(onItemChildClickListener)
        // Item clicks are routed through onColumnItemClick so that authorization is checked before
        // a detail page opens.
        columnAdapter.setOnItemClickListener { adapter, _, position ->
            onColumnItemClick(adapter, position)
        }
        entity.newsInfo.ext?.let {
            columnAdapter.setNewData(it.themeDetailList?.take(6))
        }
        return columnAdapter
    }

    /**
     * 栏目项点击
     */
    private fun onColumnItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // When authorization has expired, only the compliance dialog is shown and no detail page
        // opens.
        if (AuthorizeExpiry.isAuthorizeExpired()) {
            //未授权
            ComplianceDialog(mContext).show()
            return
        }

        // The cast relies on the column adapter's data being MainNewsInfo, which is the element
        // type MainNewsColumnAdapter declares.
        val newsInfo = adapter.data[position] as MainNewsInfo
        VideoDetailActivity.startVideoDetail(mContext, newsInfo.newsId)
    }

    /**
     * 更新广告条曝光统计
     */
    fun updateAdBanner(index: Int, newBanner: BannerData?) {
        // Exposure starts only when index lies within data and that row is type 99. Nothing
        // happens until refreshAdBanners has created the tracker.
        if (index in 0 until data.size && data[index].itemType == 99) {
            adBanner?.let {
                return it.beginExposureWithData(0, newBanner)
            }
        }
    }

    /**
     * 设置是否允许广告条曝光上报
     */
    fun setExposureEnabled(enable: Boolean) {
        this.exposureEnabled = enable
    }

    /**
     * After the base list grows, the tracker's banner list is rebuilt from every ad row in data,
     * not only from the new rows.
     */
    override fun addData(newData: MutableCollection<out NewsItemEntity>) {
        super.addData(newData)
        refreshAdBanners()
    }

    override fun setNewData(newData: MutableList<NewsItemEntity>?) {
        super.setNewData(newData)
        refreshAdBanners()
    }

    private fun refreshAdBanners() {
        // With no ad rows, the existing tracker and its previous banner list are left unchanged.
        val adList = data.filter { it.itemType == 99 }
        if (adList.isNotEmpty()) {
            val adBannerList = arrayListOf<BannerData>().apply {
                val iterator = adList.iterator()
                while (iterator.hasNext()) {
                    // Ad rows without newsAD are skipped, so the banner list can be shorter than
                    // adList.
                    val bannerData = iterator.next().newsInfo.ext?.newsAD ?: continue
                    this.add(bannerData)
                }
            }
            // The tracker is created the first time it is needed with a fixed tag. After that,
            // only its banner list is replaced.
            if (adBanner == null) {
                adBanner = BannerExposureEndTracker(adBannerList, "headline_list")
            } else {
                adBanner?.bannerList = adBannerList
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The super call always runs, and only the exposure end is gated by the flag.
        if (!exposureEnabled) return
        // A detached holder reports adapterPosition -1, which gives a negative index that
        // reportAdExposure ignores.
        reportAdExposure(holder.adapterPosition - headerLayoutCount)
    }

    /**
     * 广告条曝光结束上报
     */
    fun reportAdExposure(index: Int) {
        // Ends exposure for the ad at this data index. Indices that are out of range or point to
        // non-ad rows are ignored.
        if (index in 0 until data.size && data[index].itemType == 99) {
            adBanner?.endExposureWithData(0, data[index].newsInfo.ext?.newsAD)
        }
    }

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first item gets 16dp of leading space, and every item gets 12dp of trailing
            // space. For example, three items get starts of 16, 0 and 0 dp and ends of 12 dp each.
            val position = parent.getChildAdapterPosition(view)
            val start = if (position == 0) DensityUtils.dp2px(16) else 0

            outRect.set(start, 0, DensityUtils.dp2px(12), 0)
        }
    }

    private class RefreshCallback(
        private val layout: HRefreshLayout,
        private val adapter: MainNewsAdapter
    ) : RefreshCallBack {
        /**
         * The pull is completed at once so the load-more header does not stay shown, and then the
         * video tab is opened.
         */
        override fun onRightRefreshing() {
            layout.onRefreshComplete()
            adapter.openVideoTab()
        }

        override fun onLeftRefreshing() {
        }

    }

    fun openVideoTab() {
        // Builds a TabBean from the VIDEO tab's key, title, tabId and channel, and posts it
        // wrapped in a HeadlineTabHolder on the default EventBus.
        val videoTab = HeadlineTab.VIDEO.run {
            TabBean(key, title, tabId, true, 0, channel)
        }
        EventBus.getDefault().post(HeadlineTabHolder(videoTab))
    }

}
