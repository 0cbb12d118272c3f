/*
 * Data class, so two events are equal when their flags match.
 */
package event

data class DisallowEvent(var isDisallow : Boolean)
