package event;

/**
 * A message the live room page hands to its input (EmotionTextInputDelegate.dispatchMessage); its
 * callers read nothing of it.
 */
public class TradeDateUtils {
}
