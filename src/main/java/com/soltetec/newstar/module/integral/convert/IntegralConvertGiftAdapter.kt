/*
 * Binds IntegralGood items into gift rows by loading the image and name and then branching on
 * showPrice. With prices shown, it sets the price and an exchange label. With prices hidden, it
 * rebuilds the row's constraints from the layout resource and hides the price views. The button
 * then gets a free-exchange label and a background that switches between a gray drawable and the
 * one it first had.
 */
package com.soltetec.newstar.module.integral.convert

import android.view.View
import android.widget.TextView
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.DensityUtils
import app.ext.setGone
import app.widget2.setExchangeText
import app.widget2.setFreeExchangeText
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import image.glide.loadImageWithOptions

class IntegralConvertGiftAdapter(var showPrice: Boolean = true) : BaseQuickAdapter<IntegralGood, BaseViewHolder>(R.layout.integral_convert_gift_item) {

    /**
     * Top margin in pixels, computed once from 14 dp and applied to tv_interal when prices are
     * hidden.
     */
    val topMargin = DensityUtils.dp(14)

    override fun convert(helper: BaseViewHolder, item: IntegralGood) {
        val ivIcon = helper.getView<AppCompatImageView>(R.id.iv_gift)
        ivIcon.loadImageWithOptions(item.goodsUrl, placeholder = R.drawable.integral_convert_gift_loading_icon)

        helper.setText(R.id.tv_gift_name, item.goodsName)
        if (showPrice) {
            helper.setText(R.id.tv_gift_interal, item.realPrice.toString())
            val tvG = helper.getView<TextView>(R.id.tv_interal)
            setExchangeText(tvG, item.enableConvert())
        } else {
            //修改tv_integral布局约束
            val constraintSet = ConstraintSet()
            // Cloning from the layout resource rather than from the live row means each bind
            // starts from the inflated constraints, so a recycled row does not keep changes from
            // an earlier bind.
            constraintSet.clone(mContext, R.layout.integral_convert_gift_item)
            constraintSet.connect(R.id.tv_integral, ConstraintSet.TOP, R.id.tv_gift_name, ConstraintSet.BOTTOM)
            constraintSet.applyTo(helper.getView(R.id.gift_layout))
            //隐藏积分
            helper.getView<View>(R.id.tv_gift_interal).setGone()
            helper.getView<View>(R.id.integral).setGone()

            val tv = helper.getView<View>(R.id.tv_interal)
            val lp = tv.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = topMargin
            tv.layoutParams = lp

            //设置获取文本
            val tvG = helper.getView<TextView>(R.id.tv_interal)
            setFreeExchangeText(tvG, item.enableConvert())
            val btn = helper.getView<TextView>(R.id.tv_interal)
            // The first background seen on this view is stored in a tag only once, so it can be
            // restored after the gray drawable has replaced it for a non-convertible item.
            if (btn.getTag(R.id.tv_interal) == null) btn.setTag(R.id.tv_interal, listOf(btn.background))
            helper.getView<TextView>(R.id.tv_interal).isEnabled = item.enableConvert()
            if (item.enableConvert().not()) {
                helper.getView<TextView>(R.id.tv_interal).background = mContext.getDrawable(com.hyphenate.im.R.drawable.bg_gray_15dp)
            } else {
                btn.background = (btn.getTag(R.id.tv_interal) as List<*>)[0] as Drawable?
            }
        }
    }

}
