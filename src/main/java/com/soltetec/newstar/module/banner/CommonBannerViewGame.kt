/*
 * Renders a paged banner carousel with a dot indicator from the game layout binding, and removes
 * itself from layout when given no banners. Banner data enters through refreshBanners and reaches
 * the BannerAdapter. A private attached flag, raised on window attach only when the first stored
 * banner has an image, guards each auto-play start and stop. On detach, play stops and the current
 * banner is reported before the flag drops.
 */
package com.soltetec.newstar.module.banner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BannerAdapter
import app.banner3.BannerPosition
import app.util.DensityUtils
import ext.gone
import ext.visible
import ext.visibleWhen
import app.util2.BannerJumper
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutCommonBannerViewGameBinding
import com.sina.ggt.httpprovider.data.BannerData

/**
 * 通用轮播
 *
 */

class CommonBannerViewGame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var source: String? = "other",
    var bannerPosition: BannerPosition? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val mViewBinding: LayoutCommonBannerViewGameBinding by
        ViewGroupViewBindingDelegate(LayoutCommonBannerViewGameBinding::class.java)
    private var bannerAdapter: BannerAdapter? = null
    var bannerList: List<BannerData>? = null
    /**
     * Stays false until an attach finds a non-empty stored list whose first banner has an image;
     * it is cleared on every detach.
     */
    private var attached = false

    init {
        mViewBinding.dorvaDexViewPager.run {
            bannerAdapter = BannerAdapter(this, source).apply {
                // Chosen once at construction: BANNER_YTKD gives page type ytkd, and any other or
                // null position gives home.
                if (bannerPosition == BannerPosition.BANNER_YTKD) {
                    setPageType("ytkd")
                } else {
                    setPageType("home")
                }
                setOnBannerClickListener {
                    onBannerClick(context, this@CommonBannerViewGame, it)
                }
            }
            adapter = bannerAdapter
        }
    }

    override fun onAttachedToWindow() {
        bannerList?.let {
            if (it.isNotEmpty() && it.first().hasImage()) {
                attached = true
                startAutoPlay()
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        stopAutoPlay()
        attached = false
        super.onDetachedFromWindow()
    }

    /**
     * Also reports the current banner to the adapter each time play stops while attached.
     */
    fun stopAutoPlay() {
        if (attached) {
            bannerAdapter?.stopAutoPlay()
            bannerAdapter?.reportCurrentBanner()
        }
    }

    fun startAutoPlay() {
        if (attached) {
            bannerAdapter?.startAutoPlay()
        }
    }

    fun refreshBanners(data: List<BannerData>?) {
        bannerList = data
        if (data.isNullOrEmpty()) {
            gone()
        } else {
            visible()
            bannerAdapter?.setBanners(data)
            // Starts play right away only when already attached; otherwise onAttachedToWindow
            // starts it later if the list qualifies.
            if (attached) {
                bannerAdapter?.startAutoPlay()
            }
            val count = data.count()
            mViewBinding.dorvaDexIndicator.run {
                // Example: three banners show the indicator and a single banner leaves it hidden;
                // the pager is re-bound to the indicator on every refresh.
                visibleWhen(count > 1)
                this.setSpacing(DensityUtils.dp2px(3))
                setBounds(
                    DensityUtils.dp2px(6),
                    DensityUtils.dp2px(3),
                    DensityUtils.dp2px(10),
                    DensityUtils.dp2px(3)
                )
                setBitmaps(R.drawable.banner_normal_dot, R.drawable.banner_checked_dot)
                setupWithViewPager(mViewBinding.dorvaDexViewPager)
            }
        }
    }

    private fun onBannerClick(
        context: Context,
        self: CommonBannerViewGame,
        bannerData: BannerData
    ) {
        // A null source falls back to other, while a null bannerPosition passes null as the
        // position value.
        BannerJumper.openBanner(
            bannerData, context, self.source
                ?: "other", self.bannerPosition?.value
        )
    }
}
