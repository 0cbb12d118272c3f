/*
 * Builds a sortable header row for a list by pairing each column TextView with a NorthStarListHead
 * that holds its sort field. Clicking a sortable column switches its head between descending and
 * ascending and swaps the arrow icon. It then resets the previously sorted column and reports the
 * head through listCallBack. headList and the children of content are matched by index, so columns
 * must be bound in the same order they appear in the layout. The title's right-hand drawable
 * forwards to listCallBack.onLoadFailed.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.northstar2.NorthStarListCallback
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutNorthStarListBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarListHead

class NorthStarListHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var listCallBack: NorthStarListCallback? = null
    val mHeadViewBind by ViewGroupViewBindingDelegate(LayoutNorthStarListBinding::class.java)
    private val headList: MutableList<NorthStarListHead> by lazy { mutableListOf<NorthStarListHead>() }

    init {
        initView()
    }

    fun initView() {
        with(mHeadViewBind) {
            initHeadItems()
            // 名称右侧图标点击
            stockTitle.setDrawableClickListener {
                // listCallBack is read when the click happens, so it can be assigned after
                // construction.
                listCallBack?.onLoadFailed()
            }
        }
    }

    /**
     * 初始化头部
     */
    fun initHeadItems() {
        with(mHeadViewBind) {
            with(tvPercent) {
                // The binding order fixes each head's index in headList, from percent at 0 to
                // industry at 6. percent and industry are created with needSort false, so clicks
                // on them do nothing.
                bindHeadClick(this, NorthStarListHead(false, "percent"))
            }
            with(tvScore) {
                bindHeadClick(this, NorthStarListHead(true, "score"))
            }
            with(tvRanking) {
                bindHeadClick(this, NorthStarListHead(true, "scoreRank"))
            }
            with(tvHold) {
                bindHeadClick(this, NorthStarListHead(true, "adjustedHoldRatio"))
            }
            with(tvDay) {
                bindHeadClick(this, NorthStarListHead(true, "totalIncreaseRatioDays"))
            }
            with(tvTotalRang) {
                bindHeadClick(this, NorthStarListHead(true, "totalIncrease"))
            }
            with(tvIndustry) {
                bindHeadClick(this, NorthStarListHead(false, "industry"))
            }
        }
    }

    fun bindHeadClick(view: TextView, head: NorthStarListHead) {
        // The head is appended so that resetOtherSortState can later find it by its position.
        headList.add(head)
        view.setOnClickListener {
            if (head.needSort) {
                when {
                    // A head in default or asc goes to desc, and any other state goes to asc. For
                    // example, the first click on score gives desc and the second gives asc.
                    head.isSortTypeDefault() || head.isSortTypeAsc() -> {
                        head.sortType = "desc"
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this.context, R.mipmap.ic_sort_descending),
                            null
                        )
                    }
                    else -> {
                        head.sortType = "asc"
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this.context, R.mipmap.ic_sort_ascending),
                            null
                        )
                    }
                }

                // This runs before the callback, so the listener sees only this head in a
                // non-default state.
                resetOtherSortState(head)
                listCallBack?.onDataLoaded(head)
            }
        }
    }

    fun getHorizontalScrollView(): NewHorizontalScrollView = mHeadViewBind.scrollView

    /**
     * 重置其它排序的排序状态
     */
    fun resetOtherSortState(item: NorthStarListHead) {
        val headListSize = headList.size
        val headItemViewSize = mHeadViewBind.content.childCount
        val ic = ContextCompat.getDrawable(this.context, R.mipmap.ic_sort_default)
        for (index in 0 until headListSize) {
            val headItem = headList[index]
            // Only heads with a different sortField that are not already default get reset. The
            // loop stops after the first one, which is enough because each sort click leaves at
            // most one other head non-default.
            if (item.sortField != headItem.sortField && !headItem.isSortTypeDefault()) {
                headItem.sortType = "default"
                // If headList has more entries than content has children, the icon update is
                // skipped, but the state is still reset to default.
                if (index < headItemViewSize) {
                    val headItemView = mHeadViewBind.content.getChildAt(index) as TextView
                    headItemView.setCompoundDrawablesWithIntrinsicBounds(null, null, ic, null)
                }
                break
            }
        }
    }
}
