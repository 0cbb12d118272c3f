// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// argument and state checks.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
