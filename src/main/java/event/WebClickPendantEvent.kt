package event

/**
 * EventBus event: the floating pendant over a web page was tapped; the page's script is told.
 */
class WebClickPendantEvent
