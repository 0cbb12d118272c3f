package event

/**
 * EventBus event: a web page asked to show the privacy dialog to a user browsing as a guest.
 */
class TouristPrivacyDialogEvent
