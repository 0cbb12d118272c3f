package com.soltetec.newstar.module.quote.optional.fundFlow

/** EventBus event: the fund-flow page's refresh button was tapped; its lists load again. */
class FundFlowRefreshEvent
