/*
 * Reports banner ad exposures while a ViewPager is swiped. updateBanners resets the tracking state
 * and, when there is more than one banner, installs one page-change listener. Once a drag passes
 * half a page, the listener ends the exposure of the page being left and starts the exposure of
 * the page being entered. reportExposureStart opens a SensorsDataHelper timer keyed by position
 * and sends trackExposureAd. reportExposureEnd removes that timer and closes it with material
 * attributes from trackingJson. exposureTimers stays null until updateBanners has run, so reports
 * made before that do nothing.
 */
package app.banner3

import androidx.viewpager.widget.ViewPager
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackExposureAd
import com.sina.ggt.sensorsdata.transformBusiness
import com.sina.ggt.sensorsdata.transformType
import app.ext.orDefault
import org.json.JSONObject

/**
 * banner曝光跟踪器
 */
class BannerExposureTracker(
    var viewPager: ViewPager,
    var bannerList: List<BannerData>,
    val sourcePosition: String
) {
    
    // 曝光结束事件的属性
    private var trackingJson: JSONObject? = null
    
    // 页面事件
    var pageWidth = 0
    /**
     * Set once a page switch has been reported in the current drag, and cleared only when the
     * pager goes idle.
     */
    var scrolling = false
    /**
     * Holds the positionOffsetPixels from the previous scroll callback and is compared with the
     * next one to tell the swipe direction.
     */
    var threshold = 10
    /**
     * Position whose exposure was most recently started by the listener.
     */
    var currentIndex = 0
    
    // 曝光埋点计时器
    private var exposureTimers: MutableMap<Int, String>? = null
    
    // 页面切换监听器
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    
    /**
     * 开始计时
     * @return observerId，调用trackTimerEnd时传入该值
     */
    fun startExposureTimer(): String {
        // reportExposureEnd later passes the returned id to trackTimerEnd.
        return SensorsDataHelper.trackTimerStart("exposure_ad_end")
    }
    
    /**
     * 更新banner数据并设置监听器
     */
    fun updateBanners(bannerData: List<BannerData>) {
        // A single banner without an image leaves the whole previous state and listener in place.
        if (bannerData.size == 1 && !bannerData.first().hasImage()) {
            // 没图不初始化
            return
        }
        
        startExposureTimer()
        trackingJson = JSONObject()
        // A fresh map drops all timer ids that were open for the previous list.
        exposureTimers = LinkedHashMap()
        bannerList = bannerData
        
        // A single banner gets the reset state but no listener, so no page switches are reported.
        if (bannerData.size == 1) {
            return
        }
        
        // Removing the previous listener keeps repeated updates from stacking listeners that would
        // each report every switch.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageWidth = viewPager.width
                // Requires no switch yet in this drag, a known width, a positive previous offset
                // and an offset of at least half a page; with a width of 1000, an offset of 500
                // qualifies.
                if (!scrolling && pageWidth > 0 && threshold > 0 &&
                    (positionOffsetPixels.toFloat() / pageWidth >= 0.5f)) {
                    var i = viewPager.currentItem
                    
                    // A growing offset counts as a forward swipe: currentItem 2 ends page 1 and
                    // starts page 2. A shrinking offset ends page 2 and starts page 1.
                    if (threshold < positionOffsetPixels) {
                        i = Math.max(viewPager.currentItem - 1, 0)
                        // Past the end of the list, with 3 banners and position 3, the last page
                        // (2) ends and the next index wraps to 0 below.
                        if (position >= bannerList.size) {
                            i = bannerList.size - 1
                        }
                        currentIndex = i + 1
                    } else {
                        currentIndex = i - 1
                    }
                    
                    // 上一页曝光结束
                    reportExposureEnd(i, bannerList[i])
                    
                    if (position >= bannerList.size) {
                        currentIndex = 0
                    }
                    // A backward swipe from page 0 gives -1, which wraps to the last banner.
                    if (currentIndex < 0) {
                        currentIndex = bannerList.size - 1
                    }
                    scrolling = true
                    // 下一页曝光开始
                    reportExposureStart(currentIndex)
                }
                // Stored after the check so that the next callback compares against this offset.
                threshold = positionOffsetPixels
                onScrollPositionChanged(position)
            }
            
            override fun onPageSelected(position: Int) {
            }
            
            override fun onPageScrollStateChanged(state: Int) {
                // Only the idle state re-arms the listener for the next switch.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrolling = false
                }
            }
        }
        
        // Just assigned above, so it is non-null here.
        viewPager.addOnPageChangeListener(pageChangeListener!!)
    }
    
    /**
     * 开始埋点
     */
    fun reportExposureStart(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= bannerList.size) return
        
        val bannerData = bannerList[position]
        
        exposureTimers?.let {
            // An already open position is neither restarted nor reported again, so trackExposureAd
            // fires once per open exposure.
            if (!it.containsKey(position)) {
                val observer = startExposureTimer()
                it[position] = observer
                trackExposureAd(bannerData, sourcePosition, getRankString(position))
            }
        }
    }
    
    /**
     * 结束埋点
     */
    fun reportExposureEnd(position: Int, bannerData: BannerData) {
        // Removing the id means each exposure end is reported at most once; with no map or no
        // timer nothing is sent.
        val timerId = exposureTimers?.remove(position) ?: return
        if (timerId.isEmpty()) {
            return
        }
        
        val ideas = bannerData.ideasList?.firstOrNull()
        // Taken from the first idea, with orDefault given bannerData.ideasCode or an empty string;
        // it is null when there is no idea.
        val ideasCode = ideas?.ideasCode?.orDefault { bannerData.ideasCode ?: "" }
        
        // The same JSONObject is reused for every report, so each put overwrites the previous
        // banner's value.
        trackingJson?.apply {
            put("material_id", ideasCode)
            put("material_url", bannerData.link)
            put("material_title", ideas?.title ?: "")
            put("material_lable", ideas?.ideasLabels?.joinToString(",") ?: "")
            put("material_business", transformBusiness(bannerData))
            put("material_type", transformType(bannerData))
            put("position", sourcePosition)
            put("position_type", bannerData.position)
            put("rank", getRankString(position))
            // Gives 1 when the link contains "miniprogram", and 0 otherwise or when the link is
            // null.
            put("go_wechatminiprogram", 
                if (bannerData.link?.contains("miniprogram") == true) 1 else 0)
            
            SensorsDataHelper.trackTimerEnd(timerId, this)
        }
    }
    
    /**
     * 获取排名字符串
     */
    fun getRankString(position: Int): String {
        // A 0-based position becomes a 1-based rank, so 0 gives "1".
        return (position + 1).toString()
    }

    // 滚动位置回调，当前为空实现
    fun onScrollPositionChanged(position: Int) {}
}
