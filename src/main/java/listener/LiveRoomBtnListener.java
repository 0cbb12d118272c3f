package listener;

/** Taps on the live room's input-bar buttons (LiveRoomBtnConstraintLayout). */
public interface LiveRoomBtnListener {
    void onShareClick();

    void onWindmillClick();

    void onGiftClick();

    void onClockClick();
}
