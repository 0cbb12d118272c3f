/*
 * Carries a main-inflow value, defaulting to 0.0, with a reset flag.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data

class MainInflowEvent(val value: Double = 0.0, val reset: Boolean = false)
