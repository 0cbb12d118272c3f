/*
 * Carries a quadrant number with a choose flag that defaults to true.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.data

class NorthStarEvent(val quadrant: Int, var choose: Boolean = true)
