/*
 * Contract for objects that can be dismissed and report whether they were.
 */
package app.core2

interface Dismissible {
    val isDismissed: Boolean

    fun dismiss()
}
