package event

/**
 * Posted on the EventBus when the IM connection changes; state is the IM SDK's connection code
 * (connected, or the error code of the disconnect).
 */
class ImConnectEvent(val state: Int)
