package app.data

/** Posted on the EventBus to make the simulated-stock pages reload their account and holdings. */
class RefreshSimulateStockEvent
