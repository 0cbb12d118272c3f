/*
 * Immutable holder exposing two Double values as first and second.
 */
package app.graphics

class DoublePair(firstValue: Double, secondValue: Double, val first: Double, val second: Double)
