package event

/**
 * EventBus event: the user picked a trading day in the northbound-capital (沪深股通) screen;
 * [timeSeconds] is that day in seconds since the epoch.
 */
class SelectTimeEvent(val timeSeconds: Long)
