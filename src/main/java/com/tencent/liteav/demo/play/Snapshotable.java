/*
 * Contract for capturing a bitmap and handing it to a listener callback instead of returning it.
 */
package com.tencent.liteav.demo.play;

import android.graphics.Bitmap;

public interface Snapshotable {
    boolean snapshot(SnapshotListener listener);

    /**
     * 快照回调接口
     */
    interface SnapshotListener{
        /**
         * 快照回调
         * @param bitmap 快照图片
         */
        void onSnapshot(Bitmap bitmap);
    }
}
