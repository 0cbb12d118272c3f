/*
 * Shows at most five hot spot items in a vertical list and opens a screen for the one tapped.
 * setHotSpots hides the view for a null or empty list. Otherwise it copies the first five items
 * into the view's own list and hands that list to a HotSpotAdapter. Row clicks and child clicks
 * both go to onHotSpotItemClick. That method ignores items with no code, records the click by
 * title, and then picks a destination from the item's kind.
 */
package com.soltetec.newstar.module.search.hotspot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.databinding.LayoutSearchHotSpotViewBinding
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem
import ext.gone
import ext.visible
import app.navigation.NavigationHelper
import app.search.trackHotInformationClick
import app.user.UserHelper
import app.webview.UrlBuilder
import app.webview.WebViewActivityUtil

class SearchHotSpotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This list belongs to the view and is refilled in place each time setHotSpots runs.
     */
    private val hotSpotList: MutableList<HotSpotModelItem> = mutableListOf()

    private val mViewBinding by lazy {
        // Passing true attaches the inflated layout as a child of this ConstraintLayout.
        LayoutSearchHotSpotViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mAdapter by lazy {
        HotSpotAdapter().apply {
            setOnItemChildClickListener { adapter, _, position -> onHotSpotItemClick(adapter, position, context) }
            setOnItemClickListener { adapter, _, position -> onHotSpotItemClick(adapter, position, context) }
        }
    }

    private fun initRecyclerView() {
        mViewBinding.hotSpotList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    private fun onHotSpotItemClick(adapter: BaseQuickAdapter<*, *>, position: Int, context: Context) {
        // The adapter's data is hotSpotList once setHotSpots has run, so the position indexes the
        // trimmed list of at most five.
        val itemData = adapter.data[position] as HotSpotModelItem
        // Every destination below needs the code, so an item with a null or empty code is neither
        // tracked nor opened.
        if (itemData.code.isNullOrEmpty()) {
            return
        }
        trackHotInformationClick(itemData.title)
        // The kinds are checked in order and the first match wins. An item of none of these kinds
        // is tracked but opens nothing.
        when {
            itemData.isArticle() -> {
                // 资讯
                context.startActivity(
                    WebViewActivityUtil.buildRecoArticleDetailIntent(
                        context, itemData.title,
                        itemData.code!!, UserHelper.instance.token,
                        0, 0, "", 0, null, "searchpage_hot_points", ""
                    )
                )
            }
            itemData.isColumn() -> {
                // 专栏
                context.startActivity(
                    ColumnDetailActivity.createIntent(
                        context, itemData.code!!,
                        "searchpage_hot_points"
                    )
                )
            }
            itemData.isTopic() -> {
                // 专题
                context.startActivity(
                    WebViewActivityUtil.buildSpecialTopicIntent(
                        context, itemData.code, itemData.title, "", itemData.code, "searchpage_hot_points"
                    )
                )
            }
            itemData.isCustom() -> {
                // A code starting with "ytx" is passed as it is, with source
                // searchpage_hot_points. Any other code is built into a URL carrying a
                // showPermission parameter set to the user's type, and navigation uses source
                // "other".
                if (itemData.code!!.startsWith("ytx")) {
                    NavigationHelper.navigateWithParams(
                        context,
                        itemData.code,
                        itemData.title,
                        "searchpage_hot_points",
                        "",
                        LinkedHashMap()
                    )
                } else {
                    //other
                    NavigationHelper.navigateWithParams(
                        context,
                        UrlBuilder(context, itemData.code!!)
                            .addParam("showPermission", "${UserHelper.instance.userType}").build(),
                        itemData.title,
                        "other",
                        "",
                        LinkedHashMap()
                    )
                }
            }
        }
    }

    fun setHotSpots(list: List<HotSpotModelItem>?) {
        // A null or empty list hides the view but leaves the adapter's previous rows in place.
        if (list.isNullOrEmpty()) {
            gone()
        } else {
            visible()
            hotSpotList.run {
                clear()
                // A list of 8 keeps items 0 to 4, and a list of 3 is kept whole. addAll copies
                // from the subList view, so later changes to the caller's list do not reach the
                // adapter.
                addAll(if (list.size > 5) list.subList(0, 5) else list)
            }
            mAdapter.setNewData(hotSpotList)
        }
    }

    init {
        // Setting up the RecyclerView reads the lazy binding, so the layout is inflated while the
        // view is being built.
        initRecyclerView()
    }
}
