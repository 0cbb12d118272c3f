// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector, not served at a usable
// version): config.SelectMimeType, the media kinds the gallery can be opened for.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
