/*
 * Gift track container that differs from its base class only in the layout it inflates, a text
 * track layout.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.liveroom.R

class GiftTrackLivingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GiftTrackView(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.gift_view_text_track
}
