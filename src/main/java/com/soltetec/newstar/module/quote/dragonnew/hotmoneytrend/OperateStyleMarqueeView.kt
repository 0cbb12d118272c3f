/*
 * Reacts to an observable notification whose text is "UPDATE_DATA" by rebuilding the marquee
 * children and moving the display one child past the one shown before the reset.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nortevio.marquee.MarqueeView
import java.util.Observable

class OperateStyleMarqueeView<T : View, E>(context: Context, attrs: AttributeSet?) : MarqueeView<T, E>(context, attrs) {
    override fun update(product: Observable?, data: Any?) {
        if (data != null && "UPDATE_DATA" == data.toString()) {
            val currentView = displayedChild
            resetViews()
            if (childCount > 1) {
                // Uses the index saved before resetViews(), so with 3 children and child 1
                // showing, child 2 is displayed next.
                displayedChild = currentView + 1
            }

        }
    }
}
