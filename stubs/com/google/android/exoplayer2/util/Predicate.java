// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// a test on a value.
package com.google.android.exoplayer2.util;

public interface Predicate<T> {
    boolean evaluate(T input);
}
