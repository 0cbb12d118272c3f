/*
 * Shows a paged banner carousel with a dot indicator and hides itself when there is nothing to
 * show. refreshBanners feeds data to the BannerAdapter. The attached flag is set on window attach
 * only when the stored list's first banner has an image, and it gates every start and stop of
 * auto-play. Detaching stops play and reports the current banner before the flag is cleared.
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
import com.soltetec.newstar.databinding.LayoutCommonBannerViewBinding
import com.sina.ggt.httpprovider.data.BannerData

/**
 * 通用轮播
 *
 */

class CommonBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var source: String? = "other",
        var bannerPosition: BannerPosition? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val mViewBinding: LayoutCommonBannerViewBinding by ViewGroupViewBindingDelegate(LayoutCommonBannerViewBinding::class.java)
    private var bannerAdapter: BannerAdapter? = null
    var bannerList: List<BannerData>? = null
    private var attached = false

    /**
     * Runs during construction, so the adapter gets source and page type from constructor values
     * and later assignments do not change them, while clicks read source and bannerPosition from
     * the view at click time.
     */
    init {
        mViewBinding.dorvaDexViewPager.run {
            bannerAdapter = BannerAdapter(this, source).apply {
                // BANNER_YTKD selects page type ytkd; any other position, null included, selects
                // home.
                if (bannerPosition == BannerPosition.BANNER_YTKD) {
                    setPageType("ytkd")
                } else {
                    setPageType("home")
                }
                setOnBannerClickListener {
                    onBannerClick(context, this@CommonBannerView, it)
                }
            }
            adapter = bannerAdapter
        }
    }

    override fun onAttachedToWindow() {
        // If refreshBanners ran before attach, play starts here. If the list is null or empty, or
        // its first banner has no image, attached stays false, and later refreshes will not start
        // play until the next attach.
        bannerList?.let {
            if (it.isNotEmpty() && it.first().hasImage()) {
                attached = true
                startAutoPlay()
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Must run before attached is cleared, since stopAutoPlay does nothing once the flag is
        // false.
        stopAutoPlay()
        attached = false
        super.onDetachedFromWindow()
    }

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
        // A null or empty list hides the view and leaves the adapter's previous banners in place;
        // with one banner the indicator is not shown, with two or more it is.
        if (data.isNullOrEmpty()) {
            gone()
        } else {
            visible()
            bannerAdapter?.setBanners(data)
            if (attached) {
                bannerAdapter?.startAutoPlay()
            }
            val count = data.count()
            mViewBinding.dorvaDexIndicator.run {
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

    private fun onBannerClick(context: Context, self: CommonBannerView, bannerData: BannerData) {
        BannerJumper.openBanner(bannerData, context, self.source
                ?: "other", self.bannerPosition?.value)
    }
}
