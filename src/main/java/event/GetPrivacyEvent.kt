package event

/**
 * EventBus event: the privacy policy text is to be fetched again (e.g. the network came back).
 */
class GetPrivacyEvent
