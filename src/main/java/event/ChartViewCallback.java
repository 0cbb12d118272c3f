package event;

/**
 * Base of the live room's input delegate (com.nortevio.ytxemotionkeyboard.EmotionTextInputDelegate);
 * the delegate uses nothing of it.
 */
public class ChartViewCallback {
}
