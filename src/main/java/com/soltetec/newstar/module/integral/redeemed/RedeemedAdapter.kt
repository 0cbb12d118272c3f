/*
 * Binds one redemption record per row: trade time, status label and colour, goods image, name,
 * points and tracking number. progressStatus drives which views are visible. The clickable child
 * views are registered so that the hosting fragment's item-child listener handles taps on them.
 */
package com.soltetec.newstar.module.integral.redeemed

import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR
import com.sina.ggt.httpprovider.data.integral.Data
import app.ext.ColorUtils
import image.glide.loadRoundedImage
import app.util.DateFormatter
import app.widget2.statusLabel

class RedeemedAdapter:  BaseQuickAdapter<Data, BaseViewHolder>(R.layout.layout_exchanged_item_view) {
    override fun convert(helper: BaseViewHolder, item: Data?) {
        item ?: return
        val context = helper.itemView.context
        // A null tradeTime is formatted as 0L.
        helper.setText(R.id.item_time, DateFormatter.formatMinuteOrDay(item.tradeTime ?: 0L) + " 兑换")
        val statusText = statusLabel(item.progressStatus)
        helper.setGone(R.id.item_status, item.progressStatus != null || !statusText.isNullOrEmpty())
        // The edit control shows only when progressStatus is 0.
        helper.setGone(R.id.item_edit, item.progressStatus != null && item.progressStatus == 0)
        helper.setText(R.id.item_status, statusText)
        // Status 1 maps to red and 2 to light black; null and every other value fall back to brand
        // blue.
        val color = when(item.progressStatus) {
            1 -> ImR.color.sub_color_red
            2 -> ImR.color.common_text_light_black
            else ->  ImR.color.common_brand_blue
        }
        helper.setTextColor(R.id.item_status, ColorUtils.getColor(context, color))

        helper.getView<ImageView>(R.id.item_goods_img).loadRoundedImage(item.goodsUrl, R.drawable.integral_convert_gift_loading_icon, 5)
        helper.setText(R.id.item_goods_name, item.goodsName)
        helper.setText(R.id.item_goods_integral, "积分：${item.points ?: 0}")
        helper.setText(R.id.item_goods_delivery, "快递单号：${item.logistocsNo ?: ""}")
        // The delivery row shows only for status 2, so the tracking number is visible only then.
        helper.setGone(R.id.item_delivery_root, item.progressStatus == 2)

        helper.addOnClickListener(R.id.item_status, R.id.item_edit, R.id.item_copy, R.id.item_copy_pic)
    }

}
