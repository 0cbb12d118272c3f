/*
 * Shows FootprintItem rows whose data is CollectData. The header, item and footer types go into
 * one article layout, and the empty type goes into a viewpoint layout. For any item with a
 * collectDetail, convert first sets the shared controls: it hides the collect view and sets the
 * comment text, the like state and a zero comment margin. It then dispatches on itemType to
 * bindInfo or bindViewPoint. notifySupportChanged posts a payload that convertPayloads matches, so
 * only the like view is redrawn.
 */
package com.soltetec.newstar.module.me.eldavio.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.me.eldavio.CollectView
import com.soltetec.newstar.module.me.eldavio.SupportView
import com.soltetec.newstar.support.widget.ExpandableTextView2
import com.sina.ggt.httpprovider.data.eldavio.CollectData
import com.sina.ggt.httpprovider.data.eldavio.CollectDetail
import ext.dp
import ext.gone
import footprint.FootprintItem
import app.referer.RefererGlideUrlFactory
import app.util2.TextSpanUtils
import app.user.UserHelper
import app.util.DateFormatter
import util.FundProductPagerAdapter

/**
 * 定义Adapter展示
 * 1、Info
 * 2、Text
 */
class LikeListMultiAdapter :
    BaseMultiItemQuickAdapter<FootprintItem, BaseViewHolder>(emptyList()) {

    /**
     * notifySupportChanged posts this token, and convertPayloads matches it to refresh only the
     * like view.
     */
    private val supportPayload = 1

    /**
     * The header, item and footer types share one layout and differ only by type; TYPE_EMPTY maps
     * to the viewpoint layout that bindViewPoint fills.
     */
    init {
        addItemType(FootprintItem.TYPE_HEADER, R.layout.item_like_info_list_view)
        addItemType(FootprintItem.TYPE_ITEM, R.layout.item_like_info_list_view)
        addItemType(FootprintItem.TYPE_FOOTER, R.layout.item_like_info_list_view)
        addItemType(FootprintItem.TYPE_EMPTY, R.layout.item_like_view_point_list_view)
    }

    override fun convert(helper: BaseViewHolder, item: FootprintItem) {
        val itemBean = item.data
        val info: CollectDetail? = itemBean.collectDetail
        // This block runs for every type, so each layout in use must contain collect_view,
        // tv_comment and tv_like. The collect view is always hidden here, and the comment label
        // sits flush at the start.
        if (info != null){
            val collectView : CollectView = helper.getView(R.id.collect_view)
            collectView.gone()
            val tvComment : TextView = helper.getView(R.id.tv_comment)
            // Counts above zero are formatted by FundProductPagerAdapter.formatReviewCount; zero
            // or less shows the fixed label.
            tvComment.text  = if (info.reviewCount > 0) {
                FundProductPagerAdapter.formatReviewCount(info.reviewCount)
            } else {
                "评论"
            }
            val tvLike : SupportView = helper.getView(R.id.tv_like)
            tvLike.updateLikeState(info.supportCount, info.support())
            val lp = tvComment.layoutParams as ConstraintLayout.LayoutParams
            lp.marginStart = 0.dp()
            tvComment.layoutParams = lp
        }

        // The header, item, footer and unrecognised types all take bindInfo; only TYPE_EMPTY takes
        // the viewpoint binding.
        when (item.itemType) {
            FootprintItem.TYPE_HEADER -> {
                bindInfo(helper, itemBean)
            }
            FootprintItem.TYPE_ITEM -> {
                bindInfo(helper, itemBean)
            }
            FootprintItem.TYPE_FOOTER -> {
                bindInfo(helper, itemBean)
            }
            FootprintItem.TYPE_EMPTY -> {
                bindViewPoint(helper, itemBean)
            }
            else -> {
                bindInfo(helper, itemBean)
            }
        }
    }

    /**
     * Fills the article row's title, time and source. The like state and comment text come from
     * the common block in convert, not from here.
     */
    private fun bindInfo(holder: BaseViewHolder, data: CollectData) {
        // collect_view is not registered here, in line with convert hiding it.
        holder.addOnClickListener(R.id.ll_main_layout, R.id.tv_comment, R.id.tv_like)
        data.collectDetail?.apply {
            val tvContent = holder.getView<TextView>(com.hyphenate.im.R.id.tv_content)
            tvContent.text = title
            val tvTime = holder.getView<TextView>(com.hyphenate.im.R.id.tv_time)
            tvTime.text = DateFormatter.formatRelativeSpaced(publishTime)
            holder.setText(R.id.tv_source, source)
            (tvTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                // This uses the same spacing rule as the collect list: no gap when source is null
                // or empty, and 10dp otherwise.
                marginStart = if (TextUtils.isEmpty(source)) 0 else 10f.dp()
                tvTime.layoutParams = this
            }
            // Caps the title at three lines ending in an ellipsis. It is set again on every bind
            // because holders are recycled.
            tvContent.maxLines = 3
            tvContent.ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: FootprintItem, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            // Only the first payload is read, and only the like token triggers an update.
            if (payloads[0] == supportPayload) {
                item.data.collectDetail?.apply {
                    helper.getView<SupportView>(R.id.tv_like)
                        .updateLikeState(supportCount, support())
                }
            }
        }
    }

    fun notifySupportChanged(position:Int){
        notifyItemChanged(position, supportPayload)
    }

    /**
     * Fills the viewpoint row: the avatar, the author name, the time, the main text and the quoted
     * parent text with its prefix.
     */
    private fun bindViewPoint(holder: BaseViewHolder, data: CollectData) {
        holder.addOnClickListener(
            com.hyphenate.im.R.id.tv_content,
            R.id.tv_comment,
            R.id.tv_like,
            R.id.rl_replay_container,
            R.id.tv_parent_content
        )
        data.collectDetail?.apply {
            //头像
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(anchorImage))
                .placeholder(R.mipmap.ic_login_avatar_default)
                .error(R.mipmap.ic_login_avatar_default)
                .into(holder.getView<ImageView>(R.id.iv_avatar))
            //是 个人
            if (isMyself(UserHelper.getInstance().user.username)) {
                // When isMyself matches the logged-in username, the nickname gets a self marker
                // appended.
                holder.setText(R.id.tv_name, String.format("%s(我)", creator?.nickName))
            } else {
                holder.setText(R.id.tv_name, creator?.nickName)
            }
            //时间
            holder.setText(com.hyphenate.im.R.id.tv_time, DateFormatter.formatRelativeSpaced(publishTime))

            // The main text goes through TextSpanUtils.setPlainText rather than a direct text
            // assignment.
            val contentTv: ExpandableTextView2 = holder.getView(com.hyphenate.im.R.id.tv_content)
            //文章内容
            TextSpanUtils.setPlainText(mContext, contentTv, title)
            //点评内容
            val parentContentTv: TextView = holder.getView(R.id.tv_parent_content)
            // With a non-empty subAnchorName, subTitle is shown after a prefix styled with
            // common_brand; otherwise subTitle is shown alone with no prefix.
            if (!TextUtils.isEmpty(subAnchorName)) {
                // For example, subAnchorName "abc" gives "abc(作者) ：" when the creator is a teacher
                // and "abc：" otherwise. The author marker keeps its trailing space before the
                // colon.
                val summaryFormat = if (creator?.isTeacher() == true)
                    String.format("%s(作者) ", subAnchorName).let { String.format("%s：", it) }
                else String.format("%s：", subAnchorName)
                TextSpanUtils.setTextWithPrefix(
                    mContext, parentContentTv, subTitle, summaryFormat, R.color.common_brand
                )
            } else {
                parentContentTv.text = subTitle
            }
        }
    }
}
