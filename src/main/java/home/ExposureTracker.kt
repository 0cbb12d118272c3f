/*
 * Tracks which list items are on screen and reports to SensorsData how long each one stays
 * visible. trackView registers items by position in an insertion-ordered map, and untrackView
 * removes them. refreshVisibility rechecks each item's view and starts or ends the item's timer
 * when its state changes. bindScrollListeners runs that refresh when the given list scrolls and
 * when the nearest enclosing RecyclerView scrolls.
 */
package home

import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.json.JSONObject
import java.lang.ref.SoftReference

object ExposureTracker {
    private val trackedItems = linkedMapOf<Int, ExposureItem>()
    @get:JvmName("lazyPageNames")
    private val pageNames: Map<Int, String> by lazy { buildPageNames() }
    private var trackingEnabled = true

    fun getTrackedItems(): Map<Int, ExposureItem> {
        return trackedItems
    }

    fun getPageNames(): Map<Int, String> {
        return pageNames
    }

    fun isTrackingEnabled(): Boolean {
        return trackingEnabled
    }

    fun setTrackingEnabled(newValue: Boolean) {
        trackingEnabled = newValue
    }

    fun trackView(position: Int, view: View) {
        // Tracking the same position again replaces its entry with a fresh item that is neither
        // visible nor exposed.
        trackedItems[position] = ExposureItem(position, SoftReference(view))
    }

    private fun buildPageNames(): Map<Int, String> {
        return mapOf(
            101 to "chasing_tuyere",
            109 to "hot_stock_recommendation",
            105 to "beishang",
            104 to "AI_leida",
            102 to "shape_xuangu",
            107 to "jigoupage",
            103 to "lornetec",
            108 to "shortvideo",
            106 to "audio",
            115 to "ytkd",
            116 to "special_news",
        )
    }

    /**
     * 更新曝光状态
     */
    fun updateExposures() {
        // Only exposed items change: a visible item turns hidden and ends its timer, and a hidden
        // item turns visible and starts one.
        trackedItems.forEach { (index, item) ->
            if (item.isExposed()) {
                if (item.isVisible()) {
                    item.setVisible(false)
                    item.reportExposureEnd()
                } else {
                    item.setVisible(true)
                    item.reportExposureStart()
                }
            }
        }
    }

    /**
     * 校正曝光和未曝光的item的真实状态
     */
    fun refreshVisibility() {
        trackedItems.forEach { (_, item) ->
            val state = ExposureScrollListener.visibilityChecker.isViewShown(item.getItemView().get())
            // Events are sent only when the stored state differs, so scrolls that change no
            // visibility send nothing.
            if (state && !item.isVisible()) {
                item.setVisible(true).also { item.setExposed(true) }
                item.reportExposureStart()
            } else if (!state && item.isVisible()) {
                item.setVisible(false).also { item.setExposed(false) }
                item.reportExposureEnd()
            }
        }
    }

    fun reportTimerEnd(event: String, type: String) {
        if (TextUtils.isEmpty(event)) return
        val properties = JSONObject()
        properties.put("type", type)
        SensorsDataHelper.trackTimerEnd(event, properties)
    }

    fun startExposureTimer(type: String): String {
        // Sends one immediate exposure event, then starts a timer and returns its id, which the
        // item keeps for the end report.
        SensorsDataHelper.SensorsDataBuilder("exposure_main_information").withParam("type", type).track()
        return SensorsDataHelper.trackTimerStart("exposure_main_information_end")
    }

    /**
     * 设置滚动监听
     */
    fun bindScrollListeners(rv: RecyclerView) {

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            /**
             * 列表滚动时校正曝光状态
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The flag is cleared just before the check, so the refresh runs on every scroll
                // of this list.
                setTrackingEnabled(false)
                if (!isTrackingEnabled()) {
                    refreshVisibility()
                }
            }
        })

        // 查找外层的RecyclerView
        var parent: ViewParent? = rv.parent
        // The loop stops at the first RecyclerView ancestor, or at the root if there is none.
        while (parent != null && parent !is RecyclerView) {
            parent = parent.parent
        }

        // 外层RecyclerView滚动时同样校正曝光状态
        if (parent is RecyclerView) {
            parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    setTrackingEnabled(true)
                    // When the outer list scrolls, the refresh runs only while at least one item
                    // is tracked.
                    if (isTrackingEnabled() && getTrackedItems().isNotEmpty()) {
                        refreshVisibility()
                    }
                }
            })
        }
    }

    /**
     * If the removed item was visible, its timer is ended; a hidden item is simply dropped.
     */
    fun untrackView(position: Int) {
        //先移除，再判断
        trackedItems.remove(position)?.let { it.takeIf { it.isVisible() } }?.reportExposureEnd()
    }
}
