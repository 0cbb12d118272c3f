package app.startup;

import app.util.MmkvUtils;

/**
 * Start-up retry state kept across launches in one MMKV store: the consecutive failure count, the
 * time (epoch ms) before which no retry is made (0: none), and whether attempts are blocked.
 */
public class PersistentStore {
    private static final String KEY_BLOCKED = "blocked";
    private static final String KEY_FAILURE_COUNT = "failure_count";
    private static final String KEY_RETRY_TIME = "retry_time";

    private final String mmapId;

    public PersistentStore(String mmapId) {
        this.mmapId = mmapId;
    }

    public boolean isBlocked() {
        return MmkvUtils.getBooleanOrDefault(mmapId, KEY_BLOCKED, false);
    }

    public void markBlocked() {
        MmkvUtils.putBoolean2(mmapId, KEY_BLOCKED, true);
    }

    public int getFailureCount() {
        return MmkvUtils.getIntOrDefault(mmapId, KEY_FAILURE_COUNT, 0);
    }

    public void setFailureCount(int count) {
        MmkvUtils.putInt2(mmapId, KEY_FAILURE_COUNT, count);
    }

    public long getRetryTime() {
        return MmkvUtils.getLongOrDefault(mmapId, KEY_RETRY_TIME, 0L);
    }

    public void setRetryTime(long time) {
        MmkvUtils.putLong2(mmapId, KEY_RETRY_TIME, time);
    }
}
