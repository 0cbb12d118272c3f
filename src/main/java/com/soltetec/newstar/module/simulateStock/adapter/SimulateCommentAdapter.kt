/*
 * Renders viewpoint reviews as comment rows with a name (or -- when empty), a relative time,
 * content formatted by TextFormatter in white, an avatar loaded through Glide with a default
 * image, and a like indicator. One private helper draws the like state. convert uses it when a row
 * is bound, and updateLikeView uses it to redraw only the like views of a row that is already
 * shown, without rebinding the whole row. Taps on the like area reach the host through the
 * adapter's child click listener.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo
import app.util.DateFormatter
import util.TextFormatter

class SimulateCommentAdapter : BaseQuickAdapter<ViewPointReviewsInfo, BaseViewHolder>(R.layout.item_td_home_comment_info) {
    override fun convert(helper: BaseViewHolder, item: ViewPointReviewsInfo) {
        // Binding is skipped without a context, since the text formatting and the image request
        // below both need it.
        if (null == mContext) return

        helper.setText(R.id.tv_name, if (TextUtils.isEmpty(item.nickName)) "--" else item.nickName)
                .setText(R.id.tv_time, DateFormatter.formatRelativeMinute(item.createTime))

        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // A creatorType of exactly 1 is passed to TextFormatter as its boolean flag; any other
        // value passes false.
        TextFormatter.setText(mContext, item.creatorType == 1, tvContent, item.content, "")
        tvContent.setTextColor(Color.WHITE)

        val requestManager = GlideRequestManagers.getRequestManager(mContext)
        requestManager.load(item.image)
                .placeholder(R.mipmap.ic_login_avatar_default)
                .error(R.mipmap.ic_login_avatar_default)
                .into(helper.getView<ImageView>(R.id.iv_avatar))
        val likeNumView = helper.getView<TextView>(R.id.tv_like_num)
        val likeIconView = helper.getView<ImageView>(R.id.iv_viewpoint_like)
        bindLikeState(likeIconView, likeNumView, item)

        //点赞
        helper.addOnClickListener(R.id.ll_like)
    }

    /**
     * position is the adapter position of the item. The views are fetched from the bound row, so
     * only the like icon and the like count change.
     */
    fun updateLikeView(position: Int, item: ViewPointReviewsInfo) {
        val likeNumView = getViewByPosition(position, R.id.tv_like_num) as TextView
        val likeIconView = getViewByPosition(position, R.id.iv_viewpoint_like) as ImageView
        bindLikeState(likeIconView, likeNumView, item)
    }

    private fun bindLikeState(likeIconView: ImageView, likeNumView: TextView, info: ViewPointReviewsInfo) {
        // isSupport 0 shows the normal icon, and a count of 0 shows 点赞 in place of a number. Any
        // other isSupport value shows the pressed icon and always shows the formatted count, even
        // when it is 0.
        if (info.isSupport == 0) {
            likeIconView.setImageResource(R.mipmap.ic_td_home_comment_like_normal)
            val supportCount = info.supportCount
            if (0L == supportCount) {
                likeNumView.text = "点赞"
            } else {
                likeNumView.text = TextFormatter.formatCount(supportCount)
            }
        } else {
            likeIconView.setImageResource(R.mipmap.ic_td_home_comment_like_pressed)
            likeNumView.text = TextFormatter.formatCount(info.supportCount)
        }
    }
}
