package event;

/**
 * Clicks on the icons beside the live room's comment input (gift, more, clock-in).
 */
public interface IconClickListener {

    void onMoreClick();

    void onClockInClicked();

    default void onClockInClick() {
        onClockInClicked();
    }

    default void onGiftClick() {
    }
}
