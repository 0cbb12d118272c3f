/*
 * Shows a popup list of gift send quantities (99, 66, 10, 1) and tracks which one is picked.
 * Tapping a row first notifies the registered OnCountChosenListener. It then marks only rows with
 * that count as chosen, stores the row in selectedCount, redraws the list and dismisses the popup.
 * resetSelectedCount moves the choice back to the last entry, count 1. The click handler reads the
 * listener at tap time, so it must be registered before the first tap, and callers open the popup
 * with showAtAnchor.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ext.dpToPx
import app.ext.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R

class GiftSendPopView constructor(
    context: Context
) : PopupWindow(context) {

    /**
     * One selectable quantity; choose drives the selected state of its row in the adapter.
     */
    data class GiftChooseCount(
        val count: Int,
        var choose: Boolean = false
    )

    private var listener: OnCountChosenListener? = null

    var selectedCount = GiftChooseCount(1, true)
    val counts = listOf(GiftChooseCount(99, true), GiftChooseCount(66), GiftChooseCount(10), GiftChooseCount(1))

    val adapterLazy by lazy { GiftPackageChooseCountAdapter() }

    interface OnCountChosenListener {
        fun onCountChosen(count: GiftChooseCount)
    }

    init {
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView = LayoutInflater.from(context).inflate(R.layout.gift_package_pop_window_container, null)

        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorUtils.getColorDrawable(context, R.color.transparent))

        //增加数量的数据源
        initRecyclerView()
    }

    /**
     * Measures with both specs set to 0, which is MeasureSpec.UNSPECIFIED, so the result is the
     * content's natural height and is not limited by the window.
     */
    fun measureContentHeight(): Int {
        val contentView = this.contentView
        contentView!!.measure(0, 0)
        return contentView.measuredHeight
    }

    /**
     * Marks only the last entry as chosen, which with the current list is count 1.
     */
    fun resetSelectedCount() {
        counts.withIndex().forEach {
            it.value.choose = it.index == counts.lastIndex
        }
        selectedCount = counts.last()
    }

    fun setOnCountChosenListener(listener: OnCountChosenListener) {
        this.listener = listener
    }

    fun initRecyclerView() {
        contentView.findViewById<RecyclerView>(R.id.rv_count).let {
            adapterLazy.addData(counts)
            adapterLazy.setOnItemClickListener { _, _, position ->
                listener?.onCountChosen(adapterLazy.data[position])

                // Matching is by count value, so if two rows had equal counts, both would be
                // marked.
                adapterLazy.data.forEach { data ->
                    data.choose = data.count == adapterLazy.data[position].count
                }

                selectedCount = adapterLazy.data[position]

                adapterLazy.notifyDataSetChanged()
                dismiss()
            }
            it?.adapter = adapterLazy
        }
    }

    fun showAtAnchor(anchor: View) {
        // The y offset is measured from the anchor's bottom edge and moves up by the anchor's
        // height plus the popup's height. For a 40px anchor and 200px content the offset is -240,
        // so the popup's bottom meets the anchor's top.
        if (!isShowing) {
            // shown above the anchor, shifted slightly to the left
            showAsDropDown(anchor, (-4).dpToPx(), -anchor.measuredHeight - measureContentHeight())
        }
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
    }

    class GiftPackageChooseCountAdapter :
        BaseQuickAdapter<GiftChooseCount, BaseViewHolder>(R.layout.live_room_item_package_gift_choose_count) {
        /**
         * Shows the count followed by a unit character and sets the row selected when choose is
         * true.
         */
        public override fun convert(helper: BaseViewHolder, item: GiftChooseCount) {
            helper.getView<TextView>(R.id.tv_gift_choose_count).isSelected = item.choose
            val count = item.count
            helper.setText(R.id.tv_gift_choose_count, "${count}个")
        }

    }
}
