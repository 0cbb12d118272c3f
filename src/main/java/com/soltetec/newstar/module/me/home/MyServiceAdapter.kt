/*
 * Binds IconListInfo entries into service cells, each showing its icon (with a loading placeholder
 * while it loads) and its name. A debounced click opens the entry through
 * BannerJumper.openIconList, then logs a click event carrying the name.
 */
package com.soltetec.newstar.module.me.home

import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.setDebouncedClick
import image.glide.loadImageWithOptions
import app.util2.BannerJumper

class MyServiceAdapter : BaseQuickAdapter<IconListInfo, BaseViewHolder>(R.layout.my_service_item) {

    override fun convert(helper: BaseViewHolder, item: IconListInfo?) {
        // A null item leaves the view untouched, so a recycled view keeps its previous content and
        // click handler.
        item?.run {
            helper.getView<ImageView>(R.id.imageView).loadImageWithOptions(
                item.iconUrl,
                placeholder = R.drawable.integral_convert_gift_loading_icon
            )
            helper.setText(R.id.tag, item.name)
            helper.itemView.setDebouncedClick {
                BannerJumper.openIconList(item, mContext, "", "other")
                SensorsBaseEvent.onEvent(
                    "click_mine_wodefuwu",
                    "title",
                    item.name)
            }
        }
    }
}
