package home

import com.sina.ggt.httpprovider.data.home.AlneLorDataItem

/**
 * Callbacks the AlneLor list makes to its host. Positions are item indexes within the list.
 */
interface AlneLorActionListener {
    /**
     * 是否可以加载更多
     */
    fun canLoadMore(): Boolean
    /**
     * 列表曝光事件, [position] 为item的位置
     */
    fun onItemExposed(item: AlneLorDataItem, position: Int)
    fun onRefresh()
    fun onItemClick(item: AlneLorDataItem, position: Int)
    fun onItemDetailClick(item: AlneLorDataItem)
}
