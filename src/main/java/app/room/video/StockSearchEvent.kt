package app.room.video

/**
 * EventBus event: the stock search entry of the live input was clicked.
 */
class StockSearchEvent
