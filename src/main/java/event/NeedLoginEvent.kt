package event

/**
 * EventBus event: a web page asked for a logged-in user; the web screen opens the login page.
 */
class NeedLoginEvent
