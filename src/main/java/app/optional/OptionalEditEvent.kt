package app.optional

/** EventBus event: the edit button of the optional-stock header was tapped. */
class OptionalEditEvent
