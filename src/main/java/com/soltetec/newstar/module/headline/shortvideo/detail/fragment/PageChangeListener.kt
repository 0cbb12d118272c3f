/*
 * Drives playback and watch timing as the user pages through videos. onPageSelected reports time
 * spent on the page being left, then records the new position and start time and plays the item;
 * onPageReleased does the same without reporting and may show the guide. The mCurrentPosition it
 * writes is what the like and follow callbacks read.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.sina.ggt.sensorsdata.exitVideoPageTrack
import app.ext.setGone
import pager.OnPageChangeListener
import app.util.ToastUtil

class PageChangeListener(private val fragment: ShortVideoPlayFragment) : OnPageChangeListener {

    override fun onPageState(position: Int, isBottom: Boolean) {}

    override fun onPageSelected(position: Int, isBottom: Boolean, isLastPage: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Pull-to-refresh is enabled only on the first video.
        fragment.viewBinding.refreshLayout.setEnableRefresh(position == 0)
        val size = fragment.playAdapter.data.size
        // For example, with 5 items, mCurrentPosition 2 and position 3, the time on item 2 is
        // reported and the stored comment dialog is cleared.
        if (fragment.mCurrentPosition != position && size > 0 && fragment.mCurrentPosition < size) {
            fragment.commentDialog = null
            // report the time spent on the page being left, in seconds
            exitVideoPageTrack(fragment.playAdapter.data[fragment.mCurrentPosition],
                    (currentTime - fragment.startTime) / 1000, fragment.source)
            if (fragment.viewModel.isUpVideoGuideShown()) {
                fragment.viewBinding.flGuide.setGone()
            }
        }
        fragment.startTime = System.currentTimeMillis()
        fragment.mCurrentPosition = position
        if (isBottom) {
            // At the bottom, the last item is started only if it is not already playing, and
            // noMoreData adds an end-of-list toast.
            if (position == fragment.playAdapter.data.size - 1 && !fragment.playAdapter.isPlayingPosition(position)) {
                fragment.playAdapter.playItem(position)
            }
            if (fragment.noMoreData) {
                ToastUtil.showNewToast("已经是最后一条啦")
            }
        } else {
            if (!fragment.playAdapter.isPlayingPosition(position)) {
                fragment.playAdapter.playItem(position)
            }
        }
    }

    override fun onPageDrag(isDown: Boolean, position: Int) {}

    override fun onPageIdle() {}

    override fun onPageReleased(position: Int) {
        fragment.mCurrentPosition = position
        fragment.playAdapter.playItem(position)
        fragment.startTime = System.currentTimeMillis()
        if (!fragment.viewModel.isUpVideoGuideShown()) {
            fragment.showGuide()
        }
    }

}
