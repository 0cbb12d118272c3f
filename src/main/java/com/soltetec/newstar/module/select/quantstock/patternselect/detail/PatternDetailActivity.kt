/*
 * Shows the detail screen for one pattern, identified by the shape code in the launch intent.
 * onCreate reads the extras first, because the banner icon and the detail fragment both use
 * shapeCode. The fragment then drives the screen through two callbacks. One reports the title,
 * video URL and cover, which fill both title views and start the video lookup. The other switches
 * the app bar between collapsible and fixed. An app bar offset listener cross-fades the white and
 * black toolbars as the header scrolls away.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.arch.BaseMvpPresenter
import app.ext.setGone
import app.ext.setVisible
import app.util.StatusBarUtils
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.video.PatternVideoActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.jetbrains.anko.startActivity
import pattern.select.setShapeIcon
import pattern.select.shapeSignal
import viewpoint2.ViewPointVideoHelper
import kotlin.math.abs

class PatternDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), View.OnClickListener {

    private var shapeCode: String = ""

    private var patternName: String? = ""

    private var videoUrl: String = ""

    private var coverUrl: String = ""

    private var source: String = ""      // 点击进入截面详情的来源

    companion object {
        /**
         * Both extras go in under the keys that parseIntentExtras reads, and shapeCode selects
         * both the banner icon and the fragment content.
         */
        fun start(context: Context, shapeCode: String, source: String) {
            context.startActivity<PatternDetailActivity>(
                "pattern_source" to source,
                "pattern_code" to shapeCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.activity_pattern_detail)
        StatusBarUtils.setTransparentStatusBar(this)
        // Must run before initView and addDetailFragment, which read shapeCode; afterwards
        // shapeCode holds the extra or an empty string.
        parseIntentExtras()
        initView()
        addDetailFragment()
        setupAppBarOffsetListener()
    }

    private fun addDetailFragment() {
        // With no shape code, no fragment is added and no callbacks are bound, so the titles stay
        // unset and the video header is never filled.
        if (shapeCode.isEmpty()) return
        // 新增截面详情Fragment
        val patternDetailFragment = PatternDetailFragment.create(shapeCode, shapeSignal(shapeCode))
        addFragment(patternDetailFragment)
        // 监听RecylerView滑动状态，处理禁止滑动
        bindLockStateCallback(patternDetailFragment)
        // 监听播放视频回调，处理标题文字及视频播放入口
        bindShapePlayCallback(patternDetailFragment)
    }

    private fun parseIntentExtras() {
        if (intent == null) return
        source = intent.getStringExtra("pattern_source").orEmpty()
        shapeCode = intent.getStringExtra("pattern_code").orEmpty()
        // Logged once per creation with the entry source, which may be empty.
        SensorsBaseEvent.onEvent("enter_detail_shape_xuangu", "source", source)
    }

    private fun initView() {
        // 初始化截面Banner
        setShapeIcon(findViewById(R.id.img_header), shapeCode)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back_ceiling).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_ai_logo_ceiling).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_video_header).setOnClickListener(this)
    }

    // 监听播放视频回调
    private fun bindShapePlayCallback(patternDetailFragment: PatternDetailFragment) {
        // Stores all three values first, because initData reads videoUrl and patternName and
        // onClick later passes videoUrl and coverUrl on.
        patternDetailFragment.shapePlayCallback = { title, url, cover ->
            patternName = title
            videoUrl = url
            coverUrl = cover
            findViewById<MediumBoldTextView>(R.id.tv_detail_title).text = patternName
            findViewById<MediumBoldTextView>(R.id.tv_title_pattern).text = patternName
            initData()
        }
    }

    private fun initData() {
        // An empty URL skips the lookup, so tv_video_header keeps its current visibility and text.
        if (videoUrl.isEmpty()) return
        ViewPointVideoHelper.loadViewPointVideo(
            videoUrl,
            success = { videoUrl, coverUrl ->
                if (!videoUrl.isNullOrEmpty() && !coverUrl.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_video_header).setVisible()
                    findViewById<TextView>(R.id.tv_video_header).text =
                        String.format(getString(com.nortevio.silver.R.string.click_known_hot), patternName)
                    // Only the URL from the success result replaces the stored one; coverUrl keeps
                    // the value the fragment reported.
                    this.videoUrl = videoUrl
                }
            },
            failed = { findViewById<TextView>(R.id.tv_video_header).setGone() })
    }


    // 监听recylerView滑动状态，允许/禁止滑动
    private fun bindLockStateCallback(patternDetailFragment: PatternDetailFragment) {
        // When locked is true, the app bar's first child scrolls away with the content until it is
        // collapsed; when it is false, the child is pinned and the header cannot scroll.
        patternDetailFragment.lockStateCallback = { locked ->
            val tb = findViewById<AppBarLayout>(R.id.appbar_layout).getChildAt(0)
                .layoutParams as AppBarLayout.LayoutParams
            if (locked) {
                tb.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                tb.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        }
    }

    // 截面详情的上滑效果
    private fun setupAppBarOffsetListener() {
        // mid is half the distance between the app bar height and the toolbar height; for example,
        // 600 and 200 give mid 200.
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val mid = (appBarLayout.height - findViewById<Toolbar>(R.id.toolbar).height) / 2
            // Past mid, the status bar switches to dark mode and the black toolbar replaces the
            // white one.
            if (abs(verticalOffset) > mid) {
                StatusBarUtils.setStatusBarDarkMode(true, this)
                findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_white).setGone()
                findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_black).setVisible()
            } else {
                StatusBarUtils.setStatusBarDarkMode(false, this)
                findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_black).setGone()
                findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_white).setVisible()
            }
            // White fades from 1 at offset 0 to 0 at mid, and black rises from 0 at mid to 1 at
            // twice mid; with mid 200, offset -100 gives white 0.5 and offset -300 gives black
            // 0.5. Values outside 0..1 only fall on the toolbar that is gone at that offset.
            findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_white).alpha =
                1 - abs(verticalOffset) / (mid * 1f)
            findViewById<ConstraintLayout>(R.id.toolbar_pattern_detail_black).alpha =
                (abs(verticalOffset) - mid) / (mid * 1f)
        })
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Branches match by identity against fresh findViewById lookups, so a click on
        // img_ai_logo_ceiling matches no branch and only reaches the tracking call.
        when (v) {
            findViewById<ImageView>(R.id.img_back), findViewById<ImageView>(R.id.img_back_ceiling) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_video_header) -> {
                // The video screen opens only once a URL is known, but the click event is logged
                // either way.
                if (videoUrl.length > 0) {
                    PatternVideoActivity.start(this, videoUrl, coverUrl)
                }
                SensorsBaseEvent.onEvent("click_video")
            }
        }
        // Runs after every branch, including finish, so each click on a registered view is
        // tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
