/*
 * Clears the saved custom news tabs and their version only while the news_tab_clear flag is
 * missing or true and the version code is at least 505000. It then stores false, so every later
 * call returns early.
 */
package app.settings2

import android.content.Context
import app.ext.ColorUtils
import app.util.MmkvUtils

object NewsTabMigrator {
    @JvmStatic
    fun migrate(context: Context) {
        val keepData = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "news_tab_clear", true)
        if (!keepData || ColorUtils.getVersionCode(context) < 505000) {
            return
        }
        MmkvUtils.removeEntry("com.nortevio.silve", "news_customize_tab_key")
        MmkvUtils.removeEntry("com.nortevio.silve", "news_tab_version")
        MmkvUtils.putBoolean2("com.nortevio.silve", "news_tab_clear", false)
    }
}
