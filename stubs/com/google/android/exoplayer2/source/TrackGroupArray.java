// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the track groups of a source; empty, as nothing is loaded.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;

    private TrackGroupArray() {
    }
}
