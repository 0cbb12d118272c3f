package event

/**
 * EventBus event: a web page asked the app to log in.
 */
class LoginRequestEvent
