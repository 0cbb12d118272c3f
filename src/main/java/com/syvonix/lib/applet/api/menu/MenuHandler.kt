/*
 * Reports the bounding rectangle of the menu button container in dp for two layouts at once.
 * getMenuButtonRect reads the orientation and display metrics once and passes them to both
 * builders. Each builder reads the container's pixel size and on-screen position, shifts left and
 * top by formulas that depend on the current orientation, and divides by density. The container
 * must already be laid out, because before layout its width and height read as 0.
 */
package com.syvonix.lib.applet.api.menu

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.floatScreenHeight
import com.syvonix.lib.applet.extensions.floatScreenWidth
import com.syvonix.lib.applet.extensions.screenOrientation
import com.syvonix.lib.applet.extensions.getStatusBarHeightInPixel
import org.json.JSONObject

class MenuHandler(private val appContext: Context) {

    private val resources by lazy {
        appContext.resources
    }

    /**
     * Returns an object keyed "horizontal" and "vertical", each holding width, height, left, top,
     * right and bottom.
     */
    fun getMenuButtonRect(buttonContainer: RelativeLayout): JSONObject {
        // 1: 竖屏  2:横屏
        val screenOrientation = appContext.screenOrientation()
        val metrics = resources.displayMetrics

        val jsonObject = JSONObject()
        try {
            jsonObject.put(
                "horizontal",
                buildHorizontalRect(buttonContainer, screenOrientation, metrics)
            )
                .put(
                    "vertical",
                    buildVerticalRect(buttonContainer, screenOrientation, metrics)
                )
            FinAppTrace.d("MenuHandler", "getMenuButtonBoundingClientRect : $jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    private fun buildVerticalRect(
        buttonContainer: RelativeLayout,
        screenOrientation: Int,
        metrics: DisplayMetrics
    ): JSONObject {
        val density = metrics.density
        val leftX: Int
        val screenWidth: Int
        val top: Int
        val width = buttonContainer.width
        val height = buttonContainer.height

        // dp
        val dpwidth: Int = (width / density).toInt() // 获取宽度
        val dpheight: Int = (height / density).toInt() // 获取高度
        val location = IntArray(2)
        // Fills location with the container's x and y in screen pixels.
        buttonContainer.getLocationOnScreen(location)
        val x = location[0] //内容距离界面左边的像素距离
        val y = location[1] // 内容距离界面内容头顶的距离（只是顶部，不包括状态栏）

        val jsonObject = JSONObject()

        val statusBarHeight = appContext.getStatusBarHeightInPixel()

        // In landscape, the gap between the container's right edge and a width of floatScreenWidth
        // plus the status bar is kept, but measured from floatScreenHeight. For example, with
        // width 2000, status bar 100, height 1080, x 1900 and container width 80, the gap is 2100
        // - 1980 = 120, so leftX = 1080 - 120 - 80 = 880.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = appContext.floatScreenWidth() + statusBarHeight
            leftX = appContext.floatScreenHeight() - (screenWidth - (x + width)) - width
            top = y + statusBarHeight
        } else {
            leftX = x
            // The vertical rect adds the status bar height to top in both orientations, unlike the
            // horizontal rect.
            top = y + statusBarHeight
        }

        // dp
        val left = (leftX / density).toInt()
        val realY = (top / density).toInt()

        try {
            jsonObject.put("width", dpwidth).put("height", dpheight)
                .put("left", left).put("top", realY)
                .put("right", left + dpwidth).put("bottom", realY + dpheight)
            FinAppTrace.d("MenuHandler", "getMenuButtonBoundingClientRect : $jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }

    private fun buildHorizontalRect(
        buttonContainer: RelativeLayout,
        screenOrientation: Int,
        metrics: DisplayMetrics
    ): JSONObject {
        val density = metrics.density
        val leftX: Int
        val screenWidth: Int
        val top: Int
        val width = buttonContainer.width
        val height = buttonContainer.height


        // dp
        val dpwidth: Int = (width / density).toInt() // 获取宽度
        val dpheight: Int = (height / density).toInt() // 获取高度
        val location = IntArray(2)
        buttonContainer.getLocationOnScreen(location)
        val x = location[0] //内容距离界面左边的像素距离
        val y = location[1] // 内容距离界面内容头顶的距离（只是顶部，不包括状态栏）

        val jsonObject = JSONObject()

        // In landscape the horizontal rect uses the raw screen position unchanged.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            leftX = x
            top = y
        } else {
            val statusBarHeight = appContext.getStatusBarHeightInPixel()
            screenWidth = appContext.floatScreenWidth()
            // In portrait, the right-edge gap against floatScreenWidth is mirrored onto
            // floatScreenHeight plus the status bar. With height 2000, bar 100, width 1080, x 980
            // and container width 80, the gap is 1080 - 1060 = 20, so leftX = 2100 - 20 - 80 =
            // 2000.
            leftX = appContext.floatScreenHeight() + statusBarHeight - (screenWidth - (x + width)) - width
            top = y
        }

        // dp
        val left = (leftX / density).toInt()
        val realY = (top / density).toInt()

        try {
            jsonObject.put("width", dpwidth).put("height", dpheight)
                .put("left", left).put("top", realY)
                .put("right", left + dpwidth).put("bottom", realY + dpheight)
            FinAppTrace.d("MenuHandler", "getMenuButtonBoundingClientRect : $jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }


}
