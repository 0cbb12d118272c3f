/*
 * Turns a SendGiftEvent into tracking events; the JvmName lets Java call these functions as static
 * methods of SendGiftEventKt.
 */
@file:JvmName("SendGiftEventKt")

package com.sina.ggt.sensorsdata

const val SEND_BROADCAST_GIFT = "send_broadcast_gift"
const val CLICK_BROADCAST_MYBAG = "click_broadcast_mybag"
const val TC_GIFT = "tc_gift"
const val QUANTITY = "quantity"

fun openPackageEvent(sendGiftEvent: SendGiftEvent) {
    // Leaves out code and quantity, which only sendGiftEvent reports.
    SensorsBaseEvent.onEvent(
        CLICK_BROADCAST_MYBAG, SOURCE, sendGiftEvent.source,
        "publisher_id", sendGiftEvent.publisherId,
        "room_id", sendGiftEvent.roomId
    )
}

fun sendGiftEvent(sendGiftEvent: SendGiftEvent) {
    // The quantity stays a string and is sent as given.
    SensorsBaseEvent.onEvent(
        SEND_BROADCAST_GIFT,
        SOURCE, sendGiftEvent.source,
        "code", sendGiftEvent.code,
        "publisher_id", sendGiftEvent.publisherId,
        "room_id", sendGiftEvent.roomId,
        QUANTITY, sendGiftEvent.quantity
    )
}
