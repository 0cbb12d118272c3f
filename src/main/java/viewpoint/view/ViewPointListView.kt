package viewpoint.view

import mvp.BaseView
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo

interface ViewPointListView : BaseView {

    fun showViewPointList(list: List<ViewPointInfo>)

    fun showLoadEnd()

    /**
     * Passes the row's holder and position along with the video URL.
     */
    fun onViewPointChildClick(holder: BaseViewHolder, position: Int, videoUrl: String)
}
