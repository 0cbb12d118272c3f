/*
 * Shows the fund ad banners as an auto-scrolling pager with a dot indicator, and hides itself when
 * there is nothing to show. The adapter is built and bound to the pager in init. setBannerData
 * feeds it and starts scrolling, while startAutoPlay and stopAutoPlay let the host pause and
 * resume it.
 */
package com.soltetec.newstar.module.fund.banner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerPagerAdapter
import app.banner3.BannerPosition
import app.util2.BannerJumper
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutDorvaDexViewBinding
import com.sina.ggt.httpprovider.data.BannerData
import ext.dp2px
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.viewbinding.ViewGroupViewBindingDelegate

class DorvaDexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBindingDelegate =
        ViewGroupViewBindingDelegate(LayoutDorvaDexViewBinding::class.java)
    private val mViewBinding: LayoutDorvaDexViewBinding by viewBindingDelegate

    private var bannerAdapter: BannerPagerAdapter? = null

    init {
        bannerAdapter = BannerPagerAdapter(mViewBinding.dorvaDexViewPager, "")
        bannerAdapter?.setClickListener {
            onBannerClick(context, it)
        }
        mViewBinding.dorvaDexViewPager.adapter = bannerAdapter
    }

    /**
     * Clicks go to BannerJumper with the fund-ad banner position, the same position the view model
     * passes when fetching these banners.
     */
    private fun onBannerClick(context: Context, bannerInfo: BannerData) {
        BannerJumper.openBanner(
                bannerInfo,
                context,
                "hxg_jjxc",
                BannerPosition.BANNER_FUND_AD.value
        )
    }

    fun startAutoPlay() {
        bannerAdapter?.startAutoScroll()
    }

    fun stopAutoPlay() {
        bannerAdapter?.stopAutoScroll()
        bannerAdapter?.refreshIndicator()
    }

    fun setBannerData(list: List<BannerData>?) {
        if (list.isNullOrEmpty()) {
            setGone()
            return
        }
        setVisible()
        // Only the first five banners are paged, so a list of eight shows five.
        bannerAdapter?.setBanners(list.take(5))
        bannerAdapter?.startAutoScroll()

        with(mViewBinding.indicator) {
            // A single banner gets no indicator. The spacing and dot bounds are given in dp and
            // converted to pixels before use.
            setVisibleWhen(list.size > 1)
            setSpacing(dp2px(3))
            setBounds(dp2px(6), dp2px(3), dp2px(10), dp2px(3))
            setBitmaps(
                R.drawable.fund_banner_normal_dot, R.drawable.fund_banner_select_dot
            )
            setupWithViewPager(mViewBinding.dorvaDexViewPager)
        }
    }
}
