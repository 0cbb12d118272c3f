/*
 * Fixed-size dropdown menu of four entries, built once in init. Each debounced click forwards a
 * fixed index from 0 to 3 to whatever listener was set through setListener.
 * updateUnreadMsgVisibility toggles an unread badge inside the same content view.
 */
package app.widget3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setInvisibleWhen
import app.util.DpUtil
import com.soltetec.newstar.R

/**
 * 积分菜单弹窗
 */
class IntegralPopupWindow(private val context: Context) : PopupWindow(context) {
    /**
     * Stays null until setListener is called, so clicks before then, or after passing null, do
     * nothing.
     */
    private var listener: ItemClickListener? = null

    companion object {}

    init {
        // Size is fixed at 106 by 169 dp, converted to pixels, whatever the content needs.
        width = DpUtil.dpToPx(106f)
        height = DpUtil.dpToPx(169f)
        contentView =
            LayoutInflater.from(context).inflate(com.nortevio.silver.R.layout.integral_popupwindow, null)
        setBackgroundDrawable(ColorUtils.getColorDrawable(context, com.nortevio.silver.R.color.transparent))
        isOutsideTouchable = true
        // The window is not focusable but is outside-touchable, so a touch outside can dismiss it
        // while focus stays with the screen underneath.
        isFocusable = false
        isTouchable = true

        bindClickListeners()
    }

    private fun bindClickListeners() {
        val tvIntegralRule = contentView.findViewById<TextView>(R.id.tv_integral_rule)
        tvIntegralRule!!.setDebouncedClick {
            listener?.onItemClick(0)
        }

        val tvIntegralDetail = contentView.findViewById<TextView>(R.id.tv_integral_detail)
        tvIntegralDetail!!.setDebouncedClick {
            listener?.onItemClick(1)
        }

        val tvMyStock = contentView.findViewById<TextView>(R.id.tv_stock_list)
        tvMyStock!!.setDebouncedClick {
            listener?.onItemClick(2)
        }

        val tvRedeemedGifts = contentView.findViewById<ConstraintLayout>(R.id.tv_redeemed_gifts)
        tvRedeemedGifts!!.setDebouncedClick {
            listener?.onItemClick(3)
        }
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun updateUnreadMsgVisibility(show: Boolean) {
        // Hides the badge when show is false; the !! requires unread_msg_number in the layout.
        contentView.findViewById<View>(R.id.unread_msg_number)!!.setInvisibleWhen(!show)
    }

    interface ItemClickListener {
        /**
         * 点击监听事件
         * @param position: 0:积分规则 1:积分明细 2:自选股列表 3:已兑换的礼品
         */
        fun onItemClick(position: Int)
    }
}
