/*
 * Builds a header view with a paged grid of columns and a scrolling quick-news marquee. Column
 * lists are cut into pages of six and handed to ColumnPagerAdapter, whose clicks go out through
 * clickColumnItemListener. A page indicator appears only when there is more than one page. Quick
 * news stays hidden until setQuickData shows its containers, fills the marquee factory and starts
 * flipping. start/stopQuickNewsFlipping act only while that section is visible.
 */
package com.soltetec.newstar.module.headline.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.column.ColumnPagerAdapter
import app.column.VipNewsClickListener
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.databinding.LayoutHeaderColumnBinding
import com.soltetec.newstar.databinding.VipNewsHeaderViewBinding
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import app.util.DensityUtils
import androidx.core.view.isVisible
import app.ext.setGone
import app.ext.setVisible
import app.headline.list.NewsClickHelper
import app.headline.list.QuickNewsMarqueeCreator

class VipNewsHeaderView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates into this FrameLayout and attaches on first access, which init triggers through
     * bindColumnPagerAdapter.
     */
    private val mBinding by lazy {
        VipNewsHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Binds the column layout from the same root as mBinding instead of inflating a second copy.
     */
    private val mChildBinding by lazy {
        LayoutHeaderColumnBinding.bind(mBinding.root)
    }

    /**
     * 点击背景的回调
     */
    var vipBackgroundListener: VipNewsClickListener? = null

    /**
     * The lambda reads clickColumnItemListener at click time, so that listener can be assigned
     * after construction.
     */
    private val columnGridViewPagerAdapter by lazy {
        ColumnPagerAdapter(mChildBinding.columnViewPage, "other").apply {
            setColumnClickListener { columnInfo, adapter ->
                clickColumnItemListener?.invoke(columnInfo, adapter)
            }
        }
    }

    var clickColumnItemListener: ((VipColumnInfo, BaseQuickAdapter<*, *>) -> Unit)? =
            null

    /**
     * Created once and reused; setQuickData replaces its data on each call.
     */
    private val factory by lazy {
        QuickNewsMarqueeCreator(context)
    }

    init {
        bindColumnPagerAdapter()
    }

    /**
     * 刷新栏目view
     */
    fun refreshColumnAdapter() {
        columnGridViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * 开始轮播快讯
     */
    fun startQuickNewsFlipping() {
        // clQuickNews is visible only after setQuickData has run and before any later
        // hideQuickNews, so flipping is touched only when news was set.
        if (mBinding.clQuickNews.isVisible) {
            mBinding.marqueeView.startFlipping()
        }
    }

    fun stopQuickNewsFlipping() {
        if (mBinding.clQuickNews.isVisible) {
            mBinding.marqueeView.stopFlipping()
        }
    }

    fun hideQuickNews() {
        mBinding.clQuickNews.setGone()
        mBinding.flQuickNews.setGone()
    }

    /**
     * 栏目 ViewPager 绑定 Adapter
     */
    fun bindColumnPagerAdapter() {
        mChildBinding.columnViewPage.adapter = columnGridViewPagerAdapter
    }

    /**
     * Reattaches the factory and the click listener on every call and restarts flipping, so each
     * setQuickData call starts the marquee over with the new data.
     */
    fun setupQuickNews() {
        mBinding.marqueeView.setMarqueeFactory(factory)
        mBinding.marqueeView.setOnItemClickListener { _, newsTab, _ ->
            NewsClickHelper.openNewsItem(context, newsTab, -1)
        }
        mBinding.marqueeView.startFlipping()
    }

    fun setColumnGridData(list: List<VipColumnInfo>?) {
        // Null or empty input hides both pager and indicator and leaves the adapter's previous
        // pages in place.
        if (list.isNullOrEmpty()) {
            mChildBinding.columnViewPage.setGone()
            mChildBinding.drawableIndicator.setGone()
            return
        }

        val subColumnInfoList: MutableList<List<VipColumnInfo>> = mutableListOf()
        // Ceiling division by six: 14 items give 14/6 = 2, plus one for the remainder 2, so three
        // pages.
        var pageSize = list.size / 6
        if (list.size % 6 != 0) {
            pageSize++
        }

        if (pageSize == 0) {
            subColumnInfoList.add(list)

        } else {
            // The last page takes whatever is left, so for 14 items the pages span 0–6, 6–12 and
            // 12–14. Pages are subList views over the given list, not copies.
            for (index in 0 until pageSize) {
                if (index == pageSize - 1) {
                    subColumnInfoList.add(list.subList(index * 6, list.size))
                } else {
                    subColumnInfoList.add(list.subList(index * 6, (index + 1) * 6))
                }
            }
        }

        mChildBinding.columnViewPage.setVisible()
        // Resets to the first page before the new pages arrive.
        mChildBinding.columnViewPage.currentItem = 0
        columnGridViewPagerAdapter.setColumns(subColumnInfoList)

        // A single page needs no indicator, so it is hidden in that case.
        if (pageSize > 1) {
            mChildBinding.drawableIndicator.setVisible()
            mChildBinding.drawableIndicator.setSpacing(DensityUtils.dpToPx(3))

            // The indicator sizes are given in dp and converted to pixels.
            mChildBinding.drawableIndicator.setBounds(
                    DensityUtils.dpToPx(6),
                    DensityUtils.dpToPx(3),
                    DensityUtils.dpToPx(10),
                    DensityUtils.dpToPx(3)
            )

            mChildBinding.drawableIndicator.setBitmaps(
                    R.drawable.banner_normal_vip,
                    R.drawable.banner_checked_vip
            )

            // Links the indicator to the pager so it follows page changes.
            mChildBinding.drawableIndicator.setupWithViewPager(mChildBinding.columnViewPage)
        } else {
            mChildBinding.drawableIndicator.setGone()
        }
    }

    /**
     * 设置快讯数据
     */
    fun setQuickData(data: MutableList<QuickNews>) {
        // Showing both containers makes the visibility checks in start/stopQuickNewsFlipping pass
        // from now on.
        mBinding.clQuickNews.setVisible()
        mBinding.flQuickNews.setVisible()
        factory.setData(data)
        setupQuickNews()
    }
}
