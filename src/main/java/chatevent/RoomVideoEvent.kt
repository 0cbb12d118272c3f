package chatevent

/**
 * EventBus event: a live room's chat keyboard is leaving for stock search, so the room's video
 * steps aside (posted by AppRouterServiceImpl.openChatSearch before the search screen starts).
 */
class RoomVideoEvent
