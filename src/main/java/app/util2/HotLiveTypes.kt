/*
 * Maps a HomeHotLive to short label strings for its room type and for its video or text kind, with
 * "other" for anything unmatched.
 */
package app.util2

import com.sina.ggt.httpprovider.data.live.HomeHotLive

class HotLiveTypes {
    companion object {
        fun roomTypeName(hotLive: HomeHotLive): String {
            return when (hotLive.roomType) {
                0 -> "yuyue"
                1 -> "zhibo"
                2 -> "huikan"
                else -> "other"
            }
        }

        fun videoTypeName(hotLive: HomeHotLive): String {
            // isVideoLive is checked first, so it wins when both checks hold.
            return when {
                hotLive.isVideoLive() -> "video"
                hotLive.isTextLive() -> "tuwen"
                else -> "other"
            }
        }
    }
}
