/*
 * Wraps one mutable visibility flag.
 */
package common

class VisibleHolder(var visible: Boolean)
