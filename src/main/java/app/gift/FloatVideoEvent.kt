package app.gift

/**
 * EventBus event: the live room is being left; a playing room shows its floating video window.
 */
class FloatVideoEvent
