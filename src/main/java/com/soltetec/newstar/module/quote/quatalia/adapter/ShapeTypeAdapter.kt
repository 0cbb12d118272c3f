/*
 * Binds each ShapeInfo to a single name label whose look follows item.selectable. That flag
 * becomes the view's selected state, and the selected state then picks the stroke width, text
 * color and background drawable. Clicks on the label are registered as child clicks, so they reach
 * the adapter's item-child click listener rather than the row click listener.
 */
package com.soltetec.newstar.module.quote.quatalia.adapter

import android.graphics.Paint

import androidx.appcompat.widget.AppCompatTextView

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.aisignal.ShapeInfo

import app.ext.ColorUtils

import org.jetbrains.anko.textColor

class ShapeTypeAdapter : BaseQuickAdapter<ShapeInfo, BaseViewHolder>(R.layout.item_shape_type_view) {

    override fun convert(helper: BaseViewHolder, item: ShapeInfo) {
        helper.addOnClickListener(R.id.tv_shape_name)
        val textView = helper.getView<AppCompatTextView>(R.id.tv_shape_name)
        textView.text = item.name
        textView.isSelected = item.selectable
        // Every bind sets the stroke, color and background in both branches because recycled views
        // keep the last values; FILL_AND_STROKE lets the 0.9 stroke thicken selected text.
        val paint = textView.paint
        paint.strokeWidth = if (textView.isSelected) 0.9f else 0.1f
        paint.style = Paint.Style.FILL_AND_STROKE
        val color = if (textView.isSelected) {
            ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_brand_blue)
        } else {
            ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_text_deep_black)
        }
        textView.textColor = color
        val drawable = if (textView.isSelected) {
            R.drawable.bg_drawable_shape_type_selected
        } else {
            R.drawable.bg_drawable_shape_type_normal
        }
        textView.setBackgroundResource(drawable)
    }
}
