/*
 * Bottom sheet dialog that lets the user redeem a points good and then, depending on the good's
 * type, offers a follow-up action. The companion show() reuses a dialog already in the
 * FragmentManager under a fixed tag, or creates one that carries the good in its arguments.
 * initView binds that good and wires the close and convert buttons before checkPermissions runs,
 * so the later call sees the bound good. ConvertDialogPresenter reports back through the
 * IntegralExchangeView callbacks, which set a state on tv_convert; the next click on fl_convert
 * reads that state to decide whether to convert again, open a page or dismiss.
 */
package com.soltetec.newstar.module.integral.convert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.data.IntegralGoodEvent
import ext.dp
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.integral.IntegralExchangeView
import app.util.DateFormatter
import app.util2.BannerJumper
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.module.integral.support.widget.TaskResultType
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.InsufficientPointsEvent
import com.sina.ggt.httpprovider.data.integral.IntegralEvent
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import image.glide.loadGrayPlaceholder
import kotlinx.android.synthetic.main.fragment_convert_dialog.*
import org.greenrobot.eventbus.EventBus

class ConvertDialogFragment : BaseBottomDialogFragment(), IntegralExchangeView {

    /**
     * Created on first use and registered as a lifecycle observer in onViewCreated, so its
     * requests are cancelled when the fragment is destroyed.
     */
    private val presenter by lazy { ConvertDialogPresenter(this) }
    /**
     * Good currently shown. It is set by bindGood, by showGoodsDetail and by some success
     * branches, and the convert and follow-up click handlers read it. While it is null those
     * handlers do nothing.
     */
    private var good: IntegralGood? = null

    companion object ConvertDialogLauncher {

        fun newInstance(integralGood: IntegralGood): ConvertDialogFragment {
            val args = Bundle()
            args.putParcelable("integralGood", integralGood)
            return ConvertDialogFragment().apply { arguments = args }
        }

        fun show(fragmentManager: FragmentManager, integralGood: IntegralGood) {
            // The analytics event is logged on every call, even when an open dialog is only
            // rebound.
            SensorsBaseEvent.onEvent("receive_jf_pop_other", "name", integralGood.goodsName, "code", integralGood.goodsNo)
            val currentFragment = fragmentManager.findFragmentByTag("ConvertDialogFragment")
            val fragment = (currentFragment ?: newInstance(integralGood)) as ConvertDialogFragment
            // If a dialog is already added under the tag, it is refreshed with the new good rather
            // than shown a second time; otherwise it is shown and gets the good from its
            // arguments.
            if (fragment.isAdded) {
                fragment.bindGood(integralGood)
            } else {
                fragment.show(fragmentManager, "ConvertDialogFragment")
            }
        }
    }

    override fun getDialogHeight(): Int = 389.dp()

    override fun shouldDim(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_convert_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(presenter)
        initView()
        checkPermissions()
    }

    override fun showGoodsDetail(integralGood: IntegralGood) {
        good = integralGood
        // The expiry line is shown only when validate is non-null and non-zero; a value of 0 or
        // null hides it. The early return skips the setGone below.
        integralGood.validate?.apply {
            if (this != 0L) {
                tv_good_date.setVisible()
                tv_good_date.text = "（有效期至：${DateFormatter.formatDateSafe(this)}）"
                return
            }
        }
        tv_good_date.setGone()
    }

    override fun onConvertSuccess(integralGood: IntegralGood) {
        // The second argument is true only for WIDGET goods. The event is posted before the type
        // branch, so every successful type posts it.
        EventBus.getDefault().post(IntegralEvent(integralGood, GoodsType.WIDGET.type == integralGood.goodsType))
        when (integralGood.goodsType) {
            // For stock-page goods, STOCK_SUCCESS makes the next click open the stock page by
            // stockPageNewsId; STOCK_SUCCESS_NO_JUMP is used when there is no id.
            GoodsType.STOCK_PAGE.type -> {
                good = integralGood
                integralGood.stockPageNewsId.apply {
                    if (this.isNullOrEmpty()) {
                        tv_convert.updateState(TaskResultType.STOCK_SUCCESS_NO_JUMP)
                    } else {
                        tv_convert.updateState(TaskResultType.STOCK_SUCCESS)
                    }
                }
                EventBus.getDefault().post(IntegralGoodEvent("热门兑换", integralGood))
            }
            // For rights goods, PERMISSION_SUCCESS makes the next click open jumpUrl;
            // NORMAL_SUCCESS is used when there is no URL to open.
            GoodsType.RIGHTS.type -> {
                good = integralGood
                integralGood.jumpUrl.apply {
                    if (this.isNullOrEmpty()) {
                        tv_convert.updateState(TaskResultType.NORMAL_SUCCESS)
                    } else {
                        tv_convert.updateState(TaskResultType.PERMISSION_SUCCESS)
                    }
                }
            }

            // Coupons keep the dialog open and switch to a result layout: the bottom tip and title
            // are shown, while flSure and the description are hidden.
            GoodsType.VIRTUAL_CARD_COUPON.type -> {
                tv_convert.updateState(TaskResultType.NORMAL_SUCCESS)
                tv_bottom_tip.setVisibleWhen(true)
                tv_title.setVisibleWhen(true)
                flSure.setVisibleWhen(false)
                tv_good_desc.setGone()
            }
            else -> {
                // Any other type closes the dialog right after the success event is posted.
                dismiss()
            }
        }
    }

