package keyboard;

/** What the live room's comment input (EmotionTextInputLiveRoomFragment) reports to its host. */
public interface KeyboardPresenter {
    /** The input text changed. */
    void onInputChanged(String text);

    /** False while the input must not take touches (e.g. not logged in or muted). */
    boolean isInputEnabled();

    /** Send was tapped with text. */
    void sendMessage(String text);

    /** The soft keyboard or emotion panel was shown or hidden. */
    void setKeyboardVisible(boolean visible);
}
