// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// one bitrate of a multi-bitrate stream, ordered by bitrate.
package com.tencent.rtmp;

public class TXBitrateItem implements Comparable<TXBitrateItem> {

    public int index;
    public int width;
    public int height;
    public int bitrate;

    public TXBitrateItem() {
    }

    @Override
    public int compareTo(TXBitrateItem other) {
        return Integer.compare(bitrate, other.bitrate);
    }
}
