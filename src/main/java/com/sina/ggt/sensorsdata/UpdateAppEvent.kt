/*
 * Records a click_shengji_button event whose status and type values are chosen from two Boolean
 * flags.
 */
package com.sina.ggt.sensorsdata

const val CLICK_SHENGJI_BUTTON = "click_shengji_button"

const val TYPE_KEY = "type"

const val STATUS = "status"
const val VALUE_CANCEL = "cancel"
const val VALUE_AGREE = "agree"
const val ONE = "1"
const val TWO = "2"

fun clickButton(agree: Boolean, isLimit: Boolean) {
    // For example, agree=false and isLimit=true give status=cancel and type=1.
    SensorsBaseEvent.onEvent(CLICK_SHENGJI_BUTTON,
            STATUS, if (agree) VALUE_AGREE else VALUE_CANCEL,
            TYPE_KEY, if (isLimit) ONE else TWO
    )
}
