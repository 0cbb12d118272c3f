/*
 * Creates a new RtmpDataSource for each request, passing the listener given at construction, which
 * is null by default and then not attached.
 */
package com.sina.ggt.ytxplayer.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    private final TransferListener listener;

    public RtmpDataSourceFactory() {
        this(null);
    }

    public RtmpDataSourceFactory(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new RtmpDataSource(listener);
    }

}
