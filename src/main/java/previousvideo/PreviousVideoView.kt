/*
 * Contract the presenter drives: it supplies the refresh layout and list, and switches among
 * loading, content, empty and error states.
 */
package previousvideo

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import mvp.BaseView

interface PreviousVideoView : BaseView {
    fun getRefreshLayout(): SmartRefreshLayout
    fun getRecyclerView(): RecyclerView
    fun showError()
    fun showEmpty()
    fun showLoading()
    fun showContent()
}
