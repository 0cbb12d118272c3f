/*
 * Dropdown popup that lists indicators in a RecyclerView, highlights the selected one and reports
 * taps to a listener. Construction inflates the layout, fixes the window size and builds the
 * adapter and its click handler. setData then marks the selection, attaches the adapter and
 * scrolls to the selected row. A tap reselects by type, redraws the list, notifies the listener,
 * resets the activity window alpha and dismisses the popup.
 */
package chart.ui

import adapter.MsbRvAdapter
import adapter.MsbViewHolder
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chart.util2.DensityUtils
import chart.util2.OrientationUtils
import com.nortevio.stock.chart.R
import com.nortevio.stock.chart.data.IndexBean

class IndexPopupWindow(private val activity: Activity) : PopupWindow(activity) {
    private val itemHeight = DensityUtils.dpToPx(34f).toInt()
    private var indicators: MutableList<IndexBean>? = null
    /**
     * Holds the selected indicator type string, not a list position.
     */
    private var selectIndex: String? = null
    var recyclerView: RecyclerView? = null
    private var adapter: MsbRvAdapter<MsbViewHolder, IndexBean>? = null
    private var listener: OnIndexSelectedListener? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_index_horizontal, null)
        contentView = view
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        height = DensityUtils.dpToPx(180f).toInt()
        width = DensityUtils.dpToPx(88f).toInt()
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_index_horizontal))
        // Must come after contentView is set, because the adapter setup looks up the RecyclerView
        // inside it.
        init()
    }

    /**
     * 初始化指标列表及其适配器
     */
    private fun initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.recyclerView)
        adapter = object : MsbRvAdapter<MsbViewHolder, IndexBean>(R.layout.item_horizontal_sub_index) {
            override fun convert(holder: MsbViewHolder, data: IndexBean?) {
                data?.let {
                    holder.setText(R.id.tv_name, it.indicatorsType.title)
                    holder.getView<TextView>(R.id.tv_name)?.run {
                        text = it.indicatorsType.title
                        if (it.isSelect) {
                            setTextColor(Color.parseColor("#FF346AF1"))
                        } else {
                            setTextColor(Color.parseColor("#333333"))
                        }
                        applyTextStyle(this, it.isSelect)
                        // Assumes tv_name sits in a RelativeLayout; any other parent throws
                        // ClassCastException.
                        val lp = layoutParams as RelativeLayout.LayoutParams
                        // A layoutPosition of -1 means the holder is not laid out yet, so the row
                        // wraps its content; otherwise it gets the fixed itemHeight.
                        lp.height = if (holder.layoutPosition == -1) RelativeLayout.LayoutParams.WRAP_CONTENT else itemHeight
                    }
                    holder.getView<ImageView>(R.id.iv_new_logo)?.visibility = if (it.isNew) View.VISIBLE else View.GONE

                }

            }
        }
    }

    fun setData(indicatorsList: MutableList<IndexBean>, selectIndex: String) {
        this.indicators = indicatorsList
        this.selectIndex = selectIndex
        var sIndexBean: IndexBean? = null
        // map is used only to set isSelect on each item of the caller's list. If several items
        // share the type, every match is selected and sIndexBean keeps the last one.
        indicatorsList.map {
            it.isSelect = it.indicatorsType.type == selectIndex
            if (it.isSelect) {
                sIndexBean = it
            }
        }
        // For types A, B, C and selectIndex "Z", nothing matches, so A is highlighted but
        // sIndexBean stays null and no scroll happens.
        if (sIndexBean == null && indicatorsList.isNotEmpty()) {
            indicatorsList[0].isSelect = true
        }
        adapter?.setNewData(indicatorsList)
        recyclerView?.adapter = adapter
        sIndexBean?.let {
            val pos = indicatorsList.indexOf(it)
            // With selectIndex "C" the match is at position 2 and the list scrolls there; a match
            // at position 0 gets no scroll.
            if (pos != -1 && pos != 0) {
                recyclerView?.smoothScrollToPosition(pos)
            }
        }

    }

    private fun setItemClickListener() {
        adapter?.setOnItemClickListener(object : MsbRvAdapter.OnItemClickListener() {
            override fun onItemClick(view: View?, parent: RecyclerView?, position: Int) {
                //更新用户选择指标
                selectIndex = adapter!!.data[position].indicatorsType.type
                adapter?.data?.map {
                    it.isSelect = it.indicatorsType.type == selectIndex
                }
                adapter?.notifyDataSetChanged()
                //通知监听者
                listener?.onIndexSelected(selectIndex)
                // Sets the activity window back to fully opaque before the popup closes.
                OrientationUtils.setWindowAlpha(activity.window, 1f)
                dismiss()
            }
        })
    }

    private fun init() {
        initRecyclerView()
        setItemClickListener()
    }

    fun setListener(listener: OnIndexSelectedListener) {
        this.listener = listener
    }

    /**
     * 设置加粗
     */
    private fun applyTextStyle(textView: TextView, isBold: Boolean) {
        // Drawing glyphs with FILL_AND_STROKE and a 0.9 stroke thickens selected text, while
        // unselected rows use 0.1. Both branches set the paint, so a recycled row never keeps the
        // bold look.
        val paint = textView.paint
        var strokeWidth = 0.1f
        if (isBold) {
            strokeWidth = 0.9f
        }
        paint.apply {
            setStrokeWidth(strokeWidth)
            setStyle(Paint.Style.FILL_AND_STROKE)
        }
    }

    interface OnIndexSelectedListener {
        fun onIndexSelected(index: String?)
    }

    fun show(v: View) {
        this.showAsDropDown(v)
    }
}
