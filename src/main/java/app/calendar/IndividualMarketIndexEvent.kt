/*
 * Data class for an event whose only field is a show flag, defaulting to false.
 */
package app.calendar

data class IndividualMarketIndexEvent (val show: Boolean = false)
