/*
 * Wires the quote SDK, reached through the AppServices singleton, into the host app. The static
 * getters forward the SDK's ActiveAndroid model classes. initQuoteSdk hands AppServices.init a
 * ZenbeMexCallback and a ZenbeMexTheme. Through the callback the SDK reaches host features:
 * network interceptors, token-expiry handling, stock-detail navigation, the watch list, event
 * tracking, sharing, the login token and floating-window cleanup. The theme supplies chart styling
 * plus the error, empty and drawable resource ids.
 */
package app.zenbemex

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import zenbemex.AppServices
import zenbemex.ZenbeMexCallback
import zenbemex.ZenbeMexTheme
import app.share.shareAfterStoragePermission
import app.speed.FloatLiveRoomManager
import app.stock.format.StockFormatter
import app.user.UserHelper
import app.util2.DeviceInfo2
import app.util2.RemoteConfig
import chart.theme.ChartTheme
import com.activeandroid.Model
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.AppInitializer
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.support.window.FloatWindowManager
import com.sina.ggt.httpprovider.data.event.TokenExpireEvent
import com.sina.ggt.httpprovider.utils.HttpUtil
import com.sina.ggt.sensorsdata.trackAnyMap
import org.greenrobot.eventbus.EventBus
import quabedex.QuabeDexTracker
import okhttp3.Response
import okhttp3.Interceptor

/**
 * 虚拟主播模块初始化。
 */
object QuoteSdkInitializer {

    @JvmStatic
    fun getStockModelClass(): Class<out Model> = AppServices.getInstance().getStockModelClass()

    @JvmStatic
    fun getFundModelClass(): Class<out Model> = AppServices.getInstance().getFundModelClass()

    @JvmStatic
    fun getNewsModelClass(): Class<out Model> = AppServices.getInstance().getNewsModelClass()

    @JvmStatic
    fun getNoticeModelClass(): Class<out Model> = AppServices.getInstance().getNoticeModelClass()

    @JvmStatic
    fun initQuoteSdk(context: Context) {
        // The anonymous callback captures the context parameter, and isOptional reads it later.
        AppServices.getInstance().init(false, "com.nortevio.silver", "5.19.4", DeviceInfo2.getServerId(), AppInitializer.uuid(context), object : ZenbeMexCallback {
            // This is a getter, so every access calls createDynamicDomainInterceptors again.
            override val recommendList: List<Interceptor>? get() {
                return AppInitializer.createDynamicDomainInterceptors()
            }

            // Despite its name, this only inspects the response. It posts a TokenExpireEvent on
            // the default EventBus when HttpUtil reports the token as expired.
            override fun setOnStockChangeListener(response: Response?) {

                //单点登陆-token过去处理
                if (HttpUtil.isTokenExpired(response)) {
                    EventBus.getDefault().post(TokenExpireEvent())
                }

            }

            override fun onClickEndRecommend(context: Context?, stock: Stock?, position: Int, icon: Int?) {
                var event = "other"
                // A non-Activity context or a null stock returns before anything is tracked. An
                // icon that matches none of the four drawables opens nothing, but it is still
                // tracked with the label "other".
                val activity = context as? Activity ?: return
                if (stock == null) return
                // Each of the four recommend drawables opens QuotationDetailActivity on its own
                // tab and sets its own tracking label. These ids are the ones extraIconIds
                // exposes.
                when (icon) {
                    R.drawable.va_rmd_img1 -> {
                        val intent = QuotationDetailActivity.buildTabIntent(activity, stock, "other", "资金")
                        activity.startActivity(intent)
                        event = "资金动向"
                    }
                    R.drawable.va_rmd_img2 -> {
                        val intent = QuotationDetailActivity.buildTabIntent(activity, stock, "other", "公告")
                        activity.startActivity(intent)
                        event = "公司公告"
                    }
                    R.drawable.va_rmd_img3 -> {
                        val intent = QuotationDetailActivity.buildTabIntent(activity, stock, "other", "研报")
                        activity.startActivity(intent)
                        event = "研报评级"
                    }
                    R.drawable.va_rmd_img4 -> {
                        val intent = QuotationDetailActivity.buildTabIntent(activity, stock, "other", "财务")
                        activity.startActivity(intent)
                        event = "财务状况"
                    }
                }
                QuabeDexTracker.trackButtonClick(stock.symbol, stock.name, event)
            }

            override val selectedStocks: List<Stock>? get() {
                // Returns only the watch-list stocks of the HS market type.
                return OptionalManager.getStocksByMarketType(OptionalManager.MarketType.HS)
            }

            override fun trackEvent(eventName: String, params: Map<String, Any>) {
                trackAnyMap(eventName, params)
            }

            // The stock is ignored; the view is shared through shareAfterStoragePermission.
            override fun showPopup(activity: FragmentActivity, view: View, previewResId: Int, stock: Stock?) {
                shareAfterStoragePermission(activity, view, previewResId)
            }

            // With a null stock the remote flag is returned as is. Otherwise the result is true
            // only when the flag is on and StockFormatter.isSh or isSz accepts the market. For
            // example, flag on with an isSz market gives true, and flag off gives false for any
            // stock.
            override fun isOptional(stock: Stock?): Boolean {
                val flag = RemoteConfig.isShowAiDiagnose(context)
                if (stock == null) return flag
                return if (flag && (StockFormatter.isSh(stock.market) || StockFormatter.isSz(stock.market))) true else false
            }

            override val token: String? get() {
                return UserHelper.getInstance().token
            }

            // Dismisses the floating window. It releases FloatLiveRoomManager only when instance1
            // is non-null.
            override fun refreshStocks() {
                FloatWindowManager.getInstance().dismissWindow()
                FloatLiveRoomManager.instance1?.release(false, true)
            }

        }, object : ZenbeMexTheme {

            override val themeConfig: ChartTheme get() {
                return ChartTheme.defaultTheme
            }

            // Each access builds a new list, so any change a caller makes to it is lost.
            override val preloadIds: MutableList<Int> get() {
                return mutableListOf(R.drawable.va_share_1, R.drawable.va_share_2, R.drawable.va_share_3, R.drawable.va_share_4, R.drawable.va_share_5)
            }

            override val errorLayout: Int get() {
                return R.layout.va_hxg_layout_error
            }

            override val emptyLayout: Int get() {
                return R.layout.va_hxg_layout_empty
            }

            override val iconRes: Int get() = R.drawable.va_banner
            override val niuIcon: Int get() = 0

            // These are the same four drawables onClickEndRecommend matches, so the two must be
            // changed together.
            override val extraIconIds: MutableList<Int> get() {
                return mutableListOf(R.drawable.va_rmd_img1, R.drawable.va_rmd_img2, R.drawable.va_rmd_img3, R.drawable.va_rmd_img4)
            }
        })
    }
}
