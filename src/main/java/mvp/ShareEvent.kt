package mvp

/**
 * Posted on EventBus by the share button of a simulated-trading page; the open page (activity or
 * trade fragment) answers by starting its share.
 */
class ShareEvent
