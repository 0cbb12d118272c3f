/*
 * Binds one row of a fans ranking list. The row's position gives the rank, and the first three
 * rows show a medal image in place of the number. The score is shown as a formatted count, and the
 * row whose username matches the logged-in user is highlighted. Text and background colors are set
 * in both branches, so a recycled holder never keeps another row's highlight. The avatar loads
 * through Glide, with the not-logged-in icon as both placeholder and error image.
 */
package com.soltetec.newstar.liveroom.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ext.ColorUtils
import ext.gone
import ext.invisible
import ext.visible
import app.router.AppHelper
import app.util.DisplayText
import format.NumberFormatUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.live.FansRankData

class FansRankAdapter : BaseQuickAdapter<FansRankData, BaseViewHolder>(R.layout.item_fans_rank) {
    override fun convert(helper: BaseViewHolder, item: FansRankData) {
        val tvRankNum = helper.getView<TextView>(R.id.tv_rank_num)
        val tvFansValue = helper.getView<TextView>(R.id.tv_fans_value)
        val tvFansName = helper.getView<TextView>(R.id.tv_fans_name)
        val ivTopLabel = helper.getView<ImageView>(R.id.iv_top_label)
        val clItem = helper.getView<ConstraintLayout>(R.id.cl_item_container)

        // The rank is one-based: adapterPosition 0 shows "1" and adapterPosition 3 shows "4".
        tvRankNum.text = (helper.adapterPosition + 1).toString()
        // Positions 0, 1 and 2 hide the number and show the matching medal. From position 3 on,
        // the medal is made invisible, which keeps its space so rows stay aligned, and the number
        // is shown again.
        if (helper.adapterPosition <= 2) {
            ivTopLabel.visible()
            tvRankNum.gone()
            when(helper.adapterPosition){
                0 -> ivTopLabel.setImageResource(R.mipmap.icon_no1_label)
                1 -> ivTopLabel.setImageResource(R.mipmap.icon_no2_label)
                2 -> ivTopLabel.setImageResource(R.mipmap.icon_no3_label)
                else -> ivTopLabel.setImageResource(-1)
            }
        } else {
            ivTopLabel.invisible()
            tvRankNum.visible()
        }
        tvFansValue.text = with(DisplayText) { item.score.toDisplayString() }

        // The score is converted with toLong before formatPlayCount, and this text is the one left
        // on screen.
        tvFansValue.text =
            with(DisplayText) { NumberFormatUtils.formatPlayCount(item.score.toLong()).orDefaultDash() }
        tvFansName.text = with(DisplayText) { item.nickName.orDefaultDash() }

        // Highlighting requires both a logged-in session and an exact username match; any other
        // row gets the default colors back.
        if (AppHelper.isLogin && AppHelper.user.username == item.userName) {
            tvFansName.setTextColor(ColorUtils.getColor(mContext,R.color.brand_blue))
            tvFansValue.setTextColor(ColorUtils.getColor(mContext,R.color.brand_blue))
            clItem.setBackgroundColor(ColorUtils.getColor(mContext,R.color.color_ECF2FF))
        } else {
            tvFansName.setTextColor(ColorUtils.getColor(mContext,R.color.color_333333))
            tvFansValue.setTextColor(ColorUtils.getColor(mContext,R.color.common_text_mid_black))
            clItem.setBackgroundColor(ColorUtils.getColor(mContext,R.color.white))
        }

        // The same icon is used before loading and on failure, so a missing or broken headUrl
        // looks like an anonymous user.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_no_login)
            .error(R.mipmap.icon_no_login)
        Glide.with(mContext)
            .load(item.headUrl)
            .apply(options)
            .into(helper.getView<ImageView>(R.id.iv_fans_icon))
    }
}
