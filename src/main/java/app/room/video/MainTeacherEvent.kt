package app.room.video

/**
 * EventBus event: the live room's main teacher was selected.
 */
class MainTeacherEvent
