// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// builds the renderers of a player.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
