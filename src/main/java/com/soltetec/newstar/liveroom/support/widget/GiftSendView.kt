/*
 * Lets the user pick how many of a gift to send, then sends it. Tapping the count area opens
 * GiftSendPopView above it and toggles the arrow animation, and dismissing the popup toggles it
 * back. Picking a count updates the label, and send stays enabled only while the count does not
 * exceed the gift's giftNumber. The send button fills the gift with the popup's selected count and
 * the current user's details, then passes it to sendCLickListener.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setDebouncedClick
import app.router.BaseARouterUtil
import app.speed.GiftSelectListener
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.gift.GiftSendArrow
import com.sina.ggt.httpprovider.data.gift.Gift

class GiftSendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var sendCLickListener: GiftSelectListener? = null
    private var gift: Gift? = null

    /**
     * popView is built before childViews, but its listeners only reach child views when they fire,
     * which is after inflation.
     */
    private val popView: GiftSendPopView = GiftSendPopView(context).apply {
        setOnCountChosenListener(object : GiftSendPopView.OnCountChosenListener {
            override fun onCountChosen(count: GiftSendPopView.GiftChooseCount) {
                updateCount(count.count)
            }
        })
        setOnDismissListener {
            (findChildView(R.id.iv_arrow) as GiftSendArrow).toggleAnimation()
        }
    }

    private val childViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_send_view, this)

        (findChildView(R.id.cl_count) as ConstraintLayout).setOnClickListener {
            popView.showAtAnchor(findChildView(R.id.cl_count) as ConstraintLayout)
            (findChildView(R.id.iv_arrow) as GiftSendArrow).toggleAnimation()
        }

        (findChildView(R.id.tv_send) as TextView).setDebouncedClick {
            gift?.let { gift ->
                sendCLickListener?.run {
                    // popView.selectedCount is read at send time, so it reflects the last pick or
                    // reset.
                    gift.localSendCount = popView.selectedCount.count
                    gift.formLocal = true
                    gift.roomToken = BaseARouterUtil.getAppUser().username
                    gift.nickname = BaseARouterUtil.getAppUser().nickname
                    gift.photoUrl = BaseARouterUtil.getAppUser().headImage
                    onGiftSelected2(gift)
                }
            }
        }
    }

    /**
     * Switching gifts always returns to count 1, both in the popup's choice and in the label.
     */
    fun setGift(gift: Gift) {
        this.gift = gift
        resetCount()
    }

    fun resetCount() {
        popView.resetSelectedCount()
        updateCount(1)
    }

    /**
     * With no gift the limit is 0, so every count disables send. Example: with giftNumber 5, count
     * 10 disables send and marks the count area selected, while count 1 enables it.
     */
    fun updateCount(count: Int) {
        (findChildView(R.id.tv_show_count) as TextView).text = count.toString()
        (findChildView(R.id.tv_send) as TextView).isEnabled = count <= (gift?.giftNumber ?: 0)
        (findChildView(R.id.cl_count) as ConstraintLayout).isSelected = count > (gift?.giftNumber ?: 0)
    }

    // looks up a child view by id, caching it once found
    fun findChildView(id: Int): View? {
        // A missing id returns null and is not cached, so it is searched for again on the next
        // call.
        return childViews[id] ?: findViewById<View>(id)?.also {
            childViews[id] = it
        }
    }
}
