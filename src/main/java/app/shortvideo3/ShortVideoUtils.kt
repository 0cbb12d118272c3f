/*
 * Gathers short-video helpers: count text, like-count adjustment, and an expiry check on a URL's
 * auth_key. It also routes a tapped item to a live room or publisher page, or closes the current
 * screen.
 */
package app.shortvideo3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.ext.NumberUtils
import app.util.DisplayFormatter
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

object ShortVideoUtils {

    /**
     * Zero or negative counts show the fallback text, e.g. 0 shows fallback.
     */
    fun formatCount(count: Long, fallback: String): String {
        return if (count > 0) DisplayFormatter.formatVolume(count).toString() else fallback
    }

    /**
     * Liking adds one and unliking subtracts one, but never below zero. For example, (true, 5)
     * gives 6, (false, 5) gives 4, and (false, 0) stays 0.
     */
    fun adjustLikeCount(isLike: Boolean, originLikeCount: Long?): Long {
        val result = NumberUtils.toLongOrZero(originLikeCount)
        if (isLike) {
            return result + 1
        } else if (result > 0) {
            return result - 1
        }
        return result
    }

    fun isAuthKeyExpired(url: String?): Boolean {
        // A null or empty url counts as expired.
        if (TextUtils.isEmpty(url)) return true
        // Adds a scheme when missing so the query is parsed the same way whether or not the
        // address carries one.
        val uri = Uri.parse(if (!url!!.startsWith("http://") && !url.startsWith("https://")) {
            "http://$url"
        } else {
            url
        })
        uri.queryParameterNames.takeIf { it.contains("auth_key") }?.let {
            val key = uri.getQueryParameter("auth_key")
            if (!TextUtils.isEmpty(key)) {
                // The first dash-separated segment is read as an expiry in Unix seconds. For
                // example, auth_key=1000-abc-0 expires once the current second passes 1000.
                val keys = key!!.split("-")
                if (keys.isEmpty()) return false
                val expired = keys[0].toLong()
                // Milliseconds are divided by 1000 to compare in seconds, and the comparison is
                // strict, so an expiry equal to now is not yet expired.
                val now = System.currentTimeMillis() / 1000
                if (expired < now) {
                    return true
                }
            }
        }
        // A missing auth_key or an empty value counts as not expired.
        return false
    }

    fun openVideoDetail(
        context: Context, shortVideoInfo: ShortVideoInfo,
        from: String?, source: String?, fromVideoLive: Boolean = false
    ) {
        when {
            // Null source, room or period values are passed as empty strings.
            shortVideoInfo.isVideoLiving() -> {
                context.startActivity(PopularLiveRoomActivity.newIntentNoWindow(context,source ?: "",
                    shortVideoInfo.roomNo ?: "", shortVideoInfo.periodNo ?: "",fromVideoLive))
            }
            shortVideoInfo.isTextLiving() -> {
                // Skipped when authorId is null or empty. The same applies to the "other" branch
                // below.
                shortVideoInfo.authorId?.let {
                    if (it.isNotEmpty()) PublisherHomeActivity.startWithSource(context, it, "interactive", source ?: "")
                }
            }
            else -> {
                // A non-empty from closes the current screen instead of opening one.
                // ShortVideoPlayActivity returns a result; other Activities finish with their
                // transition on API 21+ or plainly below it, and a non-Activity context does
                // nothing.
                if (!from.isNullOrEmpty()) {
                    if (context is Activity) {
                        if (context is com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity) {
                            context.finishWithResult()
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                context.finishAfterTransition()
                            } else {
                                context.finish()
                            }
                        }
                    }
                } else {
                    shortVideoInfo.authorId?.let {
                        if (it.isNotEmpty()) PublisherHomeActivity.startWithSource(context, it, "other", source ?: "")
                    }
                }
            }
        }
    }
}
