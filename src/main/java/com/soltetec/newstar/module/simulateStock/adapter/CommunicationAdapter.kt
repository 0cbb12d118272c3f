/*
 * Binds review entries into item_communication_info rows of a BaseQuickAdapter list. convert casts
 * each item to ViewPointReviewsInfo and passes it to bindItem, which fills the name, time,
 * content, avatar and like display. bindItem also registers ll_like as a child click target, so
 * like taps reach the adapter's item-child click listener. bindLikeState only draws the isSupport
 * and supportCount values and changes no data.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.utils.TimeUtils
import com.nortevio.silver.ImageLoader
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo
import util.TextFormatter as TextFormatUtils

class CommunicationAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_communication_info) {

    public override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type throw a ClassCastException here.
        item as ViewPointReviewsInfo
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: ViewPointReviewsInfo) {

        // Rows stay unbound while the adapter has no context.
        if (mContext == null) {
            return
        }
        helper.setText(
            com.nortevio.silver.R.id.tv_name,
            if (TextUtils.isEmpty(item.nickName)) "--" else item.nickName
        )
        helper.setText(
            com.hyphenate.im.R.id.tv_time,
            TimeUtils.formatTime(item.createTime)
        )
        val tvContent = helper.getView<TextView>(com.hyphenate.im.R.id.tv_content)
        TextFormatUtils.setText(
            mContext, item.creatorType == 1,
            tvContent, item.content, ""
        )
        tvContent.setTextColor(Color.WHITE)
        ImageLoader.with(mContext).load(item.image)
            .placeholder(R.mipmap.ic_login_avatar_default).error(R.mipmap.ic_login_avatar_default)
            .into(helper.getView<ImageView>(com.nortevio.silver.R.id.iv_avatar))

        val likeText = helper.getView<TextView>(R.id.tv_like_num)
        val likeIcon = helper.getView<ImageView>(R.id.iv_viewpoint_like)
        bindLikeState(likeIcon, likeText, item)
        helper.addOnClickListener(R.id.ll_like)
    }

    /**
     * 点赞功能
     */
    private fun bindLikeState(likeIcon: ImageView, likeText: TextView, info: ViewPointReviewsInfo) {
        // isSupport 0 means not liked; any other value is drawn as liked.
        if (info.isSupport == 0) {
            //未点赞
            likeIcon.setImageResource(R.mipmap.ic_td_home_comment_like_normal)
            // An unliked entry with zero likes shows "点赞" instead of a number, while a liked entry
            // always shows the formatted count.
            if (info.supportCount == 0L) {
                likeText.text = "点赞"
            } else {
                likeText.text = TextFormatUtils.formatCount(info.supportCount)
            }
        } else {
            //已点赞
            likeIcon.setImageResource(R.mipmap.ic_td_home_comment_like_pressed)
            likeText.text = TextFormatUtils.formatCount(info.supportCount)
        }
    }
}
