package com.tencent.liteav.demo.play;

/**
 * How a SuperPlayerView is laid out: inside its parent (WINDOW) or over the whole screen.
 */
public enum PlayMode {
    WINDOW,
    FULLSCREEN
}
