package events

/** EventBus event: the simulated-trading account's floating profit, summed over its holdings. */
class TdProfitEvent(val profit: Double)
