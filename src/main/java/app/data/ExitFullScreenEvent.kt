package app.data

/** EventBus event: a video shown full screen is to leave full screen. */
class ExitFullScreenEvent
