/*
 * Posts a TextCountHolder with the current video author's id and a count of 0 on the default
 * EventBus; the received resource is not read.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.RecommendAuthor
import common.TextCountHolder
import org.greenrobot.eventbus.EventBus

/**
 * Posts the follow state of the current video's author once the author request succeeds.
 */
class AuthorFollowCallback(private val fragment: ShortVideoPlayFragment) : Function1<Resource<RecommendAuthor>, Unit> {

    override fun invoke(authorData: Resource<RecommendAuthor>) {
        val data = fragment.playAdapter.data
        // Positions of -1 or past the list end post nothing, and a null author id is sent as an
        // empty string.
        if (fragment.mCurrentPosition >= 0 && fragment.mCurrentPosition < data.size) {
            EventBus.getDefault()
                    .post(TextCountHolder(data[fragment.mCurrentPosition].author.id ?: "", 0))
        }
    }

}
