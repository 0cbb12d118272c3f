package app.welmevan

/**
 * EventBus event posted by [WelmeVanManager.notifyIfRefreshNeeded] when there are local stocks
 * but the last hot-stock response came back empty, asking the hot-stock views to load again.
 */
class WelmeVanRefreshEvent
