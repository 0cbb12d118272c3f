package event

/**
 * EventBus event: the live player's play mode (portrait/landscape) was switched by its controller.
 */
class PlayModeChangeEvent
