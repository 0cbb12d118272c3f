// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGADynamicEntity, the images that
// replace a movie's images by key (e.g. a user's avatar in an avatar frame).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, Bitmap> dynamicImages = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        if (forKey == null) {
            return;
        }
        if (bitmap == null) {
            dynamicImages.remove(forKey);
        } else {
            dynamicImages.put(forKey, bitmap);
        }
    }

    public Map<String, Bitmap> getDynamicImages() {
        return dynamicImages;
    }

    public void clearDynamicObjects() {
        dynamicImages.clear();
    }
}
