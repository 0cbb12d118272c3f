/*
 * Holds the drawable and color resource ids for a live room chart list and rewrites them when a
 * ThemeMode is applied. The three set*Theme methods just forward a fixed mode to applyTheme. WHITE
 * assigns its own set of colors, while DARK and every other mode change only the background and
 * then restore the initial colors through resetColors.
 */
package app.liveroom

import com.soltetec.newstar.liveroom.R
import app.theme.ThemeConfig

class LiveRoomChartTheme : ThemeConfig() {

   var backgroundRes = R.drawable.live_room_chart_list_item_bg_gray_radius

    var headerColor = R.color.color_FFBF3F
    /**
     * Copies headerColor's initial id once, so later changes to headerColor don't carry over.
     */
    var highlightColor = headerColor
    var lineColor = R.color.color_7DDFFF
    var textColor = R.color.white
    var accentColor = R.color.color_00C8EF
    var warnColor = R.color.color_FF9562
    /**
     * No branch of applyTheme or resetColors assigns this, so it keeps its initial id under every
     * mode.
     */
    var alertColor = R.color.color_FF6C86

    fun setDarkTheme() {
        applyTheme(ThemeMode.DARK)
    }

    fun setNormalTheme() {
        applyTheme(ThemeMode.NORMAL)
    }

    fun setWhiteTheme() {
        applyTheme(ThemeMode.WHITE)
    }

    fun applyTheme(theme: ThemeMode){
        when(theme){
            ThemeMode.WHITE -> {
                backgroundRes = R.drawable.big_live_room_chart_list_item_bg_gray_white_radius
                headerColor = R.color.color_FFAB0D
                highlightColor = R.color.color_FFBF3F
                lineColor = R.color.color_999999
                textColor = R.color.color_333333
                accentColor = R.color.color_00C8EF
                warnColor = R.color.color_FF9562

            }
            ThemeMode.DARK -> {
                backgroundRes = R.drawable.live_room_chart_list_item_bg_gray_white_radius
                resetColors()
            }
            else -> {
                backgroundRes = R.drawable.live_room_chart_list_item_bg_gray_radius
                resetColors()
            }
        }
    }

    fun resetColors(){
        headerColor = R.color.color_FFBF3F
        highlightColor = R.color.color_FFBF3F
        lineColor = R.color.color_7DDFFF
        textColor = R.color.white
        accentColor = R.color.color_00C8EF
        warnColor = R.color.color_FF9562
    }
}
