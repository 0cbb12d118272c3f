package app.data

/** EventBus event: the points (integral) center is being opened from its floating widget. */
class IntegralCenterOpenEvent
