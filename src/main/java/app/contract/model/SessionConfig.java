package app.contract.model;

import com.google.gson.annotations.SerializedName;

/**
 * Trading sessions of a contract (the tradeTime of its static data): the exchange's fixed hour
 * offset from UTC and the sessions as start,end pairs in HHmm form (negative values count from the
 * last trade date), e.g. {-2100, -2300, 900, 1015} for a night and a morning session.
 */
public class SessionConfig {
    /** Hour offset from UTC, e.g. 8. */
    @SerializedName("Timezone")
    private int timezone;
    @SerializedName("Duration")
    private int[] duration;

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /** The sessions as flat HHmm start,end pairs, as TimerAxis2.build reads them. */
    public int[] getFormatDuration() {
        return duration;
    }

    public void setDuration(int[] duration) {
        this.duration = duration;
    }
}
