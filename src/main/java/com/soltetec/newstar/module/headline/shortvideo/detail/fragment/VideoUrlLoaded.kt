/*
 * Applies a fetched video URL to the adapter item at selectedPosition and switches the progress
 * view to its content.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.headline.ShortVideoUrlBean

class VideoUrlLoaded(private val fragment: ShortVideoPlayFragment) : Function1<Resource<ShortVideoUrlBean>, Unit> {

    override fun invoke(resData: Resource<ShortVideoUrlBean>) {
        fragment.viewBinding.progressContent.showContent()
        val data = resData.data
        // With null data the content is still shown, but no item's URL changes.
        if (data != null) {
            fragment.viewBinding.progressContent.showContent()
            val videoUrl = data.videoUrl
            fragment.playAdapter.updateVideoUrl(fragment.selectedPosition, videoUrl)
        }
    }

}
