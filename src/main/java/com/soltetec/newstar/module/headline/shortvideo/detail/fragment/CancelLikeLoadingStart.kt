/*
 * Sets isLoadingMore when a cancel-like request begins; the success and failure handlers clear it.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

class CancelLikeLoadingStart(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.isLoadingMore = true
    }

}
