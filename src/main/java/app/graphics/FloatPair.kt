/*
 * Immutable holder exposing two Float values as x and y.
 */
package app.graphics

class FloatPair(val x: Float, val y: Float, z: Float)
