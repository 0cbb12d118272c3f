/*
 * Shows a banner carousel: a ViewPager fed by one RecommendPagerAdapter, with a page indicator.
 * updateBanners stores the list, attaches the adapter, passes the data to it and sets up the
 * indicator. The attached flag gates every auto-scroll start and stop. It becomes true only when
 * the view attaches while bannerList is non-empty, and it is cleared on detach after scrolling has
 * stopped. Tapping a banner opens an article detail page tagged with bannerPosition.type and the
 * current source.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setVisible
import app.ext.setVisibleWhen
import recommend.RecommendType
import app.user.UserHelper
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.databinding.SpecialNewsHeaderLayoutBinding
import com.sina.ggt.httpprovider.data.RecommendInfo
import headline.RecommendPagerAdapter

class SpecialTopHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var source: String? = "other",
    var bannerPosition: SpecialNewsType
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val mViewBinding: SpecialNewsHeaderLayoutBinding by ViewGroupViewBindingDelegate(SpecialNewsHeaderLayoutBinding::class.java)
    private var bannerAdapter: RecommendPagerAdapter? = null
    /**
     * True only while the view is attached and had banners at attach time; updateBanners and
     * startAutoScroll rely on it before starting scrolling.
     */
    private var attached: Boolean = false
    var bannerList: List<RecommendInfo>? = null

    override fun onAttachedToWindow() {
        // If no banners exist yet, attached stays false. A later updateBanners then shows the
        // banners but does not start scrolling.
        if (!bannerList.isNullOrEmpty()) {
            attached = true
            startAutoScroll()//启动滚动
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Scrolling is stopped before attached is cleared, because stopAutoScroll does nothing
        // once the flag is false.
        stopAutoScroll()
        attached = false
        super.onDetachedFromWindow()
    }

    fun stopAutoScroll() {
        if (attached) {
            bannerAdapter?.stopAutoScroll()
        }
    }

    fun startAutoScroll() {
        if (attached) {
            bannerAdapter?.startAutoScroll()
        }
    }

    fun updateBanners(bannerList: List<RecommendInfo>) {
        this.bannerList = bannerList
        // An empty list is still stored, so a later attach will not start scrolling. The view and
        // adapter keep their previous state.
        if (bannerList.isEmpty()) {
            return
        }
        setVisible()
        mViewBinding.viewPager.run {
            adapter = bannerAdapter
        }
        bannerAdapter?.setData(bannerList)
        mViewBinding.pageIndicator.run {
            // A single banner hides the indicator. For example, one item gives size 1, which fails
            // the size > 1 check.
            setVisibleWhen(bannerList.size > 1)
            setGap(3f)
            setViewPager(mViewBinding.viewPager)
        }
        if (attached) {
            bannerAdapter?.startAutoScroll()//启动轮播
        }
    }

    init {
        // The adapter receives source as it was at construction. The click handler instead reads
        // this view's current source and bannerPosition when the tap happens.
        bannerAdapter = RecommendPagerAdapter(mViewBinding.viewPager, source).apply {
            setOnItemClickListener {
                val item = it as RecommendInfo
                // Banners without a newsId cannot open a detail page, so the tap is ignored.
                if (item.newsId.isNullOrEmpty()) {
                    return@setOnItemClickListener
                }
                context.startActivity(
                    WebViewActivityUtil.buildRecoArticleDetailIntent(
                        context,
                        "",
                        item.newsId,
                        UserHelper.getInstance().token,
                        0,
                        0,
                        this@SpecialTopHeaderView.bannerPosition.type,
                        0,
                        item,
                        this@SpecialTopHeaderView.source,
                        RecommendType.RECOMMEND.type
                    )
                )
            }
        }
    }
}
