/*
 * Hosts a preview of one file, whose path and name come from the extras set by start. onCreate
 * sets the layout and status bar, then setupView checks the path and sets the title. If the path
 * is present, it starts the X5 environment. Content is added only once X5 core init finishes:
 * network URLs open in AudioDisplayFragment, and anything else opens in FileDisplayFragment, with
 * a title-bar icon that opens the file in another app.
 */
package com.soltetec.newstar.module.message.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.base.arch.BaseMvpPresenter
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import com.hyphenate.im.easeui.model.EaseCompat
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.URLUtil
import java.io.File
import app.util.StatusBarUtils
import app.util.ToastUtil

class FileDisplayActivity: NBBaseActivity<BaseMvpPresenter<*,*>>() {

    /**
     * 文件路径
     */
    private var filePath: String? = ""

    /**
     * 文件名称
     */
    private var fileName: String? = ""

    companion object {

        /**
         * The extras keys set here are the ones setupView reads.
         */
        fun start(context: Context, filePath: String, fileName: String) {
            val intent = Intent(context, FileDisplayActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("fileName", fileName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_display)
        StatusBarUtils.setStatusBar(false, true, this)
        setupView()
    }

    fun setupView() {

        if (intent == null) {
            ToastUtil.showToast("未找到文件信息")
            finish()
            return
        }

        // Middle truncation keeps both the start and the end of a long name, such as its
        // extension.
        titleBar.tvTitle.ellipsize = TextUtils.TruncateAt.MIDDLE

        filePath = intent.getStringExtra("filePath")
        fileName = intent.getStringExtra("fileName")
        // TextUtils.isEmpty also treats a missing extra as empty, so an absent path finishes the
        // activity without starting X5.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showToast("文件路径为空！！")
            finish()
        } else {
            initQbSdk()
        }

        // Falls back to the "文件预览" title when no name was passed.
        findViewById<TitleBar>(R.id.title_bar).setTitle(if (!TextUtils.isEmpty(fileName)) fileName else "文件预览")
    }

    fun initQbSdk() {

        // The screen stays empty until onCoreInitFinished calls loadFileContent.
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                loadFileContent()
            }

            override fun onViewInitFinished(initialized: Boolean) {
            }
        })
    }

    fun loadFileContent() {
        // Any path URLUtil treats as a network URL goes to the audio player. Local paths go to the
        // document reader.
        if (URLUtil.isNetworkUrl(filePath)) {
            addFragment(AudioDisplayFragment.newInstance(filePath!!, fileName))
        } else {
            addFragment(FileDisplayFragment.newInstance(filePath!!))

            titleBar.setRightIcon(R.mipmap.ic_file_display_more)
            //外部App打开当前文件
            titleBar.setRightIconAction { EaseCompat.openFile(File(filePath!!), this) }
        }
    }
}
