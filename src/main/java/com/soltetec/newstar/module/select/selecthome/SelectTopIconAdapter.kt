/*
 * Binds each IconListInfo to one row of a grid or list, setting the name and loading the icon
 * image from its URL.
 */
package com.soltetec.newstar.module.select.selecthome

import android.widget.ImageView
import app.imageloader.loadUrlWithOptions
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.IconListInfo

class SelectTopIconAdapter : BaseQuickAdapter<IconListInfo, BaseViewHolder>(R.layout.item_xg_box_list) {

    override fun convert(helper: BaseViewHolder, item: IconListInfo) {
        // Registers the layout for child-click callbacks, so taps reach the adapter's item-child
        // click listener rather than a plain item click.
        helper.addOnClickListener(R.id.ll_main_layout)
        helper.setText(R.id.tv_icon_name, item.name)
        helper.getView<ImageView>(R.id.iv_icon)
            .loadUrlWithOptions(item.iconUrl, placeholder = R.drawable.bg_icon_home_circle)
    }
}
