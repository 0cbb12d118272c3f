/*
 * A SuperPlayerViewListener whose callbacks all have empty bodies, so an instance can be passed
 * wherever a listener is required and ignore every event. A subclass overrides only the events it
 * cares about and leaves the rest as no-ops. It keeps no state and makes no calls of its own.
 */
package com.tencent.liteav.demo.play.listener;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.BaseController;

/**
 * A SuperPlayerViewListener that does nothing; override only what you need.
 */
public class DefaultPlayerListener implements SuperPlayerView.SuperPlayerViewListener {

    /**
     * Since each body here is empty, an override needs no call to super, and calling it changes
     * nothing.
     */
    @Override
    public void onStartLoading() {
    }

    @Override
    public void onPlay(SuperPlayerView superPlayerView) {
    }

    @Override
    public void onPause(SuperPlayerView superPlayerView, boolean wasPlaying, boolean byUser) {
    }

    @Override
    public void onReplay(SuperPlayerView superPlayerView, boolean fromReplay) {
    }

    @Override
    public void onResume(SuperPlayerView superPlayerView, boolean resumed, boolean byUser) {
    }

    @Override
    public void onContinuePlay(SuperPlayerView superPlayerView) {
    }

    @Override
    public void onError(SuperPlayerView superPlayerView, int errorCode) {
    }

    @Override
    public void onProgressChanged(SuperPlayerView superPlayerView, int progress, int duration) {
    }

    @Override
    public void onFirstIFrameFinish() {
    }

    /**
     * The release events come as a pair around a release; overriding only one of them leaves the
     * other ignored.
     */
    @Override
    public void onBeforeRelease(SuperPlayerView superPlayerView) {
    }

    @Override
    public void onAfterRelease(SuperPlayerView superPlayerView) {
    }

    @Override
    public void onFirstFrameRender(SuperPlayerView superPlayerView, boolean rendered) {
    }

    @Override
    public void onShowNetChangeTipView(SuperPlayerView superPlayerView) {
    }

    @Override
    public void onPlayBegin(SuperPlayerView superPlayerView, boolean first) {
    }

    @Override
    public void onCompletion(SuperPlayerView superPlayerView, boolean finished) {
    }

    /**
     * Left empty, the controller is used exactly as SuperPlayerView created it.
     */
    @Override
    public void onControlViewCreated(SuperPlayerView superPlayerView, BaseController controller) {
    }
}
