/*
 * Binds each ItemData row of the communication-area list: author name and avatar, an optional
 * title, the content, a relative time, the like widget and the review count. convert fills the
 * views for every row and hands the like widget to bindThumbUp. The title and content views are
 * registered as child click targets, so taps on them go to BaseQuickAdapter's item-child click
 * listener rather than the whole-row listener.
 */
package com.soltetec.newstar.module.quote.fenveren

import android.widget.ImageView
import android.widget.TextView
import app.ext.setGone
import app.ext.setVisible
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter
import util.TextFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.widget.ThumbUpView
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.ItemData
import app.text.StringUtils

class CommunicationAreaAdapter : BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.item_communication_area) {
    override fun convert(helper: BaseViewHolder, item: ItemData?) {
        item?.run {
            helper.setText(R.id.tv_name, creator.nickName);

            // The title stays empty when newsBean is null or its title is empty, and an empty
            // title hides the view below.
            var title = ""
            if (newsBean != null) {
                title = if (!StringUtils.isEmpty(newsBean.title)) {
                    newsBean.title
                } else ""
            }


            // Both visibility branches are needed because view holders are recycled: a title
            // hidden for an earlier row must be shown again when it is reused.
            helper.getView<TextView>(R.id.tv_title)?.apply {
                paint.strokeWidth = 0.9f
                if (StringUtils.isEmpty(title)) {
                    setGone()
                } else {
                    setVisible()
                }
            }

            TextFormatter.setText(mContext, false, helper.getView(R.id.tv_title), title)

            // The avatar URL passes through the referer URL factory. The default avatar is shown
            // while loading and also when loading fails.
            GlideRequestManagers.getRequestManager(mContext).load(RefererGlideUrlFactory.createRefererUrl(creator.image))
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default)
                    .into(helper.getView<ImageView>(R.id.iv_avater))

            // When newsBean is null the content is set to an empty string rather than left with a
            // recycled row's text.
            TextFormatter.setText(mContext, true, helper.getView(com.hyphenate.im.R.id.tv_content), newsBean?.content ?: "")
            helper.setText(com.hyphenate.im.R.id.tv_time, DateFormatter.formatRelativeSpaced(createTime))

            bindThumbUp(helper, this)

            // A review count of exactly zero shows a fixed label instead of a number; any other
            // value is formatted by TextFormatter.
            helper.setText(R.id.tv_comment, if (reviewCount == 0L) "评论" else TextFormatter.formatCount(reviewCount))
            helper.addOnClickListener(com.hyphenate.im.R.id.tv_content)
            helper.addOnClickListener(R.id.tv_title)
        }
    }

    /**
     * 更新点赞数和点赞状态
     */
    fun bindThumbUp(holder: BaseViewHolder, item: ItemData) {
        val thumbUpView = holder.getView<ThumbUpView>(R.id.tv_like)
        // The like state falls back to false when newsBean is null; clickable = false makes the
        // widget display-only in this list.
        thumbUpView.like(item.supportCount, item.newsBean?.support() ?: false,
                showLikeText = true,
                clickable = false)
    }
}
