/*
 * Process-wide maps of chart entities and floats, keyed by market code in the callers shown. Each
 * accessor is @Synchronized on the object, so the io-thread writes from StockAvgChart do not
 * interleave with reads that go through these methods.
 */
package app.quote.avgchart

import com.soltetec.newstar.module.quote.optional.view.simple.data.SimpleAvgDataEntity

object AvgDataCache {

    val floatCache = HashMap<String, Float>()
    val entityCache = HashMap<String, SimpleAvgDataEntity?>()

    @Synchronized
    fun clearCache() {
        floatCache.clear()
        entityCache.clear()
    }

    @Synchronized
    fun getEntity(key: String): SimpleAvgDataEntity? {
        // A null entity may be stored, so both a missing key and a stored null return null.
        if (entityCache.containsKey(key)) {
            return entityCache[key]
        }
        return null
    }

    @Synchronized
    fun getFloat(key: String): Float {
        if (floatCache.containsKey(key)) {
            // Both a missing key and a stored null read as 0f.
            return floatCache[key] ?: 0f
        }
        return 0f
    }

    @Synchronized
    fun putEntity(key: String, entity: SimpleAvgDataEntity?) {
        entityCache[key] = entity
    }

    @Synchronized
    fun putFloat(key: String, value: Float) {
        floatCache[key] = value
    }


}
