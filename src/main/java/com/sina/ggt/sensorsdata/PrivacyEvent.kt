/*
 * Records the privacy dialog button choice as one event whose status property is AGREE or
 * DISAGREE.
 */
package com.sina.ggt.sensorsdata

const val SHOW_7TIAN_WINDOW = "show_7tian_window"
const val CLICK_7TIAN_WINDOW_KNOW = "click_7tian_window_know"
const val CLICK_YS_BUTTON = "click_ysxy_button" //隐私政策对话框


const val AGREE = "agree"
const val DISAGREE = "disagree"

/**
 * 隐私政策对话框按钮点击
 */
fun clickPrivacy(isClickAgree: Boolean) {
    // A value of true maps to AGREE, and false maps to DISAGREE.
    val status = if (isClickAgree) {
        AGREE
    } else {
        DISAGREE
    }
    SensorsBaseEvent.onEvent(CLICK_YS_BUTTON, "status", status)
}
