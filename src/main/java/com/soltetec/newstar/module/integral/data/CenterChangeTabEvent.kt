/*
 * Holds a tab position as a mutable string for an event.
 */
package com.soltetec.newstar.module.integral.data

class CenterChangeTabEvent(var position: String)
