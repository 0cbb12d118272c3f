/*
 * Toggles the follow state of the publisher shown by PublisherHomeActivity when an activity result
 * arrives. On invoke it reads the activity's current author and asks the activity's presenter to
 * follow or unfollow by the activity's code. It then sends the matching analytics event, tagged
 * with this page as the source.
 */
package com.soltetec.newstar.module.headline.publisher

import android.app.Instrumentation
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import publisher.PublisherHomePresenter

class FollowToggleCallback : (Instrumentation.ActivityResult) -> Unit {
    constructor(activity: PublisherHomeActivity) {
        this.activity = activity
    }

    private val activity: PublisherHomeActivity

    fun toggleFollow(it: Instrumentation.ActivityResult) {
        val author = activity.author
        // A null author counts as not followed, so the follow branch runs.
        val isFollowed = author != null && author.isConcern
        //调用关注事件
        val type: String
        if (!isFollowed) {
            //关注
            (activity.presenter as PublisherHomePresenter).followAuthor(
                activity.code ?: "", "0"
            )
            type = "add_follow"
        } else {
            //取消关注
            (activity.presenter as PublisherHomePresenter).unfollowAuthor(
                activity.code ?: "", "0"
            )
            type = "cancel_follow"
        }
        SensorsBaseEvent.onEvent(
            type,
            "source",
            "publisherpage",
            "type",
            "publisher"
        )
    }

    override fun invoke(it: Instrumentation.ActivityResult) {
        toggleFollow(it)
    }
}
