/*
 * Listener that sets the bottom margin of the publisher page's collapsing toolbar container from
 * the measured heights of the title and disclaimer views. It acts on the first layout change it
 * receives.
 */
package com.soltetec.newstar.module.headline.publisher

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.DensityUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImage

class ToolbarMarginLayoutListener : View.OnLayoutChangeListener {
    constructor(activity: PublisherHomeActivity) {
        this.activity = activity
    }

    private val activity: PublisherHomeActivity

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the margin is computed only once, and setting the layout
        // params below does not trigger the listener again.
        v.removeOnLayoutChangeListener(this)
        val container = activity.findViewById<CollapsingToolbarLayout>(R.id.ctl_container)
        // The cast requires the container's parent to be a LinearLayout.
        val lp = container.layoutParams as LinearLayout.LayoutParams
        // This works out to title height + disclaimer height + twice the status bar height −
        // 130dp. For example, 120 px + 60 px + 2 × 72 px − 390 px gives a bottom margin of −66 px,
        // and a negative result is applied as is.
        val offset: Int =
            -((-activity.findViewById<ExpandableTextViewWithImage>(R.id.tv_title).height
                    - DensityUtils.getStatusBarHeight() * 2
                    - activity.findViewById<AppCompatTextView>(R.id.tv_disclaimer).height
                    + DensityUtils.dp2px(130)))
        lp.bottomMargin = offset
        container.setLayoutParams(lp)
    }

}
