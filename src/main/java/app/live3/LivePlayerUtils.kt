/*
 * Sizes and places the player's floating window through the shared SuperPlayerGlobalConfig
 * instance. updateFloatViewLayout picks a size in dp from the room's orientation and recording
 * mode. setFloatViewRect converts that size to pixels and aligns the window to the right edge with
 * an 8 dp margin.
 */
package app.live3

import android.app.Activity
import android.content.pm.ActivityInfo
import app.util.DensityUtils
import com.soltetec.newstar.ralteza.utils.DisplayMode
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig

/**
 * 是否为竖屏全屏状态
 */
fun DisplayMode?.isPortraitFull():Boolean = this == DisplayMode.PORTRAIT_FULL


/**
 * 设置浮窗的rect
 */
fun Activity.setFloatViewRect(prefs: SuperPlayerGlobalConfig,w:Float,h:Float,padding:Float,topPx:Float,screenWidth:Int,screenHeight:Int){
    prefs.floatViewRect.width = DensityUtils.dp2px(w)
    prefs.floatViewRect.height = DensityUtils.dp2px(h)
    prefs.floatViewRect.x = (screenWidth - DensityUtils.dp2px(w) - DensityUtils.dp2px(8))
    // y is set only while it is still zero, so a position already stored is kept across later
    // calls.
    if (prefs.floatViewRect.y == 0){
        prefs.floatViewRect.y = (screenHeight - DensityUtils.dp2px(topPx))
    }
}

/**
 * 全局设置直播间视频渲染模式
 */
fun setRenderModeCut() {
    val prefs = SuperPlayerGlobalConfig.getInstance()
    prefs.renderMode = 1
}


/**
 * 更新浮窗的位置和大小
 * @param newLiveRoom 直播信息
 * @param holdHeight 浮窗高宽比（竖向录屏模式下浮窗高度 = 宽度 * holdHeight）
 */
fun Activity.updateFloatViewLayout(newLiveRoom: NewLiveRoom, offset: Int, holdHeight: Float) {
    val prefs = SuperPlayerGlobalConfig.getInstance()
    val isPortraitOrientation = this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    val screenHeight: Int
    val screenWidth: Int
    // When portrait is requested, the screen width and height are read swapped. The calls below
    // also pass screenHeight as setFloatViewRect's screenWidth, and the reverse.
    if (isPortraitOrientation) {
        screenHeight = DensityUtils.screenWidth(this)
        screenWidth = DensityUtils.screenHeight(this)
    } else {
        screenHeight = DensityUtils.screenHeight(this)
        screenWidth = DensityUtils.screenWidth(this)
    }

    if (newLiveRoom.isLand) { //如果是横向模式，16:9固定大小
        setFloatViewRect(prefs, 160F, 90F, 230F, 276F, screenHeight, screenWidth)
    } else if (newLiveRoom.attribute?.isScreenRecord() == true) { //如果是竖向大屏录屏模式
        // The height follows the ratio, e.g. a holdHeight of 1.5 gives a 116 x 174 dp window.
        setFloatViewRect(prefs, 116F, (holdHeight * 116F), 130F, 416F, screenHeight, screenWidth)
    } else { //否则为竖向小屏大小
        setFloatViewRect(prefs, 90F, 160F, 130F, 416F, screenHeight, screenWidth)
    }
}

fun doNothing() {}
