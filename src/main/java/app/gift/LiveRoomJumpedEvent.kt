package app.gift

/**
 * Posted on the EventBus when the user leaves the floating live room for the full live room.
 */
class LiveRoomJumpedEvent
