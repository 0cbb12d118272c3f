/*
 * Single-method contract for a component that can resume live playback.
 */
package com.tencent.liteav.demo.play;

public interface ResumeLiveable {
    void resumeLive();
}
