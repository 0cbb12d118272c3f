// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// creates extractors.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
