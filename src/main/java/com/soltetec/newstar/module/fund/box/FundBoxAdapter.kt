/*
 * Binds fund box icons into grid cells and sizes every cell from the icon count so that the grid
 * spans the screen width.
 */
package com.soltetec.newstar.module.fund.box

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.IconListInfo
import ext.dp2px
import image.loadImageWithPlaceholder
import app.util.ScreenUtils

class FundBoxAdapter : BaseQuickAdapter<IconListInfo, BaseViewHolder>(R.layout.layout_fund_box_item_view) {

    private var itemWidth = dp2px(90)

    override fun convert(holder: BaseViewHolder, item: IconListInfo?) {
        if (null == item) return
        holder.getView<ImageView>(R.id.item_image).apply {
            loadImageWithPlaceholder(item.iconUrl, com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
        }
        holder.setText(R.id.item_name, item.name)
        holder.getView<View>(R.id.item_root).apply {
            // The cast requires the list to use a GridLayoutManager, which FundBoxView sets up.
            val layoutParams = this.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = itemWidth
            this.layoutParams = layoutParams
        }

    }
    /**
     * 根据图标数量计算每项宽度并设置数据
     */
    fun setIconData(context: Context, data: List<IconListInfo>) {
        // An empty list returns before setNewData, so the previous icons stay.
        if (data.isEmpty()) return
        // The grid has two rows, so up to eight icons split into ceil(n/2) columns across the
        // screen. With a 1080 px width, 6 icons give 360 px and 7 give 270 px. Ten icons give 240
        // px, so 4.5 columns show and the list scrolls.
        val increase = ScreenUtils.getScreenWidth(context)
        itemWidth = when {
            data.size <= 8 -> if (data.size % 2 == 0) {
                increase / (data.size / 2)
            } else {
                increase / (data.size / 2 + 1)
            }
            else -> (increase / 4.5f).toInt()
        }
        setNewData(data)
    }
}
