/*
 * Acts as the ARouter service registered at the path below, letting other modules open app screens
 * and request storage permission without depending on those screens directly. Most methods forward
 * straight to a start helper or build an intent. startLiveActivity instead fetches the room's
 * teachers over the network and delivers the result on the main thread to TeacherObserver, which
 * opens the first teacher's publisher home page.
 */
package com.soltetec.newstar.module.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import subscriber.ApiSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetec.newstar.base.routerService.AppFileDisplayRouterService
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.me.userinfo.UserInfoActivity
import com.soltetec.newstar.module.message.file.FileDisplayActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.Teacher
import rx.android.schedulers.AndroidSchedulers
import app.util2.DeviceInfo2
import app.util2.PermissionChecker
import app.util2.UrlUtils
import app.webview.WebViewActivityUtil

@Route(path = "/appFileModule/service/appFileService")
class AppFileDisplayRouterServiceImpl : AppFileDisplayRouterService {
    override fun init(context: Context?) {

    }

    /**
     * The context is cast to Activity, so callers must pass an Activity; any other Context throws
     * ClassCastException here.
     */
    override fun requestWritePermission(activity: Context, listener: () -> Unit) {
        PermissionChecker.requestStorageOrShowDialog(activity as Activity, listener)
    }

    override fun startFileDisplay(activity: Context, path: String, name: String) {
        FileDisplayActivity.start(activity, path, name)
    }

    override fun startWebviewActivity(activity: Context, url: String) {
        // The title query parameter picks the intent builder: a url carrying ?title=News opens a
        // titled page, while a missing or empty title falls back to the plain url intent.
        val title = UrlUtils.getQueryParam(url, "title")
        val intent = if (title.isNullOrEmpty()) {
            WebViewActivityUtil.buildUrlIntent(activity, url)
        } else {
            WebViewActivityUtil.buildTitleUrlIntent(activity, url, title)
        }

        activity.startActivity(intent)
    }

    override fun startLiveActivity(activity: Context, roomId: String, periodNo: String, source: String) {
        HttpApiFactory.getNewVideoApi().getTeachersByRoomId(NBApplication.getInstance().channelId, DeviceInfo2.getLegacyVersion().toString(), roomId).observeOn(AndroidSchedulers.mainThread()).subscribe(TeacherObserver(activity))
    }

    override fun startUserInfoActivity(activity: Context) {
        activity.startActivity(Intent(activity, UserInfoActivity::class.java))
    }

    class TeacherObserver(val context: Context) : ApiSubscriber<Result<List<Teacher>>>() {

        /**
         * Does nothing when the list is null or empty or its first teacher has an empty teacherNo;
         * otherwise only the first teacher is used, tagged with source im_chat.
         */
        override fun onNext(result: Result<List<Teacher>>) {
            if (result?.data.isNullOrEmpty()
                    || TextUtils.isEmpty(result?.data?.get(0)?.teacherNo)) {
                return
            }

            PublisherHomeActivity.startWithSource(context, result.data?.get(0)?.teacherNo!!, source = "im_chat")
        }
    }
}
