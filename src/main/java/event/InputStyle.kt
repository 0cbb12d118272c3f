/*
 * Holds the colour and drawable resource IDs for an input bar, and switches all of them at once
 * when the theme changes. Callers set the theme, then read the public fields and `isWhite`.
 */
package event

import com.nortevio.ytxemotionkeyboard.R
import app.theme.ThemeConfig

class InputStyle : ThemeConfig() {
    var inputBackground = R.drawable.bg_live_room_input
    var shareBackground = R.drawable.live_room_bg_share_zan_gray_radius
    var textColor = R.color.edittext_hint_color
    var backgroundColor = R.color.base_white
    var hintColor = R.color.edittext_hint_color
    var hintBackgroundColor = R.color.base_white
    /**
     * Starts as NORMAL and is only changed by setTheme. Only `isWhite` reads it.
     */
    private var theme : ThemeMode = ThemeMode.NORMAL

    /**
     * Every branch assigns all six resource fields, so the result depends only on the latest theme
     * passed in. In the `else` branch, every field except textColor ends up with its initial
     * value.
     */
    override fun setTheme(theme: ThemeMode) {
        this.theme = theme
        when (theme) {
            // DARK keeps the light background colours but switches both backgrounds to their white
            // variants.
            ThemeMode.DARK -> {
                textColor = R.color.color_333333
                backgroundColor = R.color.base_white
                hintColor = R.color.edittext_hint_color
                hintBackgroundColor = R.color.base_white
                inputBackground = R.drawable.bg_live_room_input_gray_white_input
                shareBackground = R.drawable.live_room_bg_share_zan_white_radius
            }
            // shareBackground uses the default value here, as a fresh instance would show.
            ThemeMode.WHITE -> {
                textColor = R.color.color_333333
                backgroundColor = R.color.color_333333
                hintColor = R.color.color_B8B8B8
                hintBackgroundColor = R.color.color_B8B8B8
                inputBackground = R.drawable.bg_big_live_room_input_gray_white_input
                shareBackground = R.drawable.live_room_bg_share_zan_gray_radius
            }
            else -> {
                textColor = R.color.color_333333
                backgroundColor = R.color.base_white
                hintColor = R.color.edittext_hint_color
                hintBackgroundColor = R.color.base_white
                inputBackground = R.drawable.bg_live_room_input
                shareBackground = R.drawable.live_room_bg_share_zan_gray_radius
            }
        }
    }

    /**
     * True only after the last setTheme call passed WHITE.
     */
    val isWhite : Boolean
        get() = this.theme == ThemeMode.WHITE

}
