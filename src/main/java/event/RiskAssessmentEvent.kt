package event

/**
 * EventBus event: a web page asked the app to open the risk assessment.
 */
class RiskAssessmentEvent
