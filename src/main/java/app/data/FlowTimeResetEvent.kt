package app.data

/** EventBus event: the capital-flow lists drop the chosen day and load the latest data again. */
class FlowTimeResetEvent
