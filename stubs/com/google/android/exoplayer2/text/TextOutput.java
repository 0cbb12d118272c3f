// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// subtitle listener.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {
    void onCues(List<Cue> cues);
}
