package app.data

/**
 * EventBus event: the headline page's header area changed height, so its background image is
 * laid out again.
 */
class HeightEvent(val height: Int = 0)

/**
 * EventBus event: the VIP tab with its own background became current; the headline header shows
 * its background image.
 */
class VipBgEvent
