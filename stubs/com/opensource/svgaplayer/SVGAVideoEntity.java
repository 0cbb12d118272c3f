// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGAVideoEntity, the parsed movie
// header of an .svga file (view box, frame rate, frame count) and its images by key. Sprites and
// shapes are not kept: the stand-in player times the frames but draws no vector content.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.utils.SVGARect;

import java.util.HashMap;
import java.util.Map;

public class SVGAVideoEntity {

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    private final Map<String, Bitmap> images = new HashMap<>();

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(0, 0, width, height);
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 0);
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public Map<String, Bitmap> getImages() {
        return images;
    }

    void putImage(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            images.put(key, bitmap);
        }
    }
}
