/*
 * Renders a comment's like state as an icon, a formatted like count and a count color, all driven
 * by one liked flag. The binding is inflated and attached during construction, so setLikeState
 * works right after creation. A null bean leaves the views as they are.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewCommentLikeBinding
import com.sina.ggt.httpprovider.data.headline.CommentBean
import ext.getCompatColor
import app.ext.orDefault
import app.shortvideo3.ShortVideoUtils

class LikeStatusCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mContext by lazy {
        context
    }
    var viewBinding: ViewCommentLikeBinding? = null

    fun inflateBinding() {
        // With attachToRoot set to true, the inflated layout becomes a child of this LinearLayout.
        viewBinding = ViewCommentLikeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置点赞状态
     * @param bean 评论信息
     */
    fun setLikeState(bean: CommentBean?) {
        viewBinding?.let { binding ->
            bean?.let { commentBean ->
                val supports = commentBean.support()
                binding.ivLike.setImageResource(if (supports) R.mipmap.ic_short_video_like else R.mipmap.ic_short_video_unlike)
                val countStr =
                    ShortVideoUtils.formatCount(commentBean.supportCount.orDefault(), "")
                binding.tvLikeCount.text = countStr
                binding.tvLikeCount.setTextColor(
                    mContext.getCompatColor(
                        if (supports) com.hyphenate.im.R.color.common_quote_red
                        else com.hyphenate.im.R.color.common_text_light_black
                    )
                )
            }
        }
    }

    init {
        inflateBinding()
    }
}
