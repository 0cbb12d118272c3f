/*
 * Sets isLoadingMore as a like request starts; LikeSuccess or LikeFailure clears it.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

class LikeLoadingStart(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.isLoadingMore = true
    }
}
