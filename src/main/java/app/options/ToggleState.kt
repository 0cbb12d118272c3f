/*
 * Immutable wrapper around a single active flag, fixed at construction.
 */
package app.options

class ToggleState(val active: Boolean) {
}
