package follow

import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import rx.Subscription
import viewpoint.follow.ViewPointFollower

/**
 * Follow and unfollow of a view point's creator. The implementer is told only about successful
 * requests that return the author; failures change nothing.
 */
interface FollowContract {

    fun onFollowAuthor(author: RecommendAuthor)

    fun onUnfollowAuthor(author: RecommendAuthor)

    fun follow(info: ViewPointInfo): Subscription =
        ViewPointFollower().followCreator(info) { success, author ->
            if (success && author != null) {
                onFollowAuthor(author)
            }
        }

    fun unfollow(info: ViewPointInfo): Subscription =
        ViewPointFollower().unfollowCreator(info) { success, author ->
            if (success && author != null) {
                onUnfollowAuthor(author)
            }
        }
}
