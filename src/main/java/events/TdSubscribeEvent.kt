package events

/** EventBus event: the simulated-trading holdings changed, so their quote subscriptions are renewed. */
class TdSubscribeEvent
