/*
 * Presents an RTMP stream to ExoPlayer as a byte source backed by RtmpClient. Open, read and close
 * report transfer events in the BaseDataSource order: initializing, started, bytes transferred,
 * ended. The stream length is reported unknown, and a -1 from the client ends input.
 */
package com.sina.ggt.ytxplayer.player;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

import net.butterflytv.rtmp_client.RtmpClient;

public final class RtmpDataSource extends BaseDataSource {

    static {
        ExoPlayerLibraryInfo.registerModule("goog.exo.rtmp");
    }

    private RtmpClient rtmpClient;
    private Uri uri;

    public RtmpDataSource() {
        // True marks this source as a network source for transfer listeners.
        super(true);
    }

    @Deprecated
    public RtmpDataSource(TransferListener listener) {
        this();
        // A null listener is allowed and simply not attached.
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Listeners are told before connecting, so a failed open still leaves uri null.
        transferInitializing(dataSpec);
        rtmpClient = new RtmpClient();
        rtmpClient.open(dataSpec.uri.toString(), false);
        uri = dataSpec.uri;
        transferStarted(dataSpec);
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = rtmpClient.read(buffer, offset, readLength);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() {
        // The end event is sent only when open completed, and at most once, because uri is cleared
        // here; the client is closed even if open threw after creating it.
        if (uri != null) {
            uri = null;
            transferEnded();
        }
        if (null != rtmpClient) {
            rtmpClient.close();
            rtmpClient = null;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
