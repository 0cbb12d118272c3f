// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// a playback failure.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Only source failures exist here; ExoPlayer also has renderer and unexpected failure types.
 */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }
}
