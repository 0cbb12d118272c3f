/*
 * Shows a privacy-consent screen that loads the prompt page into a WebViewFragment and reports the
 * user's choice back to the activity that started it through start(). The agree button starts
 * disabled. It is enabled when the reader scrolls near the bottom of the page, or when a
 * CountHolder event reports a count below 256. Agreeing stores the accepted version in the
 * package-named MMKV store and finishes with RESULT_OK. onCreate reads the extras before calling
 * initView, because the title, the URL and the decline handling all depend on them. Back presses
 * are ignored.
 */
package com.soltetec.newstar.module.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.data.CountHolder
import app.ext.DeviceOrientationUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisibleWhen
import app.settings2.DeviceIdentity
import app.util.MmkvUtils
import app.webview.PaddingChangeListener
import app.webview.TitleBarCallback
import app.webview.WebViewActivityUtil
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.ActivityPrivacyDialogBinding
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import com.soltetec.newstar.support.widget.FixedJSWebView
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.sensorsdata.clickPrivacy
import config.EnvConfig
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper

class PrivacyDialogActivity : FragmentActivity() {


    companion object {
        const val REQUEST_CODE = 200
        const val RESULT_CODE = 300

        /**
         * Starts with REQUEST_CODE, so the caller's onActivityResult receives RESULT_OK on agree,
         * RESULT_CODE on a normal decline, or the default canceled result on a tourist decline.
         */
        fun start(
            context: Activity,
            promptType: String,
            version: String,
            title: String,
            fromTourist: Boolean
        ) {
            val intent = Intent(context, PrivacyDialogActivity::class.java).apply {
                putExtra("prompt_type", promptType)
                putExtra("version", version)
                putExtra("title", title)
                // onCreate reads this same "form_tourist" key, so the two strings must change
                // together.
                putExtra("form_tourist", fromTourist)
            }
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    private var version = ""
    private var promptType = ""
    private var fromTourist = false
    /**
     * Nullable because getStringExtra can return null; initView shows the default title for both
     * null and empty.
     */
    private var title: String? = ""
    private val viewBinding: ActivityPrivacyDialogBinding by lazy {
        ActivityPrivacyDialogBinding.inflate(layoutInflater)
    }

    private fun initView() {
        // An empty stored version means no version has been agreed yet, so the plain title is
        // shown; otherwise the title is wrapped as an update notice.
        if (TextUtils.isEmpty(
                MmkvUtils.getStringOrDefault(
                    this.packageName,
                    "key_privacy_version",
                    ""
                )
            )
        ) {
            viewBinding.title.text = if (title.isNullOrEmpty()) "个人信息保护指引" else title
        } else {
            viewBinding.title.text =
                if (title.isNullOrEmpty()) "个人信息保护指引" else "《${title}》更新提示"
        }

        viewBinding.left.setOnClickListener {
            clickPrivacy(false)
            // No result is set here, so the caller sees the activity's default canceled result.
            if (fromTourist) {
                finish()
            } else {
                setResult(RESULT_CODE)
                finish()
            }
        }

        viewBinding.right.setDebouncedClick {
            clickPrivacy(true)
            // Once this version is saved, the next launch takes the update-notice title branch.
            MmkvUtils.putString2(
                this.packageName,
                "key_privacy_version",
                version
            ) //存储同意的隐私协议版本号

            DeviceIdentity.setOaid(System.currentTimeMillis().toString())
            finishWithOk()
        }
        // Stays disabled until enableAgreeButton runs from the scroll check or from the
        // CountHolder event.
        viewBinding.right.isEnabled = false
        viewBinding.right.isClickable = false

        // The page-domain pattern is filled with three arguments in order, and promptType is the
        // last one.
        val url = String.format(
            EnvConfig.getPageDomain(PageType.PRIVACY_PROMPT),
            "com.example.app",
            "0",
            promptType
        )

        val fragment =
            WebViewFragment.newInstance(WebViewData.Builder(WebDataType.LOAD_FROM_URL, url).build())
        fragment.setPageListener(object : TitleBarCallback {
            override fun onDismiss() {}

            // The scroll listener is attached only when this callback fires, not when the fragment
            // is created.
            override fun onHide() {
                setupScrollListener(fragment)
            }

            // Replaces the URL page with the bundled protocol.html asset and reloads the fragment.
            override fun onShow() {
                fragment.setWebDataAndReload(WebViewActivityUtil.buildAssetWebData("protocol.html"))
            }
        })
        // commitAllowingStateLoss lets the commit go through even after state has been saved; the
        // transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
    }

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DeviceOrientationUtils.lockOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        //注册事件
        EventBusHelper.register(this)
        version = intent.getStringExtra("version") ?: ""
        promptType = intent.getStringExtra("prompt_type") ?: ""
        title = intent.getStringExtra("title")
        fromTourist = intent.getBooleanExtra("form_tourist", false)
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onPrivacyContentHeight(event: CountHolder) {
        // A count of 200 enables agreement without any scrolling, while a count of 300 leaves the
        // button disabled.
        if (event.count < 256) {
            enableAgreeButton()
        }
    }

    private fun enableAgreeButton() {
        viewBinding.right.isEnabled = true
        viewBinding.right.isClickable = true
        viewBinding.tvTip.setGone()
    }

    /**
     * Only a FixedJSWebView gets the listener; with any other web view, only the CountHolder event
     * can enable the button.
     */
    private fun setupScrollListener(fragment: WebViewFragment) {
        val webView = fragment.getWebView()
        if (webView is FixedJSWebView) {
            webView.setScrollInterfaces(object : PaddingChangeListener {
                override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
                    // This is the remaining scroll distance. For example, 2000 × 1.0 − (1500 +
                    // 495) = 5, which is under 10 and enables the button.
                    val digest = (webView.contentHeight * webView.scale - (webView.scrollY + webView.height))
                    if (digest < 10) {
                        enableAgreeButton()
                    }
                    // The top mask is shown only after the page has scrolled more than 10 pixels.
                    viewBinding.topMask.setVisibleWhen(webView.scrollY > 10)
                }
            })
        }
    }

    //cancel the back press event
    override fun onBackPressed() {}
}
