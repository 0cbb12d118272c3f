// Stand-in for LibRtmp's RtmpClient (native librtmp; net.butterflytv.utils:rtmp-client is not
// served). There is no native RTMP library, so a stream can't be opened.
package net.butterflytv.rtmp_client;

import java.io.IOException;

public class RtmpClient {

    /** A failed RTMP call. */
    public static class RtmpIOException extends IOException {
        public RtmpIOException(String message) {
            super(message);
        }
    }

    private boolean opened;

    public RtmpClient() {
    }

    public void open(String url, boolean isPublishMode) throws RtmpIOException {
        throw new RtmpIOException("No RTMP library to open " + url);
    }

    public int read(byte[] data, int offset, int size) throws RtmpIOException {
        if (!opened) {
            throw new RtmpIOException("Not open");
        }
        return -1;
    }

    public void close() {
        opened = false;
    }
}
