/*
 * Collects install-attribution data for this app from an app market's content provider and posts
 * it, with device identifiers, to a server through an Rx call. load gets an OAID, either the
 * non-empty cached one from DeviceIdentity or one fetched asynchronously, and passes it to report.
 * report queries the provider, copies the time, trackId and referrer columns, closes the cursor,
 * and sends the request only when a trackId was read. After the request finishes or fails, or when
 * no trackId is found, report calls UserActiveTracker.reportLaunch, so launch reporting follows
 * attribution.
 */
package app.subpackage

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebSettings
import app.oaid.OaIdFetcher
import app.promo.UserActiveTracker
import app.settings2.DeviceIdentity
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import rx.schedulers.Schedulers

class SubpackageReporter(private val context: Context) {

    private val tag = "Subpackage"
    /**
     * 华为应用商店组件
     */
    private val providerUri = "content://com.huawei.appmarket.commondata/item/5"

    /**
     * 进入华为商店时间 enterAppGalleryTime
     */
    private val colEnterTime = 1

    /**
     * 安装完成时间 installedTime
     */
    private val colInstalledTime = 2

    /**
     * 开始下载时间 downloadTime
     */
    private val colDownloadTime = 3

    /**
     * trackId 所在列，列数大于该值表示支持
     */
    private val colSupportCount = 4

    /**
     * referrerEx
     */
    private val colReferrer = 5

    /**
     * A fetched OAID is cached in DeviceIdentity only when it is non-null, and a null result still
     * triggers a report with an empty string; anything thrown while starting this is swallowed.
     */
    fun load() {
        try {
            val oaId = DeviceIdentity.oaid
            if (!TextUtils.isEmpty(oaId)) {
                report(oaId)
                return
            }
            OaIdFetcher {
                if (it != null) {
                    DeviceIdentity.setOaid(it)
                }
                report(it ?: "")
            }.fetch(context)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * The query and the parameter building run on the calling thread, and only the network request
     * is moved to the io scheduler.
     */
    fun report(oaId: String?) {
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        var trackId: String? = null
        var referrerEx: String? = null
        var enterAppGalleryTime: String? = null
        var installedTime: String? = null
        var downloadTime: String? = null
        try {
            System.out.println("$tag=================>start-------- ")
            val uri = Uri.parse(providerUri)
            // No selection clause is given, so the app code goes to the provider only as the
            // single selection argument, and only the first row returned is read.
            cursor = contentResolver.query(
                /* uri = */ uri,
                /* projection = */ null,
                /* selection = */ null,
                /* selectionArgs = */  arrayOf(
                    /* element = */ DeviceInfo2.getAppCode()
                ),
                /* sortOrder = */   null
            )

            System.out.println("$tag==============cursor===>${cursor == null}-------- ")

            if (cursor != null) {
                cursor.moveToFirst()
                //如果有值就表示支持
                if (cursor.columnCount > colSupportCount) {
                    println("$tag=================>AppGallery  support ")
                    enterAppGalleryTime = cursor.getString(colEnterTime)
                    installedTime = cursor.getString(colInstalledTime)
                    downloadTime = cursor.getString(colDownloadTime)
                    trackId = cursor.getString(colSupportCount)
                    referrerEx = cursor.getString(colReferrer)
                    System.out.println(
                        "$tag=============enterAppGalleryTime=>$enterAppGalleryTime" +
                                "=====installedTime=>$installedTime" +
                                "=====downloadTime=>$downloadTime" +
                                "=====referrerEx=>$referrerEx"
                    )
                } else {
                    System.out.println("$tag=================>AppGallery not support")
                }
            }
        } catch (ex: Exception) {
            println("$tag=================>AppGallery  error =====>${ex.message}")
        } finally {
            // Closed in finally so the cursor is released on both the success and the exception
            // paths.
            cursor?.close()
        }
        if (!TextUtils.isEmpty(trackId)) {
            System.out.println("$tag=========trackId========>$trackId")
            val parameters = LinkedHashMap<String, String>()
            parameters["accountId"] = "YOUR_ACCOUNT_ID"
            parameters["channel"] = "HUA_WEI_APP_SUB_PACKAGE"
            parameters["notifyType"] = "HUA_WEI_APP_SUB_PACKAGE"
            // Null values become empty strings so every key is present in the request, and the
            // LinkedHashMap keeps the keys in insertion order.
            parameters["androidId"] =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            parameters["appCode"] = DeviceInfo2.getAppCode()
            parameters["imei"] = DeviceInfo2.getImei(context) ?: ""
            parameters["indexEnterAgTime"] = enterAppGalleryTime ?: ""
            parameters["indexInstalledFinishTime"] = installedTime ?: ""
            parameters["indexReferrerEx"] = referrerEx ?: ""
            parameters["indexStartDownloadTime"] = downloadTime ?: ""
            parameters["oaId"] = oaId ?: ""
            parameters["trackId"] = trackId ?: ""
            parameters["ua"] = WebSettings.getDefaultUserAgent(context) ?: ""
            // The onNext handler is empty, and launch reporting runs on either terminal event,
            // error or completion.
            HttpApiFactory.getGGTUserInfoApi2()
                .huaweiSubpackage(parameters)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    UserActiveTracker.reportLaunch(context)
                    System.out.println("$tag=================>end with error--------${it.message} ")
                }, {
                    System.out.println("$tag=================>end-------- ")
                    UserActiveTracker.reportLaunch(context)
                })
        } else {
            System.out.println("$tag=================>end-------- empty trackId")
            UserActiveTracker.reportLaunch(context)
        }
    }


}
