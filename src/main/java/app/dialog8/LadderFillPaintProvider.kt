/*
 * Builds a new anti-aliased fill Paint on each invoke, using the ladder view's leftBgColor at the
 * time of the call.
 */
package app.dialog8

import android.graphics.Paint
import com.soltetec.newstar.support.widget.LadderProgressView

class LadderFillPaintProvider(val ladderView: LadderProgressView) : () -> Paint {
    override fun invoke(): Paint = Paint().apply {
        style = Paint.Style.FILL
        color = ladderView.leftBgColor
        isAntiAlias = true
    }

}
