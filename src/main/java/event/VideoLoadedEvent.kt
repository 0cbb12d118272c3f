package event

/**
 * EventBus event: a video in the live comment list finished loading.
 */
class VideoLoadedEvent
