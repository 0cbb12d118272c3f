/*
 * Wraps one read-only selected flag.
 */
package common

class SelectedHolder(val selected: Boolean)
