/*
 * Registers a routed live-room service whose jump request only releases the current floating live
 * room, if one exists.
 */
package com.soltetec.newstar.liveroom.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetec.newstar.base.routerService.LiveRoomRouterService
import app.speed.FloatLiveRoomManager

/**
 * 直播间路由实现类
 */
@Route(path = "/liveRoom/service/liveRoom")
class LiveRoomRouterServiceImpl : LiveRoomRouterService {
    override fun init(context: Context?) {

    }

    override fun jumpToLiveRoom() {
        // peekInstance() may return null, in which case the release is skipped.
        FloatLiveRoomManager.peekInstance()?.release(false, true)
    }
}
