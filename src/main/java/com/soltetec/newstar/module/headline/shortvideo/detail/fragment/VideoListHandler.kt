/*
 * Applies a loaded page of videos: ends the refresh, shows content, then replaces the list on the
 * first page or appends otherwise, updating load-more state and the last sort timestamp, and may
 * open a comment dialog once.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.ext.orZero

/**
 * 视频列表处理器
 */
internal class VideoListHandler(
    private val fragment: ShortVideoPlayFragment
) : (Resource<List<ShortVideoInfo>>) -> Unit {
    override fun invoke(resource: Resource<List<ShortVideoInfo>>) {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.progressContent.showContent()
        val data = resource.data
        // For a null or empty page, both cases set noMoreData, but only later pages call
        // loadMoreEnd(true).
        if (data.isNullOrEmpty()) {
            if (fragment.isFirstPageVideo()) {
                fragment.noMoreData = true
            } else {
                fragment.noMoreData = true
                fragment.playAdapter.loadMoreEnd(true)
            }
        } else {
            // The first page is dropped when its first circleNewsId equals the current first
            // item's, so the same list is not set again.
            if (fragment.isFirstPageVideo() &&
                !fragment.playAdapter.data.isNullOrEmpty() &&
                fragment.playAdapter.data[0].circleNewsId == data[0].circleNewsId) {
                return
            }
            if (fragment.isFirstPageVideo()) {
                fragment.playAdapter.setNewData(data)
            } else {
                fragment.playAdapter.addData(data)
            }
            // A page shorter than 20, e.g. 12 items, is treated as the last page; 20 or more
            // completes load-more for another load.
            if (data.size < 20) {
                fragment.noMoreData = true
                fragment.playAdapter.loadMoreEnd(true)
            } else {
                fragment.playAdapter.loadMoreComplete()
            }
            fragment.mLastTimestamp = data[data.size - 1].sortTimestamp.orZero()
            // The dialog opens only while showCommentOnLaunch is set, for the first item whose
            // newsId equals the fragment's newsId; the flag is then cleared, so it opens once.
            if (fragment.playAdapter.data.isNullOrEmpty() || !fragment.showCommentOnLaunch) return
            for (i in fragment.playAdapter.data.indices) {
                if (fragment.playAdapter.data[i].newsId == fragment.newsId) {
                    fragment.showCommentOnLaunch = false
                    val videoInfo = fragment.playAdapter.data[i]
                    fragment.showCommentDialog(videoInfo, i)
                    break
                }
            }
        }
    }
}
