/*
 * Open, so subclasses can carry more than the one live comment.
 */
package common

import com.sina.ggt.httpprovider.data.NewLiveComment

open class LiveCommentHolder(var comment: NewLiveComment)
