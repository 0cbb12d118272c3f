package common;

/**
 * EventBus event: a share went through (posted once after a share that asked for it).
 */
public class ShareSuccessEvent {
}
