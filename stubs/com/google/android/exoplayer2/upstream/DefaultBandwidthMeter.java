// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// estimates bandwidth from the bytes and time of finished transfers.
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    private long bitrateEstimate;
    private long transferStartMs;
    private long bytesSinceStart;
    private int activeTransfers;

    public DefaultBandwidthMeter() {
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        if (activeTransfers++ == 0) {
            transferStartMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
            int bytesTransferred) {
        if (isNetwork) {
            bytesSinceStart += bytesTransferred;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // A network end with no matching start is silently ignored here, while ExoPlayer's meter
        // fails a state check on it.
        if (!isNetwork || activeTransfers == 0) {
            return;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - transferStartMs;
        if (elapsedMs > 0) {
            // Each network end replaces the estimate with this one sample in bits per second,
            // while ExoPlayer pools weighted samples into its estimate.
            bitrateEstimate = bytesSinceStart * 8000 / elapsedMs;
        }
        if (--activeTransfers > 0) {
            transferStartMs = SystemClock.elapsedRealtime();
        }
        bytesSinceStart = 0;
    }
}
