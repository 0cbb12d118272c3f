/*
 * Opens and hosts the short-video detail screen. Each companion entry point first releases the
 * floating live room and calls RouterNavigator.prepareShortVideoPlay before launching the activity
 * with intent extras. initView reads those extras, plays an enter transition when a ViewAttr was
 * passed, and places a ShortVideoPlayFragment built from them into the container. On the way out,
 * finishWithResult sends back the current bounds of the root view when the screen was opened with
 * a ViewAttr. That happens only through startFromFragment with a non-null view, and it lets the
 * caller animate the return.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityShortVideoPlayBinding
import com.soltetec.newstar.module.headline.shortvideo.detail.fragment.ShortVideoPlayFragment
import com.tencent.liteav.demo.play.transition.TransitionUtil
import com.tencent.liteav.demo.play.transition.ViewAttr
import app.live.RouterNavigator
import app.speed.FloatLiveRoomManager
import app.ext.DeviceOrientationUtils
import app.shortvideo3.ViewTransitionHelper
import launcher.ActivityLauncher
import helper.FragmentHelper
import statusbar.StatusBarHelper

/**
 * 短视频详情页面
 */
class ShortVideoPlayActivity : BaseMVVMActivity<LifecycleViewModel, ActivityShortVideoPlayBinding>() {

    companion object {

        /**
         * Opens a specific item by newsId, and can open its comments at once when isShowComment is
         * true.
         */
        fun startWithComment(context: Context, isShowComment: Boolean = false, newsId: String? = null, source: String? = null) {
            FloatLiveRoomManager.instance1?.release()
            RouterNavigator.prepareShortVideoPlay()
            context.startActivity(
                ActivityLauncher.createIntent(
                    context,
                    ShortVideoPlayActivity::class.java,
                    arrayOf(
                        "short_video_newsId" to newsId,
                        "short_video_show_comment" to isShowComment,
                        "source" to source
                    )
                )
            )
        }

        /**
         * Same as startWithComment without the comment extra, so initView reads false for it.
         */
        @JvmStatic
        fun startByNewsId(context: Context, newsId: String?, source: String?) {
            FloatLiveRoomManager.instance1?.release()
            RouterNavigator.prepareShortVideoPlay()
            context.startActivity(
                ActivityLauncher.createIntent(
                    context,
                    ShortVideoPlayActivity::class.java,
                    arrayOf(
                        "short_video_newsId" to newsId,
                        "source" to source
                    )
                )
            )
        }

        /**
         * Opens by the short_video_bean flag instead of a newsId, so the fragment receives a null
         * newsId.
         */
        fun startByBean(context: Context, isBean: Boolean = false, source: String? = null) {
            FloatLiveRoomManager.instance1?.release()
            RouterNavigator.prepareShortVideoPlay()
            context.startActivity(
                ActivityLauncher.createIntent(
                    context,
                    ShortVideoPlayActivity::class.java,
                    arrayOf(
                        "short_video_bean" to isBean,
                        "source" to source
                    )
                )
            )
        }

        /**
         * Starts for a result with request code 101, which is the only entry point that passes a
         * ViewAttr. With a null fragment nothing is launched, though the live room has already
         * been released.
         */
        fun startFromFragment(fragment: Fragment?, isBean: Boolean, authorCode: String?, view: View?) {
            FloatLiveRoomManager.instance1?.release()
            RouterNavigator.prepareShortVideoPlay()
            // Captures the tapped view's attributes for the enter animation, and a null view gives
            // a null attr so no transition is played.
            val attr = if (view == null) null else TransitionUtil.getViewAttr(view)
            fragment?.startActivityForResult(
                ActivityLauncher.createIntent(
                    fragment.requireContext(),
                    ShortVideoPlayActivity::class.java,
                    arrayOf(
                        "short_video_bean" to isBean,
                        "short_video_author_code" to authorCode,
                        "short_video_view_attr" to attr
                    )
                ),
                101
            )
        }

    }

    private var source: String? = null
    /**
     * Non-null only when a view attribute arrived in the intent, and it later decides whether
     * finishWithResult returns a result.
     */
    private var viewAttr: ViewAttr? = null

    override fun initView() {
        StatusBarHelper(this, true)
        // Missing extras fall back to false or null, and they are passed unchanged into
        // ShortVideoPlayFragment.newInstance.
        val isBean = intent.getBooleanExtra("short_video_bean", false)
        val authorCode = intent.getStringExtra("short_video_author_code")
        val newsId = intent.getStringExtra("short_video_newsId")
        val isShowComment = intent.getBooleanExtra("short_video_show_comment", false)
        source = intent.getStringExtra("source")
        viewAttr = intent.getParcelableExtra<ViewAttr>("short_video_view_attr")
        viewAttr?.let {
            ViewTransitionHelper.playEnterAnimation(binding.parentView, it)
        }
        FragmentHelper.replaceFragment(
            supportFragmentManager,
            R.id.fragment_container,
            ShortVideoPlayFragment.newInstance(isShowComment, isBean, authorCode, newsId, source)
        )
    }

    override fun initData5() {

    }

    override fun initViewModel() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape goes fullscreen and portrait clears the flag again, so the status bar comes
        // back after rotating back.
        if (DeviceOrientationUtils.isLandscape(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun finishWithResult() {
        // The result holds the root view's attributes at the moment of finishing, not the ones it
        // was launched with, so the caller can animate back to where the screen now is.
        viewAttr?.let {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("short_video_view_attr", TransitionUtil.getViewAttr(binding.parentView))
            })
        }
        // finishAfterTransition needs API 21, and older devices simply finish without the exit
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition()
        else finish()
    }

    /**
     * Back triggers finishWithResult, and the key event is still passed on to the superclass
     * afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
        }
        return super.onKeyDown(keyCode, event)
    }



}
