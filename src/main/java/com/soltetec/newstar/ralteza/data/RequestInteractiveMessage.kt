/*
 * Extends RequestLiveMessage with an optional sequence number, null by default.
 */
package com.soltetec.newstar.ralteza.data

class RequestInteractiveMessage(var sequenceNo: Long? = null) : RequestLiveMessage()
