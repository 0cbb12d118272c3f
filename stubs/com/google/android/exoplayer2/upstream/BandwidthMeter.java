// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// estimates bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
