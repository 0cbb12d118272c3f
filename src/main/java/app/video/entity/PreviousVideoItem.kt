/*
 * Wraps a NewPreviousVideo with the view type that a multi-type list adapter reads. The
 * companion's getters expose the private constants: 1 for video, 2 for ad.
 */
package app.video.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.NewPreviousVideo

class PreviousVideoItem(val videoData: NewPreviousVideo, val type: Int) : MultiItemEntity {

    companion object{
        private const val TYPE_VIDEO = 1
        private const val TYPE_AD = 2

        fun getTypeVideo(): Int {
            return TYPE_VIDEO
        }

        fun getTypeAd(): Int {
            return TYPE_AD
        }
    }

    override fun getItemType(): Int {
        return type
    }
}
