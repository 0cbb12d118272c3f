/*
 * Gives navigation and session lookups as companion functions, so callers need no instance. Each
 * function forwards to the service returned by getAppRouterService(), which is inherited from
 * AppServiceRouter. Only two functions add logic of their own. openWelfare chooses between a PDF
 * viewer and a formatted web page. getRoomToken turns a missing token into an empty string.
 */
package app.live

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.router.AppServiceRouter
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import config.EnvConfig

/**
 * 封装路由跳转
 *
 */
class RouterNavigator : AppServiceRouter() {

    companion object {


        /**
         * The source string is passed on unchanged, as it is in the other openers that take one.
         */
        fun openBanner(bannerData: BannerData, context: Context, source: String) {
            getAppRouterService().openBanner(bannerData, context, source)
        }

        /**
         * Stops any other player and hides its floating view, so the short-video player that is
         * about to open is the only one playing.
         */
        fun prepareShortVideoPlay() {
            getAppRouterService().release()
        }

        /**
         * Forwards the activity itself, not a Context, so the service can act on that screen.
         */
        fun backToHome(activity: Activity) {
            getAppRouterService().backToHome(activity)
        }


        /**
         * The answer comes from the service, which is given the calling activity.
         */
        fun isLiveRoomOpen(activity: Activity): Boolean {
            return getAppRouterService().isLiveRoomOpen(activity)
        }

        fun openHomePage(context: Context) {
            getAppRouterService().openHomePage(context)
        }

        /**
         * Requires a FragmentActivity, unlike the openers that accept any Context.
         */
        fun openLiveRoom(context: FragmentActivity) {
            getAppRouterService().openLiveRoom(context)
        }

        fun openLiveList(context: Context, source: String) {
            getAppRouterService().openLiveList(context, source)
        }


        /**
         * Forwards all five arguments in the same order.
         */
        fun openNews(
            context: Context,
            newsId: String,
            columnCode: String,
            recommendInfo: RecommendInfo,
            source: String
        ) {
            getAppRouterService().openNews(
                context,
                newsId,
                columnCode,
                recommendInfo,
                source
            )
        }


        fun openRecommend(context: Context, recommendId: String, source: String) {
            getAppRouterService().openRecommend(context, recommendId, source)
        }


        /**
         * type is forwarded as given, alongside source.
         */
        fun openAuthorPage(activity: Activity, authorId: String, source: String, type: String) {
            getAppRouterService().openAuthorPage(activity, authorId, source, type)
        }

        fun openMarket(context: Context, source: String) {
            getAppRouterService().openMarket(context, source)
        }

        fun openChannel(context: Context, source: String) {
            getAppRouterService().openChannel(context, source)
        }

        fun getUser(): User {
            return getAppRouterService().user
        }

        fun getServiceId(): String {
            return getAppRouterService().serviceId
        }

        fun getToken2(): String? {
            // May return null, unlike the other session getters.
            return getAppRouterService().token
        }

        fun getRoomToken(): String {
            // A null room token becomes empty, unlike getToken2, which passes null through.
            return getAppRouterService().roomToken ?: ""
        }

        fun getChannelId(): String {
            return getAppRouterService().channelId
        }

        fun openWelfare(context: Context, info: WelfareInfo) {
            val appService = getAppRouterService()
            // PDF gifts open in the PDF viewer with the file URL and the gift name.
            if (info.isPdf()) {
                appService.openPdf(context, info.fileUrl, info.giftName)
            } else {
                // The page template is filled by String.format with the file URL and then the gift
                // name, so it needs two placeholders in that order.
                val url = EnvConfig.getPageDomain(PageType.MY_DATA_DETAIL)
                appService.openWebPage(context, String.format(url, info.fileUrl, info.giftName))
            }
        }

        fun getTradeGameActivityId(): String {
            return getAppRouterService().tradeGameActivityId
        }

        fun getShareRoomId(): String {
            return getAppRouterService().shareRoomId
        }


        /**
         * Delegates to the service with no screen argument.
         */
        fun finishAll() {
            getAppRouterService().finishAll()
        }


    }
}
