/*
 * Holds one mutable on/off flag that callers read and flip.
 */
package app.renvomex

class ToggleState(var isOn: Boolean)
