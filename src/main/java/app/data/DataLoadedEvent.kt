package app.data

/**
 * Posted on the EventBus when one section of the stock detail page has finished loading, whether
 * or not it found data.
 */
class DataLoadedEvent
