// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// a subtitle cue.
package com.google.android.exoplayer2.text;

public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
