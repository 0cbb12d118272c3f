/*
 * Holds source values for the watchlist page and sends its enter event with the caller's source.
 */
package com.sina.ggt.sensorsdata

const val MYSELECTPAGE = "myselectpage"
const val MYSELECT = "myselect"
const val EVENT_ENTER_MY_SELECTPAGE = "enter_my_selectpage"

const val ALLICON_MYSELECT = "allicon_myselect"
fun trackEnterMyOptional(source:String){
    SensorsBaseEvent.onEvent(EVENT_ENTER_MY_SELECTPAGE, "source",source)
}
