package com.soltetec.newstar.provider.event

/**
 * EventBus event: a topic's news list is to be reloaded from its first page (the topic page was
 * refreshed).
 */
class RefreshEvent
