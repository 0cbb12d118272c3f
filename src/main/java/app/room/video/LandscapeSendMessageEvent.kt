package app.room.video

/**
 * EventBus event: a message was sent from the landscape live player.
 */
class LandscapeSendMessageEvent
