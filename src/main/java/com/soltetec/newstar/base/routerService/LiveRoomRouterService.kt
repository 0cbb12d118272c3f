package com.soltetec.newstar.base.routerService

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 直播间路由服务
 */
interface LiveRoomRouterService : IProvider {

    /**
     * 跳转到某个直播间
     */
    fun jumpToLiveRoom()
}
