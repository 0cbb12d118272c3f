package com.tencent.liteav.demo.play;

/**
 * 播放器的显示View封装接口
 *
 */
public interface IDisplayView {

    /**
     * 释放当前播放的显示View
     */
    void releaseDisplayView();
}
