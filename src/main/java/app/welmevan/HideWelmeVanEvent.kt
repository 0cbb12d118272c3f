package app.welmevan

/**
 * EventBus event: every hot stock has been added to the optional list, so the hot-stock panel
 * hides itself (WelmeVanFragment hides through its hideListener and shows a toast).
 */
class HideWelmeVanEvent
