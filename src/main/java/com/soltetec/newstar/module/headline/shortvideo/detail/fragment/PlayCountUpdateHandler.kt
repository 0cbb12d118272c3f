/*
 * Writes the result's count into the adapter item at the fragment's current position through
 * updateShareCount.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource

/**
 * 播放数量更新处理器
 */
internal class PlayCountUpdateHandler(
    private val fragment: ShortVideoPlayFragment
) : (Resource<Long>) -> Unit {
    override fun invoke(resource: Resource<Long>) {
        // The position is not range-checked here, unlike in AuthorFollowEventHandler.
        fragment.playAdapter.updateShareCount(fragment.mCurrentPosition, resource.data)
    }
}
