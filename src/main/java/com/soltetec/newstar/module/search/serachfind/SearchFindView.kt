/*
 * Shows up to four hot-spot search suggestions in a list and opens the matching screen when one is
 * tapped. setStockList hides the view for an empty or null list. Otherwise it copies at most four
 * items into stockList and hands them to the lazily built adapter. Each tap is tracked by title
 * and then routed by the item's type.
 */
package com.soltetec.newstar.module.search.serachfind

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setGone
import app.ext.setVisible
import app.search.trackSearchFindClick
import app.user.UserHelper
import app.util2.BannerJumper
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.databinding.LayoutSearchFindViewBinding
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem

class SearchFindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the items currently shown; it is cleared and refilled on each non-empty setStockList
     * call.
     */
    private val stockList = mutableListOf<HotSpotModelItem>()

    private val mViewBindingDelegate =
        ViewGroupViewBindingDelegate(LayoutSearchFindViewBinding::class.java)
    private val mViewBinding: LayoutSearchFindViewBinding by mViewBindingDelegate

    private val mAdapter by lazy {
        SearchFindAdapter().apply {
            // Type checks run in the order article, column, topic, custom, so an item matching
            // several takes the first branch. An item matching none still opens as an article
            // detail, tagged "other".
            setOnItemClickListener { adapter, _, position ->
                val itemData = adapter.getItem(position) as HotSpotModelItem
                trackSearchFindClick(itemData.title)
                if (itemData.isArticle()) {
                    context.startActivity(
                        WebViewActivityUtil.buildRecoArticleDetailIntent(
                            context, itemData.title, itemData.code,
                            UserHelper.getInstance().token, 0, 0, "", 0, null, "search_box_view", ""
                        )
                    )
                } else if (itemData.isColumn()) {
                    context.startActivity(
                        ColumnDetailActivity.createIntent(
                            context,
                            itemData.code ?: "",
                            "search__box_column",
                            true
                        )
                    )
                } else if (itemData.isTopic()) {
                    context.startActivity(
                        WebViewActivityUtil.buildSpecialTopicIntent(
                            context,
                            itemData.code,
                            itemData.title,
                            "",
                            itemData.code,
                            "search__box_zixun"
                        )
                    )
                } else if (itemData.isCustom()) {
                    BannerJumper.openIconContent(itemData.code, context, "", "")
                } else {
                    context.startActivity(
                        WebViewActivityUtil.buildRecoArticleDetailIntent(
                            context, itemData.title, itemData.code,
                            UserHelper.getInstance().token, 0, 0, "", 0, null, "other", ""
                        )
                    )
                }
            }
        }
    }


    fun setStockList(list: List<HotSpotModelItem>?) {
        if (list.isNullOrEmpty()) {
            // On null or empty input the previous items stay in stockList and the adapter; only
            // the view is hidden.
            setGone()
        } else {
            setVisible()
            stockList.clear()
            // At most four items are shown
            stockList.addAll(if (list.size > 4) list.subList(0, 4) else list)
            mAdapter.setNewData(stockList)
        }
    }


    /**
     * This block follows the property declarations because Kotlin runs initializers in textual
     * order. Placed earlier, it would run before the binding delegate and the lazy adapter holder
     * exist.
     */
    init {
        initRecyclerView()
    }

    fun initRecyclerView() {
        with(mViewBinding) {
            hotSearchList.apply {
                adapter = mAdapter
            }
        }
    }
}
