/*
 * Routes a user toward stock diagnosis. diagnoseStock checks login and the market/symbol pair,
 * then either opens diagnosis directly or takes a permission path. requirePermissionAndDiagnose
 * may show PermissionDialog2 before it calls loadBannerThenOpen. loadBannerThenOpen hands a
 * configured, non-native first banner to BannerJumper and sends everything else to
 * openMiniProgramQr. openMiniProgramQr prefers a QR record cached as JSON in MMKV, otherwise
 * fetches one, and opens openSpreadSwitch with the image URL.
 */
package app.util2

import android.app.Activity
import android.text.TextUtils
import app.base.arch.ApiResultException
import app.dialog8.PermissionDialog2
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util.MmkvUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil
import com.lorneza.data.Stock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.wechat.QrCodeAndUrl
import home.feed.ProfitApi
import home.feed.WebLoginNavigator
import java.util.concurrent.TimeUnit
import subscriber.ApiSubscriber

object StockDiagnosisHelper {

    /**
     * 带权限验证的诊股：有权限时先展示权限弹框
     */
    @JvmStatic
    fun requirePermissionAndDiagnose(
        context: CommonBaseActivity<*>,
        requestCode: Int,
        source: String,
        userPermissionName: StockCategory
    ) {
        val hasPermission = UserPermissionManager.getInstance().hasStockAuthorized(userPermissionName)
        if (hasPermission) {
            val permissionDialog = PermissionDialog2(context, 1)
            permissionDialog.setActionListener(object : PermissionDialog2.ActionListener {
                override fun onConfirm() {
                    // Confirming leads to the banner lookup, which is the same step the
                    // no-permission branch takes at once.
                    loadBannerThenOpen(context, requestCode, source)
                }
            })
            permissionDialog.show()
        } else {
            loadBannerThenOpen(context, requestCode, source)
        }
    }

    /**
     * 诊股：未登录时先登录，有权限直接打开诊股
     */
    @JvmStatic
    fun diagnoseStock(activity: Activity?, stock: Stock, source: String?) {
        // A null activity ends the call silently, before any login page or toast.
        if (activity == null) return
        if (!UserHelper.getInstance().isLogin) {
            openLoginPage(activity, source)
            return
        }
        // Both market and symbol are needed; if either is empty, a toast is shown and nothing
        // opens.
        if (TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.symbol)) {
            ToastUtil.showToast("暂未找到对应的股票信息，无法诊股")
            return
        }
        val requiredPermission = StockCategory.BIG_DATA_DIAGNOSIS_STOCK
        // With access, diagnosis opens at once. Without it, RemoteConfig.isAiNewPath chooses
        // between the dialog-and-banner flow and StockNavigator's privilege check.
        if (StockNavigator.hasDiagnosisAccess(activity, requiredPermission)) {
            StockNavigator.openStockDiagnosis(activity, stock, source)
        } else {
            if (RemoteConfig.isAiNewPath(activity)) {
                // Both branches cast the activity to NBBaseActivity and turn a null source into an
                // empty string.
                requirePermissionAndDiagnose(
                    activity as NBBaseActivity<*>, 8,
                    source ?: "", requiredPermission
                )
            } else {
                StockNavigator.openWithPrivilegeCheck(
                    activity as NBBaseActivity<*>, 8,
                    source ?: "", requiredPermission
                )
            }
        }
    }

    @JvmStatic
    fun loadBannerThenOpen(activity: CommonBaseActivity<*>?, requestCode: Int, source: String?) {
        StockNavigator.helper.getBanners().subscribe(object : ApiSubscriber<List<BannerData>>() {
            public override fun onNext(bannerDatas: List<BannerData>) {
                // Only the first banner is looked at.
                if (bannerDatas.isNotEmpty()) {
                    val bannerData = bannerDatas[0]
                    // A banner with no config, or a native one, passes its newsUrlType on to the
                    // QR step. Any other banner goes to BannerJumper, and on that path source must
                    // be non-null because it is asserted with !!.
                    if (bannerData.noConfig() || bannerData.isNative()) {
                        val newsUrlType = bannerData.newsUrlType
                        openMiniProgramQr(activity, requestCode, source, newsUrlType)
                    } else {
                        BannerJumper.open(bannerData, activity, source!!)
                    }
                } else {
                    // An empty banner list and an API error both fall back to the QR step with an
                    // empty newsUrlType.
                    openMiniProgramQr(activity, requestCode, source, "")
                }
            }

            override fun onApiError(e: ApiResultException) {
                super.onApiError(e)
                openMiniProgramQr(activity, requestCode, source, "")
            }
        })
    }

    @JvmStatic
    fun openMiniProgramQr(activity: CommonBaseActivity<*>?, requestCode: Int, source: String?, newsUrlType: String) {
        val mmkvCache = MmkvUtils.getString3("com.nortevio.silve", "key_mini_program_qr_code_and_news")
        val qrCodeAndUrl: QrCodeAndUrl?
        if (TextUtils.isEmpty(mmkvCache)) {
            qrCodeAndUrl = null
        } else {
            var parsed: QrCodeAndUrl? = null
            try {
                parsed = Gson().fromJson(mmkvCache, object : TypeToken<QrCodeAndUrl>() {}.type)
            } catch (ignored: Exception) {
            }
            qrCodeAndUrl = parsed
        }
        if (qrCodeAndUrl != null) {
            // The activity is checked before opening, and an invalid one ends the flow with
            // nothing shown.
            if (WebLoginNavigator.isActivityInvalid(activity)) return
            WebViewActivityUtil.openSpreadSwitch(activity, qrCodeAndUrl.imageUrl)
            return
        }
        // The fetch is limited to one second by timeout, and results are delivered on the Android
        // main thread.
        ProfitApi.getInstance()
            .fetchQrCodeAndUrl()
            .timeout(1, TimeUnit.SECONDS)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<QrCodeAndUrl>() {
                public override fun onNext(data: QrCodeAndUrl) {
                    // The response arrives later, so the activity may have gone in the meantime.
                    if (WebLoginNavigator.isActivityInvalid(activity)) return
                    WebViewActivityUtil.openSpreadSwitch(activity, data.imageUrl)
                }

                override fun onApiError(e: ApiResultException) {
                    super.onApiError(e)
                    if (WebLoginNavigator.isActivityInvalid(activity)) return
                    // An API error still opens the page, but with an empty image URL.
                    WebViewActivityUtil.openSpreadSwitch(activity, "")
                }
            })
    }
}
