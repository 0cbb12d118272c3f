/*
 * Holds two Long values, app and web, each defaulting to zero.
 */
package com.sina.ggt.httpprovider.data.live

data class OnliveUser (
		var app:Long = 0,
		var web:Long = 0
)
