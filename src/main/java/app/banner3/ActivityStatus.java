/*
 * Past, current and future activity states, each exposing its string code through value.
 */
package app.banner3;

public enum ActivityStatus {
    ACTIVITY_STATUS_PAST("PAST"),
    ACTIVITY_STATUS_NOW("NOW"),
    ACTIVITY_STATUS_FUTURE("FUTURE");

    public String value;


    ActivityStatus(String value) {
        this.value = value;
    }
}
