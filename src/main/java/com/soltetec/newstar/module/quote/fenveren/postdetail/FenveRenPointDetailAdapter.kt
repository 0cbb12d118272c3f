/*
 * Binds the rows of a post's comment list, where each FenveRenPointComment is drawn as either a
 * header or a comment depending on its type field. convert sends each non-null item to the header
 * or comment binder. The header shows the total stored by setCommentCount. Comment rows fill in
 * the avatar, name, reply prefix, parent text, time and like state. Taps on the like view go to
 * itemLikeClickListener with the row's adapter position.
 */
package com.soltetec.newstar.module.quote.fenveren.postdetail

import android.view.View
import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.widget.ThumbUpView
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment
import app.ext.setGone
import app.referer.RefererGlideUrlFactory
import app.user.UserHelper
import app.util.DateFormatter
import util.TextHelper

class FenveRenPointDetailAdapter : BaseMultiItemQuickAdapter<FenveRenPointComment, BaseViewHolder>(arrayListOf()) {

    /**
     * Each item's type field must hold one of these values, and init registers a layout for each.
     */
    companion object {

        /**
         * header
         */
        const val TYPE_HEADER = 1

        /**
         * 评论
         */
        const val TYPE_COMMENT = 2
    }

    /**
     * Count shown in the header; while it is 0 the plain title is shown instead.
     */
    private var commentCount: Long = 0

    init {
        addItemType(TYPE_HEADER, R.layout.viewpoint_comment_header)
        addItemType(TYPE_COMMENT, R.layout.item_stock_bar_point_detail_comment_info)
    }

    /**
     * Must be assigned before any like view is tapped, or reading the lateinit property throws.
     */
    lateinit var itemLikeClickListener: (item: FenveRenPointComment?, index: Int) -> Unit

    override fun convert(helper: BaseViewHolder, item: FenveRenPointComment?) {
        item?.let {
            when (it.type) {
                // reviewCount is force-unwrapped, so a header item with a null reviewCount throws
                // here.
                TYPE_HEADER -> bindCommentHeader(helper, it.reviewCount!!)
                TYPE_COMMENT -> bindComment(item, helper)
            }
        }
    }


    /**
     * Takes a FenveRenPoint, so comment rows are passed in here as points.
     */
    private fun bindThumbUp(holder: BaseViewHolder, point: FenveRenPoint) {
        holder.getView<ThumbUpView>(R.id.ll_like).like(point.supportCount, point.support(), true)
    }

    private fun bindCommentHeader(holder: BaseViewHolder, commentSize: Long) {
        // At zero only the title view is set; otherwise only the count view gets the formatted
        // number.
        if (commentCount == 0L) {
            holder.setText(R.id.commet_header, "评论")
        } else {
            holder.setText(R.id.comment_count, "${TextHelper.formatCount(commentCount)}")
        }
        val sortLatest = holder.getView<View>(R.id.sort_latest)
        sortLatest.setGone()
        val sortHot = holder.getView<View>(R.id.sort_hot)
        sortHot.setGone()
        val dividerVertical = holder.getView<View>(R.id.divider_vertical)
        dividerVertical.setGone()
    }

    /**
     * Does not refresh the list itself; the header shows the new value the next time it is bound.
     */
    fun setCommentCount(count: Long) {
        this.commentCount = count
    }

    private fun bindComment(comment: FenveRenPointComment?, helper: BaseViewHolder) {
        if (null != comment) {
            // Avatar and name are set only when reviewCeator is non-null.
            comment.reviewCeator?.run {
                GlideRequestManagers.getRequestManager(mContext).load(
                        RefererGlideUrlFactory.createRefererUrl(image)
                ).placeholder(R.mipmap.ic_login_avatar_default).error(R.mipmap.ic_login_avatar_default).into(helper.getView<ImageView>(R.id.iv_avater))
                // Compares against the signed-in username, which is null when no user is present;
                // on a match "(我)" is appended to the name.
                val isMyself = comment.isMyself(UserHelper.getInstance().user?.username)
                helper.setText(R.id.tv_name, if(isMyself) { "$nickName(我)" } else { nickName } )
            }
            // Stays empty for a top-level comment; for a reply it becomes "回复 <parent nickname>: "
            // and is passed to setRichText with the body.
            var replayToName = ""
            if (comment.hasReplay()) {
                replayToName = "回复 ${comment.parentCeator?.nickName}: "
            }
            TextHelper.setRichText(mContext, true, helper.getView(R.id.tv_content), comment.reviewContext, replayToName)
            helper.setText(R.id.tv_time, comment.createTime?.let {
                DateFormatter.formatRelativeSpaced(it.toLong())
            })
            bindThumbUp(helper, comment)
            // Only other users' comments get a reply click listener, and the next line shows the
            // reply button only for them.
            if (!comment.isMyself(UserHelper.getInstance().user?.username)) {
                helper.addOnClickListener(R.id.tv_replay)
            }
            helper.setGone(R.id.tv_replay, !comment.isMyself(UserHelper.getInstance().user?.username))
            // Parent content is shown, and filled in, only when the comment is a reply.
            helper.setGone(R.id.tv_parent_content, comment.hasReplay())
            if (comment.hasReplay()) {
                TextHelper.setParentRichText(mContext, true, helper.getView(R.id.tv_parent_content), comment.parentContext,"")
            }
            // Reports adapterPosition, which counts the header row and is -1 if the row is no
            // longer bound.
            helper.getView<ThumbUpView>(R.id.ll_like).setOnClickListener {
                itemLikeClickListener.invoke(comment, helper.adapterPosition)
            }
        }
    }
}
