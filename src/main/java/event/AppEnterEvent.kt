package event

/**
 * EventBus event: the app came back to the foreground; open web pages tell their script (ytx app-enter).
 */
class AppEnterEvent
