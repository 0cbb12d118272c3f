package event

/**
 * EventBus event: the user finished the risk assessment; web pages reload their state.
 */
class RiskAccessSuccessEvent
