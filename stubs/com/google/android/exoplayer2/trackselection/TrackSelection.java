// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// a track selection; only its factory type is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /** Creates track selections. */
    interface Factory {
    }
}
