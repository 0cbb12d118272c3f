/*
 * Wraps one read-only integer position.
 */
package common

class PositionHolder(val position: Int)
