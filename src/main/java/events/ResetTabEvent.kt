package events

/** EventBus event: the northbound-capital time tabs go back to the first tab and the latest day. */
class ResetTabEvent
