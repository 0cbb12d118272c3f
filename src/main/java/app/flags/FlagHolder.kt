/*
 * Declares a class whose constructor takes a single Boolean flag.
 */
package app.flags

class FlagHolder(flag: Boolean)
