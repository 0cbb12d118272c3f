package calendar;

/**
 * Told what happens to a trading-day calendar dialog: the day picked (midnight of that day, local
 * time, in milliseconds) and, if wanted, when the dialog shows, closes or is cancelled.
 */
public interface CalendarSelectListener {

    void onDateSelected(long timeInMillis);

    default void onShow() {
    }

    default void onDismiss() {
    }

    default void onCancel() {
    }
}
