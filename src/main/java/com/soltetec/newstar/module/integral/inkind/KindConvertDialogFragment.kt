/*
 * A bottom-sheet dialog that shows one points-redeemable good and runs its redemption through
 * KindConvertDialogPresenter, which reports back through the IntegralExchangeView callbacks. The
 * good comes in as a parcelable argument and is bound in initView. For rights goods,
 * loadRightsPermission then fetches more detail. Each presenter callback replaces the stored good
 * and sets the state of tv_convert. The click handler reads that state to decide whether to send a
 * request or to navigate. The presenter is registered as a lifecycle observer, so its
 * subscriptions end with the fragment.
 */
package com.soltetec.newstar.module.integral.inkind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.module.integral.shippingaddress.ShipAddressActivity
import com.soltetec.newstar.module.integral.support.widget.TaskResultType
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.InsufficientPointsEvent
import com.sina.ggt.httpprovider.data.integral.IntegralEvent
import com.sina.ggt.httpprovider.data.integral.IntegralGood

import app.data.IntegralGoodEvent
import app.integral2.IntegralExchangeView
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import image.glide.loadGrayPlaceholder
import app.util2.BannerJumper
import kotlinx.android.synthetic.main.fragment_convert_kind_dialog.*
import app.util.DateFormatter
import app.webview.WebViewActivityUtil

import org.greenrobot.eventbus.EventBus

class KindConvertDialogFragment : BaseBottomDialogFragment(), IntegralExchangeView {

    /**
     * Null until bindGood runs, and every reader returns early while it is null. Presenter
     * callbacks overwrite it, so later clicks use the server's copy.
     */
    private var good: IntegralGood? = null

    override fun shouldDim(): Boolean = true

