package event

/** EventBus event: a quote setting changed; with refresh, the quote lists load again. */
class SettingEvent(val refresh: Boolean)
