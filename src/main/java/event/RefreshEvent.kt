package event

/**
 * EventBus event: the simulated-trading contest lists (communication board, ranking) are to be
 * loaded again.
 */
class RefreshEvent
