/*
 * Wraps a single BubbleInfo as b for a location event.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.data

import com.sina.ggt.httpprovider.data.northstar.BubbleInfo

class NorthStarLocationEvent(val b: BubbleInfo)
