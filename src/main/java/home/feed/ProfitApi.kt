package home.feed

import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ProfitStock
import com.sina.ggt.httpprovider.data.wechat.QrCodeAndUrl
import com.soltetec.newstar.module.NBApplication
import rx.Observable

/**
 * The process-wide home feed data: one loader per kind of content, each keeping its last result
 * (see BaseLoader), plus the WeChat adviser QR code request.
 */
class ProfitApi private constructor() {

    val floatAdLoader = FloatAdLoader()
    val quoteBannerLoader = QuoteBannerLoader()
    val stockBannerLoader = StockBannerLoader()
    val hotSpotLoader = HotSpotLoader()
    val searchBoxLoader = SearchBoxLoader()
    val homeMessageLoader = HomeMessageLoader()
    val welmeVanLoader = WelmeVanLoader()
    val pushMessageNotReadLoader = PushMessageNotReadLoader()

    /** The adviser's WeChat QR code for the current user and channel; never cached. */
    fun fetchQrCodeAndUrl(): Observable<QrCodeAndUrl> {
        return HttpApiFactory.getUserActiveApi().getQrCode(
            UserHelper.getInstance().token,
            NBApplication.getInstance().channelId,
            "android",
            "",
            "",
            ""
        ).map { it.data }
    }

    /** Today's free "profit" stock list; null when the service answers without success. */
    fun fetchProfitStock(): Observable<ProfitStock?> {
        return HttpApiFactory.getSinaTouZiApi().getStock50FreeList()
            .map { if (it.isSuccess) it.result.data else null }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { ProfitApi() }

        @JvmStatic
        fun getInstance(): ProfitApi = instance
    }
}
