package event

/** EventBus event: the device's network connection came back. */
class NetworkConnectEvent
