package common

/**
 * EventBus event: a live room's status changed; a room opened from a popup reloads its detail.
 */
class LiveRoomStatusEvent
