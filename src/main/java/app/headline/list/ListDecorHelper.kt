/*
 * Builds list decorations and wires refresh controls for RecyclerView screens. It provides a
 * footer view inflated from a layout with optional replacement text, a vertical divider decoration
 * whose drawable, width and side margin are set before it is attached, and a SmartRefreshLayout
 * given a Lottie header plus refresh and load-more listeners. The functions hold no state, and the
 * shorter variants delegate to the fuller ones with empty text or a zero margin.
 */
package app.headline.list

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.setVisible
import app.ui.decoration.DividerDecoration
import com.nortevio.silver.R
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

object ListDecorHelper {

/*
 * 列表装饰与刷新绑定：底部"无更多"占位、分割线、刷新控件挂载。
 */

/** 创建底部“无更多”占位视图。 */
fun createFootView(context: Context?): View? {
    return createFootViewWithText(context, "")
}

/** 创建底部占位视图，并可指定“无更多”文案。 */
fun createFootViewWithText(context: Context?, text: String): View? {
    val view = View.inflate(context, R.layout.foot_radio_station_list, null)
    // Only a non-empty text overwrites the label, so the shorter variant keeps whatever text the
    // layout defines.
    if (text.isNotEmpty()) {
        view.findViewById<TextView>(com.hyphenate.im.R.id.tv_no_more_text)?.text = text
    }
    view.setVisible()
    return view
}

/** 为列表添加分割线（不带左右留白）。 */
fun addDivider(
    context: Context?,
    listView: RecyclerView,
    divider: Int,
    divideWidth: Int
) {
    addDividerWithColor(context, listView, divider, divideWidth, 0)
}

/** 为列表添加分割线，带左右留白；divider 为 0 时取默认分隔线。 */
fun addDividerWithColor(
    context: Context?,
    listView: RecyclerView,
    divider: Int,
    divideWidth: Int,
    margin: Int
) {
    // A divider of 0 falls back to the grey shape drawable, so callers can pass 0 to get the
    // default.
    val realId = if (divider == 0) R.drawable.shape_divider_grey else divider
    // With a null context no decoration is added at all.
    context?.also {
        val dividerDecoration = DividerDecoration(it, LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(it, realId)?.let { divider ->
            dividerDecoration.setDrawable(divider)
        }
        // divideWidth is given in dp and converted to pixels here, while margin is passed to the
        // decoration unconverted.
        dividerDecoration.width = DensityUtils.dp2px(divideWidth)
        dividerDecoration.setMargin(margin)
        listView.addItemDecoration(dividerDecoration)
    }
}

/** 绑定下拉刷新与上拉加载监听，并挂载 Lottie 刷新头。 */
fun bindRefreshLayout(
    context: Context?,
    refresh_layout: SmartRefreshLayout,
    onRefreshListener: OnRefreshListener,
    onLoadMoreListener: OnLoadMoreListener,
    from: String
) {
    // The header is installed before the listeners; from is passed straight to the header.
    refresh_layout.setRefreshHeader(RefreshLottieHeader(context, from))
    refresh_layout.setOnRefreshListener(onRefreshListener)
    refresh_layout.setOnLoadMoreListener(onLoadMoreListener)
}
}
