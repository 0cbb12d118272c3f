package event;

/**
 * Callback of the live room's comment input (EmotionTextInputCommentsFragment): the host sends
 * the typed text and may react to typing and to the emotion panel.
 */
public interface InputCallback {

    /** The typed text to be sent. */
    void sendMessage(String message);

    /** The send button was pressed with a non-blank text of at most 200 characters. */
    default void onSendComment(String text) {
        sendMessage(text);
    }

    default void onInputTextChanged(String text) {
    }

    /** Whether the keyboard may open (e.g. the room allows comments). */
    default boolean isKeyboardEnabled() {
        return true;
    }

    default void onEmotionPanelVisibilityChanged(boolean visible) {
    }
}
