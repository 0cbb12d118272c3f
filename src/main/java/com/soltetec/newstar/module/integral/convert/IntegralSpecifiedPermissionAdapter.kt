/*
 * Binds IntegralGood items into permission rows: a rounded image with a placeholder, the name, the
 * price suffixed with the 积分 unit, and an exchange label chosen from convertibility and goods
 * type.
 */
package com.soltetec.newstar.module.integral.convert

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.widget2.setGoodsTypeText
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import image.glide.loadRoundedImage

class IntegralSpecifiedPermissionAdapter : BaseQuickAdapter<IntegralGood, BaseViewHolder>(R.layout.integral_specified_permission_item) {

    override fun convert(helper: BaseViewHolder, item: IntegralGood) {

        val ivIcon = helper.getView<AppCompatImageView>(R.id.iv_img)
        ivIcon.loadRoundedImage(item.goodsUrl, R.drawable.integral_convert_permission_loading_icon, 5)

        helper.setText(R.id.tv_name, item.goodsName)
        // For a realPrice of 200, the text reads 200积分.
        helper.setText(R.id.tv_interal, item.realPrice.toString() + "积分")
        //设置获取文本
        val tvG = helper.getView<TextView>(R.id.tv_interal_convert)
        setGoodsTypeText(tvG, item.enableConvert(), item.goodsType)
    }

}
