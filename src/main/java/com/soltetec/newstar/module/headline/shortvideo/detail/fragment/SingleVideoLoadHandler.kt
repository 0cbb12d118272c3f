/*
 * Shows the content state and replaces the adapter's list with the one loaded video. It then
 * stores that video's sort timestamp and starts playing the first video.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.ext.orZero

/**
 * 单个视频加载处理器
 */
internal class SingleVideoLoadHandler(
    private val fragment: ShortVideoPlayFragment
) : (Resource<ShortVideoInfo>) -> Unit {
    override fun invoke(resource: Resource<ShortVideoInfo>) {
        fragment.binding.progressContent.showContent()
        fragment.binding.progressContent.showContent()
        // A null result leaves the list and timestamp unchanged; only the content state is shown.
        resource.data?.let { data ->
            fragment.binding.progressContent.showContent()
            fragment.playAdapter.setNewData(mutableListOf(data))
            // A null sortTimestamp is stored as 0 through orZero.
            fragment.mLastTimestamp = data.sortTimestamp.orZero()
            fragment.playFirstVideo()
        }
    }
}
