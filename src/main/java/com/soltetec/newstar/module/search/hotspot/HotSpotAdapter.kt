/*
 * Fills each hot spot row with the item's title and a rank badge whose look depends on where the
 * row sits in the list. The title goes into an expandable text view in search mode, and its image
 * shows only for topic items. Positions 0, 1 and 2 each get their own badge drawable with 9dp
 * white text. Every later row shares one drawable with 12dp text in the search count color. The
 * badge always shows the position counted from 1.
 */
package com.soltetec.newstar.module.search.hotspot

import android.util.TypedValue
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImageSearch
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem
import app.ext.ColorUtils

class HotSpotAdapter : BaseQuickAdapter<HotSpotModelItem, BaseViewHolder>(R.layout.layout_hot_spot_item_view) {

    override fun convert(helper: BaseViewHolder, item: HotSpotModelItem?) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (item == null) return

        helper.apply {
            // Registering the ll child lets the host's child-click listener receive taps on this
            // area.
            addOnClickListener(R.id.ll)
            getView<ExpandableTextViewWithImageSearch>(R.id.item_news).apply {
                searchMode = true
                imageShow = item.isTopic()
                setmStatus(1)
                text = item.title
            }

            // Styling keys on the adapter position, not on the item, so whichever item sits at
            // position 1 gets the second-place drawable.
            when (helper.adapterPosition) {
                0 -> {
                    setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_first)
                    getView<TextView>(R.id.item_count).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                    }
                }
                1 -> {
                    setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_second)
                    getView<TextView>(R.id.item_count).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                    }
                }
                2 -> {
                    setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_third)
                    getView<TextView>(R.id.item_count).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                    }
                }
                else -> {
                    setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_other)
                    getView<TextView>(R.id.item_count).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        setTextColor(ColorUtils.getColor(mContext, R.color.search_count_color))
                    }
                }
            }

            // The rank is the position plus one, so position 0 shows "1" and position 6 shows "7".
            setText(R.id.item_count, "${helper.adapterPosition + 1}")
        }
    }
}
