/*
 * Wraps a nullable array of nullable integers as one event payload.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data

class OverViewEvent(val value : Array<Int?>?)
