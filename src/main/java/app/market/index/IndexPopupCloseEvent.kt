package app.market.index

/**
 * Posted when the market index popup closes; the index panel's pages go back to their first index.
 */
class IndexPopupCloseEvent
