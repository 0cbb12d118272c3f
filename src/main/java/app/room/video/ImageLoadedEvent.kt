package app.room.video

/**
 * EventBus event: an image in the live comment list finished loading, so the list may scroll to its end.
 */
class ImageLoadedEvent
