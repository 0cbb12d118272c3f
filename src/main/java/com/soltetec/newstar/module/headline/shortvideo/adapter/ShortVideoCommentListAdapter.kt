/*
 * Binds comments under a short video, with avatar, name, time, emoticon text, a quoted parent
 * comment for replies, and a like view. Actions go to the host through three lambdas: like, reply
 * and long-click copy. updateSupportState changes an item's like flag and count, then posts
 * LIKE_STATE so convertPayloads redraws only the like view. Whether a comment is the current
 * user's own is decided against a lazily cached user name.
 */
package com.soltetec.newstar.module.headline.shortvideo.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemDetailCommentInfoBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.headline.CommentBean
import emoticon.EmoticonHelper
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import image.glide.loadImageWithOptions
import app.listener.ItemEventListener
import loadmore.CustomLoadMoreView
import reply.ReplyTextUtils
import app.shortvideo3.ShortVideoUtils
import app.user.UserHelper
import util.formatTime

class ShortVideoCommentListAdapter(
    status: ItemEventListener,
    private val likeStateListener: (item: CommentBean, position: Int) -> Unit,
    private val replayListener: (comment: CommentBean) -> Unit,
    private val copyLongClickListener: (item: CommentBean, isAuthor: Boolean, position: Int) -> Unit
) :
    LoadMoreBaseAdapter<CommentBean, BaseViewHolder>(R.layout.item_detail_comment_info, status) {

    /**
     * The lazy value is read once on the first bind and cached, so it keeps the name of the user
     * logged in at that time.
     */
    private val userId: String by lazy { UserHelper.instance.username }

    /**
     * 点赞
     */
    fun updateSupportState(support: Boolean, position: Int) {
        // -1 means the caller has no row for this comment, so nothing changes.
        if (position == -1) {
            return
        }
        val comment = data[position]
        // The flag is written before adjustLikeCount runs, so support() is evaluated after the
        // update.
        comment.isSupport = if (support) 1 else 0
        comment.supportCount = ShortVideoUtils.adjustLikeCount(comment.support(), comment.supportCount)
        notifyItemChanged(position, LIKE_STATE)
    }

    override fun initLoadMoreView() {
        setLoadMoreView(CustomLoadMoreView().apply {
            setShowEndView(true)
        })
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        val binding = ItemDetailCommentInfoBinding.bind(helper.itemView)
        // This position is captured at bind time. The long-click callbacks receive it as of the
        // last full bind; the like callback reads the current position when clicked.
        val position = helper.adapterPosition
        // isAuthor here comes from isMyself(userId), while item.isAuthor() drives the separate
        // tvAuthor badge.
        val isAuthor = item.isMyself(userId)
        binding.tvAuthor.setVisibleWhen(item.isAuthor())
        // Avatar and name come from reviewCeator, or are reset to the defaults when it is null.
        // The user's own comments get the "(我)" suffix.
        item.reviewCeator?.let {
            binding.ivHead.loadImageWithOptions(it.image, placeholder = R.mipmap.ic_login_avatar_default)
            if (isAuthor) {
                binding.name.text = it.nickName + "(我)"
            } else {
                binding.name.text = it.nickName
            }
        } ?: run {
            binding.ivHead.setImageResource(R.mipmap.ic_login_avatar_default)
            binding.name.text = ""
        }
        binding.time.text = item.createTime?.formatTime(shortStyle = true)
        if (!item.isMyself(userId)) {
            binding.tvReplay.setDebouncedClick {
                replayListener(item)
            }
        }

        binding.likeView.setOnClickListener {
            likeStateListener(item, helper.adapterPosition)
        }
        binding.tvReplay.setVisibleWhen(!item.isMyself(userId))
        binding.likeView.setLikeState(item)
        // The text color is set on every bind, and a null reviewContext becomes an empty string
        // before emoticon parsing.
        binding.content.apply {
            setTextColor(
                ColorUtils.getColor(
                    mContext,
                    R.color.ggt_trade_common_text_title
                )
            )
            text = EmoticonHelper.toSpannable(
                1,
                mContext,
                this,
                item.reviewContext ?: ""
            )
        }
        binding.tvParentContent.setVisibleWhen(item.hasReplay())
        // For parent nickname "A" and parent text "hi" this builds "A：hi"; a null nickname gives
        // "：hi".
        val commentTitle = (item.parentCeator?.nickName ?: "") + "：" + item.parentContext
        // The parent text is only filled for replies; otherwise tvParentContent is hidden above
        // and its old text is not shown.
        if (item.hasReplay()) {
            ReplyTextUtils.setReplyText(
                mContext,
                binding.tvParentContent,
                R.color.ggt_text_name_commom_gray,
                item.parentCeator?.nickName ?: "",
                commentTitle
            )
        }

        // Returning false reports the long click as not consumed.
        binding.userLayout.setOnLongClickListener {
            copyLongClickListener.invoke(item, isAuthor, position)
            false
        }

        binding.content.setOnLongClickListener {
            copyLongClickListener.invoke(item, isAuthor, position)
            false
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: CommentBean?, payloads: MutableList<Any>) {
        // An empty payload list or a null item leaves the row unchanged.
        if (payloads.isEmpty() || item == null) {
            return
        }

        if (payloads[0] == LIKE_STATE) {
            val binding = ItemDetailCommentInfoBinding.bind(helper.itemView)
            binding.likeView.setLikeState(item)
        }
    }

    companion object {

        /**
         * An Int, unlike the String payload keys of the video list adapters, and private, so only
         * this adapter posts it.
         */
        private const val LIKE_STATE = 1
    }
}
