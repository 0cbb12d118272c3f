// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGACallback, playback events of an
// SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
