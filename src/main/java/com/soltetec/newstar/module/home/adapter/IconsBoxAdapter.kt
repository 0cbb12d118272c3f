/*
 * Binds one icon cell per IconListInfo, and layoutId picks both the layout and the extra
 * per-layout work. The three box layouts switch between a data view and an empty view, and two
 * other layouts resize the icon. Items that report showExpand act as an expand/collapse toggle
 * whose label and icon follow item.expand. Other items load their icon from iconUrl.
 */
package com.soltetec.newstar.module.home.adapter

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

@Suppress("NAME_SHADOWING")
class IconsBoxAdapter(var layoutId: Int, var showEmpty: Boolean = false) :
    BaseQuickAdapter<IconListInfo, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: IconListInfo) {
        // Read once into a local, so both layout switches use the same value even though the
        // property is a var.
        val layoutId = layoutId
        when (layoutId) {
            R.layout.item_home_box_list, R.layout.item_home_small_box_list, R.layout.item_home_big_box_list -> {
                // With showEmpty true, ll_empty is shown and ll_data hidden, and the reverse when
                // it is false.
                helper.setGone(R.id.ll_data, !showEmpty)
                helper.setGone(R.id.ll_empty, showEmpty)
            }
            else -> {}
        }
        val nameView = helper.getView<AppCompatTextView>(R.id.tv_icon_name)
        if (nameView != null) {
            nameView.text = item.name
        }
        val iconView = helper.getView<ImageView>(R.id.iv_icon)
        // The "展开" or "收起" label replaces the name and is written to the view in this same bind.
        if (item.showExpand()) {
            // The label overwrites item.name on the stored item, so it stays in the data list and
            // later readers see 展开 or 收起 as the name.
            if (item.expand) {
                item.name = "展开"
                iconView.loadResourceImage(R.drawable.icon_home_expand, placeholder = R.drawable.bg_icon_home_circle)
            } else {
                item.name = "收起"
                iconView.loadResourceImage(R.drawable.icon_home_all, placeholder = R.drawable.bg_icon_home_circle)
            }
            nameView?.text = item.name
        } else {
            iconView.loadImageWithOptions(item.iconUrl, placeholder = R.drawable.bg_icon_home_circle)
        }
        when (layoutId) {
            R.layout.item_hq_box_list -> {
                // The cast needs the icon's parent to be a LinearLayout in both layouts.
                // item_hq_box_list sets the icon to 32 by 32 dp, and item_xg_box_list to 54 dp
                // wide by 40 dp high.
                val layoutParams = iconView.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DensityUtils.dpToPx(32)
                layoutParams.width = DensityUtils.dpToPx(32)
                iconView.layoutParams = layoutParams
            }
            R.layout.item_xg_box_list -> {
                val layoutParams = iconView.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DensityUtils.dpToPx(40)
                layoutParams.width = DensityUtils.dpToPx(54)
                iconView.layoutParams = layoutParams
            }
            else -> {}
        }
    }
}
