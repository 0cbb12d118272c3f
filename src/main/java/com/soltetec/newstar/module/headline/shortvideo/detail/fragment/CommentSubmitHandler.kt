/*
 * Toasts the comment-success text, then asks the fragment's comment dialog to reload its comments;
 * the resource content is not checked.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import app.util.ToastUtil

/**
 * 评论提交处理器
 */
internal class CommentSubmitHandler(
    private val model: ShortVideoModel,
    private val fragment: ShortVideoPlayFragment
) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        ToastUtil.showToast(model.getStringRes(R.string.short_video_comment_success))
        // When commentDialog is null, nothing is refreshed and only the toast appears.
        fragment.commentDialog?.refreshComments()
    }
}
