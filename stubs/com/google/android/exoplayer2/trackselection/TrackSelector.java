// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// selects tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
