/*
 * Shows an internal file inside the app. Once storage write permission is granted, it reads the
 * URL and name from the launch intent. It sends html and text types to a web view screen. For
 * other types it shows a local copy, or first downloads one while a progress ring runs. Display
 * waits for the X5 SDK init callback, which adds a FileDisplayFragment and a title-bar action that
 * opens the same file in another app. Orientation tracking is registered in onCreate and released
 * in onDestroy.
 */
package com.soltetec.newstar.module.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import at.grabner.circleprogress.CircleProgressView
import com.nortevio.silver.R
import com.hyphenate.im.easeui.model.EaseCompat
import com.hyphenate.im.easeui.utils.DownloadUtils
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.message.file.FileDisplayFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.tencent.smtt.sdk.QbSdk
import app.util2.DownloadFileUtils
import app.util2.DownloadListener
import event.FloatVideoCloseEvent
import app.ext.DeviceOrientationUtils
import java.io.File
import mobi.cangol.mobile.service.route.Route
import app.base.arch.BaseMvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil

/**
 * 内部文件展示
 *
 * */
@Route(path = "/appModule/activity/PdfActivity")
class PdfFileDisplayActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * Both are read from the launch intent in setupView, which replaces these empty defaults.
     */
    private var fileUrl: String? = ""
    private var fileName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceOrientationUtils.register(this)
        setContentView(R.layout.activity_file_display)
        StatusBarUtils.configure(statusBarStyle = false, overlay= true, context = this)
        // If the permission is refused, setupView never runs, so no title, loading overlay or file
        // appears.
        PermissionHelper.with(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { isGrant: Boolean ->
                if (isGrant)
                    setupView()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceOrientationUtils.unregister(this)
    }

    /**
     * Closes this screen whenever a floating-video close event is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFloatVideoEvent(event: FloatVideoCloseEvent) {
        finish()
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, fileUrl: String, fileName: String?) {
            context.startActivity(Intent(context, PdfFileDisplayActivity::class.java).apply {
                putExtra("fileUrl", fileUrl)
                putExtra("fileName", fileName ?: "")
            })
        }

    }

    /**
     * Hides the loading overlay, adds the viewer fragment for the local path and wires the right
     * icon to pass that file to EaseCompat.openFile; context must be an Activity for that cast.
     */
    fun showFile(context: Context, path: String) {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
        addFragment(FileDisplayFragment.newInstance(path))
        titleBar.setRightIcon(R.mipmap.ic_file_display_more)
        titleBar.setRightIconAction {
            EaseCompat.openFile(File(path), context as Activity)
        }
    }

    /**
     * X5 initialisation runs on the application object, and showing the file is deferred to its
     * core-ready callback.
     */
    private fun initSdkAndShow(context: Context?, filePath: String) {
        val qbInitCallBack = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5: Boolean) {}

            // Display waits for the X5 core to finish initialising. An empty path is ignored, and
            // an exception from showFile shows a toast and leaves the screen without the
            // fragment.
            override fun onCoreInitFinished() {
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        context?.let {
                            showFile(context = it, path = filePath)
                        }
                    } catch (ignored: Exception) {
                        ToastUtil.showToast("文件打开失败")
                    }
                }
            }
        }
        val application = NBApplication.from()
        QbSdk.initX5Environment(application, qbInitCallBack)
    }

    fun setupView() {
        // Without an intent there is no file to show, so the screen closes after a toast.
        if (intent == null) {
            ToastUtil.showToast("未找到文件信息")
            finish()
            return
        }
        // The title defaults to 内部文件 and is replaced by a non-empty fileName; long names are cut
        // at the end.
        val tvTitle = titleBar.tvTitle
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.text = "内部文件"
        fileUrl = intent.getStringExtra("fileUrl")
        fileName = intent.getStringExtra("fileName")
        if (!TextUtils.isEmpty(fileName)) {
            tvTitle.text = fileName
        }
        // The overlay stays visible until showFile or a download error hides it.
        this.findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.VISIBLE

        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtil.showToast("文件路径为空！！")
            finish()
            return
        }

        // The empty check above ensures fileUrl is non-null here.
        val realFileUrl = fileUrl!!
        // The local path is derived from the URL, so the same URL maps to the same cached file;
        // the file type is then taken from that path.
        val filePath = DownloadFileUtils.getLocalFilePath(this, realFileUrl)//获取本地保存路径
        val fileType = DownloadUtils.getFileType(filePath)

        // Html, htm, text and txt files open through an internal-file web view intent instead of
        // the X5 viewer, and this screen closes.
        if (fileType == "html" || fileType == "htm" || fileType == "text" || fileType == "txt") {
            startActivity(WebViewActivityUtil.buildInternalFileIntent(this, realFileUrl))
            finish()
            return
        }

        val file = File(filePath)
        // An existing local copy is shown without downloading again.
        if (file.exists()) {
            initSdkAndShow(this, filePath)
        } else {
            DownloadFileUtils.download(this, realFileUrl, object : DownloadListener{
                // On failure the overlay is hidden and a network toast is shown; the activity
                // stays open without a file.
                override fun onError(status: Int, error: String) {
                    this@PdfFileDisplayActivity.findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
                    ToastUtil.showToast("网络异常，请检查后重新加载")
                }

                // Progress 42 sets the ring to 42f and the label to 42%.
                override fun onProgress(progress: Int, status: String) {
                    this@PdfFileDisplayActivity.findViewById<CircleProgressView>(R.id.progressBar).value = progress.toFloat()
                    this@PdfFileDisplayActivity.findViewById<TextView>(R.id.tv_progress).text = "$progress%"
                }

                // Uses the context and path handed back by the downloader, not the ones computed
                // above.
                override fun onSuccess(context: Context, filePath: String) {
                    initSdkAndShow(context, filePath)
                }
            })
        }
    }
}
