/*
 * Holds one Retrofit service per API interface, each built by
 * RetrofitFactory.createRetrofitASync2x for a ServerType. Each service is created on first
 * property access, and the SYNCHRONIZED lazy mode makes concurrent first accesses share a single
 * instance.
 */
package app.network.api

import com.sina.ggt.domain.config.ServerType
import com.sina.ggt.httpprovider.NewStockApiV2
import com.sina.ggt.httpprovider.NewLiveApi
import com.sina.ggt.httpprovider.RetrofitFactory

/**
 * Http请求工具类，统一管理不同api请求接口
 */
object NetworkApis {

    /**
     * 直播接口
     */
    val newLiveApi: NewLiveApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitFactory.createRetrofitASync2x(
            ServerType.NEW_LIVE
        ).create(NewLiveApi::class.java)
    }

    /**
     * 作者相关主页接口
     * 详情见 [NewsAuthorApi]
     */
    val newNewsApiV2: NewsAuthorApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the same server type as newStockApiV2, but it calls the factory separately and
        // creates a different interface.
        RetrofitFactory.createRetrofitASync2x(
            ServerType.NEW_STOCK
        ).create(NewsAuthorApi::class.java)
    }

    /**
     * Private, so code outside this object cannot reach it.
     */
    private val newStockApiV2: NewStockApiV2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitFactory.createRetrofitASync2x(
            ServerType.NEW_STOCK
        ).create(NewStockApiV2::class.java)
    }

    /**
     * Banner活动接口
     */
    val bannerApi: BannerApi2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitFactory.createRetrofitASync2x(
            ServerType.BANNER
        ).create(BannerApi2::class.java)
    }

    /**
     * 视频接口
     */
    val newVideo2: NewVideoApi2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Base URL comes from ServerType.NEW_VIDEO, and every relative path in NewVideoApi2
        // resolves against it.
        RetrofitFactory.createRetrofitASync2x(
            ServerType.NEW_VIDEO
        ).create(NewVideoApi2::class.java)
    }

}
