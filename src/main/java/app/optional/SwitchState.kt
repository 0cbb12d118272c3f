/*
 * Immutable holder for a single enabled or disabled flag.
 */
package app.optional

class SwitchState(val enabled: Boolean)
