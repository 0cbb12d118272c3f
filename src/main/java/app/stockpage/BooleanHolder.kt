/*
 * Immutable wrapper that carries a single enabled flag as one object.
 */
package app.stockpage

class BooleanHolder(
    val enabled: Boolean
)
