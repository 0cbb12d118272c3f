/*
 * Supplies a new anti-aliased Paint each time invoke is called.
 */
package app.dialog8

import android.graphics.Paint

/**
 * 能够抗锯齿的画笔
 */
object AntiAliasPaint : () -> Paint {

    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }
}
