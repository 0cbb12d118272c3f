package app.data

/**
 * EventBus event: a web page asked the app, through the JS bridge, to log in natively; the open
 * web screens reload their login state when it is done.
 */
class JsNativeLoginEvent
