/*
 * Binds each ThemeNews section as a row holding its own nested vertical list. Every bind builds a
 * fresh MainNewsAdapter and fills it with a slice of the section's news. The slice runs to
 * pageNumber times pageSize while hasNext is set, and covers the whole list otherwise. The expand
 * button shows only when hasNext is set and is reported as a child click. The item click listener
 * given to this adapter is passed on to the nested adapters, not used for the outer rows.
 */
package com.soltetec.newstar.module.headline.special

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nortevio.silver.R as SilverR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.igexin.hwp.R
import com.soltetec.newstar.module.headline.mainnews.MainNewsAdapter
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.NewsInfo
import com.sina.ggt.httpprovider.data.ThemeNews

import app.headline.list.ListDecorHelper
import app.news.home.NewsItemEntity

import app.ext.setGone
import app.ext.setVisible

class SpecialNewsAdapter(layoutResId: Int) : BaseQuickAdapter<ThemeNews, BaseViewHolder>(layoutResId) {

    fun setNewsItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        // This assigns the private field declared below, so only nested adapters created in later
        // convert calls receive the listener.
        this.onItemClickListener = listener
    }

    fun onExitFullScreen() {

    }

    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    /**
     * Nested adapters keyed by layout position. A rebound position replaces the earlier entry.
     */
    private var newsAdapters = mutableMapOf<Int, MainNewsAdapter>()

    override fun convert(helper: BaseViewHolder, item: ThemeNews) {
        // Hides the divider above the first row only.
        helper.getView<View?>(R.id.divider)?.visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE


        if (TextUtils.isEmpty(item.columnTitle)) {
            helper.getView<TextView>(SilverR.id.tv_special_name).setGone()
        } else {
            helper.getView<TextView>(SilverR.id.tv_special_name).setVisible()
            helper.getView<TextView>(SilverR.id.tv_special_name).text = item.columnTitle
        }

        helper.getView<TextView>(SilverR.id.tv_expand).visibility = if (item.hasNext) View.VISIBLE else View.GONE

        val rv = helper.getView<RecyclerView>(SilverR.id.recycler_view)
        rv.layoutManager = LinearLayoutManager(mContext)
        // Recycled rows keep earlier decorations. Without clearing them, each rebind would add one
        // more divider.
        while (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        // Rows whose columnTitle equals this fixed literal get no divider between items.
        if ("\u76f4\u64ad" != item.columnTitle) {
            ListDecorHelper.addDivider(mContext, rv, 0, 16)
        }

        val mainNewsAdapter = MainNewsAdapter()
        mainNewsAdapter.onItemClickListener = onItemClickListener
        // Save the adapter
        newsAdapters[helper.layoutPosition] = mainNewsAdapter
        rv.adapter = mainNewsAdapter
        val list = item.themeDetailList.map { NewsInfo(it) }
        // With hasNext, pageNumber 2 and pageSize 5, endIndex is 10 and the first 10 news show.
        // Without hasNext, the whole list shows.
        val endIndex = if (item.hasNext) item.pageNumber * item.pageSize else list.size
        mainNewsAdapter.setNewData(list.subList(0, endIndex).map {
            // Copies each NewsInfo into a MainNewsInfo. A null showTime becomes 0, and the read
            // flag is carried over.
            NewsItemEntity(MainNewsInfo(it.newsId, it.newsTitle, it.source, it.dateType, it.appImageUrlList,
                    it.showTime ?: 0L, it.sortTimestamp, it.hitCount, it.ext, topStatus = it.topStatus,
                    author = it.author, columnBeans = it.columnBeans).apply { hasRead = it.hasRead })
        }.toMutableList())
        // Registers tv_expand so its clicks reach the fragment's onItemChildClick.
        helper.addOnClickListener(SilverR.id.tv_expand)
    }

}
