/*
 * Shows stocks in a popup anchored below a view and reports the tapped stock through
 * OnStockSelectListener. Views are inflated at construction and refreshList fills them; the
 * PopupWindow is built on the first show call and reused afterwards. Tapping the stock held by
 * this class only closes the popup, while another stock is reported and closes it once setListener
 * has supplied a listener.
 */
package app.fentalia

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lorrorix.R
import com.example.lorrorix.adapter.SelectPopAdapter
import com.lorneza.data.Stock

class SelectFentaLia(
    private val activity: Activity?,
    private val stock: Stock?,
    private val layout: View,
    private val viewParent: View,
    private val stockData: List<Stock>
) {
    // 用于接收选择的股票
    interface OnStockSelectListener {
        fun onStockSelected(stock: Stock)
    }

    private var popupWindow: PopupWindow? = null
    private var stockAdapter: SelectPopAdapter? = null
    private var listener: OnStockSelectListener? = null

    private var contentView: View? = LayoutInflater.from(activity).inflate(R.layout.select_pop, null)

    private var recyclerView: RecyclerView? = contentView?.findViewById(R.id.rc_select)
    private var emptyView: TextView? = contentView?.findViewById(R.id.empty_select)

    /**
     * Rounds to the nearest pixel: at density 2, 4 dp gives 8.5, truncated to 8. A null activity
     * makes the !! throw.
     */
    fun dpToPx(dp: Float): Int {
        val density = activity?.resources?.displayMetrics?.density!!
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Runs after the property initializers above, so contentView, recyclerView and emptyView are
     * already set when refreshList binds data.
     */
    init {
        refreshList()
    }

    fun refreshList() {
        // With an empty list only the empty view is shown, and no adapter or click handler is
        // installed.
        if (stockData.isNotEmpty()) {
            emptyView?.visibility = View.GONE
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager
            // Without an activity no adapter exists, so the data and click handler steps below do
            // nothing.
            stockAdapter = if (activity == null) null else SelectPopAdapter(stock)
            recyclerView?.adapter = stockAdapter
            stockAdapter?.setNewData(stockData)

            stockAdapter?.listener = (object : SelectPopAdapter.PopSelectListener {
                override fun onPopSelect(selectSocket: Stock) {
                    // Symbols are compared, so another Stock object with the same symbol still
                    // counts as the current one.
                    if (stock != null) {
                        // 如果点击的是自己的话
                        if (stock.symbol == selectSocket.symbol) {
                            // 弹窗存在，则隐藏
                            if (popupWindow?.isShowing == true) {
                                popupWindow?.dismiss()
                            }
                        } else {
                            // With no listener set, the selection is dropped and the popup stays
                            // open.
                            if (listener != null) {
                                listener?.onStockSelected(selectSocket)
                                popupWindow?.dismiss()
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener?.onStockSelected(selectSocket)
                            popupWindow?.dismiss()
                        }
                    }
                }
            })
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    fun setListener(listener: OnStockSelectListener) {
        this.listener = listener
    }

    fun show() {
        if (popupWindow == null) {
            // Width is the anchor's width plus 4 dp, height the parent's height minus the anchor's
            // height minus 10 dp; at density 2 with a 300 px wide, 100 px tall anchor in a 1000 px
            // parent this gives 308 by 880 px.
            popupWindow =
                PopupWindow(contentView, layout.width + dpToPx(4f), viewParent.height - layout.height - dpToPx(10f))
            popupWindow?.setBackgroundDrawable(activity?.resources?.getDrawable(R.drawable.popwindow_background))
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            popupWindow?.animationStyle = R.style.MyPopupWindow_anim_style
            popupWindow?.update()
            popupWindow?.showAsDropDown(layout, -dpToPx(2f), -dpToPx(1f), Gravity.BOTTOM)
        } else {
            popupWindow?.showAsDropDown(layout, -dpToPx(2f), -dpToPx(1f), Gravity.BOTTOM)
        }
    }
}
