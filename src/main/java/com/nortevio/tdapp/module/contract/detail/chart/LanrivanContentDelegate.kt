/*
 * Shows a list of title/value entries in a grid, with an arrow icon that marks the grid as
 * expanded or collapsed. Construction inflates the layout into rootView and wires the adapter.
 * After that, setValues copies entries into data, picks the column count and calls refreshView,
 * which rebinds the adapter and updates the arrow. Clicks on an item or on rootView flip expanded
 * through the same refreshView path, but only while expandable is true.
 */
package com.nortevio.tdapp.module.contract.detail.chart

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import lanrivan.LanriVanData

class LanrivanContentDelegate(private val rootView: ViewGroup) {
    private var expandable = true
    private var expanded = false
    private var recyclerView: RecyclerView? = null
    private var expandImage: ImageView? = null
    private var adapter: BaseQuickAdapter<LanriVanData, BaseViewHolder>? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * setValues refills this list in place rather than replacing it, and refreshView hands it to
     * the adapter on every refresh.
     */
    private val data = mutableListOf<LanriVanData>()

    companion object {
        // With 0, any non-empty list makes the grid expandable, and an empty list hides the arrow.
        const val EXPAND_THRESHOLD = 0
    }

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(rootView.context).inflate(R.layout.delegate_lanrivan_content, rootView, true)
        recyclerView = rootView.findViewById(R.id.rv_content)
        expandImage = rootView.findViewById(R.id.expand_img)

        adapter = object : BaseQuickAdapter<LanriVanData, BaseViewHolder>(R.layout.td_delegate_lanrivan_content_item) {
            override fun convert(helper: BaseViewHolder, item: LanriVanData?) {
                val title = item!!.title
                // Longer titles get a smaller font: a 4-character title is drawn at 13dip and a
                // 5-character one at 11dip. Both branches set the size because the holder's view
                // may still carry the size of a previously bound item.
                if (title.length >= 5) {
                    helper.getView<TextView>(R.id.tv_lanrivan_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                } else {
                    helper.getView<TextView>(R.id.tv_lanrivan_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                }
                helper.getView<TextView>(R.id.tv_lanrivan_title).text = title
                helper.getView<TextView>(R.id.tv_lanrivan_value).text = item.value
                helper.getView<TextView>(R.id.tv_lanrivan_value).setTextColor(item.valueColor)
            }
        }
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (expandable) {
                expanded = !expanded
                refreshView()
            }
        }
        adapter!!.setOnItemChildClickListener(null)
        recyclerView!!.adapter = adapter

        layoutManager = GridLayoutManager(rootView.context, 3)
        recyclerView!!.layoutManager = layoutManager
        // Passing data itself equals the current contents, so nothing is copied. The call only
        // sets expandable and the span count, then refreshes.
        setValues(data)

        rootView.setOnClickListener {
            if (expandable) {
                expanded = !expanded
                refreshView()
            }
        }

    }

    fun collapse() {
        expanded = false
        refreshView()
    }

    fun expand() {
        expanded = true
        refreshView()
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setValues(values: List<LanriVanData>) {
        // This guard stops a call with data itself (or an equal list) from clearing the list and
        // then copying back an already emptied source.
        if (data != values) {
            data.clear()
            data.addAll(values)
        }
        expandable = data.size > EXPAND_THRESHOLD
        // Up to 4 entries use 2 columns, so 4 entries fill a 2x2 grid. 5 or more use 3 columns, so
        // 5 entries give a row of 3 and a row of 2.
        layoutManager?.spanCount = if (data.size <= 4) 2 else 3
        refreshView()
    }

    fun refreshView() {
        // Does nothing until initView has created the adapter. The expanded state only changes the
        // arrow icon, and the adapter always receives the whole data list.
        if (adapter != null) {
            adapter!!.setNewData(data)
            adapter!!.notifyDataSetChanged()
            if (expandable) {
                expandImage!!.visibility = View.VISIBLE
                if (expanded) {
                    expandImage!!.setImageResource(R.mipmap.ic_chart_detail_arrow_up)
                } else {
                    expandImage!!.setImageResource(R.mipmap.ic_chart_detail_arrow_down)
                }
            } else {
                expandImage!!.visibility = View.GONE
            }
        }
    }

}
