/*
 * Reads the receiver's activity transition map, then writes back four animation entries under the
 * same keys, casting each value to Int. A missing or non-Int value makes the cast throw before the
 * remaining keys are written. Every call returns null.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.ipc.AidlReceiver

/**
 * @Description: activity 动画配置器
 */
object TransitionAnimConfigurer : (AidlReceiver) -> Nothing? {
    override fun invoke(p1: AidlReceiver): Nothing? {
        return apply(p1)
    }

    fun apply(receiver: AidlReceiver): Nothing? {
        val anim = receiver.getActivityTransitionAnim()
        receiver.getActivityTransitionAnim()["toFrontEnterAnim"] =
            anim["toFrontEnterAnim"] as Int
        receiver.getActivityTransitionAnim()["toFrontExitAnim"] =
            anim["toFrontExitAnim"] as Int
        receiver.getActivityTransitionAnim()["toBackEnterAnim"] =
            anim["toBackEnterAnim"] as Int
        receiver.getActivityTransitionAnim()["toBackExitAnim"] =
            anim["toBackExitAnim"] as Int
        return null
    }
}
