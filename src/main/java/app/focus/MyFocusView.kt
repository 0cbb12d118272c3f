/*
 * These are the screen callbacks the presenter drives: list replace or append, the empty and
 * content states, loading, the more-pages flag and one row's push status.
 */
package app.focus

import com.sina.ggt.httpprovider.data.MyfocusListInfo
import mvp.BaseView

interface MyFocusView : BaseView {

    fun showFocusList(list: List<MyfocusListInfo>)

    fun appendFocusList(list: List<MyfocusListInfo>)

    fun setHasMore(hasMore: Boolean)

    fun showEmpty()

    fun showContent()

    fun showLoading()

    fun hideLoading()

    fun showPushStatus(pushStatus: Int, position: Int)
}
