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
    
    private var exposureTimers: MutableMap<Int, String>? = null
    
    init {
        exposureTimers = LinkedHashMap()
    }
    
    /**
     * 结束Item曝光 索引可能为 -1,则取最后一个
     */
    fun endExposure(i: Int) {
        // Without this, size - 1 would be -1 and indexing would fail.
        if (bannerList.isEmpty()) {
            return
        }
        
        exposureTimers?.let {
            // -1 maps to the last banner.
            val index = if (i < 0) bannerList.size - 1 else i
            val timerId = it.remove(index)
            timerId?.let { id ->
                trackExposureEndFinished(id, bannerList[index], sourcePosition, getRankString(i))
            }
        }
    }

    fun endExposureWithData(i: Int, bannerData: BannerData?) {
        exposureTimers?.let {
            // With no open timer an empty id is still passed with the end event.
            val timerId = it.remove(i) ?: ""
            trackExposureEndFinished(timerId, bannerData, sourcePosition, getRankString(i))
        }
    }
    
    /**
     * 开始曝光
     */
    fun startExposure(i: Int) {
        if (bannerList.isEmpty()) {
            return
        }
        
        // Clamp for the data lookup, e.g. size 3: -1 gives 2, 3 gives 0; the timer stays keyed by
        // the raw i.
        var index = i
        if (index < 0) {
            index = bannerList.size - 1
        } else if (index > bannerList.size - 1) {
            index = 0
        }
        
        exposureTimers?.let {
            if (!it.containsKey(i)) {
                val observer = trackExposureEndStart(bannerList[index], sourcePosition, getRankString(i))
                it[i] = observer
            }
        }
    }

    fun startExposureWithData(i: Int, bannerData: BannerData?) {
        // Replaces any timer already open for i; the map is created in init.
        exposureTimers!![i] = trackExposureEndStart(bannerData, sourcePosition, getRankString(i))
    }
    
    /**
     * 开始曝光
     */
    fun beginExposure(i: Int) {
        startExposure(i)
    }

    fun beginExposureWithData(i: Int, bannerData: BannerData?) {
        startExposureWithData(i, bannerData)
    }
    
    /**
     * 获取排名字符串
     */
    fun getRankString(i: Int): String {
        return (i + 1).toString()
    }
}
