/*
 * Holds a read-only list of AlneLorDataItem entries as a single value.
 */
package home2

import com.sina.ggt.httpprovider.data.home.AlneLorDataItem

class AlneLorDataHolder(
    val items: List<AlneLorDataItem>
)
