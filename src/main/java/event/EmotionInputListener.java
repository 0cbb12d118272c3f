package event;

/**
 * Told by the short-video comment input (EmotionTextInputShortVideoFragment) what happens in it;
 * the input dialog that hosts it listens.
 */
public interface EmotionInputListener {
    /** Send was tapped with text (the input has already checked length and blanks). */
    void onEmotionSend(String text);

    /** The input text changed, so the input's height may have changed. */
    void onEmotionLayoutChanged(String text);

    /** The keyboard or the emotion panel was shown (true) or everything was hidden (false). */
    void onKeyboardVisibilityChanged(boolean visible);

    /** While true, touches on the input field are consumed; otherwise they are left to the field. */
    default boolean isInputLocked() {
        return false;
    }
}
