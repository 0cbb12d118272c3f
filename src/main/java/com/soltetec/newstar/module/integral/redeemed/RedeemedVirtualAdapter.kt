/*
 * Binds each DataVirtual to one row of the virtual redeemed list: redeem time, rounded product
 * image, name, points, card number, card password and an audit block. Which parts are visible
 * depends on isComplete(), isKmType() and isAuditDenials(). The four copy views are registered as
 * child-click targets so the fragment's listener can copy their values.
 */
package com.soltetec.newstar.module.integral.redeemed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ext.NumberUtils
import app.util.DateFormatter
import app.util2.PhoneFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.DataVirtual
import image.glide.loadRoundedImage

class RedeemedVirtualAdapter : BaseQuickAdapter<DataVirtual, BaseViewHolder>(R.layout.layout_exchanged_item_vir_view) {
    override fun convert(helper: BaseViewHolder, item: DataVirtual) {
        // A null updateTime is passed to formatMinuteOrEmpty as 0L.
        helper.setText(R.id.item_time, "${DateFormatter.formatMinuteOrEmpty(item.updateTime ?: 0L)} 兑换")
        (helper.getView<View>(R.id.item_goods_img) as ImageView).loadRoundedImage(
            item.imageUrl,
            R.drawable.integral_convert_gift_loading_icon,
            5
        )
        helper.setText(R.id.item_goods_name, item.productName)
        // setGone(id, true) shows a view and false hides it. A complete item shows the delivery
        // block and shows the card number row only when isKmType() is true; an incomplete item
        // hides both.
        if (item.isComplete()) {
            helper.setGone(R.id.item_card_no, item.isKmType())
            helper.setGone(R.id.item_delivery_root, true)
        } else {
            helper.setGone(R.id.item_card_no, false)
            helper.setGone(R.id.item_delivery_root, false)
        }
        helper.setText(R.id.item_goods_coins, "${NumberUtils.formatNumber(item.redeemPoints)}积分")
        if (item.isKmType()) {
            // A null cardNumber is shown as 0; the password line is the same in both branches.
            helper.setText(R.id.item_card_no_value, "卡号 ${item.cardNumber ?: 0}")
            helper.setText(R.id.item_goods_delivery, "卡密 ${PhoneFormatter.decryptKa(item.cardPassword ?: "")}")
        } else {
            helper.setText(R.id.item_goods_delivery, "卡密 ${PhoneFormatter.decryptKa(item.cardPassword ?: "")}")
        }
        // The audit block appears only while the item is not complete, the reverse of the delivery
        // block.
        helper.setGone(R.id.item_audits, !item.isComplete())
        helper.setText(R.id.item_audits_status, item.status2text())
        helper.setGone(R.id.item_audits_tip, item.isAuditDenials())
        // The status text is marked selected exactly when isAudits() is true, and cleared
        // otherwise, so recycled rows do not keep a stale state.
        helper.getView<TextView>(R.id.item_audits_status).isSelected = item.isAudits()
        // These are the ids the fragment switches on; a copy view left out of this list never
        // reaches that listener.
        helper.addOnClickListener(
            R.id.item_copy,
            R.id.item_copy_pic,
            R.id.item_copy_card_no,
            R.id.item_copy_pic_card_no
        )
    }
}
