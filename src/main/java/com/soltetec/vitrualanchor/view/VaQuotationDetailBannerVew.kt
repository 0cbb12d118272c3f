/*
 * Banner on a stock's quotation detail screen that opens ZenbeMexMainActivity for that stock when
 * tapped, and that can be dismissed permanently. The dismissal is a boolean in private
 * SharedPreferences, written by the close button and by showIfSpaceAvailable when the banner does
 * not fit. checkBannerVisibility stores the stock that the click handlers use. When the stock is
 * in the optional store, it fetches the optional list to decide visibility. Its callback reports
 * whether the banner stayed hidden because of an earlier dismissal. The fetch subscription is kept
 * so that a newer check, or detaching, cancels it.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import zenbemex.AppServices as OptionalService
import zenbemex.ZenbeMexThemeHolder
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.ZenbeMexMainActivity
import com.soltetec.vitrualanchor.databinding.VaQuotationDetailBannerBinding
import app.ext.isGone
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import rx.Subscription
import app.viewbinding.ViewGroupViewBindingDelegate

class VaQuotationDetailBannerVew(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val viewBindDelegate =
        ViewGroupViewBindingDelegate(VaQuotationDetailBannerBinding::class.java)
    private val mViewBind: VaQuotationDetailBannerBinding by viewBindDelegate

    /**
     * Lazy, so the preferences file is opened only when first read or written.
     */
    private val sp: SharedPreferences by lazy {
        context.getSharedPreferences("VaQuotationDetailBannerVew", Context.MODE_PRIVATE)
    }

    private var stock: Stock? = null

    /**
     * 关闭banner的监听
     */
    private var dismissListener: ((Stock?) -> Unit)? = null

    var onBannerViewClick: (() -> Unit)? = null

    private var subscription: Subscription? = null

    init {
        // Persisting the flag keeps later checks from showing the banner again. The listener gets
        // the stored stock, which is null if no check has run.
        mViewBind.clClose.setDebouncedClick {
            sp.edit().putBoolean(VA_QUOTATION_DETAIL_BANNER_VEW_KEY, true).apply()
            setGone()
            dismissListener?.invoke(stock)
        }
        mViewBind.ivBanner.setImageResource(ZenbeMexThemeHolder.theme.bannerImageRes())
        mViewBind.ivBanner.setDebouncedClick {
            // Without a stored stock the tap does nothing.
            val currentStock = stock
            if (currentStock != null) {
                ZenbeMexMainActivity.start(
                    context,
                    currentStock,
                    "stock_detail_page",
                    "click_banner"
                )
                onBannerViewClick?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.unsubscribe()
        dismissListener = null
    }

    fun setDismissListener(onDismiss: (Stock?) -> Unit) {
        dismissListener = onDismiss
    }

    /**
     * 检测banner是否要显示 规则 : 1.未添加自选股 ; 2.点击过banner的关闭按钮
     */
    fun checkBannerVisibility(stock: Stock, callback: (Boolean) -> Unit, source: String?) {
        // Drops any earlier fetch so a stale result cannot change visibility for a newer stock.
        subscription?.unsubscribe()

        this.stock = stock
        if (OptionalService.instance.optionalStore().isOptional(stock)) {
            subscription = OptionalService.instance.fetchOptionalList()
                .subscribe({
                    if (!it.isNullOrEmpty()) {
                        // Market codes match case-insensitively; a non-empty list with no match
                        // hides the banner.
                        if (it.firstOrNull { opt -> stock.marketCode.equals(opt.marketCode(), true) } == null) {
                            hideBanner(callback)
                        } else {
                            // The callback gets true only here, when a stored dismissal keeps the
                            // banner hidden; the visible path and every hideBanner path report
                            // false.
                            if (!sp.getBoolean(
                                    VA_QUOTATION_DETAIL_BANNER_VEW_KEY,
                                    false
                                )
                            ) {
                                setVisible()
                                callback.invoke(false)
                            } else {
                                setGone()
                                callback.invoke(true)
                            }
                        }
                    } else {
                        hideBanner(callback)
                    }
                }, {
                    hideBanner(callback)
                })
        } else {
            hideBanner(callback)
        }
    }

    private fun hideBanner(callback: (Boolean) -> Unit) {
        setGone()
        callback.invoke(false)
    }

    /**
     * 空间不够时自动关闭 banner
     *
     * @param height Quotation detail bottom layout height
     */
    fun showIfSpaceAvailable(stock: Stock, height: Int, callback: (Boolean) -> Unit) {
        // Keeps a gone banner gone, and hides it for stocks not in the optional store, without
        // calling back.
        if (isGone() || !OptionalService.instance.optionalStore().isOptional(stock)) {
            setGone()
            return
        }
        // When the bottom layout is taller than the banner's measured height, the banner is
        // dismissed permanently, as if closed. Otherwise nothing changes and no callback runs.
        if (height > measuredHeight) {
            sp.edit().putBoolean(VA_QUOTATION_DETAIL_BANNER_VEW_KEY, true).apply()
            setGone()
            callback.invoke(true)
        }
    }
    companion object{
        const val VA_QUOTATION_DETAIL_BANNER_VEW_KEY = "VA_QUOTATION_DETAIL_BANNER_VEW_KEY"
    }
}
