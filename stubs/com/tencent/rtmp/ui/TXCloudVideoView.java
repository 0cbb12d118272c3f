// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// the view a player draws into. With no engine it shows nothing; it holds one plain child view
// as the video surface.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private final View videoView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new View(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getVideoView() {
        return videoView;
    }

    /** Takes the video surface out of the view. */
    public void removeVideoView() {
        removeView(videoView);
    }

    private int renderMode;
    private boolean mirror;

    /** How the video fills the view (0 fill, 1 fit); kept for the player that draws here. */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** The page went to the background; with no engine there is no rendering to pause. */
    public void onPause() {
    }

    /** The page came back; with no engine there is no rendering to resume. */
    public void onResume() {
    }
}
