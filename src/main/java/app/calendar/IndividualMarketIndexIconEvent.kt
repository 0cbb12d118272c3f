/*
 * Event holding a single show flag (default false), with data-class equality over it.
 */
package app.calendar

data class IndividualMarketIndexIconEvent (val show: Boolean = false)
