package com.tencent.liteav.demo.play.listener;

import android.view.View;

/**
 * Told when a tip view (error, loading, …) changes its visibility.
 */
public interface ViewVisibilityChangedListener {
    void onViewVisibilityChanged(View view, int visibility);
}
