/*
 * Loads bubble data, a sorted list and a search list from the second quote API inside the base
 * request wrapper. Each result goes through onResourceReceived once before it is returned, so
 * callers get coordinates already scaled by 100.
 */
package app.northstar

import app.base.mvvm.BaseRepository
import app.ext.NumberUtils
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.northstar.NorthStarMap

class NorthStarRepository : BaseRepository() {

    suspend fun getNorthStar(type: Int?, page: Int?, pageSize: Int?) =
        request {
            HttpApiFactory.getHQNewApi2().getBubble(type, page, pageSize).apply { onResourceReceived(this) }
        }

    suspend fun getNorthStarList(type: Int?, page: Int?, pageSize: Int?, sortField: String?, isAsc: Boolean) =
        request {
            // isAsc becomes the sort string "asc" when true and "desc" when false.
            HttpApiFactory.getHQNewApi2().getNorthStarList(type, page, pageSize, sortField, if (isAsc) "asc" else "desc").apply {
                onResourceReceived(this)
            }
        }

    suspend fun getSearchNorthStarList(type: Int?, page: Int?, pageSize: Int?) =
        request {
            HttpApiFactory.getHQNewApi2().getSearchNorthStarList(type, page, pageSize).apply { onResourceReceived(this) }
        }

    /**
     * 将后台返回的xy坐标放大100倍
     */
    private fun onResourceReceived(resource: Resource<NorthStarMap>) {
        // Only a successful result with a non-null info list changes: each bubble's x and y become
        // 100 times their float value, so 0.35 becomes 35.
        if (resource.isSuccess) {
            resource.data.info?.let {
                for (bubbleInfo in it) {
                    bubbleInfo.x = 100 * NumberUtils.toFloat(bubbleInfo.x)
                    bubbleInfo.y = 100 * NumberUtils.toFloat(bubbleInfo.y)
                }
            }
        }
    }

}
