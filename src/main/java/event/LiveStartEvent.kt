package event

/**
 * EventBus event: a reserved live broadcast's countdown reached its start time.
 */
class LiveStartEvent
