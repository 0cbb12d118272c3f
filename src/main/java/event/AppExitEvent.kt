package event

/**
 * EventBus event: the app went to the background; open web pages tell their script.
 */
class AppExitEvent
