// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the default extractors.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
