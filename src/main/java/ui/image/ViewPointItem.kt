/*
 * Wraps a ViewPointInfo for a multi-type list adapter and uses its contentType directly as the
 * item type; the companion constants name those type values.
 */
package ui.image

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo

class ViewPointItem(val viewPointInfo: ViewPointInfo) : MultiItemEntity {

    override fun getItemType(): Int = viewPointInfo.contentType

    companion object {

        val TYPE_HEADER = 0  //组头
        val TYPE_IMAGE = 1   //纯文字+多图
        val TYPE_TEXT = 2    //纯文字
        val TYPE_VIDEO = 3   //视频
        val TYPE_LIVE = 4    //直播
        val TYPE_ARTICLE = 5 //文章
        val TYPE_EMPTY = 6  //空数据

    }
}
