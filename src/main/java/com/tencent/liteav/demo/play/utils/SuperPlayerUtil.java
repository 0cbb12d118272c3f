package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.TXBitrateItem;

/**
 * Helpers around the player SDK's types.
 */
public class SuperPlayerUtil {

    private SuperPlayerUtil() {
    }

    /**
     * Names a bitrate of a multi-bitrate stream by its position in the sorted list: 0 is SD,
     * 1 is HD, 2 is FHD and anything above is 2K.
     */
    public static TCVideoQulity convertToVideoQuality(TXBitrateItem item, int position) {
        TCVideoQulity quality = new TCVideoQulity();
        quality.bitrate = item.bitrate;
        quality.index = item.index;
        switch (position) {
            case 0:
                quality.name = "SD";
                quality.title = "标清";
                break;
            case 1:
                quality.name = "HD";
                quality.title = "高清";
                break;
            case 2:
                quality.name = "FHD";
                quality.title = "超清";
                break;
            default:
                quality.name = "2K";
                quality.title = "2K";
                break;
        }
        return quality;
    }
}