    /**
     * A fixed 389 dp, converted to pixels for the dialog height.
     */
    override fun getDialogHeight(): Int = DensityUtils.dp2px(389)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_convert_kind_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any request starts, so the presenter's ON_DESTROY handler disposes
        // everything started from this fragment.
        lifecycle.addObserver(presenter)
        // initView must run first: it binds the good, and loadRightsPermission returns early while
        // good is still null.
        initView()
        loadRightsPermission()
    }

    /**
     * Picks the endpoint by goods type: stock-page goods go through exchangeStockGoods and every
     * other type through exchangeGoods. With no bound good, nothing is sent.
     */
    private fun requestConvert() {
        val goodValue = good ?: return

        if (goodValue.goodsType == GoodsType.STOCK_PAGE.type) {
            presenter.exchangeStockGoods(goodValue.goodsNo, goodValue.goodsType)
        } else {
            presenter.exchangeGoods(goodValue.goodsNo, goodValue.goodsType)
        }
    }

    /**
     * Every type first posts an IntegralEvent, flagged true only for widget goods. Stock-page
     * goods get STOCK_SUCCESS only when there is a news id to open, rights goods move to
     * PERMISSION_SUCCESS, and any other type opens the shipping address screen with the order
     * number (empty when null) and closes the dialog.
     */
    override fun showGoodDetail(integralGood: IntegralGood) {
        EventBus.getDefault().post(IntegralEvent(integralGood, GoodsType.WIDGET.type == integralGood.goodsType))
        if (integralGood.goodsType == GoodsType.STOCK_PAGE.type) {
            // The stock-page result replaces the stored good, so a later click reads
            // stockPageNewsId from the server response.
            this.good = integralGood
            if (integralGood.stockPageNewsId.isNullOrEmpty()) {
                tv_convert.updateState(TaskResultType.STOCK_SUCCESS_NO_JUMP)
            } else {
                tv_convert.updateState(TaskResultType.STOCK_SUCCESS)
            }
            // The same good is posted twice, once under each tag string.
            EventBus.getDefault().post(IntegralGoodEvent("热门兑换", integralGood))
            EventBus.getDefault().post(IntegralGoodEvent("优质股单", integralGood))

        } else if (integralGood.goodsType == GoodsType.RIGHTS.type) {
            this.good = integralGood
            tv_convert.updateState(TaskResultType.PERMISSION_SUCCESS)
        } else {
            ShipAddressActivity.start(requireContext(), integralGood.orderNo ?: "")
            dismiss()
        }
    }

    /**
     * Reached when the presenter sees the redemption limit; the event carries the context and the
     * dialog closes.
     */
    override fun showExchangeRecords() {
        EventBus.getDefault().post(InsufficientPointsEvent(requireContext()))
        dismiss()
    }

    /**
     * Stores the fetched detail. A validate of null or 0 hides the date line; any other value is
     * formatted and shown.
     */
    override fun showRedeemResult(integralGood: IntegralGood) {
        this.good = integralGood
        val validateTime = integralGood.validate
        if (validateTime == null || validateTime == 0L) {
            tv_good_date.setGone()
        } else {
            tv_good_date.apply {
                setVisible()
                val date = DateFormatter.formatDateSafe(validateTime)
                text = "（有效期至：$date）"
            }
        }
    }

    override fun onError() {
        // The ERROR state counts as clickable under isErrorOrNormal, so the next click retries the
        // request.
        tv_convert.updateState(TaskResultType.ERROR)
    }

    override fun hideLoading() {

    }

    fun initView() {
        iv_convert_close.setOnClickListener { dismiss() }
        // The action depends on the state of tv_convert: error or normal sends the request; stock
        // success closes the dialog and opens the stock page only when a news id exists;
        // permission success closes the dialog and opens jumpUrl. Any other state does nothing.
        fl_convert.setDebouncedClick {
            if (tv_convert.isErrorOrNormal()) {
                requestConvert()
            } else if (tv_convert.isStockSuccess()) {
                val goodValue = good ?: return@setDebouncedClick
                dismiss()
                if (!goodValue.stockPageNewsId.isNullOrEmpty()) {
                    context?.startActivity(WebViewActivityUtil.buildStockPageInfoIntent(context, goodValue.stockPageNewsId))

                }
            } else if (tv_convert.isPermissionSuccess()) {
                val goodValue = good ?: return@setDebouncedClick
                dismiss()
                BannerJumper.openIconContent(goodValue.jumpUrl, requireActivity(), "other", "other")
            }
        }
        // The key must match the one written in newInstance.
        arguments?.getParcelable<IntegralGood>("integralGood")?.let {
            bindGood(it)
        }
    }

    fun loadRightsPermission() {
        val goodValue = good ?: return
        // Only rights goods have a follow-up detail fetch; other types skip it.
        if (goodValue.goodsType == GoodsType.RIGHTS.type) {
            presenter.loadPermissions(goodValue.goodsNo)
        }
    }

    /**
     * Created on first access, which is the addObserver call in onViewCreated, with this fragment
     * as its view.
     */
    val presenter: KindConvertDialogPresenter by lazy {
        KindConvertDialogPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun bindGood(integralGood: IntegralGood) {
        this.good = integralGood
        tv_point.text = "${integralGood.realPrice}积分"
        tv_good_name.text = integralGood.goodsName
        tv_good_desc.text = integralGood.goodsBrief
        // A stock-page good that can no longer be converted starts in STOCK_SUCCESS, so the click
        // opens its page instead of redeeming again.
        if (integralGood.goodsType == GoodsType.STOCK_PAGE.type && !integralGood.enableConvert()) {
            tv_convert.updateState(TaskResultType.STOCK_SUCCESS)
        }
        // Made visible first so that a setGone from an earlier bind is undone. The image then
        // prefers goodsInfoUrl, falls back to goodsUrl, and is hidden when both are empty.
        iv_goods_icon.setVisible()
        if (integralGood.goodsInfoUrl.isNullOrEmpty()) {
            if (integralGood.goodsUrl.isNullOrEmpty()) {
                iv_goods_icon.setGone()
            } else {
                iv_goods_icon.loadGrayPlaceholder(integralGood.goodsUrl)
            }
        } else {
            iv_goods_icon.loadGrayPlaceholder(integralGood.goodsInfoUrl)
        }
    }

    companion object Launcher {

        fun newInstance(integralGood: IntegralGood): KindConvertDialogFragment {
            return KindConvertDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("integralGood", integralGood)
                arguments = bundle
            }
        }

        fun show(fragmentManager: FragmentManager, integralGood: IntegralGood) {
            // A fragment already registered under the tag is reused. If it is added, it is rebound
            // in place rather than shown a second time.
            val fragment = fragmentManager.findFragmentByTag("KindConvertDialogFragment")
                ?: newInstance(integralGood)
            (fragment as KindConvertDialogFragment).apply {
                if (isAdded) {
                    bindGood(integralGood)
                } else {
                    show(fragmentManager, "KindConvertDialogFragment")
                }
            }
        }
    }
}
