/*
 * Shows the two coach-mark overlays of the north-star page through GuideBuilder. The map guide
 * appears only while a stored MMKV flag is unset; the key guide appears on every call. Both start
 * from createGuideOptions, set the target view, add a GuideNorthStarStep whose click callback
 * dismisses the guide, then show it on the given activity. Dismissing the map guide posts a
 * GuideNorthMap event on the default EventBus.
 */
package northstar.guide

import android.app.Activity
import android.view.View
import app.util.DensityUtils
import app.util.MmkvUtils
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.GuideNorthMap
import org.greenrobot.eventbus.EventBus

/**
 * 展示北向资金-北向风向标页面地图榜新手引导蒙层，只展示一次
 *
 * @param targetView 要引导的目标View
 * @param activity 当前Activity
 */
fun showNorthStarMapGuide(targetView: View, activity: Activity) {
    if (MmkvUtils.getBoolean2(
            "show_guide_north_star_map_info",
            "show_guide_north_star_map_key_info"
        )
    ) {
        // sp 获取布尔值 如果显示过  引导弹窗不再展示
        return
    }
    // The flag is written before the guide is built, so the map guide is treated as shown even if
    // showing it does not complete.
    MmkvUtils.putBoolean2(
        "show_guide_north_star_map_info",
        "show_guide_north_star_map_key_info",
        true
    )
    val guideOptions = createGuideOptions()
    guideOptions.setTargetView(targetView)
    guideOptions.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {
        }

        override fun onDismiss() {
            EventBus.getDefault().post(GuideNorthMap())
        }
    })
    // 供引导内容点击回调使用
    var guideView: Guide? = null
    // The lambda reads guideView only when it is clicked. By then guideView has been assigned the
    // built guide, even though it is still null at this line.
    guideOptions.addComponent(GuideNorthStarStep({ guideView?.dismiss() }, 0))
    val guide = guideOptions.createGuide()
    guideView = guide
    guide.dismiss()
    guide.show(activity)
}

/**
 * 展示北向风向标第二步引导蒙层
 *
 * @param targetView 要引导的目标View
 * @param activity 当前Activity
 */
fun showNorthStarKeyGuide(targetView: View, activity: Activity) {
    val guideOptions = createGuideOptions()
    guideOptions.setTargetView(targetView)
        .setHighTargetGraphStyle(1)
    // 供引导内容点击回调使用
    var guideView: Guide? = null
    // Step 1 selects the second image and the alternate anchor and offsets in GuideNorthStarStep.
    guideOptions.addComponent(GuideNorthStarStep({ guideView?.dismiss() }, 1))
    val guide = guideOptions.createGuide()
    guideView = guide
    guide.show(activity)
}

/**
 * @param targetView 要引导的目标View
 * @param activity 当前Activity
 */
fun showPlaceholderGuide(targetView: View, activity: Activity) {
}

/**
 * 创建通用的GuideOptions配置
 */
fun createGuideOptions(): GuideBuilder {
    // Holds the settings both guides share; the highlight corner radius is given as 4 dp converted
    // to pixels.
    return GuideBuilder().apply {
        this.setOverlayTarget(false)
        this.setAlpha(188)
        this.setHighTargetCorner(DensityUtils.dpToPx(4f))
    }
}
