package app.ui.keyboard

/**
 * EventBus event: the live comment input was clicked.
 */
class InputEvent
