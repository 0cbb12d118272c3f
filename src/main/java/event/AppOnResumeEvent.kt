package event

/**
 * EventBus event: an app screen resumed; open web pages tell their script.
 */
class AppOnResumeEvent
