/*
 * Shows a toast with the comment-failure text, resolved through the view model's string lookup,
 * when run as a no-argument callback.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import app.util.ToastUtil

/**
 * 评论失败操作
 */
internal class CommentFailureAction(
    private val model: ShortVideoModel
) : () -> Unit {
    override fun invoke() {
        ToastUtil.showNewToast(model.getStringRes(R.string.short_video_comment_fail))
    }
}
