// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the subtitle renderer; only its listener type is used.
package com.google.android.exoplayer2.text;

public final class TextRenderer {

    /** Subtitle listener (the 2.9 name). */
    public interface Output extends TextOutput {
    }

    private TextRenderer() {
    }
}
