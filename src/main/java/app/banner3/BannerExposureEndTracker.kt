/*
 * Records how long each banner item stays exposed, keyed by position. The start methods open a
 * timer through trackExposureEndStart and store its id in the position map. The end methods remove
 * that id and hand it to trackExposureEndFinished together with the banner data, sourcePosition
 * and a 1-based rank. endExposure reports nothing unless a start stored an id for that position
 * first. The WithData variants take the banner data as a parameter instead of reading bannerList,
 * and the begin methods only delegate to the start methods.
 */
package app.banner3

import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import com.sina.ggt.sensorsdata.trackExposureEndStart
import java.util.LinkedHashMap

/**
 * banner曝光结束跟踪器
 */
class BannerExposureEndTracker(
    var bannerList: List<BannerData>,
    val sourcePosition: String
) {
    
    /**
     * Maps each position to the id of its open timer; an entry exists only between a start and the
     * matching end.
     */
    private var exposureTimers: MutableMap<Int, String>? = null
    
    init {
        exposureTimers = LinkedHashMap()
    }
    
    /**
     * 结束Item曝光 索引可能为 -1,则取最后一个
     */
    fun endExposure(position: Int) {
        // With no banners the map is left untouched, so any open timers stay open.
        if (bannerList.isEmpty()) {
            return
        }
        
        exposureTimers?.let {
            // A negative position means the last item, so -1 with 3 banners removes key 2 and
            // reads item 2, but the rank still comes from the raw -1, which gives "0".
            val index = if (position < 0) bannerList.size - 1 else position
            // Removing the entry means a second end for the same position reports nothing until it
            // is started again.
            val timerId = it.remove(index)
            timerId?.let { id ->
                trackExposureEndFinished(id, bannerList[index], sourcePosition, getRankString(position))
            }
        }
    }

    fun endExposureWithData(position: Int, bannerData: BannerData?) {
        exposureTimers?.let {
            // The end event is sent even when no start was recorded, using an empty timer id.
            val timerId = it.remove(position) ?: ""
            trackExposureEndFinished(timerId, bannerData, sourcePosition, getRankString(position))
        }
    }
    
    /**
     * 开始曝光
     */
    fun startExposure(position: Int) {
        if (bannerList.isEmpty()) {
            return
        }
        
        // Clamp for the data lookup, e.g. size 3: -1 gives 2, 3 gives 0; the timer stays keyed by
        // the raw position.
        var index = position
        if (index < 0) {
            index = bannerList.size - 1
        } else if (index > bannerList.size - 1) {
            index = 0
        }
        
        exposureTimers?.let {
            // A repeated start for an open position is ignored and keeps the first timer id.
            if (!it.containsKey(position)) {
                val observer = trackExposureEndStart(bannerList[index], sourcePosition, getRankString(position))
                it[position] = observer
            }
        }
    }

    fun startExposureWithData(position: Int, bannerData: BannerData?) {
        // Replaces any timer already open for position; the map is created in init.
        exposureTimers!![position] = trackExposureEndStart(bannerData, sourcePosition, getRankString(position))
    }
    
    /**
     * 开始曝光
     */
    fun beginExposure(position: Int) {
        startExposure(position)
    }

    fun beginExposureWithData(position: Int, bannerData: BannerData?) {
        startExposureWithData(position, bannerData)
    }
    
    /**
     * 获取排名字符串
     */
    fun getRankString(position: Int): String {
        // Converts the 0-based position to a 1-based rank, so 0 gives "1".
        return (position + 1).toString()
    }
}
