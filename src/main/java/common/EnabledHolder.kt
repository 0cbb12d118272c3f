/*
 * Wraps one mutable enabled flag.
 */
package common

class EnabledHolder(var enabled: Boolean)
