package ui;

/**
 * EventBus event posted by the simple emotion keyboard when its input panel changes (soft
 * keyboard or emotion panel shown/hidden); it carries no data.
 */
public class KeyboardEvent {
}
