/*
 * Posts an EventBus TextCountHolder with count 1 for the author of the video at the fragment's
 * current position; the resource is not read.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.RecommendAuthor
import common.TextCountHolder
import org.greenrobot.eventbus.EventBus

/**
 * 作者关注处理器
 */
internal class AuthorFollowEventHandler(
    private val fragment: ShortVideoPlayFragment
) : (Resource<RecommendAuthor>) -> Unit {
    override fun invoke(resource: Resource<RecommendAuthor>) {
        val data = fragment.playAdapter.data
        // The range check skips the post when the position is negative or past the adapter's list.
        if (fragment.mCurrentPosition >= 0 && fragment.mCurrentPosition < data.size) {
            EventBus.getDefault().post(TextCountHolder(data[fragment.mCurrentPosition].author.id ?: "", 1))
        }
    }
}
