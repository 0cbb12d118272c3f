package track

import com.lzx.starrysky.model.SongInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import util.stringOrDash

/**
 * Reports audio analytics: a play event built with several parameters, and an exit event carrying
 * only its source.
 */
class SongTracker {
    companion object {
        /**
         * Source tag of the list that last started audio (set by the publisher moment list).
         */
        private var lastSource: String = ""

        fun setSource(source: String) {
            lastSource = source
        }

        /**
         * 神策埋点：音频播放
         *
         * @param songInfo 音频信息
         * @param source   来源
         * @param type     类型
         */
        fun trackPlayAudio(songInfo: SongInfo, source: String, type: String) {
            // Publisher name and id pass through stringOrDash; the other values from songInfo are
            // passed as returned.
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("play_audio")
                .withParam("news_id", songInfo.songId)
                .withParam("title", songInfo.songName)
                .withParam("publisher_name", stringOrDash(songInfo.artist))
                .withParam("publisher_id", stringOrDash(songInfo.artistId))
                .withParam("url", songInfo.songUrl)
                .withParam("source", source)
                .withParam("type", type)
                .track()
        }

        /**
         * 神策埋点：关闭播放音频
         *
         * @param source 来源
         */
        fun trackExitAudio(source: String) {
            SensorsBaseEvent.onEvent("exit_audioplay", "source", source)
        }
    }
}
