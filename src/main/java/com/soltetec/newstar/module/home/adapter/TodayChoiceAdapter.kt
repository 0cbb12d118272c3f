/*
 * Binds recommendation entries to list rows. Each item's title and introduction are shown, with
 * "--" as the fallback, and its first label, or HOT_LABEL_NAME, is shown as a tag. The row whose
 * item sits at index 0 of the adapter data gets white label text, a pink label background and a
 * highlighted container. Every other row gets blue label text, a blue label background and a
 * transparent container. Taps on rl_item_container are registered as child clicks on each bind.
 */
package com.soltetec.newstar.module.home.adapter

import android.text.TextUtils
import app.ext.setPaddingTop
import app.ext.ColorUtils
import app.util.DensityUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import recommend.RecommendMultiItem2

class TodayChoiceAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, ChoiceViewHolder>(null) {

    override fun convert(holder: ChoiceViewHolder, item: MultiItemEntity) {
        // Any item that is not a RecommendMultiItem2 throws ClassCastException here, so only that
        // type may be put in the data.
        val recommendInfo = (item as RecommendMultiItem2).recommendInfo
        val title = recommendInfo.title
        val content = recommendInfo.introduction
        holder.titleView?.text = if (TextUtils.isEmpty(title)) "--" else title
        holder.contentView?.text = if (TextUtils.isEmpty(content)) "--" else content

        val labels = recommendInfo.labels
        val labelName: String = if (labels.isNullOrEmpty()) HOT_LABEL_NAME else labels[0].name

        holder.addOnClickListener(R.id.rl_item_container)

        // indexOf returns the first equal element, so a duplicate of the first item placed further
        // down is also styled as the first choice.
        val firstChoice = data.indexOf(item) == 0
        holder.labelView?.let { labelView ->
            labelView.text = if (TextUtils.isEmpty(labelName)) HOT_LABEL_NAME else labelName
            labelView.setTextColor(
                ColorUtils.getColor(
                    mContext, if (firstChoice)
                    com.hyphenate.im.R.color.white
                else
                    com.hyphenate.im.R.color.color_3D7DFF
                )
            )
            labelView.setBackgroundResource(
                if (firstChoice)
                    R.mipmap.bg_home_today_choice_lable_pink
                else
                    R.mipmap.bg_home_today_choice_lable_blue
            )
            labelView.setPaddingTop(DensityUtils.dpToPx(1))
        }
        // Both branches set a background because holders are reused, so a recycled first row never
        // keeps the highlighted image.
        holder.itemContainer?.setBackgroundResource(
            if (firstChoice)
                R.mipmap.ic_today_choice_first
            else
                com.hyphenate.im.R.color.color_transparent
        )
    }

    companion object {
        private const val HOT_LABEL_NAME = "热议"
    }
}
