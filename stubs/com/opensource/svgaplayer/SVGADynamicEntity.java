// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGADynamicEntity, the images that
// replace a movie's images by key (e.g. a user's avatar in an avatar frame).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import android.text.StaticLayout;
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

    private final Map<String, Boolean> dynamicHidden = new HashMap<>();
    private final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();

    /** Hides (true) or shows again (false) the movie's sprite with the key. */
    public void setHidden(boolean value, String forKey) {
        if (forKey == null) {
            return;
        }
        dynamicHidden.put(forKey, value);
    }

    /** Draws the laid-out text over the movie's image with the key. */
    public void setDynamicText(StaticLayout layoutText, String forKey) {
        if (forKey == null) {
            return;
        }
        if (layoutText == null) {
            dynamicStaticLayoutText.remove(forKey);
        } else {
            dynamicStaticLayoutText.put(forKey, layoutText);
        }
    }
}
