package com.soltetec.newstar.base.routerService

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * What the IM module asks of the app through ARouter ("/appFileModule/service/appFileService"):
 * the storage permission, the file preview, the live room, the user's profile and in-app pages.
 */
interface AppFileDisplayRouterService : IProvider {

    /** Asks for the storage permission; listener runs once it is granted. */
    fun requestWritePermission(context: Context, listener: () -> Unit)

    fun startFileDisplay(activity: Context, path: String, name: String)

    fun startLiveActivity(activity: Context, roomId: String, periodNo: String, source: String)

    fun startUserInfoActivity(activity: Context)

    fun startWebviewActivity(activity: Context, url: String)
}
