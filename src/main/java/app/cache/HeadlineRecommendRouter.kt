/*
 * Opens the screen that matches a tapped recommendation. A column recommendation goes to its
 * column detail page. Otherwise the author must have status 1, and then a video live goes to the
 * live room, a text live goes to the publisher home, and an author with functions goes to the
 * publisher home with the caller's publishType and source.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.sina.ggt.httpprovider.data.RecommendColumn
import com.sina.ggt.httpprovider.data.RecommendInfo

object HeadlineRecommendRouter {
    @JvmStatic
    fun openRecommendation(
        context: Context,
        info: RecommendInfo?,
        publishType: String,
        source: String
    ) {
        if (info == null) {
            return
        }
        if (info.displayColumn()) {
            // This assumes that displayColumn() being true means columnBeans has a first element
            // that is a RecommendColumn; if not, the index or the cast throws.
            val column = info.columnBeans[0] as RecommendColumn
            context.startActivity(ColumnDetailActivity.createIntent(context, column.code, "other"))
            return
        }
        // If the author is null or has any other status, nothing opens. The branches are checked
        // in order, so a video live wins over a text live.
        if (info.author != null && info.author.status == 1) {
            if (info.isVideoLiving) {
                context.startActivity(
                    PopularLiveRoomActivity.newIntentNoWindow(
                        context,
                        "headline_video",
                        info.roomNo ?: "",
                        info.periodNo ?: "",
                        false
                    )
                )
            } else if (info.isTextLiving) {
                // Text live uses info.authorId rather than author.id and opens nothing when it is
                // null or empty.
                if (!TextUtils.isEmpty(info.authorId)) {
                    PublisherHomeActivity.startWithSource(
                        context,
                        info.authorId,
                        "interactive",
                        "headline_video"
                    )
                }
            } else if (info.author.functions.isNotEmpty()) {
                PublisherHomeActivity.startWithSource(
                    context,
                    info.author.id,
                    publishType,
                    source
                )
            }
        }
    }
}
