/*
 * Binds icon grid cells. Each cell gets the item's name and either a remote icon or a local expand
 * or collapse drawable. layoutId selects per-layout handling: empty/data toggling for
 * item_home_box_list, and a 30dp icon for item_hq_box_list against 42dp for every other layout.
 */
package com.soltetec.newstar.module.home

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.IconListInfo
import app.util.DensityUtils
import image.glide.loadImageWithOptions
import image.glide.loadResourceImage

/**
 * Passes 0 as the layout to the base class; layoutId is a separate field read only in convert.
 */
class HomeIconsBoxAdapter protected constructor() : BaseQuickAdapter<IconListInfo, BaseViewHolder>(0) {

    var layoutId: Int = 0
    var isEmpty: Boolean = false

    override fun convert(helper: BaseViewHolder, item: IconListInfo) {
        // ll_data and ll_empty get opposite flags derived from isEmpty, so only one of the two
        // shows in a cell.
        if (layoutId == R.layout.item_home_box_list) {
            //首页宫格需自定义处理
            helper.setGone(R.id.ll_data, !isEmpty)
            helper.setGone(R.id.ll_empty, isEmpty)
        }
        val tv = helper.getView<AppCompatTextView>(R.id.tv_icon_name)
        tv?.text = item.name
        val iv = helper.getView<ImageView>(R.id.iv_icon)
        // When showExpand() holds, iconUrl is ignored and item.expand picks which drawable is
        // shown.
        if (item.showExpand()) {
            //是否显示为展开按钮
            if (item.expand) {
                iv.loadResourceImage(R.drawable.icon_home_expand, placeholder = R.mipmap.ic_box_default)
            } else {
                iv.loadResourceImage(R.drawable.icon_home_all, placeholder = R.mipmap.ic_box_default)
            }
        } else {
            iv.loadImageWithOptions(item.iconUrl, placeholder = R.mipmap.ic_box_default)
        }
        //首页行情宫格单独处理大小
        if (layoutId == R.layout.item_hq_box_list) {
            // The cast needs the icon's parent to be a LinearLayout. The size is set on every bind
            // because cells are recycled across layouts' items.
            val lp = iv.layoutParams as LinearLayout.LayoutParams
            lp.height = DensityUtils.dpToPx(30)
            lp.width = DensityUtils.dpToPx(30)
            iv.layoutParams = lp
        } else {
            val lp = iv.layoutParams as LinearLayout.LayoutParams
            lp.height = DensityUtils.dpToPx(42)
            lp.width = DensityUtils.dpToPx(42)
            iv.layoutParams = lp
        }
    }
}
