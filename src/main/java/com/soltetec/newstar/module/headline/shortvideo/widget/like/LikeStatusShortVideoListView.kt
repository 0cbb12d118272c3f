/*
 * Renders a list item's like state as an icon, a count and a count color, all following one
 * supports() flag. Construction inflates the binding into this layout, so setLikeState can be
 * called at once. A null info leaves the views unchanged.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewShortVideoListLikeBinding
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import ext.getCompatColor
import app.shortvideo3.ShortVideoUtils

/**
 * 短视频列表点赞状态view
 */
class LikeStatusShortVideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mContext by lazy {
        context
    }
    var viewBinding: ViewShortVideoListLikeBinding? = null
    fun inflateBinding() {
        viewBinding = ViewShortVideoListLikeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置点赞状态
     * @param info 短视频信息
     */
    fun setLikeState(info: ShortVideoInfo?) {
        viewBinding?.let { binding ->
            info?.let { shortVideoInfo ->
                val supports = shortVideoInfo.supports()
                binding.ivLike.setImageResource(if (supports) R.mipmap.ic_short_video_like else R.mipmap.ic_short_video_unlike)
                // The count comes from getLikeWithBase converted to Long. It is formatted together
                // with the like label resource, where the comment view passes an empty string.
                binding.tvLikeCount.text = ShortVideoUtils.formatCount(
                    shortVideoInfo.getLikeWithBase().toLong(),
                    context.getString(R.string.short_video_play_like_str)
                )
                // Liked counts use text_F95251 from this app's colors, and unliked counts use
                // text_999 from the hyphenate IM module's resources.
                binding.tvLikeCount.setTextColor(
                    mContext.getCompatColor(if (supports) R.color.text_F95251 else com.hyphenate.im.R.color.text_999)
                )
            }
        }
    }

    init {
        inflateBinding()
    }
}