    override fun onConvertLimitReached() {
        // The insufficient-points event is posted with the current context before the dialog
        // closes.
        EventBus.getDefault().post(InsufficientPointsEvent(requireContext()))
        dismiss()
    }

    override fun onError() {
        // Puts the button in its error state. The click handler's first branch, isErrorOrNormal,
        // then decides whether a tap converts again.
        tv_convert.updateState(TaskResultType.ERROR)
    }

    /**
     * A failed detail load leaves the dialog as it was bound.
     */
    override fun showLoadError() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        iv_convert_close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        fl_convert.setDebouncedClick {
            // Branches are checked in order and the first match wins; a tap in a state that none
            // of them matches does nothing.
            when {
                tv_convert.isErrorOrNormal() -> {
                    convertGood()
                }
                tv_convert.isStockSuccess() -> {
                    // The dialog dismisses even when there is no news id. The stock page opens
                    // only for a non-empty id while a context is still available.
                    good?.let {
                        dismiss()
                        it.stockPageNewsId.apply {
                            if (!isNullOrEmpty()) {
                                context?.let {
                                    it.startActivity(WebViewActivityUtil.buildStockPageInfoIntent(it, this))
                                }
                            }
                        }
                    }
                }
                tv_convert.isPermissionSuccess() -> {
                    // The dialog dismisses first, and navigation happens only for a non-empty
                    // jumpUrl.
                    good?.let {
                        dismiss()
                        it.jumpUrl.apply {
                            if (!isNullOrEmpty()) {
                                BannerJumper.openIconContent(this, requireActivity(), "other", "other")
                            }
                        }
                    }
                }
                tv_convert.isNormalSuccess() -> {
                    dismiss()
                }
            }
        }
        // Binds the good passed in by newInstance. Without that argument, good stays null and the
        // convert button does nothing.
        arguments?.getParcelable<IntegralGood>("integralGood")?.let {
            bindGood(it)
        }
    }

    private fun convertGood() {
        good?.let {
            // goodsName may be null here; the presenter replaces it with an empty string for
            // analytics.
            presenter.convert(it.goodsNo, it.goodsType, it.goodsName)
        }
    }

    private fun checkPermissions() {
        good?.let {
            // Only rights goods refetch their detail, and the result goes to showGoodsDetail to
            // show the expiry date.
            if (it.goodsType == GoodsType.RIGHTS.type) {
                presenter.loadGoodDetail(it.goodsNo)
            }
        }
    }

    /**
     * Public so that show() can refresh an already-added dialog. The image comes from goodsInfoUrl
     * if it is non-empty, else from goodsUrl, else the icon is hidden; setVisible first undoes a
     * hide left by an earlier bind.
     */
    fun bindGood(integralGood: IntegralGood) {
        good = integralGood
        tv_point.text = "${integralGood.realPrice}积分"
        tv_good_name.text = integralGood.goodsName
        tv_good_desc.text = integralGood.goodsBrief
        val iconUrl = integralGood.goodsInfoUrl
        iv_goods_icon.setVisible()
        if (iconUrl.isNullOrEmpty()) {
            val url = integralGood.goodsUrl
            if (url.isNullOrEmpty()) {
                iv_goods_icon.setGone()
            } else {
                iv_goods_icon.loadGrayPlaceholder(url)
            }
        } else {
            iv_goods_icon.loadGrayPlaceholder(iconUrl)
        }
    }

}
