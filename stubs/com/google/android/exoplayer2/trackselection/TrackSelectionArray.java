// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the selected tracks; empty, as nothing is loaded.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    public final int length;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.length = trackSelections.length;
    }
}
