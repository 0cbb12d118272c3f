/*
 * Forwards a Runnable to View.postOnAnimation, which runs it on the next animation frame and needs
 * API 16.
 */
package com.hyphenate.im.easeui.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {
    public SDK16() {
    }

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
