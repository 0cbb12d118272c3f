/*
 * Holds the background and gift track drawable ids for a live room and switches them by ThemeMode,
 * with one shared instance created lazily.
 */
package app.liveroom

import com.soltetec.newstar.liveroom.R
import app.theme.ThemeConfig

class LiveRoomBgTheme : ThemeConfig(){

    companion object{
        /**
         * Created on first access under a lock, so every caller shares one instance and sees its
         * theme changes.
         */
        val instanceLazy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LiveRoomBgTheme() }
    }

    var bgRes = R.drawable.live_room_bg_gray_radius
    var trackBgRes = R.drawable.live_room_gift_track_video_bg_radius

    fun applyTheme(theme: ThemeMode){
        when(theme){
            // WHITE leaves both fields as they are, so after a DARK call they keep the DARK
            // drawables.
            ThemeMode.WHITE -> {
                //什么也不做，直接使用白色主题
            }
            ThemeMode.DARK -> {
                bgRes = R.drawable.live_room_bg_gray_white_radius
                trackBgRes = R.drawable.live_room_gift_track_video_light_bg_radius
                onThemeChanged()
            }
            else -> {
                bgRes = R.drawable.live_room_bg_gray_radius
                trackBgRes = R.drawable.live_room_gift_track_video_bg_radius
                onThemeChanged()
            }
        }
    }

    fun onThemeChanged(){

    }

}
