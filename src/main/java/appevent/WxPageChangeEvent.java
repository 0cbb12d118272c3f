package appevent;

/**
 * EventBus event: the WeChat page the user came back from changed (MainActivity listens for it).
 */
public class WxPageChangeEvent {
}
