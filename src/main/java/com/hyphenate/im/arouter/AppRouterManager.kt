/*
 * Sends IM-module requests to an app-side service: storage permission, file preview, live room,
 * profile and embedded web page. The service is found once through ARouter by path and then kept
 * in this singleton. Each public method passes its arguments on unchanged, except that the
 * live-room call adds a fixed source tag.
 */
package com.hyphenate.im.arouter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetec.newstar.base.routerService.AppFileDisplayRouterService

object AppRouterManager {

    private var appFileDisplayRouterService: AppFileDisplayRouterService?=null

    /**
     * 获取服务实例
     */
    private fun getAppFileDisplayRouterService(): AppFileDisplayRouterService {
        // The lookup runs only on first use. If navigation returns null or another type, the cast
        // throws, so the failure shows up at this point.
        if (appFileDisplayRouterService==null) {
            appFileDisplayRouterService = ARouter.getInstance().build("/appFileModule/service/appFileService")
                .navigation() as AppFileDisplayRouterService
        }
        return appFileDisplayRouterService!!
    }
    /**
     * App请求申请存储权限
     */
    fun requestWritePermission(context: Context, listener: () -> Unit) {
        getAppFileDisplayRouterService().requestWritePermission(context, listener)
    }

    /**
     * 跳转到APP的文件预览功能
     */
    fun startFileDisplay(activity: Context, path: String, name: String) {
        getAppFileDisplayRouterService().startFileDisplay(activity, path, name)
    }

    /**
     * 跳转直播间
     */
    fun startLiveActivity(activity: Context,roomId:String,periodNo:String) {
        getAppFileDisplayRouterService().startLiveActivity(activity,roomId,periodNo,"IMChat")

    }


    /**
     * 跳转到APP个人资料
     */
    fun startUserInfoActivity(activity: Context) {
        getAppFileDisplayRouterService().startUserInfoActivity(activity)
    }
    /**
     * 跳转到APP内嵌H5页面
     */
    fun startWebviewActivity(activity: Context, url:String) {
        getAppFileDisplayRouterService().startWebviewActivity(activity,url)
    }

}
