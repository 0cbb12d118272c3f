/*
 * Declares the calls a playback buffer accepts: a source and a listener are set, seekTo takes a
 * position together with a Stats to work with, and clear, flush, release and setPaused control the
 * buffer. Packets reach the listener through onPacket. Stats is a mutable record of counters and
 * times: addByType and addTotal add to them, enqueue adds to its queue, reset zeroes most of them,
 * and copyFrom copies counters and times from another instance.
 */
package player.buffer;

import p40.d_2;
import p40.f_2;
import p40.k_2;
import p40.m_2;
import p40.n_2;

import q40.e_2;

public interface PlaybackBuffer {

    void setSource(k_2 source);

    void setListener(Listener listener);

    void seekTo(n_2 msg, m_2 danmakuItem, long baseTimeMs, Stats stats);

    void clear();

    void release();

    void flush();

    void setPaused(boolean paused);

    interface Listener {
        void onPacket(d_2 packet);
    }

    /**
     * All fields are public and written directly; reset's queue clear is the only step here done
     * under a lock.
     */
    class Stats {
        public boolean endOfStream;
        public long lastTime;
        public long startTime;
        public long endTime;
        public boolean active;
        public boolean closed;
        public m_2 queue = new e_2(4);
        public d_2 lastPacket;
        public int pending;
        public int lastTotal;
        public int otherCount;
        public int dataCount;
        public int subtitleCount;
        public f_2 buffer = new f_2();
        public long bytesIn;
        public long bytesOut;
        public long droppedBytes;
        public int videoFrames;
        public int audioFrames;
        public int videoDecoded;
        public int audioDecoded;

        /**
         * Adds to the counter picked by the type code (1 audioFrames, 4 dataCount, 5
         * subtitleCount, 6 videoFrames, 7 otherCount) and returns its new value; any other code
         * changes nothing and returns 0. Example: with videoFrames at 2, addByType(6, 3) returns
         * 5.
         */
        public int addByType(int type, int bytes) {
            switch (type) {
                case 1:
                    audioFrames += bytes;
                    return audioFrames;
                case 4:
                    dataCount += bytes;
                    return dataCount;
                case 5:
                    subtitleCount += bytes;
                    return subtitleCount;
                case 6:
                    videoFrames += bytes;
                    return videoFrames;
                case 7:
                    otherCount += bytes;
                    return otherCount;
                default:
                    return 0;
            }
        }

        /**
         * Keeps a running total apart from the per-type counters, so a caller wanting both must
         * call both methods.
         */
        public int addTotal(int bytes) {
            pending += bytes;
            return pending;
        }

        /**
         * Once closed is set, packets are dropped without any signal to the caller.
         */
        public void enqueue(d_2 packet) {
            if (!closed) {
                queue.d(packet);
            }
        }

        public void reset() {
            // Saves the running total in lastTotal before it is zeroed. startTime, endTime,
            // active, closed, lastPacket, buffer and the decoded counts keep their values.
            lastTotal = pending;
            pending = 0;
            otherCount = 0;
            dataCount = 0;
            subtitleCount = 0;
            videoFrames = 0;
            audioFrames = 0;
            bytesIn = 0;
            droppedBytes = 0;
            bytesOut = 0;
            lastTime = 0;
            endOfStream = false;
            synchronized (this) {
                queue.clear();
            }
        }

        /**
         * A null argument leaves this object unchanged. Counters, byte totals, endOfStream and the
         * three times are copied; queue, buffer, lastPacket, active, closed and the decoded counts
         * are not.
         */
        public void copyFrom(Stats other) {
            if (other == null) {
                return;
            }
            lastTotal = other.lastTotal;
            audioFrames = other.audioFrames;
            videoFrames = other.videoFrames;
            subtitleCount = other.subtitleCount;
            dataCount = other.dataCount;
            otherCount = other.otherCount;
            pending = other.pending;
            bytesIn = other.bytesIn;
            bytesOut = other.bytesOut;
            droppedBytes = other.droppedBytes;
            endOfStream = other.endOfStream;
            lastTime = other.lastTime;
            startTime = other.startTime;
            endTime = other.endTime;
        }

    }
}
