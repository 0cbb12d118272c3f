/*
 * Shows a fund-trading screen with a banner image and a login entry. Banner data arrives as
 * BannerCarrier events over EventBus while the view exists. The last banner is then used to load
 * the image, to handle and track banner clicks, and to track exposure end when the fragment is
 * hidden. The login button first requires app login. It then either requests a unite-login right
 * away, if the stored flag is true, or shows FederatedLoginDialogFragment, whose callback sends
 * the same request. The response's authUrl opens in a web view activity. A single disposable holds
 * the in-flight request: each new request disposes the previous one, and onDestroyView disposes
 * the last.
 */
package com.soltetec.newstar.module.trade

import android.app.Instrumentation
import androidx.fragment.app.FragmentActivity
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentFundBinding
import com.soltetec.newstar.module.fund.FederatedLoginDialogFragment
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fund.ExtendedData
import com.sina.ggt.httpprovider.data.fund.UniteLoginRequest
import com.sina.ggt.httpprovider.data.fund.UniteLoginResponse
import com.sina.ggt.httpprovider.lifecycle.unSub
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackBannerClick
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import app.data.BannerCarrier
import app.ext.setDebouncedClick
import app.util2.BannerJumper
import app.imageloader.loadUrlWithOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.login.LoginCallback
import app.login.LoginHelper
import app.webview.WebViewActivityUtil
import app.base.arch.ResultObserver
import org.greenrobot.eventbus.Subscribe
import app.util.MmkvUtils
import eventbus.EventBusHelper
import app.user.UserHelper

class FundFragment : BaseMVVMFragment<TradeMainModel, FragmentFundBinding>() {

    companion object {
        fun newInstance(): FundFragment {
            return FundFragment()
        }
    }


    /**
     * Stays null until the first BannerCarrier event arrives. Until then the click handler falls
     * back to an empty BannerData.
     */
    private var bannerData: BannerData? = null
    private var disposable: Disposable? = null
    /**
     * Every requestUniteLogin call made from this fragment sends this productId.
     */
    private var productId = "1"

    override fun initView() {
        // Registering here pairs with the unregister in onDestroyView, so banner events are only
        // received while the view exists.
        EventBusHelper.register(this)
        viewBinding.clUnLoginView.tvLoginNew.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_total_assets")
            checkFederatedLogin()
        }
        viewBinding.tradeFundBg.setDebouncedClick {
            // Before any banner event, a tap opens and tracks an empty BannerData under the same
            // position key.
            BannerJumper.open(bannerData ?: BannerData(), requireActivity(), "hxg_jjjyym_ad")
            trackBannerClick(bannerData ?: BannerData(), "hxg_jjjyym_ad", 0)
        }

    }

    override fun initViewModel() {

    }

    override fun onFragmentInvisible(hidden: Boolean) {
        super.onFragmentInvisible(hidden)
        // Reports the end of banner exposure each time the fragment goes invisible. bannerData may
        // still be null at that point.
        trackExposureEndFinished(
            "exposure_ad_end",
            bannerData,
            ""
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        // Disposing stops an in-flight login request, so its onNext cannot start an activity after
        // the view is gone.
        unSub(disposable)
    }

    @Subscribe
    fun onFundAdEvent(event: BannerCarrier) {
        this.bannerData = event.banner
        // Passes an empty string when the banner or its image URL is missing, with the default
        // fund mipmap as placeholder.
        viewBinding.tradeFundBg.loadUrlWithOptions(
            bannerData?.bangImageUrl ?: "",
            placeholder = R.mipmap.icon_trade_fund_default
        )
    }

    private fun checkFederatedLogin() {
        // The work continues only in onSuccess. onCancel does nothing, so cancelling login leaves
        // the screen unchanged.
        LoginHelper.requireLoginForResult(requireActivity(), "other", object : LoginCallback() {
            override fun onSuccess(result: Instrumentation.ActivityResult) {
                // Without the stored federated-login flag, the dialog is shown before the request
                if (MmkvUtils.getBooleanOrDefault(
                    "com.nortevio.silve",
                    "HowBuy_Federated_Login",
                    false
                )
                ) {
                    requestUniteLogin(productId)
                } else {
                    val dialog = FederatedLoginDialogFragment {
                        requestUniteLogin(productId)
                    }
                    dialog.show((activity as FragmentActivity).supportFragmentManager, "FederatedLoginDialogFragment")
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun openAuthUrl(url: String) {
        requireActivity().startActivity(
            WebViewActivityUtil.buildPlainUrlIntent(
                requireContext(),
                url
            )
        )
    }

    /**
     * Builds the request with empty strings in three fields and the productId. The current user's
     * phone goes inside ExtendedData.
     */
    fun requestUniteLogin(productId: String?) {
        val body = UniteLoginRequest(
            "",
            "",
            productId,
            "",
            ExtendedData("", UserHelper.getInstance().getUser().phone)
        )
        // Disposing the previous subscription first means only the latest response opens a page.
        // For example, two quick requests lead to a single auth page.
        unSub(disposable)
        disposable = HttpApiFactory.getFundApi().getUniteLoginData(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<UniteLoginResponse>>() {
                override fun onNext(t: Result<UniteLoginResponse>) {
                    super.onNext(t)
                    // A missing body gives an empty URL, which is still passed to openAuthUrl.
                    val url = t.data.body?.authUrl ?: ""
                    openAuthUrl(url)
                }

                // Errors are left entirely to ResultObserver's default handling, and no page is
                // opened.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }
}
