/*
 * Extends SuperPlayerView to adjust video rendering from player events. One event supplies the
 * video width and height, and another carries a UTF-8 JSON message with the device size and
 * pushType. Each arrival calls updateRenderLayout, which acts only when screenAngle is nonzero and
 * cusPlayMode is 1. With pushType 1 it resizes the cloud video view from the video, device and
 * screen sizes; otherwise it sets the render mode on player. screenAngle starts at 0 and nothing
 * here changes it, so callers must set it before any resizing happens.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import app.live.PlayerVideoLayout
import com.nortevio.logutil.Logger
import com.tencent.liteav.demo.play.IPlayer
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.rtmp.TXLiveBase
import org.json.JSONException
import org.json.JSONObject

class LivePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SuperPlayerView(context, attrs, defStyle) {

    private var videoWidth = 0
    private var videoHeight = 0
    var deviceWidth: Float = 0F
    var deviceHeight: Float = 0F
    var pushType: Int = 0
    var screenAngle = 0
    var cusPlayMode = 0

    init {
        TXLiveBase.setLogLevel(6)
        cusPlayMode = 1
    }

    /**
     * Logs the current values even when no layout change is made.
     */
    fun updateRenderLayout() {
        if (screenAngle != 0 && cusPlayMode == 1) {
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels

            if (pushType == 1) {
                getmTXCloudVideoView().setRenderMode(1)

                PlayerVideoLayout
                    .resizeVideoView(
                        this.getmTXCloudVideoView(),
                        videoWidth,
                        videoHeight,
                        deviceWidth,
                        deviceHeight,
                        screenWidth,
                        screenHeight
                    )
            } else {
                player?.run {
                    setRenderMode(1)
                }
            }
        }
        Logger.debugWithTag("LivePlayerView", "changeLivePlayerView $videoWidth $videoHeight $deviceWidth $deviceHeight $screenAngle $pushType")
    }

    override fun onPlayEvent(player: IPlayer?, event: Int, bundle: Bundle?) {
        super.onPlayEvent(player, event, bundle)
        Logger.debugWithTag("LivePlayerView", "event $event")
        // the video size arrives in EVT_PARAM1 / EVT_PARAM2
        if (event == 2009) {
            bundle?.let {
                // These replace the stored size, and the layout is recomputed with whatever device
                // values the last message left.
                videoWidth = it.getInt("EVT_PARAM1")
                videoHeight = it.getInt("EVT_PARAM2")
                updateRenderLayout()
            }
        }

        // a JSON message arrives in EVT_GET_MSG
        if (event == 2012) {
            var message: String? = null
            bundle?.run {
                message = this.getByteArray("EVT_GET_MSG")?.let { String(it, Charsets.UTF_8) }
            }
            message?.run {
                try {
                    // Example: {"deviceWidth":1080,"deviceHeight":1920,"pushType":1} sets 1080f,
                    // 1920f and 1, then resizes.
                    val jsonObject = JSONObject(message)

                    // get(...).toString() accepts a number or a numeric string. A missing key
                    // throws JSONException and non-numeric text throws NumberFormatException, and
                    // both are caught silently. Height is written before width, so a bad width
                    // leaves the new height beside the old width.
                    deviceHeight = jsonObject.get("deviceHeight").toString().toFloat()
                    deviceWidth = jsonObject.get("deviceWidth").toString().toFloat()
                    // optInt falls back to 0 when pushType is absent, which selects the branch
                    // that does not resize.
                    pushType = jsonObject.optInt("pushType")
                    updateRenderLayout()
                } catch (e: NumberFormatException) {

                } catch (e: JSONException) {

                }
            }
            Logger.infoWithTag("LivePlayerView", "message $message")
        }
    }
}
