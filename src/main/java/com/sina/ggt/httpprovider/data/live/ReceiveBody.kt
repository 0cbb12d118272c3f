/*
 * Groups a gift code, room number and teacher number as three required, mutable strings.
 */
package com.sina.ggt.httpprovider.data.live

data class ReceiveBody(var giftCode: String, var roomNo: String, var teacherNo: String)
