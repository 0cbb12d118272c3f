/*
 * Reacts to the end of a drag in the K-line settings list: after each drop it saves the adapter's
 * current order with saveIndexList, and when the item lands at position zero it also reports that
 * item's title.
 */
package com.soltetec.newstar.module.fq.kline

import androidx.recyclerview.widget.RecyclerView
import chart.util2.saveIndexList
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.sina.ggt.sensorsdata.clickKlineDragTopIndex

class DragListener(private val adapter: KlineSettingAdapter, private val activity: KlineSettingActivity) :
    OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    override fun onItemDragMoving(viewHolder: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    /**
     * pos is the dropped item's final position, so only a drop onto the top slot triggers the
     * report.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (pos == 0) {
            if(adapterHaveData()){
                //数据不为空才发送
                clickKlineDragTopIndex(adapter.data[0].indicatorsType.title)
            }
        }

        var _data = adapter.data
        //保存
        saveIndexList(activity,_data)
    }

    private fun adapterHaveData():Boolean{
        return adapter.data?.isNotEmpty()?:false
    }
}
