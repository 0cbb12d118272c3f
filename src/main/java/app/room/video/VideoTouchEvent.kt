package app.room.video

/**
 * EventBus event: the live video area was touched; the live input closes.
 */
class VideoTouchEvent
