package event

/**
 * EventBus event: the floating video window was closed; screens opened from it (web pages, the
 * PDF viewer) close too.
 */
class FloatVideoCloseEvent
