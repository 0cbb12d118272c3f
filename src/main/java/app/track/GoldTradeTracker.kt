package app.track

import android.content.Context
import com.sina.ggt.sensorsdata.SensorsDataHelper

/**
 * Click tracking for the gold-trading (金币交易) part of the stock contest. A tap is recorded as a
 * NativeAppClick event whose element content is [elementContent] (e.g. "gold_trading"), with the
 * position and index values the caller passes. Nothing else happens: the event goes out through
 * SensorsDataHelper like the other page clicks.
 */
object GoldTradeTracker {

    @JvmStatic
    fun track(context: Context?, elementContent: String, position: String, index: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent(elementContent)
            .withParam("position", position)
            .withParam("index", index)
            .track()
    }
}
