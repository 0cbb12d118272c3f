package com.soltetec.newstar.base.routerService

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.soltetec.newstar.base.template.IRalteZaInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom

/**
 * 路由服务
 */
interface BigRouterService : IProvider {

    /**
     * 跳转到直播间
     */
    fun openLiveRoom(context: Context, liveRoom: NewLiveRoom?, liveClick: IRalteZaInfo?, source: String)

    /**
     * 跳转到指定的直播间
     */
    fun openLiveRoomAt(context: Context, liveRoom: NewLiveRoom, liveClick: IRalteZaInfo, position: Int)


    /**
     * 跳转到指定的页面
     */
    fun openPage(context: Context, path: String?, source: String)
}
