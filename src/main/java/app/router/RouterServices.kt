/*
 * Resolves router services by ARouter path once each and caches them. Each private field wraps a
 * loader object in Kotlin's lazy, so the first getter call runs that loader's navigation and later
 * calls return the cached result, null included, without navigating again. Lazy's default mode
 * synchronizes that first load across threads.
 */
package app.router

import com.soltetec.newstar.base.routerService.BigRouterService
import com.soltetec.newstar.base.routerService.LiveRoomRouterService
import com.soltetec.newstar.base.routerService.StareRouterService

class RouterServices {

    companion object {
        private val bigRouterService = lazy(BigRouterServiceLoader)
        private val liveRoomRouterService = lazy(LiveRoomServiceLoader)
        private val stareRouterService = lazy(StareRouterServiceLoader)

        @JvmStatic
        fun getLiveRoomRouterService() = liveRoomRouterService.value
        @JvmStatic
        fun getBigRouterService() = bigRouterService.value

        /**
         * 延迟加载的路由服务
         */
        object BigRouterServiceLoader : () -> BigRouterService? {
            /**
             * Returns null when navigating the live service path yields nothing, otherwise casts
             * the navigated object to BigRouterService.
             */
            override fun invoke() =
                    if (ARouterHelper.build("/liveComponent/service/liveService").navigation() != null) {
                        ARouterHelper.build("/liveComponent/service/liveService").navigation() as BigRouterService
                    } else {
                        null
                    }
        }

        /**
         * 延迟加载的路由服务
         */
        object LiveRoomServiceLoader : () -> LiveRoomRouterService? {
            /**
             * The nullable cast keeps a missing route as null, while an object of another type
             * throws ClassCastException.
             */
            override fun invoke() = ARouterHelper.build("/liveRoom/service/liveRoom").navigation() as LiveRoomRouterService?
        }

        /**
         * 延迟加载的路由服务
         */
        object StareRouterServiceLoader : () -> StareRouterService? {
            override fun invoke() =
                if (ARouterHelper.build("/stareComponent/service/stareService").navigation() != null) {
                    ARouterHelper.build("/stareComponent/service/stareService").navigation() as StareRouterService
                } else {
                    null
                }

        }
    }
}
