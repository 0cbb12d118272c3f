/*
 * Binds FenveRenPoint rows into item_view_stock_bar. Most fields prefer the point's own value and
 * fall back to its creator or newsBean through firstNonEmpty. A tap on the like widget reports the
 * item and its header-adjusted data index to itemLikeClickListener, and notifyLikeChanged maps
 * such an index back to an adapter row and requests a change with a like payload.
 * itemLikeClickListener is lateinit, so it must be assigned before any like tap, or the invocation
 * throws.
 */
package com.soltetec.newstar.module.quote.fenveren

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint

class FenveRenPointAdapter : BaseQuickAdapter<FenveRenPoint, BaseViewHolder>(R.layout.item_view_stock_bar) {
    lateinit var itemLikeClickListener: (FenveRenPoint, Int) -> Unit
    private val likePayload = "payload_like"

    override fun convert(helper: BaseViewHolder, item: FenveRenPoint?) {
        item?.run {
            nickName.firstNonEmpty(creator?.nickName)
            // Falls back to the creator's nick name when the point's own is null or empty.
            if (nickName.isNullOrEmpty()) {
                nickName = creator?.nickName
            }
            // Rows for which isMyselfPoint() is true get a suffix marking them as the user's own.
            helper.setText(R.id.tv_name, if (isMyselfPoint()) "${nickName} (我)" else nickName)
            val titleView = helper.getView<TextView>(R.id.tv_title)
            titleView.paint.strokeWidth = 0.9f
            TextFormatter.setText(mContext, false, titleView, title.firstNonEmpty(newsBean?.title))
            // Visibility is decided from the text actually set, after the fallback to newsBean's
            // title, and is reset in both branches for recycled holders.
            if (titleView.text.isNullOrEmpty()) {
                titleView.setGone()
            } else {
                titleView.setVisible()
            }

            helper.getView<TextView>(com.hyphenate.im.R.id.tv_content).setTextColor(ContextCompat.getColor(mContext, com.hyphenate.im.R.color.common_text_mid_black))

            // takeIf keeps the point's image only when it is non-empty; otherwise the creator's
            // image is used, which may be null.
            val avatarUrl = image.takeIf { it.isNullOrEmpty().not() } ?: this.creator?.image
            GlideRequestManagers.getRequestManager(mContext).load(RefererGlideUrlFactory.createRefererUrl(avatarUrl))
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default)
                    .into(helper.getView<ImageView>(R.id.iv_avatar))

            TextFormatter.setText(mContext, true, helper.getView(com.hyphenate.im.R.id.tv_content), content.firstNonEmpty(newsBean?.content))
            // The point's createTime is used first, then the creator's cTime; if both are null the
            // time view gets null text.
            val date = createTime?.toLong()?.let { DateFormatter.formatRelativeSpaced(it) }
                    ?: creator?.cTime?.toLong()?.let { DateFormatter.formatRelativeSpaced(it) }
            helper.setText(com.hyphenate.im.R.id.tv_time, date)

            bindThumbUp(helper, this)
            // The listener is replaced on every bind and captures this row's item, but reads the
            // position at click time. For example, adapterPosition 3 with one header gives index
            // 2. Negative results, from header rows or NO_POSITION (-1), are dropped.
            helper.getView<ThumbUpView>(R.id.tv_like).setOnClickListener {
                if (helper.adapterPosition - headerLayoutCount >= 0) {
                    itemLikeClickListener.invoke(this,
                            helper.adapterPosition - headerLayoutCount)
                }
            }

            helper.getView<TextView>(R.id.tv_top).visibility = if (isTopPoint()) View.VISIBLE else View.GONE

            helper.addOnClickListener(R.id.tv_comment)
            helper.addOnClickListener(com.hyphenate.im.R.id.tv_content)
            // A zero review count shows a fixed label, a null count yields null text, and any
            // other count is formatted.
            val count = if (reviewCount == 0L) {
                "评论"
            } else reviewCount?.let { TextFormatter.formatCount(it) }
            helper.setText(R.id.tv_comment, count)
        }
    }


    fun notifyLikeChanged(position: Int) {
        // Takes a data index, so the header count is added back: index 2 with one header notifies
        // adapter row 3.
        notifyItemChanged(position + headerLayoutCount, likePayload)
    }

    /**
     * 更新点赞数和点赞状态
     */
    fun bindThumbUp(holder: BaseViewHolder, item: FenveRenPoint) {
        val thumbUpView = holder.getView<ThumbUpView>(R.id.tv_like)
        // Like count and state both come from the point itself, unlike the title and content,
        // which fall back to newsBean.
        thumbUpView.like(item.supportCount, item.support(), true)
    }

    fun String?.firstNonEmpty(new: String?): String? {
        // Returns the receiver unless it is null or empty; otherwise it returns the argument
        // unchanged, which may itself be null or empty.
        return if (!this.isNullOrEmpty()) {
            this
        } else {
            new
        }
    }
}
