package app.data

/** EventBus event: the device lost its network connection. */
class NetworkUnavailableEvent
