/*
 * Gives empty bodies to the player listener callbacks, so a subclass overrides only the events it
 * cares about and inherits no-ops for the rest.
 */
package app.live5

import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.controller.BaseController

/**
 * Title:SuperPlayerListenerAdapter
 * @Description: SuperPlayerListener适配器类
 */
abstract class SuperPlayerListenerAdapter : SuperPlayerView.SuperPlayerViewListener {
    override fun onStartLoading() {
        //空实现
    }

    override fun onPlay(superPlayerView: SuperPlayerView) {
        //空实现
    }

    override fun onPause(superPlayerView: SuperPlayerView, pause: Boolean, stop: Boolean) {
        //空实现
    }

    override fun onReplay(superPlayerView: SuperPlayerView, logEvent: Boolean) {
        //空实现
    }

    override fun onResume(superPlayerView: SuperPlayerView, logEvent: Boolean, play: Boolean) {
        //空实现
    }

    override fun onContinuePlay(superPlayerView: SuperPlayerView) {
        //空实现
    }

    /**
     * By default player errors are dropped, so an adapter used as it is does nothing on failure.
     */
    override fun onError(superPlayerView: SuperPlayerView, err: Int) {
        //空实现
    }

    /**
     * Progress arrives as current position and duration ints, which the default drops.
     */
    override fun onProgressChanged(superPlayerView: SuperPlayerView, curr: Int, duration: Int) {
        //空实现
    }

    override fun onFirstIFrameFinish() {
        //空实现
    }

    override fun onBeforeRelease(superPlayerView: SuperPlayerView) {
        //空实现
    }

    override fun onAfterRelease(superPlayerView: SuperPlayerView) {
        //空实现
    }

    override fun onFirstFrameRender(superPlayerView: SuperPlayerView, bool: Boolean) {
        //空实现
    }

    override fun onShowNetChangeTipView(superPlayerView: SuperPlayerView) {
        //空实现
    }

    override fun onPlayBegin(superPlayerView: SuperPlayerView, bool: Boolean) {
        //空实现
    }

    override fun onCompletion(superPlayerView: SuperPlayerView, bool: Boolean) {
        //空实现
    }

    /**
     * Overriding this is how a subclass reaches the controller once the player creates it, since
     * the default keeps no reference.
     */
    override fun onControlViewCreated(superPlayerView: SuperPlayerView, baseController: BaseController) {
        //空实现
    }
}
