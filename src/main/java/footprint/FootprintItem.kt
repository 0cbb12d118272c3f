/*
 * Wraps a CollectData record as a multi-type list row, taking the view type directly from the
 * record's type field.
 */
package footprint

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.eldavio.CollectData

class FootprintItem(val data: CollectData) : MultiItemEntity {

    override fun getItemType() = data.type

    companion object {

        val TYPE_HEADER = 2
        val TYPE_ITEM = 3
        val TYPE_FOOTER = 4
        val TYPE_EMPTY = 5
    }
}
