/*
 * Mutable holder for one comment's content, ids, timestamp and message number, plus an enabled
 * flag.
 */
package app.news2

class CommentEvent(
    var content: String,
    var isEnabled: Boolean,
    var commentId: String,
    var newsId: String,
    var timestamp: Long,
    var messageNo: String
)
