/*
 * Extension that replaces an adapter's whole data list and redraws it; null items leave the list
 * empty.
 */
package home

import adapter.BaseRecyclerAdapter
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem

/**
 * 替换整个数据列表并通知刷新
 */
fun BaseRecyclerAdapter.replaceAll(items: List<AlneLorDataItem>?) {
    getDataList().clear()
    if (items != null) {
        getDataList().addAll(items)
    }
    notifyDataSetChanged()
}
